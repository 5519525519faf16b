package app.core.util;

import android.content.Context;

import app.util2.AppUtils;

/**
 * Whether a member is signed in, as the planning screens ask it.
 */
public final class LoginState {
    private LoginState() {
    }

    public static boolean isLoggedIn(Context context) {
        return AppUtils.isLoggedIn(context);
    }
}
