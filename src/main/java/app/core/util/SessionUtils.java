package app.core.util;

import android.content.Context;

import app.util2.AppUtils;
import net.Zenrorex.dto.ws.Error;
import net.Zenrorex.dto.ws.member.Token;

/**
 * The member session around a planning request: an expired-token answer ends the session, and a
 * renewed token is kept.
 */
public final class SessionUtils {
    private SessionUtils() {
    }

    /** Whether the answer's error is the expired token; the session is then cleared. */
    public static boolean isError(Context context, Error error) {
        return AppUtils.clearSessionOnTokenError(context, error);
    }

    /** Keeps the token the answer carries, when it carries one. */
    public static void saveToken(Context context, Token token) {
        AppUtils.saveToken(context, token);
    }
}
