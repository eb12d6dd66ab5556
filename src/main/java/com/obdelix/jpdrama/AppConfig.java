/*
 * Shared static state and constants for the app: intent extra keys, label strings, the loaded
 * drama list and a table that maps season labels to season ids. Activities call initVersionData
 * before using the table, and the lookup helpers need animeList to be loaded before they run.
 */
package com.obdelix.jpdrama;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class AppConfig {
	
	public static final String APP_TITLE = "日劇新番組";
	// Season
	public static final String BTN_SEASON_1 = "2014年一月新番";
	public static final String BTN_SEASON_2 = "2014年四月新番";
	public static final String BTN_SEASON_3 = "2014年七月新番";
	public static final String BTN_SEASON_4 = "2013年十月新番";
	
	// Category
	public static final String CATEGORY_TYPE = "category_type";
	public static final String CATEGORY_TV = "category_tv";
	public static final int CATEGORY_TV_ID = 1;
	public static final String CATEGORY_OVA = "category_ova";
	public static final int CATEGORY_OVA_ID = 2;
	public static final String CATEGORY_MOVIE = "category_movie";
	public static final int CATEGORY_MOVIE_ID = 3;
	public static final String CATEGORY_CURRENT = "category_current";
	
	// Data type
	public static final String NAME_TC = "nameTC";
	public static final String NAME_JP = "nameJP";
	public static final String DESCRIPTION = "description";
	
	public static final String SEASON = "season";
	public static final String WEEK_DAY = "week_day";
	public static final String RELEASE_DATE = "release_date";
	
	public static final String ANIME_ID = "animeId";
	public static final String SEASON_ID = "season_id";
	public static final String SEASON_WINTER = "winterSeason";
	public static final String SEASON_SPRING = "springSeason";
	public static final String SEASON_SUMMER = "summerSeason";
	public static final String SEASON_AUTUMN = "autumnSeason";

	public static List<AnimeData> animeList;
	/**
	 * Maps a season label to its season id; ids 5 to 16 are the same numbers the main screen puts
	 * in the SEASON_ID extra.
	 */
	public static Hashtable<String, Integer> versionData;
	
	/**
	 * Each call builds a fresh table, replacing any earlier instance.
	 */
	public static void initVersionData() {
		
		versionData = new Hashtable<String, Integer>();
		
		versionData.put("2012年一月新番", new Integer(5));
		versionData.put("2012年四月新番", new Integer(6));
		versionData.put("2012年七月新番", new Integer(7));
		versionData.put("2012年十月新番", new Integer(8));
		
		versionData.put("2013年一月新番", new Integer(9));
		versionData.put("2013年四月新番", new Integer(10));
		versionData.put("2013年七月新番", new Integer(11));
		versionData.put("2013年十月新番", new Integer(12));
		
		versionData.put("2014年一月新番", new Integer(13));
		versionData.put("2014年四月新番", new Integer(14));
		versionData.put("2014年七月新番", new Integer(15));
		versionData.put("2014年十月新番", new Integer(16));		
	}
	
	/**
	 * Scans linearly by id and returns a copy of the first match, or null when no entry has that
	 * id; animeList must be non-null.
	 */
	public static AnimeData getAnimeDataById(int id){
        AnimeData data = null;
        int i;

        for (i = 0; i < animeList.size(); i++) {

            if (id == animeList.get(i).getId()) {
                data = animeList.get(i).copy();
                break;
            }
        }
        return data;
    }
	
	public static String getSeasonTitleById(int sid){
		
		// The table is keyed by label, so this reverse lookup scans every key; 14 returns the
		// label put with 14, and an unknown id returns an empty string.
		Enumeration<String> names = versionData.keys();
		String vName = "";
		while (names.hasMoreElements()) {
			vName = names.nextElement();
			
			if (sid == versionData.get(vName).intValue())
				return vName;
		}
		return "";
	}

}
