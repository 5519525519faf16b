package app.abtest;

/**
 * The API environments the debug menu can switch the app to. code is what DebugPreference stores;
 * name is the spinner label. K6 is the default, and an unknown code or label gives K6.
 */
public enum ServerOption {
    K1("K1", "K1 (verification 1)"),
    K2("K2", "K2 (verification 2)"),
    K3("K3", "K3 (verification 3)"),
    K4("K4", "K4 (verification 4)"),
    K5("K5", "K5 (verification 5)"),
    K6("K6", "K6 (verification 6)");

    public final String code;
    public final String name;

    ServerOption(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static ServerOption fromCode(String code) {
        for (ServerOption option : values()) {
            if (option.code.equals(code)) {
                return option;
            }
        }
        return K6;
    }

    public static ServerOption fromName(String name) {
        for (ServerOption option : values()) {
            if (option.name.equals(name)) {
                return option;
            }
        }
        return K6;
    }
}
