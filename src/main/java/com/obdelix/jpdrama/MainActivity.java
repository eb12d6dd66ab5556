/*
 * Sets up the start screen. On creation it locks portrait orientation, wires eleven season buttons
 * and a banner to click handlers, and copies the bundled SQLite database from the assets into the
 * app's database folder. It then has DataBaseHelper create and open the database and load its data
 * list, and finally requests an ad. Pressing a season button starts AnimeListActivity with a
 * numeric season id in the intent extras. The copy runs on every creation, before the helper is
 * built.
 */
package com.obdelix.jpdrama;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends ActionBarActivity implements OnClickListener {
	/**
	 * Absolute folder that copyDataBase writes into. DB_NAME is both the asset that is read and
	 * the file name written inside this folder.
	 */
	private static String DB_PATH = "/data/data/com.obdelix.jpdrama/databases/";
	private static String DB_NAME = "JPDrama.sqlite";
	
	Button btnS1_2014;
	Button btnS2_2014;
	Button btnS3_2014;
	
	Button btnS1_2013;
	Button btnS2_2013;
	Button btnS3_2013;
	Button btnS4_2013;
	
	Button btnS1_2012;
	Button btnS2_2012;
	Button btnS3_2012;
	Button btnS4_2012;
	
	ImageView banner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
		
		AppConfig.initVersionData();
		
		btnS1_2014 = (Button) findViewById(R.id.ButtonS1_2014);
		btnS2_2014 = (Button) findViewById(R.id.ButtonS2_2014);
		btnS3_2014 = (Button) findViewById(R.id.ButtonS3_2014);
		
		btnS1_2013 = (Button) findViewById(R.id.ButtonS1_2013);
		btnS2_2013 = (Button) findViewById(R.id.ButtonS2_2013);
		btnS3_2013 = (Button) findViewById(R.id.ButtonS3_2013);
		btnS4_2013 = (Button) findViewById(R.id.ButtonS4_2013);
		
		btnS1_2012 = (Button) findViewById(R.id.ButtonS1_2012);
		btnS2_2012 = (Button) findViewById(R.id.ButtonS2_2012);
		btnS3_2012 = (Button) findViewById(R.id.ButtonS3_2012);
		btnS4_2012 = (Button) findViewById(R.id.ButtonS4_2012);
		
		btnS1_2014.setOnClickListener(this);
		btnS2_2014.setOnClickListener(this);
		btnS3_2014.setOnClickListener(this);
		
		btnS1_2013.setOnClickListener(this);
		btnS2_2013.setOnClickListener(this);
		btnS3_2013.setOnClickListener(this);
		btnS4_2013.setOnClickListener(this);
		
		btnS1_2012.setOnClickListener(this);
		btnS2_2012.setOnClickListener(this);
		btnS3_2012.setOnClickListener(this);
		btnS4_2012.setOnClickListener(this);
		
		banner = (ImageView)findViewById(R.id.bannerImageView);
		// The banner opens a fixed web address in whatever app handles ACTION_VIEW.
		banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://studio.example/";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		// An IOException while copying becomes an Error, which ends startup instead of going on
		// with a missing or partial database.
		try {
			copyDataBase();
		} catch(IOException e) {
			throw new Error("Error copying database");
		}
		
		// Get Database --------
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		// Failures here also stop startup: an IOException becomes an Error and an SQLException is
		// rethrown unchanged.
		try {
			myDbHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}
		
		// Runs only after the open above has succeeded.
		myDbHelper.initDataList();
		
		AdView adView = (AdView) findViewById(R.id.adView);
		// The ad is requested only when the layout contains an adView.
		if(adView != null){
		  AdRequest adRequest = new AdRequest.Builder().build();
	      adView.loadAd(adRequest);
		}
	}

	/*
	 * Callback for season pressed
	 */
	public void onClick(View v) {
		// Only the season buttons register this listener, so the cast holds; the banner has its
		// own listener.
		Button btnClicked = (Button)v;
		
		Intent i = new Intent().setClass(this, AnimeListActivity.class);
		// Buttons map to season ids 5–8 for 2012, 9–12 for 2013 and 13–15 for 2014. For example,
		// the third 2014 button sends 15. A view that matches none of them still starts the list,
		// but without a season extra.
		if(btnClicked.getId() == btnS3_2014.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 15);
		}else if(btnClicked.getId() == btnS2_2014.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 14);
		}else if(btnClicked.getId() == btnS1_2014.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 13);
		}else if(btnClicked.getId() == btnS1_2013.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 9);
		}else if(btnClicked.getId() == btnS2_2013.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 10);
		}else if(btnClicked.getId() == btnS3_2013.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 11);
		}else if(btnClicked.getId() == btnS4_2013.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 12);
		}else if(btnClicked.getId() == btnS1_2012.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 5);
		}else if(btnClicked.getId() == btnS2_2012.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 6);
		}else if(btnClicked.getId() == btnS3_2012.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 7);
		}else if(btnClicked.getId() == btnS4_2012.getId()) {
			i.putExtra(AppConfig.SEASON_ID, 8);
		}
		startActivity(i);
	}
	
	/**
	 * Copies the database from the assets folder into the app's database folder,
	 * replacing any existing file there.
	 * This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {
		//Open your local db as the input stream
		InputStream myInput = getAssets().open(DB_NAME);
		Log.d("copyDataBase", "copyDataBase");
		Log.d("DB_PATH", DB_PATH);
		//Open the target db file as the output stream
		String outFileName = DB_PATH + DB_NAME;
		// mkdir creates only the last folder, so the parent path must already exist.
		File f = new File(DB_PATH);
    	if(!f.exists()) {
    		f.mkdir();
    	}
    	File dbFile = new File(outFileName);
    	// Deleting the old file means each launch replaces the database with the asset copy.
    	if(dbFile.exists()) {
    		dbFile.delete();
    	}
		Log.i("copyDataBase", outFileName);
		OutputStream myOutput = new FileOutputStream(outFileName);
		Log.i("copyDataBase", "start output");
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop. A 2500-byte asset is
		// written as chunks of 1024, 1024 and 452 bytes.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		Log.i("copyDataBase", "end copy");
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	
	/**
	 * Inflates fragment_main with attachToRoot false, so the view is returned without being added
	 * to the container.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container, false);
			return rootView;
		}
	}
}
