/*
 * Keeps either the user's area list or resort spot list as Gson JSON strings under two keys of one
 * private SharedPreferences file. Each save first clears both keys, so at most one list is stored
 * at a time, and it writes only entries that carry a code. The code getters read a list back and
 * turn its codes into integers, choosing between the lists by whether the stored userOrHanCode
 * equals "RESORT".
 */
package net.Zenrorex.manager.area;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.db2.ZexyDatabaseHelper;
import app.entity.HanEntity;
import app.entity.ResortSpotEntity;

import net.Zenrorex.ds.entity.Area;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.preference.EncryptionHallPreference;

public final class AreaPreferenceStore {

	private static final String AREA_FILE_NAME = "area_preference";
	private static final String KEY_HALL_AREA_DTOS = "currentHanAreaJson";
	private static final String KEY_RESORT_AREA_DTOS = "currentResortAreaJson";
	/**
	 * Application context, so holding the store does not keep a passed-in activity alive.
	 */
	public final Context context;

	public AreaPreferenceStore(Context context) {
		this.context = context.getApplicationContext();
	}

	public void clear() {
		// Putting null removes each key, so the getters then return empty lists; apply writes
		// asynchronously.
		SharedPreferences.Editor editor = context.getSharedPreferences(AREA_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_HALL_AREA_DTOS, null);
		editor.putString(KEY_RESORT_AREA_DTOS, null);
		editor.apply();
	}

	public ArrayList<AreaDto> getHanAreas() {
		final SharedPreferences prefs = context.getSharedPreferences(AREA_FILE_NAME, Context.MODE_PRIVATE);
		final String areaListString = prefs.getString(KEY_HALL_AREA_DTOS, null);
		// Missing or empty JSON, and JSON that Gson parses to null, all yield an empty list rather
		// than null.
		if (areaListString == null || areaListString.isEmpty()) {
			return new ArrayList<AreaDto>(0);
		}
		final ArrayList<AreaDto> areas = new Gson().fromJson(areaListString, new AreaListTypeToken().getType());
		return areas == null ? new ArrayList<AreaDto>(0) : areas;
	}
	
	public ArrayList<Integer> getAreaCodes() {
		final ArrayList<AreaDto> areas = getHanAreas();
		final ArrayList<Integer> areaCds = new ArrayList<Integer>();
		final EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(context, 1);
		String userOrHanCode = encryptionHallPreference.userOrHanCode;
		// Area codes apply only when the user code is not "RESORT", otherwise the result is empty
		// even if areas are stored. Each non-empty areaCd must be numeric, e.g. "13" becomes 13,
		// or parseInt throws NumberFormatException.
		if (!"RESORT".equals(userOrHanCode)) {
			for (AreaDto area : areas) {
				if (!TextUtils.isEmpty(area.areaCd)) {
					areaCds.add(Integer.parseInt(area.areaCd));
				}
			}
		}
		return areaCds;
	}
	
	public ArrayList<Integer> getResortSpotCodes() {
		final ArrayList<ResortSpotDto> resortSpots = getResortSpots();
		final ArrayList<Integer> resortSpotCds = new ArrayList<Integer>();
		// Mirror of getAreaCodes: codes come back only under the "RESORT" user code, with the same
		// numeric requirement.
		if (!resortSpots.isEmpty()) {
			final EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(context, 1);
			String userOrHanCode = encryptionHallPreference.userOrHanCode;
			if ("RESORT".equals(userOrHanCode)) {
				for (ResortSpotDto resortSpot : resortSpots) {
					if (!TextUtils.isEmpty(resortSpot.resortSpotCd)) {
						resortSpotCds.add(Integer.parseInt(resortSpot.resortSpotCd));
					}
				}
			}
		}
		return resortSpotCds;
	}

	public ArrayList<ResortSpotDto> getResortSpots() {
		final SharedPreferences prefs = context.getSharedPreferences(AREA_FILE_NAME, Context.MODE_PRIVATE);
		final String resortSpotListString = prefs.getString(KEY_RESORT_AREA_DTOS, null);
		if (resortSpotListString == null || resortSpotListString.isEmpty()) {
			return new ArrayList<ResortSpotDto>(0);
		}
		final ArrayList<ResortSpotDto> resortSpots = new Gson().fromJson(resortSpotListString, new ResortSpotListTypeToken().getType());
		return resortSpots == null ? new ArrayList<ResortSpotDto>(0) : resortSpots;
	}

	public void saveHanAreas(ArrayList<AreaDto> areas) {
		// Clearing first drops any stored resort list too, and leaves both keys empty when areas
		// is null or nothing passes the filter.
		clear();
		if (areas != null) {
			final EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(context, 1);
			final ZexyDatabaseHelper databaseHelper = new ZexyDatabaseHelper(context, 13);
			// Looks up the han record for the stored user code; without a match that has a han
			// code, nothing is saved.
			final HanEntity findHan = databaseHelper.findHan(encryptionHallPreference.userOrHanCode);
			if (findHan != null && !TextUtils.isEmpty(findHan.hanCd)) {
				ArrayList<Area> savedAreas = new ArrayList<Area>();
				for (AreaDto area : areas) {
					// Keeps only areas of that han with a non-empty areaCd; AreaDto entries go
					// into a list of Area, their supertype here.
					if (findHan.hanCd.equals(area.hanCd) && !TextUtils.isEmpty(area.areaCd)) {
						savedAreas.add(area);
					}
				}
				if (!savedAreas.isEmpty()) {
					final String result = new Gson().toJson(savedAreas);
					final SharedPreferences.Editor editor = context.getSharedPreferences(AREA_FILE_NAME, Context.MODE_PRIVATE).edit();
					editor.putString(KEY_HALL_AREA_DTOS, result);
					editor.apply();
				}
			}
		}
	}
	
	public void saveResortSpots(ArrayList<ResortSpotDto> resortSpots) {
		// Also clears the area list; resort spots are filtered only by a non-empty code, not by
		// han.
		clear();
		if (resortSpots != null) {
			ArrayList<ResortSpotEntity> savedResortSpots = new ArrayList<ResortSpotEntity>();
			for (ResortSpotDto resortSpot : resortSpots) {
				if (!TextUtils.isEmpty(resortSpot.resortSpotCd)) {
					savedResortSpots.add(resortSpot);
				}
			}
			if (!savedResortSpots.isEmpty()) {
				final String result = new Gson().toJson(savedResortSpots);
				final SharedPreferences.Editor editor = context.getSharedPreferences(AREA_FILE_NAME, Context.MODE_PRIVATE).edit();
				editor.putString(KEY_RESORT_AREA_DTOS, result);
				editor.apply();
			}
		}
	}
}
