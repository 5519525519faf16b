/*
 * Wraps an int array with value-based equals, hashCode and toString so that it can serve as a key
 * or be printed.
 */
package ints;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    /**
     * Shared zero-length instance.
     */
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] values;
    public final int length;

    /**
     * Stores the given array itself, so later writes to it by the caller show through; the length
     * is taken once here.
     */
    public ImmutableIntArray(int[] values) {
        length = values.length;
        this.values = values;
    }

    public boolean equals(Object obj) {
        if(obj==this) {
            return true;
        }
        if(obj instanceof ImmutableIntArray) {
            ImmutableIntArray o = (ImmutableIntArray) obj;
            int olength = o.length;
            if(length==olength) {
                // Runs only after the lengths match, so both reads stay within bounds.
                for(int i=0; i< length; ++i) {
                    StaticHelpers.checkElementIndex(i, length);
                    int v = values[i];
                    StaticHelpers.checkElementIndex(i, olength);
                    int ov = o.values[i];
                    if(v!=ov) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int hash = 1;

        for(int i=0; i<length; ++i) {
            // Gives the same result as Arrays.hashCode on the array, for example 994 for [1, 2].
            hash = hash*31 + values[i];
        }

        return hash;
    }

    public String toString() {
        // An empty array prints as [] without touching values[0].
        if(length ==0) {
            return "[]";
        } else {
            StringBuilder sb = new StringBuilder(5*length);
            sb.append('[').append(values[0]);

            for(int i=1; i< length; ++i) {
                sb.append(", ").append(values[i]);
            }

            return sb.append(']').toString();
        }
    }
}
