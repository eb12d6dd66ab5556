/*
 * Runs the app once under Robolectric, asking the package manager which activity launches it, so a
 * change of launcher activity needs no change here. After the start it idles the main looper. It
 * then walks the view tree for buttons and draws the whole decor view at the configured 360 by 720
 * dp size.
 */
package com.obdelix.jpdrama;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would, with Robolectric as its host: makes the app's data folder
 * that an installer makes, starts the launcher activity, prints the main screen's buttons and
 * saves a picture of the screen to target/main-screen.png. Run by the README's start command;
 * the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {

	@Test
	public void start() throws Exception {
		new File("/data/data/com.obdelix.jpdrama").mkdirs();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is loaded by name and narrowed with asSubclass, which throws
		// ClassCastException if the launcher is not an Activity.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Idling runs the work posted to the main thread before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Started " + activity.getClass().getSimpleName() + ": "
				+ AppConfig.animeList.size() + " dramas loaded");
		printButtons(activity.getWindow().getDecorView());

		View screen = activity.getWindow().getDecorView();
		// createBitmap throws IllegalArgumentException if either size is zero, so the decor view
		// must already be laid out.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + file.getAbsolutePath());
	}

	/**
	 * A depth-first walk: a Button is printed and not searched further, and views that are neither
	 * buttons nor groups are skipped.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("  " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printButtons(group.getChildAt(i));
			}
		}
	}
}
