package app.param.pack;

/**
 * Table from PackType ordinal to a fixed case number, 1 to 12. Ordinals not listed stay 0.
 */
public abstract class PackTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PackType.values().length];
        // Each entry is guarded by its own try. If a constant is absent from the PackType loaded
        // at run time, only that entry is skipped and class setup still succeeds.
        try {
            mapping[PackType.PACK_A.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.PACK_B.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.PACK_C.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.PACK_D.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.PACK_E.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.PACK_F.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.PACK_G.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.PACK_H.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.PACK_I.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.LIGHT_PACK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.WP_PACK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackType.NAVI_CLIENT_PACK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
