package m.a.e;

import java.util.HashMap;
import java.util.Map;

/**
 * The device features already looked up (feature name to whether the device has it), kept for the
 * life of the process.
 */
public final class a {
    public static final Map<String, Boolean> a = new HashMap<>();

    private a() {
    }
}
