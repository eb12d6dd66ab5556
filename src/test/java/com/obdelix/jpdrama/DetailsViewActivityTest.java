/*
 * Robolectric tests of the details screen, each started with an ANIME_ID after MainActivity has
 * loaded the bundled dramas. They check the fields shown for drama 1 and the hidden video button
 * and start date of drama 2. They also check that drama 3 is reloaded after both the statics and
 * the database file are deleted, and what an intent with no id shows.
 */
package com.obdelix.jpdrama;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsViewActivityTest {

	@Before
	public void loadTheDramas() {
		// The app's data folder, which a device's installer makes; the main screen loads the dramas.
		new File("/data/data/com.obdelix.jpdrama").mkdirs();
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static DetailsViewActivity start(Intent intent) {
		return Robolectric.buildActivity(DetailsViewActivity.class, intent).setup().get();
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
	 * is not in the layout.
	 */
	private static String text(DetailsViewActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void dramaWithLinkShowsItsDetailsAndOpensItsVideo() {
		DetailsViewActivity activity = start(new Intent().putExtra(AppConfig.ANIME_ID, 1));

		assertEquals("範例劇集一", text(activity, R.id.detailsNameTC));
		assertEquals("サンプルドラマ一", text(activity, R.id.detailsNameJP));
		assertEquals("星期一", text(activity, R.id.detailsDayTxt));
		assertEquals("開始日期: 2014-07-07", text(activity, R.id.detailsStartDate));
		assertEquals("範例劇集一的簡介。", text(activity, R.id.descText));
		// A drawable shows that a picture was set for drama 1; the test with no id expects none.
		assertNotNull(((ImageView) activity.findViewById(R.id.detailsImageView)).getDrawable());

		// The video button starts a view intent on the drama's link.
		activity.findViewById(R.id.detailsVideo).performClick();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://video.example/1", video.getDataString());
	}

	@Test
	public void dramaWithoutLinkHidesVideoAndUnknownStartDate() {
		DetailsViewActivity activity = start(new Intent().putExtra(AppConfig.ANIME_ID, 2));

		assertEquals("星期日", text(activity, R.id.detailsDayTxt));
		// GONE, not INVISIBLE: the hidden views take no room in the layout.
		assertEquals(View.GONE, activity.findViewById(R.id.detailsVideo).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.detailsStartDate).getVisibility());
	}

	@Test
	public void afterRestartItReopensTheDatabaseItself() {
		// Android recreated the process: the statics are gone, and so is the copied database.
		AppConfig.animeList = null;
		AppConfig.versionData = null;
		File db = new File("/data/data/com.obdelix.jpdrama/databases/JPDrama.sqlite");
		db.delete();

		DetailsViewActivity activity = start(new Intent().putExtra(AppConfig.ANIME_ID, 3));

		assertTrue(db.exists());
		assertEquals("範例劇集三", text(activity, R.id.detailsNameTC));
	}

	@Test
	public void noAnimeIdShowsNoDrama() {
		DetailsViewActivity activity = start(new Intent());

		// With no ANIME_ID the fields stay empty, but the layout, ad view included, still
		// inflates.
		assertEquals("", text(activity, R.id.detailsNameTC));
		assertEquals("", text(activity, R.id.descText));
		assertNull(((ImageView) activity.findViewById(R.id.detailsImageView)).getDrawable());
		assertNotNull(activity.findViewById(R.id.adView));
	}
}
