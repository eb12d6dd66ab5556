/*
 * Shows one drama's full details, chosen by the ANIME_ID extra of the starting intent. If the
 * shared static state is empty, it first rebuilds the season table and reloads the drama list from
 * the database, then looks the entry up. It then fills the name, weekday, start date, large image
 * and description views, and wires the video button to open the entry's link in another app.
 */
package com.obdelix.jpdrama;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class DetailsViewActivity extends Activity implements View.OnClickListener {
	
	private AnimeData data;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("DetailsViewActivity", "onCreate");		
		this.setContentView(R.layout.detailsview);

		AdView adView = (AdView) this.findViewById(R.id.adView);
        if (null != adView) {
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }
		
		Intent intent = getIntent();
		int id;
		
		// A missing extra yields 0, and any id of 0 or below leaves every detail view with its
		// layout defaults.
		id = intent.getIntExtra(AppConfig.ANIME_ID, 0);

		Log.i("DetailsViewActivity-id", id + "");
		
		if (id > 0) {
			
			// check version info
			if (AppConfig.versionData == null)
				AppConfig.initVersionData();
			
			// check data list
			if (AppConfig.animeList == null) {
	            
	            // Uses the same sequence as the main screen (create, open, then load the list),
	            // because the static list is still null when nothing in this process has loaded it
	            // yet.
	            DataBaseHelper myDbHelper = new DataBaseHelper(this);
	            try { 
	                myDbHelper.createDataBase();
	            } catch (IOException ioe) {
	                throw new Error("Unable to create database");
	            }
	            
	            try {
	                myDbHelper.openDataBase();
	            } catch (SQLException sqle) {
	                throw sqle;
	            }
	            
	            myDbHelper.initDataList();
	        }
			
			data = AppConfig.getAnimeDataById(id);
			setTitle(data.getNameTC());

			TextView nameTCView = (TextView) findViewById(R.id.detailsNameTC);
			nameTCView.setText(data.getNameTC());
			
			TextView nameJPView = (TextView) findViewById(R.id.detailsNameJP);
			if (data.getNameJP() != null)
				nameJPView.setText(data.getNameJP());
			else
				nameJPView.setText("");

			TextView dayView = (TextView) findViewById(R.id.detailsDayTxt);
			Button videoBtn = (Button) findViewById(R.id.detailsVideo);
			// The button gets a listener only when a link is stored and is otherwise removed from
			// the layout, so onClick never sees a null link.
			if (data.getLink() != null) {
				if (data.getLink().toString() != "")
					videoBtn.setOnClickListener(this);
				else
					videoBtn.setVisibility(View.GONE);
			}
			else
				videoBtn.setVisibility(View.GONE);
			
			String weekDay="";
			
			// Days 0 and 7 both map to Sunday and 1 to 6 map to Monday through Saturday; any other
			// value leaves the weekday text empty.
			switch(data.getDay()){
			case 0:
				weekDay = "星期日";
				break;
			case 1:
				weekDay = "星期一";
				break;
			case 2:
				weekDay = "星期二";
				break;
			case 3:
				weekDay = "星期三";
				break;
			case 4:
				weekDay = "星期四";
				break;
			case 5:
				weekDay = "星期五";
				break;
			case 6:
				weekDay = "星期六";
				break;
			case 7:
				weekDay = "星期日";
				break;
			}
			dayView.setText(weekDay);
			
			TextView startDateView = (TextView) findViewById(R.id.detailsStartDate);
			// An all-zero date means no start date is known, so the view is hidden.
			if (data.getStartDate().compareTo("0000-00-00") == 0) {
				startDateView.setText("未定");
				startDateView.setVisibility(View.GONE);
			}
			else
				startDateView.setText("開始日期: " + data.getStartDate());
			
			try {
				
				ImageView imageView = (ImageView) findViewById(R.id.detailsImageView);
				AssetManager assetManager = this.getAssets();
				// The path follows the anime id, so id 42 opens images/large/42.jpg; on failure
				// the image view keeps its layout default.
				InputStream is = assetManager.open("images/large/" + id + ".jpg");
				Bitmap bmp = BitmapFactory.decodeStream(is);
				is.close();
				imageView.setImageBitmap(bmp);
			
			} catch (IOException e) {
				Log.i("DetailsViewActivity-image", "error");
				e.printStackTrace();
			}
			
			TextView descTxtView = (TextView) this.findViewById(R.id.descText);					
			String descTxt = data.getDescription();
			descTxtView.setText(descTxt);
			
		}

	}

	@Override
	public void onClick(View v) {
		String url = data.getLink().toString();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
    }

}
