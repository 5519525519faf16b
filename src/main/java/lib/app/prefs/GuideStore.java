/*
 * Keeps two tutorial-shown flags in the preferences file guide_tutorial_preference, using
 * RequestBase's load and save hooks to read and write them.
 */
package lib.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

/**
 * Which of the planning guide's tutorials have been shown.
 */
public final class GuideStore extends RequestBase {
    public boolean renewalTutorialDone;
    public boolean diamondTutorialDone;

    public GuideStore(Context context) {
        this.context = context;
        reload();
    }

    @Override
    public String getPreferenceName() {
        return "guide_tutorial_preference";
    }

    @Override
    public void load(SharedPreferences preferences) {
        // A key that was never saved reads as false.
        renewalTutorialDone = preferences.getBoolean("renewalTutorialDone", false);
        diamondTutorialDone = preferences.getBoolean("diamondTutorialDone", false);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        // These keys must match the ones read in load, or a saved flag would come back as false.
        editor.putBoolean("renewalTutorialDone", renewalTutorialDone);
        editor.putBoolean("diamondTutorialDone", diamondTutorialDone);
    }
}
