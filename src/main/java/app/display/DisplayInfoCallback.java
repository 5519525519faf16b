/*
 * Turns telephony display-info changes into calls on the owning ClipController. The override
 * network type is reduced to one of two values and passed to updateState.
 */
package app.display;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final ClipController owner;

    public DisplayInfoCallback(ClipController clipController) {
        this.owner = clipController;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3, 4 and 5 give 10, and every other type gives 5. For example, type 4
        // calls updateState(10) and type 0 calls updateState(5).
        int i = (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) ? 1 : 0;
        this.owner.updateState(i != 0 ? 10 : 5);
    }
}
