/*
 * Robolectric tests of MainActivity, rebuilt before each test with AppConfig.animeList cleared, so
 * the dramas checked come from that start. They check the eleven season buttons' titles, the three
 * loaded dramas and the intents of a season button and the banner. They also check that
 * PlaceholderFragment inflates a FrameLayout.
 */
package com.obdelix.jpdrama;

import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		// The app's data folder, which a device's installer makes.
		new File("/data/data/com.obdelix.jpdrama").mkdirs();
		AppConfig.animeList = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsTheSeasonsAndLoadsTheBundledDramas() {
		// The ids run with the newest year first and by quarter within a year, in the same order
		// as the titles asserted below.
		int[] ids = { R.id.ButtonS1_2014, R.id.ButtonS2_2014, R.id.ButtonS3_2014,
				R.id.ButtonS1_2013, R.id.ButtonS2_2013, R.id.ButtonS3_2013, R.id.ButtonS4_2013,
				R.id.ButtonS1_2012, R.id.ButtonS2_2012, R.id.ButtonS3_2012, R.id.ButtonS4_2012 };
		List<String> titles = new ArrayList<String>();
		for (int id : ids) {
			titles.add(((Button) activity.findViewById(id)).getText().toString());
		}
		assertEquals(Arrays.asList("2014年一月新番", "2014年四月新番", "2014年七月新番",
				"2013年一月新番", "2013年四月新番", "2013年七月新番", "2013年十月新番",
				"2012年一月新番", "2012年四月新番", "2012年七月新番", "2012年十月新番"), titles);

		List<String> dramas = new ArrayList<String>();
		for (AnimeData data : AppConfig.animeList) {
			// Each drama is flattened to "id name season", so one list comparison checks order,
			// names and season ids together.
			dramas.add(data.getId() + " " + data.getNameTC() + " " + data.getsId());
		}
		assertEquals(Arrays.asList("1 範例劇集一 15", "2 範例劇集二 15", "3 範例劇集三 12"), dramas);
	}

	@Test
	public void seasonButtonStartsItsList() {
		activity.findViewById(R.id.ButtonS3_2014).performClick();

		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnimeListActivity.class.getName(), list.getComponent().getClassName());
		// The July 2014 button maps to season id 15, the same season that the list and details
		// tests use.
		assertEquals(15, list.getIntExtra(AppConfig.SEASON_ID, 0));
	}

	@Test
	public void bannerOpensTheStudioPage() {
		activity.findViewById(R.id.bannerImageView).performClick();

		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://studio.example/", page.getDataString());
	}

	@Test
	public void placeholderFragmentInflatesFragmentMain() {
		MainActivity.PlaceholderFragment fragment = new MainActivity.PlaceholderFragment();
		// commitNow attaches the fragment at once, so its view exists right after this call.
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment).commitNow();

		assertTrue(fragment.getView() instanceof FrameLayout);
	}
}
