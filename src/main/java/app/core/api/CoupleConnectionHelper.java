package app.core.api;

import android.content.Context;

import app.api.WeddingUtils;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;

/**
 * The member's couple information for the planning screens: nicknames, the partner's link and the
 * wedding settings, as the planning settings request with member info returns them.
 */
public final class CoupleConnectionHelper {
    private CoupleConnectionHelper() {
    }

    /** Asks for the member's planning settings with member info; the answer goes to the callback. */
    public static HttpRequest requestCoupleInfo(Context context, RequestCallback callback) {
        return WeddingUtils.requestWithToken(context.getApplicationContext(), callback);
    }
}
