/*
 * Copies the bundled database asset to the app's database folder once, opens it read-only, and
 * loads every row of the anime table into AppConfig.animeList as AnimeData objects. Callers must
 * run createDataBase, then openDataBase, then initDataList. initDataList needs the open handle and
 * closes it, so a second load needs openDataBase again.
 */
package com.obdelix.jpdrama;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the dramas from the database file that the main screens copy from the asset
 * JPDrama.sqlite. Nothing writes to it.
 */
public class DataBaseHelper {

	// The same file as the activities' DB_PATH + DB_NAME.
	private static String DB_PATH = "/data/data/com.obdelix.jpdrama/databases/";
	private static String DB_NAME = "JPDrama.sqlite";
	private static String TABLE = "anime";

	private Context mContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		mContext = context;
	}

	/**
	 * Copies the bundled asset to DB_PATH + DB_NAME when that file is missing, as it is when
	 * DetailsViewActivity is the first screen of a recreated process.
	 */
	public void createDataBase() throws IOException {
		File dbFile = new File(DB_PATH + DB_NAME);
		// An existing file is kept as it is, so a newer asset takes effect only once that file is
		// gone.
		if (dbFile.exists())
			return;

		// mkdir creates only the last folder; the app's data folder already exists.
		new File(DB_PATH).mkdir();
		InputStream myInput = mContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		// The asset is copied in 1024-byte chunks until read returns -1 at its end.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.close();
		myInput.close();
	}

	public void openDataBase() throws SQLException {
		// Opening throws when the file is absent, so createDataBase must run first.
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * Reads every drama, in the table's order, into a new AppConfig.animeList, then closes the
	 * database.
	 */
	public void initDataList() {
		// A fresh list replaces the old one instead of being added to, so loading twice gives no
		// duplicates.
		AppConfig.animeList = new ArrayList<AnimeData>();
		Cursor c = myDataBase.query(TABLE, null, null, null, null, null, null);
		while (c.moveToNext()) {
			AnimeData data = new AnimeData();
			// getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a named
			// column, which stops the whole load.
			data.setId(c.getInt(c.getColumnIndexOrThrow("id")));
			data.setNameTC(c.getString(c.getColumnIndexOrThrow(AppConfig.NAME_TC)));
			data.setNameJP(c.getString(c.getColumnIndexOrThrow(AppConfig.NAME_JP)));
			data.setLink(c.getString(c.getColumnIndexOrThrow("link")));
			data.setDescription(c.getString(c.getColumnIndexOrThrow(AppConfig.DESCRIPTION)));
			data.setsId(c.getInt(c.getColumnIndexOrThrow(AppConfig.SEASON)));
			data.setDay(c.getInt(c.getColumnIndexOrThrow(AppConfig.WEEK_DAY)));
			data.setVideoPath(c.getString(c.getColumnIndexOrThrow("videoPath")));
			data.setStartDate(c.getString(c.getColumnIndexOrThrow(AppConfig.RELEASE_DATE)));
			AppConfig.animeList.add(data);
		}
		c.close();
		myDataBase.close();
	}
}
