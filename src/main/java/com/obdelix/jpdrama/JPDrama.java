/*
 * Entry screen: locks portrait orientation, builds the season table and wires ten season buttons,
 * each of which opens AnimeListActivity with a season id. On every creation it overwrites the
 * app's database file with the copy bundled in the assets. It then opens that file through
 * DataBaseHelper and loads the drama list into AppConfig. A banner tap opens a fixed web page, and
 * an ad is loaded if the layout has an ad view.
 */
package com.obdelix.jpdrama;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JPDrama extends Activity implements View.OnClickListener {	
	
	Button btnS1_2014;
	Button btnS2_2014;
	Button btnS1_2013;
	Button btnS2_2013;
	Button btnS3_2013;
	Button btnS4_2013;
	Button btnS1_2012;
	Button btnS2_2012;
	Button btnS3_2012;
	Button btnS4_2012;
	ImageView banner;
	/**
	 * Folder and file name that the copy writes to, inside the app's private data directory.
	 */
	private static String DB_PATH = "/data/data/com.obdelix.jpdrama/databases/";
	private static String DB_NAME = "JPDrama.sqlite";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// specify locked as portrait orientation
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// set layout
		this.setContentView(R.layout.main);
		
		// Initialize version data
		AppConfig.initVersionData();
		
		btnS1_2014 = (Button) findViewById(R.id.ButtonS1_2014);
		btnS2_2014 = (Button) findViewById(R.id.ButtonS2_2014);
		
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
		
		btnS1_2013.setOnClickListener(this);
		btnS2_2013.setOnClickListener(this);
		btnS3_2013.setOnClickListener(this);
		btnS4_2013.setOnClickListener(this);
		
		btnS1_2012.setOnClickListener(this);
		btnS2_2012.setOnClickListener(this);
		btnS3_2012.setOnClickListener(this);
		btnS4_2012.setOnClickListener(this);
		
		
		banner = (ImageView) findViewById(R.id.bannerImageView);
		
		banner.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				String url = "http://promo.example/";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
			
		});
		
		/* Copy the bundled database, then open it */
		try {
 
			// Finishes and closes its streams before the helper is created, replacing any file
			// left by an earlier run.
			this.copyDataBase();
 
		} catch (IOException e) {
 
    		throw new Error("Error copying database");
 
	   }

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
		
		// Loads the drama list that the list and details screens read from AppConfig.
		myDbHelper.initDataList();
		
		// Load the ad
		AdView adView = (AdView) this.findViewById(R.id.adView);
        // The null check lets this code run with layouts that have no adView.
        if (null != adView) {
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }
	}

	@Override
	public void onClick(View v) {
		Button btn = (Button) v;
		Intent i = new Intent().setClass(JPDrama.this, AnimeListActivity.class);				
		
		// Each button maps to the season id stored for its label in AppConfig.versionData, so
		// btnS2_2014 sends 14; a view that matches none still starts the list screen, without a
		// SEASON_ID extra.
		if (btn.getId() == btnS2_2014.getId())
			i.putExtra(AppConfig.SEASON_ID, 14);
		else if (btn.getId() == btnS1_2014.getId())
			i.putExtra(AppConfig.SEASON_ID, 13);
		
		else if (btn.getId() == btnS1_2013.getId())
			i.putExtra(AppConfig.SEASON_ID, 9);
		else if (btn.getId() == btnS2_2013.getId())
			i.putExtra(AppConfig.SEASON_ID, 10);
		else if (btn.getId() == btnS3_2013.getId())
			i.putExtra(AppConfig.SEASON_ID, 11);
		else if (btn.getId() == btnS4_2013.getId())
			i.putExtra(AppConfig.SEASON_ID, 12);
		
		else if (btn.getId() == btnS1_2012.getId())
			i.putExtra(AppConfig.SEASON_ID, 5);
		else if (btn.getId() == btnS2_2012.getId())
			i.putExtra(AppConfig.SEASON_ID, 6);
		else if (btn.getId() == btnS3_2012.getId())
			i.putExtra(AppConfig.SEASON_ID, 7);
		else if (btn.getId() == btnS4_2012.getId())
			i.putExtra(AppConfig.SEASON_ID, 8);
		
		startActivity(i);
	}	

	/**
	 * Any IOException from reading or writing propagates to onCreate, which turns it into an Error
	 * that stops the app.
	 */
	private void copyDataBase() throws IOException {
		 
    	//Open your local db as the input stream
    	InputStream myInput = getAssets().open(DB_NAME);
    	
    	Log.i("copyDataBase", "copyDataBase");
 
    	// Path of the database file
    	String outFileName = DB_PATH + DB_NAME;
    	
    	// make dir
    	File f = new File(DB_PATH);
    	// mkdir creates only the last folder, so this relies on the parent data directory already
    	// existing.
    	if (!f.exists())
    		f.mkdir();
 
    	// Remove any existing database file
    	File dbFile = new File(outFileName);
    	// The existing file is deleted so every launch replaces it with the bundled copy.
    	if (dbFile.exists())
    		dbFile.delete();
    	
    	Log.i("copyDataBase", outFileName);
    	
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	
    	Log.i("copyDataBase", "start output");
 
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// Copies at most 1024 bytes per read until read returns -1 at the end of the stream; a
    	// 3000-byte asset can arrive as 1024, 1024 and 952.
    	while ((length = myInput.read(buffer))>0) {
    		myOutput.write(buffer, 0, length);
    	}
 
		Log.i("copyDataBase", "end copy");
    	
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
 
    }

}
