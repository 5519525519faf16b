/*
 * Mirrors app-wide settings and counters held in one preference file: member id, UUID, boot flag,
 * start counts, push setting, app version, dialog flag and home tab. load copies each key into its
 * field with a default, and save writes every field back under the same key.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

import java.util.UUID;

public final class SystemPreference extends RequestBase {
    public String memberId;
    public String uuid;
    public int homeTabPosition;
    public long processStartCount;
    public boolean pushNotification;
    public String appVersion;
    public long splashStartCount;
    public boolean initialBoot;
    public boolean ringDialogShown;
    
    public SystemPreference(Context context) {
        this.context = context;
        this.reload();
    }
    
    @Override
    public final void load(SharedPreferences preferences) {
       // Defaults to true, so a launch reads as an initial boot until false has been saved.
       this.initialBoot = preferences.getBoolean("isInitialBoot", true);
       // A fresh random UUID is the default, so the value only stays the same across loads once
       // save has written it.
       this.uuid = preferences.getString("uuid", UUID.randomUUID().toString());
       this.processStartCount = preferences.getLong("processStartCount", 0L);
       this.pushNotification = preferences.getBoolean("pushNotification", true);
       this.memberId = preferences.getString("memberId", (String)null);
       this.appVersion = preferences.getString("appVersion", (String)null);
       this.splashStartCount = preferences.getLong("splashStartCount", 0L);
       this.ringDialogShown = preferences.getBoolean("hasShownRingDialog", false);
       // Tab index 0 is used when nothing has been stored.
       this.homeTabPosition = preferences.getInt("homeTabPosition", 0);
    }
    
    @Override
    public final String getPreferenceName() {
       return "system_preference";
    }
    
    @Override
    public final void save(SharedPreferences.Editor editor) {
       editor.putBoolean("isInitialBoot", this.initialBoot);
        editor.putString("uuid", this.uuid);
       editor.putLong("processStartCount", this.processStartCount);
       editor.putBoolean("pushNotification", this.pushNotification);
        editor.putString("memberId", this.memberId);
       editor.putString("appVersion", this.appVersion);
       editor.putLong("splashStartCount", this.splashStartCount);
       editor.putBoolean("hasShownRingDialog", this.ringDialogShown);
       editor.putInt("homeTabPosition", this.homeTabPosition);
    }
}
