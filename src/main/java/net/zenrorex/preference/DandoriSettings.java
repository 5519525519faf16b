/*
 * Holds four debug booleans kept in the "debug_preference" SharedPreferences file through
 * RequestBase's load and save hooks. The constructor loads at once, so the fields match the stored
 * values right after construction, each false when unset.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

/**
 * The planning debug menu's four switches (E, D, G, F), kept in the debug preference file.
 */
public final class DandoriSettings extends RequestBase {
  public boolean flagE;
  public boolean flagD;
  public boolean flagG;
  public boolean flagF;

  public DandoriSettings(final Context context) {
    // The context is assigned before reload() so that the load can reach the preference file.
    this.context = context;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "debug_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    flagE = sharedPreferences.getBoolean("debug_dandori_flag_e", false);
    flagD = sharedPreferences.getBoolean("debug_dandori_flag_d", false);
    flagG = sharedPreferences.getBoolean("debug_dandori_flag_g", false);
    flagF = sharedPreferences.getBoolean("debug_dandori_flag_f", false);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    // These keys match the ones read in load; changing a key on one side only would lose the
    // stored switch.
    editor.putBoolean("debug_dandori_flag_e", flagE);
    editor.putBoolean("debug_dandori_flag_d", flagD);
    editor.putBoolean("debug_dandori_flag_g", flagG);
    editor.putBoolean("debug_dandori_flag_f", flagF);
  }
}
