package app.core.prefs;

import android.content.Context;

import net.Zenrorex.preference.EncryptionHallPreference;

/**
 * The member's sign-in as the planning screens read it: the member id and token the sign-in keeps
 * in the encrypted member preference.
 */
public final class SettingsStore {
    public final String userId;
    public final String token;
    private final boolean loggedIn;

    public SettingsStore(Context context) {
        EncryptionHallPreference member = new EncryptionHallPreference(context, 0);
        this.userId = member.userOrHanCode;
        this.token = member.token;
        this.loggedIn = member.hasHanAndCampaign();
    }

    /** Whether a member is signed in (member id and token both kept). */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** The planning screens need a registered member: the same signed-in state. */
    public boolean isMemberRegistered() {
        return loggedIn;
    }
}
