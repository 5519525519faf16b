package app.param.pack;

/**
 * Table from PackKind ordinal to a fixed case number, 1 to 12. Ordinals not listed stay 0.
 */
public abstract class PackTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PackKind.values().length];
        // Each entry is guarded by its own try. If a constant is absent from the PackKind loaded
        // at run time, only that entry is skipped and class setup still succeeds.
        try {
            mapping[PackKind.PACK_A.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.PACK_B.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.PACK_C.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.PACK_D.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.PACK_E.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.PACK_F.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.PACK_G.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.PACK_H.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.PACK_I.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.LIGHT_PACK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.WP_PACK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackKind.NAVI_CLIENT_PACK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
