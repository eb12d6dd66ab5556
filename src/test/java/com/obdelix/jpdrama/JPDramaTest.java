/*
 * Checks three things on JPDrama, another main screen. It loads the three bundled dramas when the
 * list is empty, its fourth 2013 season button opens season 12, and its banner opens its own page.
 */
package com.obdelix.jpdrama;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPDramaTest {

	@Test
	public void startLoadsTheDramasAndItsButtonsOpenSeasonAndBanner() {
		// The app's data folder, which a device's installer makes.
		new File("/data/data/com.obdelix.jpdrama").mkdirs();
		// Nulling the list first means the count of three below is loaded by this start.
		AppConfig.animeList = null;
		JPDrama activity = Robolectric.buildActivity(JPDrama.class).setup().get();
		assertEquals(3, AppConfig.animeList.size());

		activity.findViewById(R.id.ButtonS4_2013).performClick();
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnimeListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(12, list.getIntExtra(AppConfig.SEASON_ID, 0));

		activity.findViewById(R.id.bannerImageView).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://promo.example/", page.getDataString());
	}
}
