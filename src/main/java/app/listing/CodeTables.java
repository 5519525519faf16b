/*
 * Static code lookup tables built once at class load; linkedMapOf keeps entries in the order
 * listed.
 */
package app.listing;

import java.util.LinkedHashMap;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public abstract class CodeTables
{
	public static final LinkedHashMap letterCodes;
	static
	{
		Pair[] entries = new Pair[6];
		entries[0] = new Pair("11", "B");
		entries[1] = new Pair("12", "C");
		entries[2] = new Pair("13", "D");
		entries[3] = new Pair("14", "E");
		entries[4] = new Pair("15", "F");
		entries[5] = new Pair("16", "G");
		// Codes 11 to 16 map in sequence to letters B to G.
		letterCodes = MapsKt.linkedMapOf(entries);
	}

	public static final LinkedHashMap flagCodes;
	static
	{
		Pair[] entries = new Pair[2];
		entries[0] = new Pair("0026", "1");
		entries[1] = new Pair("0027", "0");
		// Two four-digit codes, each mapped to a one-character string.
		flagCodes = MapsKt.linkedMapOf(entries);
	}
}
