/*
 * Receives a string value and, when it differs from the cached one, saves it as the token of an
 * EncryptionHallPreference reached through the loader's owner. It caches the value so repeats are
 * not saved again.
 */
package app.web;

import app.player.events.MultiRoleHolder;
import app.support.TaggedHolder;

import android.webkit.ValueCallback;


import net.Zenrorex.preference.EncryptionHallPreference;

public final class PreferenceValueCallback implements ValueCallback<String> {
    public final ClientPlanLoader holder;

    public PreferenceValueCallback(ClientPlanLoader clientPlanLoader) {
        this.holder = clientPlanLoader;
    }

    @Override
    public final void onReceiveValue(String token) {
        // token must be non-null; the literal text null is skipped and the preference is left
        // untouched.
        if (!token.equals("null")) {
            // Strip the quotes of the JavaScript string result and store it when it changed
            String replaced = token.replace("\"", "");
            MultiRoleHolder multiRoleHolder = (MultiRoleHolder) holder.owner;

            // getClass() makes a null tertiary holder fail here with NullPointerException.
            multiRoleHolder.getClass();
            TaggedHolder tagged = (TaggedHolder) multiRoleHolder.tertiary;
            // secondary holds the last value saved, so receiving the same value twice saves only
            // once.
            if (!replaced.equals((String) tagged.secondary)) {
                EncryptionHallPreference pref = (EncryptionHallPreference) tagged.primary;
                pref.token = replaced;
                pref.save();
                // The cache is updated only after save returns, so a save that throws leaves the
                // old value cached.
                tagged.secondary = replaced;
            }
        }
    }
}
