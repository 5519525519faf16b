/*
 * Builds three static two-entry maps at class load, each keying "01" and "02" to the result of a
 * different AppUtils mapping call.
 */
package app.listing;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.util2.AppUtils;

public abstract class LabelTables
{
	public static final Object firstSet;
	public static final Object secondSet;
	public static final Object thirdSet;

	static
	{
		Pair[] entries;

		String key = "01";
		entries = new Pair[2];
		// Each value is computed once here, and the map keeps the value returned at load time.
		String cachedValue = AppUtils.mapCodeI(key);
		entries[0] = new Pair(key, cachedValue);
		key = "02";
		cachedValue = AppUtils.mapCodeI(key);
		entries[1] = new Pair(key, cachedValue);
		// mapOf gives a read-only Map, held only as Object, so callers must cast before use.
		firstSet = MapsKt.mapOf(entries);

		// A new array is built for each set rather than reusing the previous one.
		entries = new Pair[2];
		key = "01";
		cachedValue = AppUtils.mapCodeD(key);
		entries[0] = new Pair(key, cachedValue);
		key = "02";
		cachedValue = AppUtils.mapCodeD(key);
		entries[1] = new Pair(key, cachedValue);
		secondSet = MapsKt.mapOf(entries);

		entries = new Pair[2];
		key = "01";
		cachedValue = AppUtils.mapCodeA(key);
		entries[0] = new Pair(key, cachedValue);
		key = "02";
		cachedValue = AppUtils.mapCodeA(key);
		entries[1] = new Pair(key, cachedValue);
		thirdSet = MapsKt.mapOf(entries);
	}
}
