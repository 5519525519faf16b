/*
 * Groups attribute resource ids into seven public int arrays, some written as R.attr references
 * and others as plain int literals. The arrays are final but their entries can still be written,
 * and any write is seen by every reader.
 */
package app.home2;

public abstract class HomeResourceIds {
    public static final int[] firstStyleIds = {
            net.Zenrorex.R.attr.hall_accordionMessage, net.Zenrorex.R.attr.hall_accordionTitle
    };

    public static final int[] secondStyleIds = {
            2130969787, 2130970210
    };

    public static final int[] thirdStyleIds = {
            net.Zenrorex.R.attr.hall_sliderTitle, net.Zenrorex.R.attr.hall_sliderTitleClickable
    };

    public static final int[] fourthStyleIds = {
            net.Zenrorex.R.attr.hall_dotColor, net.Zenrorex.R.attr.hall_dotSize, net.Zenrorex.R.attr.hall_dotSpacing,
            net.Zenrorex.R.attr.hall_dotsScale, net.Zenrorex.R.attr.hall_selectedDotColor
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
