/*
 * Holds five constant arrays of attribute ids. Each array is in ascending order, and an id may sit
 * in more than one group: 16843173 appears in both ATTRS_GROUP_A and ATTRS_GROUP_E.
 */
package app.res.attr;

public abstract class StyleableAttrs {
    public static final int[] ATTRS_GROUP_A = {16843173, 16843551, 16844359, 2130968635, 2130969353};
    public static final int[] ATTRS_GROUP_B = {2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
            2130969217};
    public static final int[] ATTRS_GROUP_C = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969208, 2130969218, 2130969219,
            2130969220, 2130970209};
    public static final int[] ATTRS_GROUP_D = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_GROUP_E = {16843173, 16844052};
}
