/*
 * Stores a force-start flag for the service introduction and a test case name in the
 * "launch_control_preference" store. Missing keys read as false and null. The class declares no
 * constructor, so it neither sets context nor calls reload().
 */
package net.Zenrorex.preference;

import android.content.SharedPreferences;

import http.RequestBase;

/**
 * 起動時の処理を制御する設定値.
 */
public final class LaunchControlPreference extends RequestBase {
  /**
   * サービス紹介を強制起動する.
   */
  public boolean forceStartServiceIntroduction;

  /**
   * テストケース名.
   */
  public String testCaseName;

  @Override
  public final String getPreferenceName() {
    return "launch_control_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    forceStartServiceIntroduction = sharedPreferences.getBoolean("force_start_service_introduction", false);
    testCaseName = sharedPreferences.getString("test_case_name", null);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putBoolean("force_start_service_introduction", forceStartServiceIntroduction);
    editor.putString("test_case_name", testCaseName);
  }
}
