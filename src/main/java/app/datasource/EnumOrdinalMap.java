/*
 * Builds a fixed int table once at class load, sized to the array that AuthResultCode.values(9)
 * returns, and fills its first nine slots.
 */
package app.datasource;

import app.solver.AuthResultCode;

// Maps a value's position to its switch case number
public abstract class EnumOrdinalMap {

    public static final int[] ordinalMap;

    static {
        // That array needs at least nine entries, since indices up to 8 are written; any slot past
        // index 8 stays 0.
        int[] ordinals = new int[AuthResultCode.values(9).length];

        try {
            // Slots are not filled in order: index 6 holds 3 and index 2 holds 4, so read a value
            // by its index rather than assuming index i holds i+1.
            ordinals[1 - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[2 - 1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[7 - 1] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[3 - 1] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[4 - 1] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[5 - 1] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[6 - 1] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[8 - 1] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[9 - 1] = 9;
        } catch (NoSuchFieldError e) {
        }

        ordinalMap = ordinals;
    }
}
