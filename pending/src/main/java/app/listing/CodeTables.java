package app.listing;

import java.util.LinkedHashMap;

import function.KeyValue;

import app.imageconfig.MapCapacityUtils;

public abstract class CodeTables
{
	/**
	 * LinkedHashMap keeps the order "11" to "16" when iterating.
	 */
	public static final LinkedHashMap letterCodes;
	static
	{
		KeyValue[] entries = new KeyValue[6];
		entries[0] = new KeyValue("11", "B");
		entries[1] = new KeyValue("12", "C");
		entries[2] = new KeyValue("13", "D");
		entries[3] = new KeyValue("14", "E");
		entries[4] = new KeyValue("15", "F");
		entries[5] = new KeyValue("16", "G");
		letterCodes = MapCapacityUtils.toLinkedMap(entries);
	}

	public static final LinkedHashMap flagCodes;
	static
	{
		// Keys keep their leading zeros and must be matched as strings, not numbers.
		KeyValue[] entries = new KeyValue[2];
		entries[0] = new KeyValue("0026", "1");
		entries[1] = new KeyValue("0027", "0");
		flagCodes = MapCapacityUtils.toLinkedMap(entries);
	}
}
