package config;

/**
 * Which footer the search top shows: A the footer menu, B none. Unset reads as A.
 */
public final class FooterSetting {
    public static final String KEY = "footerSetting";

    private FooterSetting() {
    }

    public enum Variant {
        A,
        B
    }
}
