/*
 * Robolectric tests of the season and category lists. Each test first runs MainActivity so that
 * AppConfig.animeList holds the three bundled dramas. It then starts AnimeListActivity with a
 * chosen intent and reads the rows straight from its adapter.
 */
package com.obdelix.jpdrama;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimeListActivityTest {

	@Before
	public void loadTheDramas() {
		// The app's data folder, which a device's installer makes; the main screen loads the dramas.
		new File("/data/data/com.obdelix.jpdrama").mkdirs();
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static AnimeListActivity start(Intent intent) {
		return Robolectric.buildActivity(AnimeListActivity.class, intent).setup().get();
	}

	/**
	 * Builds the row at position without a recycled view and collects the texts of its direct
	 * TextView children in layout order; nested views are not searched.
	 */
	private static List<String> rowTexts(ListView list, int position) {
		ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < row.getChildCount(); i++) {
			View child = row.getChildAt(i);
			if (child instanceof TextView)
				texts.add(((TextView) child).getText().toString());
		}
		return texts;
	}

	@Test
	public void seasonListsItsDramasUnderItsTitleAndARowOpensItsDetails() {
		// Season 15 holds dramas 1 and 2 of the bundled data, so the list shows two rows, drama 1
		// first.
		AnimeListActivity activity = start(new Intent().putExtra(AppConfig.SEASON_ID, 15));
		ListView list = activity.getListView();

		assertEquals("2014年七月新番", activity.getTitle().toString());
		assertEquals(2, list.getCount());
		assertEquals(Arrays.asList("範例劇集一", "サンプルドラマ一"), rowTexts(list, 0));
		assertEquals(Arrays.asList("範例劇集二", "サンプルドラマ二"), rowTexts(list, 1));

		// Clicking position 1 passes that row's item id, which the activity forwards as ANIME_ID;
		// the expected 2 shows that it is the drama's id, not the position.
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailsViewActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(2, details.getIntExtra(AppConfig.ANIME_ID, 0));
	}

	@Test
	public void categoryListsEveryDrama() {
		AnimeListActivity activity = start(
				new Intent().putExtra(AppConfig.CATEGORY_TYPE, AppConfig.CATEGORY_TV_ID));

		// The category list ignores seasons and shows all three dramas, including drama 3 of
		// season 12.
		assertEquals(3, activity.getListView().getCount());
	}

	@Test
	public void dramaWithoutSmallPictureStillGetsItsRow() {
		AnimeData noPicture = new AnimeData();
		noPicture.setId(99);
		noPicture.setNameTC("無圖劇集");
		noPicture.setNameJP("画像なし");
		noPicture.setsId(15);
		// Only id, names and season are set; once added to the shared list, this drama is the
		// third one of season 15, so its row is at position 2.
		AppConfig.animeList.add(noPicture);

		ListView list = start(new Intent().putExtra(AppConfig.SEASON_ID, 15)).getListView();

		assertEquals(Arrays.asList("無圖劇集", "画像なし"), rowTexts(list, 2));
	}
}
