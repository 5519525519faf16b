/*
 * Holds the state of a review-promotion prompt under three keys of one preference file: whether to
 * show it, when it was last displayed, and whether it is complete. All three default to false or 0
 * when unset.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

public final class ReviewPromotionPreference extends RequestBase {
    public long lastDisplayTime;
    public boolean isComplete;
    public boolean shouldShow;
    
    public ReviewPromotionPreference(Context context) {
        // Stores the application context, so this object keeps no reference to the caller's
        // Activity or other short-lived context.
        this.context = context.getApplicationContext();
        this.reload();
    }
    
    @Override
    public final void load(SharedPreferences preferences) {
       this.shouldShow = preferences.getBoolean("key_should_show", false);
       this.lastDisplayTime = preferences.getLong("key_last_display_time", 0L);
       this.isComplete = preferences.getBoolean("key_is_complete", false);
    }
    
    @Override
    public final String getPreferenceName() {
       return "review_promotion_modal_preference";
    }

    @Override
    public final void save(SharedPreferences.Editor editor) {
       editor.putBoolean("key_should_show", this.shouldShow);
       editor.putLong("key_last_display_time", this.lastDisplayTime);
       editor.putBoolean("key_is_complete", this.isComplete);
    }
}
