/*
 * Translates two-digit industry codes into the lowercase industry names defined as constants.
 */
package net.Zenrorex.sc;

public class IndustryCodes {
    public static final String DRESS = "dress";
    public static final String ESTHE = "esthe";
    public static final String RESORT = "resort";
    public static final String RING = "ring";
    public static final String WEDDING = "wedding";
    
    /**
     * Comparing against the literal allows a null code. Null, or any code other than 01, 02, 05,
     * 06 and 08, gives an empty string, while "05" gives "ring".
     */
    public static String getGyoshu (String code) {
        String gyoshu = "";
        if ("01".equals(code)) {
            gyoshu = WEDDING;
            } else if ("08".equals(code)) {
            gyoshu = ESTHE;
            } else if ("05".equals(code)) {
            gyoshu = RING;
            } else if ("06".equals(code)) {
            gyoshu = DRESS;
            } else if ("02".equals(code)) {
            gyoshu = RESORT;
            }
            return gyoshu;
            }
}
