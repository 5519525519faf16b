package config;

/**
 * The han a search falls back to when none was chosen: 首都圏 ("11").
 */
public final class HanDefaults {
    public static final String DEFAULT_HAN_CD = "11";

    /** The fallback han code, as the searches read it. */
    public static final String hanCd = DEFAULT_HAN_CD;

    private HanDefaults() {
    }
}
