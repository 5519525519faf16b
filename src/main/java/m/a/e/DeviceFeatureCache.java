package m.a.e;

import java.util.HashMap;
import java.util.Map;

/**
 * The device features already looked up (feature name to whether the device has it), kept for the
 * life of the process.
 */
public final class DeviceFeatureCache {
    public static final Map<String, Boolean> features = new HashMap<>();

    private DeviceFeatureCache() {
    }
}
