/*
 * Builds a shared, mutable list of four two-digit section codes, in the order 01, 02, 05, 06, once
 * at class load.
 */
package app.home2;

import java.util.ArrayList;

public abstract class HomeSectionCodes {
    public static final ArrayList sectionCodes;

    static
    {
        ArrayList list = new ArrayList();
        sectionCodes = list;
        list.add("01");
        sectionCodes.add("02");
        sectionCodes.add("05");
        sectionCodes.add("06");
    }
}
