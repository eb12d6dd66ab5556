/*
 * Holds one drama entry's fields, with two separate notions of sameness: ordering compares only
 * id, while equals and hashCode compare only the two names, the description and the link. The text
 * setters trim their input and setLink parses a string into a URL, so stored values can differ
 * from what a caller passed. copy produces a field-by-field duplicate whose String and URL
 * references are shared with the original.
 */
package com.obdelix.jpdrama;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;

public class AnimeData implements Comparable<AnimeData> {

	private int id;
	private String nameTC;
	private String nameJP;
	private URL link;
	private String description;
	private int sId;
	private int day;
	private String videoPath;
	private String startDate;
	static SimpleDateFormat FORMATTER = new SimpleDateFormat("dd-MMM-yyyy");

	/**
	 * AppConfig.getAnimeDataById uses this so callers get a separate object; calling a setter on
	 * the copy leaves the list entry untouched.
	 */
	public AnimeData copy() {
		AnimeData copy = new AnimeData();
		copy.id = this.id;
		copy.nameTC = this.nameTC;
		copy.nameJP = this.nameJP;
		copy.link = this.link;
		copy.description = this.description;
		copy.sId = this.sId;
		copy.day = this.day;
		copy.videoPath = this.videoPath;
		copy.startDate = this.startDate;
		return copy;
	}

	public String getNameTC() {
		return nameTC;
	}

	/**
	 * Trims surrounding whitespace, so a null argument throws NullPointerException from trim.
	 */
	public void setNameTC(String nameTC) {
		this.nameTC = nameTC.trim();
	}

	public URL getLink() {
		return link;
	}

	public void setLink(String link) {
		// A null or empty string clears the link, and a cleared link makes the details screen hide
		// its video button.
		if (link == null || link.compareTo("") == 0) {
			this.link = null;
		} else {
			try {
				this.link = new URL(link);
			} catch (MalformedURLException e) {
				// On a malformed string the error is only logged, and the previously stored link
				// is kept.
				Log.d("AnimeData", link);
			}
		}

	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description.trim();
	}

	
	@Override
	public int compareTo(AnimeData another) {
		// Orders by id alone: for ids 3 and 7, the entry with id 3 compared to the one with id 7
		// gives -1, and the reverse gives 1; a null argument counts as smaller and gives 1.
		if (another != null && another.id == this.id) {
			return 0;
		} else
			return (another == null || this.id > another.id) ? 1 : -1;
	}

	@Override
	public String toString() {
		return "NameTC: " + this.nameTC + "\nLink: " + this.link
				+ "\nDescription: " + this.description;
	}

	@Override
	public int hashCode() {
		// Built from the same four fields that equals compares, so two entries with different ids
		// but the same names, link and description hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((link == null) ? 0 : link.hashCode());
		result = prime * result + ((nameTC == null) ? 0 : nameTC.hashCode());
		result = prime * result + ((nameJP == null) ? 0 : nameJP.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AnimeData other = (AnimeData) obj;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (link == null) {
			if (other.link != null)
				return false;
		} else if (!link.equals(other.link))
			return false;
		if (nameTC == null) {
			if (other.nameTC != null)
				return false;
		} else if (!nameTC.equals(other.nameTC))
			return false;
		if (nameJP == null) {
			if (other.nameJP != null)
				return false;
		} else if (!nameJP.equals(other.nameJP))
			return false;
		return true;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setNameJP(String nameJP) {
		this.nameJP = nameJP;
	}

	public String getNameJP() {
		return this.nameJP;
	}

	public void setsId(int sId) {
		this.sId = sId;
	}

	public int getsId() {
		return this.sId;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getDay() {
		return this.day;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getVideoPath() {
		return this.videoPath;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public String getStartDate() {
		return this.startDate;
    }
}
