package app.core.api;

import android.content.Context;

import app.api.WeddingUtils;
import app.common.MiscUtils;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import net.Zenrorex.dto.ws.MemberDandoriWizardResults;

/**
 * The member's couple information for the planning screens: nicknames, the partner's link and the
 * wedding settings, as the planning settings request with member info returns them.
 */
public final class CoupleConnectionHelper {
    private CoupleConnectionHelper() {
    }

    /**
     * Checks that the couple is still connected: the member's planning settings with member info
     * are asked for again and kept; a usable answer runs onConnected, a failure or an error answer
     * onError.
     */
    public static HttpRequest checkConnection(final Context context, final Runnable onConnected, final Runnable onError) {
        return requestCoupleInfo(context, new RequestCallback() {
            @Override
            public void onError(int code) {
                onError.run();
            }

            @Override
            public void onStart2() {
            }

            @Override
            public void onSuccess(Object result) {
                MemberDandoriWizardResults results = (MemberDandoriWizardResults) result;
                if (results == null || results.error != null && MiscUtils.isNotBlank(results.error.message)) {
                    onError.run();
                    return;
                }
                WeddingUtils.saveWizardResults(context.getApplicationContext(), results);
                onConnected.run();
            }
        });
    }

    /** Asks for the member's planning settings with member info; the answer goes to the callback. */
    public static HttpRequest requestCoupleInfo(Context context, RequestCallback callback) {
        return WeddingUtils.requestWithToken(context.getApplicationContext(), callback);
    }
}
