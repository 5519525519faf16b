package app.home2;

/**
 * Each array is a fixed group of identifiers. The arrays are public and mutable, so callers must
 * not write into them.
 */
public abstract class HomeResourceIds {
    public static final int[] firstStyleIds = {
            2130968578, 2130968579
    };

    public static final int[] secondStyleIds = {
            2130969787, 2130970210
    };

    public static final int[] thirdStyleIds = {
            net.Zenrorex.R.attr.hall_sliderTitle, net.Zenrorex.R.attr.hall_sliderTitleClickable
    };

    public static final int[] fourthStyleIds = {
            2130969051, 2130969052, 2130969053, 2130969792, 2130969847
    };

    public static final int[] fifthStyleIds = {
            2130968640, 2130968924, 2130969719
    };

    public static final int[] sixthStyleIds = {
            2130969059, 2130969064, 2130969090, 2130969940
    };

    public static final int[] seventhStyleIds = {
            2130969914
    };
}
