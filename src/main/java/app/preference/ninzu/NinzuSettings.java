/*
 * Reads and writes a client feature setting through the ApiConfig behind a response handler, and
 * checks whether a setting's code is one of the allowed values. loadSetting turns the stored
 * preference string into a ClientTkchCode with EntityAdapter.findByTkchCode, saveSetting converts
 * a string the same way and hands it to setTkchCode, and both checks compare a code with
 * AuthResultCode.codes(4) after conversion by RequestHelpers.ninzuCode.
 */
package app.preference.ninzu;

import app.core2.EntityAdapter;
import app.dispatch4.ResponseHandler;
import app.solver.AuthResultCode;
import app.tkch.ClientTkchCode;
import config.ApiConfig;
import com.google.protobuf.RequestHelpers;
import net.Zenrorex.preference.AppPreferences;

public final class NinzuSettings {

    public final ResponseHandler handler;

    public NinzuSettings(ResponseHandler responseHandler) {
        this.handler = responseHandler;
    }

    public final ClientTkchCode loadSetting() {
        // The handler's target must be an ApiConfig, or this cast throws ClassCastException; it is
        // read again on every call.
        ApiConfig config = (ApiConfig) this.handler.target;
        try {
            String string = ((AppPreferences) config.preferences).getPrefs().getString("clientFeatureGuestNinzuV100000", null);
            // A missing key yields null without any lookup.
            if (string == null) {
                return null;
            }
            return EntityAdapter.findByTkchCode(string);
        } catch (IllegalArgumentException ignored) {
            config.setTkchCode(null);
            return null;
        }
    }

    public final void saveSetting(String str) {
        ApiConfig config = (ApiConfig) this.handler.target;
        // A null string resets the code directly instead of being looked up.
        if (str == null) {
            config.setTkchCode(null);
            return;
        }
        config.setTkchCode(EntityAdapter.findByTkchCode(str));
    }

    public final boolean isNinzuEnabled() {
        ClientTkchCode loadSetting = loadSetting();
        // No stored setting, or one that failed the lookup, counts as disabled.
        if (loadSetting == null) {
            return false;
        }
        // Enabled only when the loaded code equals one of AuthResultCode.codes(4) after conversion
        // by RequestHelpers.ninzuCode.
        for (int i : AuthResultCode.codes(4)) {
            if (RequestHelpers.ninzuCode(i).equals(loadSetting.code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike loadSetting, this static check catches nothing, so any exception from findByTkchCode
     * reaches the caller.
     */
    public static boolean isNinzuSetting(String str) {
        ClientTkchCode clientTkchCode = EntityAdapter.findByTkchCode(str);
        for (int i : AuthResultCode.codes(4)) {
            if (RequestHelpers.ninzuCode(i).equals(clientTkchCode.code)) {
                return true;
            }
        }
        return false;
    }
}
