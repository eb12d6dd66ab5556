/*
 * Chooses the list from the starting intent, passes that choice to a new AnimeListAdapter set as
 * the list's adapter, and on a tap starts the details screen with the row's id.
 */
package com.obdelix.jpdrama;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Lists the dramas of the season given by SEASON_ID, or every drama when CATEGORY_TYPE is given.
 * A row opens DetailsViewActivity for its drama.
 */
public class AnimeListActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		AnimeListAdapter adapter = new AnimeListAdapter(this);

		// When both extras are given, CATEGORY_TYPE wins and no title is set.
		if (intent.hasExtra(AppConfig.CATEGORY_TYPE)) {
			adapter.setCategory(intent.getIntExtra(AppConfig.CATEGORY_TYPE, 0));
		} else {
			// A missing SEASON_ID becomes 0 and is still passed on to the title lookup and the
			// adapter.
			int sid = intent.getIntExtra(AppConfig.SEASON_ID, 0);
			setTitle(AppConfig.getSeasonTitleById(sid));
			adapter.setSeasonById(sid);
		}
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The row id is the drama id (AnimeListAdapter.getItemId).
		Intent i = new Intent().setClass(this, DetailsViewActivity.class);
		i.putExtra(AppConfig.ANIME_ID, (int) id);
		startActivity(i);
	}
}
