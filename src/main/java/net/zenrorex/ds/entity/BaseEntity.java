/*
 * Shared base for entities holding the _id column, plus static helpers that map stored epoch
 * milliseconds to Date or Timestamp and back.
 */
package net.Zenrorex.ds.entity;

import android.database.Cursor;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * すべてのテーブルに共通するカラム(&#64;Entity)
 */
public class BaseEntity {

	/**
	 * ID
	 */
	@SerializedName(value = "id")
	public long _id;

	public BaseEntity() {
	}

	public static Date readDate(Cursor cursor, int column) {

		Date date;
		final long val = cursor.getLong(column);
		// A stored 0 stands for no value: 0 gives null, while 1000 gives a Date one second after
		// the epoch.
		if (val != 0) {
			date = new Date(val);
		} else {
			date = null;
		}
		return date;
	}

	public static Timestamp readTimestamp(Cursor cursor, int column) {

		Timestamp tms;
		final long val = cursor.getLong(column);
		if (val != 0) {
			tms = new Timestamp(val);
		} else {
			tms = null;
		}
		return tms;
	}

	public static Long toMillis(Timestamp tms) {

		Long lng;
		if (tms != null) {
			lng = tms.getTime();
		} else {
			lng = null;
		}
		return lng;
	}
}
