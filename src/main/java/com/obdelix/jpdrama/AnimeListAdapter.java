/*
 * Feeds a ListView with drama rows drawn from the shared AppConfig.animeList. A fill method copies
 * each chosen entry's id and both titles into three parallel lists, which stay index-aligned
 * because every add happens in the same order. getView then builds or recycles an inner row view
 * from the values at one position. Each row shows a thumbnail loaded from the app assets by anime
 * id, next to two single-line titles.
 */
package com.obdelix.jpdrama;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AnimeListAdapter extends BaseAdapter {
	
	private Context mContext;
	    
	 
	/**
	 * Index i in all three lists describes the same row, and getItemId returns the id at that
	 * index.
	 */
	private ArrayList<Integer> idArr = new ArrayList<Integer>();
	private ArrayList<String> titleTCArr = new ArrayList<String>();
	private ArrayList<String> titleJPArr = new ArrayList<String>();
	
	public AnimeListAdapter(Context c) {
		mContext = c;
	}
	
	
	/* Fill the list with every entry; the category is not used */
	public void setCategory(int id) {
		
		int i;
		
		for (i = 0; i < AppConfig.animeList.size(); i++) {
			
				idArr.add(AppConfig.animeList.get(i).getId());
				titleTCArr.add(AppConfig.animeList.get(i).getNameTC());
				titleJPArr.add(AppConfig.animeList.get(i).getNameJP());
		}
	}
	
	/**
	 * Keeps only entries whose season id equals the argument, so 14 picks the entries stored with
	 * sId 14; like setCategory, it appends without clearing, so each call adds rows.
	 */
	public void setSeasonById(int id) {
		int i;
		for (i = 0; i < AppConfig.animeList.size(); i++) {
			
			if (id == AppConfig.animeList.get(i).getsId()) {
				idArr.add(AppConfig.animeList.get(i).getId());
				titleTCArr.add(AppConfig.animeList.get(i).getNameTC());
				titleJPArr.add(AppConfig.animeList.get(i).getNameJP());
			}
		}
	}

	@Override
	public int getCount() {
		return idArr.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than an entry; the anime id comes from getItemId
		// instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return idArr.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnimeListView rowView;
		Log.i("AnimeListAdapter", "getView: " + position);
		
		// A recycled row is cast to AnimeListView, so only its icon and texts are refreshed
		// instead of the layout being rebuilt.
		if (convertView == null) {
			
			rowView = new AnimeListView(mContext, idArr.get(position), titleTCArr.get(position), titleJPArr.get(position));
			
		} else {
			rowView = (AnimeListView)convertView;
			
			rowView.setIcon(idArr.get(position));
			rowView.setTitleTC(titleTCArr.get(position));
			rowView.setTitleJP(titleJPArr.get(position));
		}
		
		return rowView;		
	}
	
	private class AnimeListView extends RelativeLayout {
		
		private ImageView thumbImage;
		private TextView titleTC;
		private TextView titleJP;
		private Context mContext;
		
		public AnimeListView(Context context, int id, String titleTC, String titleJP) {
			super(context);
			
			mContext = context;
			
			this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			this.setPadding(6, 6, 6, 6);
			
			AssetManager assetManager = context.getAssets();
			InputStream is;
			// Made before the try, so a row whose picture is missing still has its thumbImage.
			this.thumbImage = new ImageView(context);
			try {
				is = assetManager.open("images/small/" + id + "s.jpg");
				Bitmap bmp = BitmapFactory.decodeStream(is);
				is.close();

				this.thumbImage.setImageBitmap(bmp);
				// The anime id doubles as the view id, so the title rules below can anchor
				// RIGHT_OF it.
				this.thumbImage.setId(id);

				LayoutParams lp = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				lp.addRule(ALIGN_PARENT_TOP);
				lp.addRule(ALIGN_PARENT_BOTTOM);
				lp.rightMargin = 6;
				this.addView(thumbImage, lp);

			} catch (IOException e) {
				e.printStackTrace();
			}

			this.titleTC = new TextView(context);
			this.titleTC.setSingleLine();
			this.titleTC.setText(titleTC);
			this.titleTC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			this.titleTC.setTextColor(Color.WHITE);
			
			LayoutParams lp2 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			lp2.addRule(RIGHT_OF, this.thumbImage.getId());
			lp2.addRule(ALIGN_PARENT_RIGHT);
			lp2.addRule(ALIGN_PARENT_TOP);
			// If the thumbnail was never added, alignWithParent lets RelativeLayout use the parent
			// as the anchor, so the title starts at the left edge.
			lp2.alignWithParent = true;
			this.addView(this.titleTC, lp2);
			
			this.titleJP = new TextView(context);
			this.titleJP.setSingleLine();
			this.titleJP.setText(titleJP);
			this.titleJP.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			this.titleJP.setTextColor(Color.WHITE);
			
			LayoutParams lp3 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			lp3.addRule(RIGHT_OF, this.thumbImage.getId());
			lp3.addRule(ALIGN_PARENT_RIGHT);
			lp3.addRule(ALIGN_PARENT_BOTTOM);
			lp3.alignWithParent = true;
			lp3.addRule(ALIGN_BOTTOM);
			this.addView(this.titleJP, lp3);
			
			// The height in pixels is the two line heights plus 20, so line heights 27 and 21 give
			// a 68-pixel row; these params replace the WRAP_CONTENT ones set at the start.
			int rowHeight = this.titleTC.getLineHeight() + this.titleJP.getLineHeight() + 20;
			
			this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					rowHeight));
		}
		
		public void setTitleTC(String title) {
			titleTC.setText(title);
		}
		
		public void setTitleJP(String title) {
			titleJP.setText(title);
		}
		
		/**
		 * Reloads the thumbnail for a recycled row; if the asset cannot be opened, the bitmap of
		 * the row's previous entry stays visible.
		 */
		public void setIcon(int id) {
			AssetManager assetManager = mContext.getAssets();
			try {
				InputStream is = assetManager.open("images/small/" + id + "s.jpg");
				Bitmap bmp = BitmapFactory.decodeStream(is);
				is.close();
				thumbImage.setImageBitmap(bmp);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
