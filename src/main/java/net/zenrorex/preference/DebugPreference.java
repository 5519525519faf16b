/*
 * Stores debug switches and the chosen server in the "debug_preference" store. The constructor
 * sets accessPoint to ServerOption.K6 and then calls reload(). load reads the stored server code,
 * falling back to "K6", and maps it through ServerOption.fromCode. save writes accessPoint.code
 * back, so the server round-trips through its code string.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import app.abtest.ServerOption;
import http.RequestBase;

/**
 * デバッグ用Preference.
 * @see RequestBase
 */
public final class DebugPreference extends RequestBase {
  /** SC重複チェックON/OFF. */
  public boolean scOverlapCheckerValid;
  /** 記事のパーソナライズフラグ. */
  public boolean articlePersonalize;
  /** 禁止URL使用チェックを行う.*/
  public boolean prohibitUrlCheck;
  /** 禁止URL使用チェックを行わないフラグを変更した時刻.*/
  public long prohibitUrlCheckOffTime;
  /** SCトースト表示ON/OFF. */
  public boolean showScToast;
  /** 接続先サーバー. */
  public ServerOption accessPoint;

  /**
   * コンストラクタ.
   *
   * @param context コンテキスト
   */
  public DebugPreference(final Context context) {
    // デバッグはデフォルトK6に向ける.
    accessPoint = ServerOption.K6;
    this.context = context;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "debug_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    // When keys are missing, the overlap checker and the URL check read as on, and the
    // personalization and toast flags read as off.
    scOverlapCheckerValid = sharedPreferences.getBoolean("debug_sc_overlap_checker_is_valid", true);
    articlePersonalize = sharedPreferences.getBoolean("debug_article_personalize_flag", false);
    prohibitUrlCheck = sharedPreferences.getBoolean("debug_prohibit_url_check_flg", true);
    // A missing off time reads as 0.
    prohibitUrlCheckOffTime = sharedPreferences.getLong("debug_prohibit_url_check_flg_set_off_time", 0L);
    showScToast = sharedPreferences.getBoolean("debug_show_sc_toast_flg", false);

    accessPoint = ServerOption.fromCode(
        sharedPreferences.getString("debug_access_point_2023_11_08", "K6"));
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putBoolean("debug_sc_overlap_checker_is_valid", scOverlapCheckerValid);
    editor.putBoolean("debug_article_personalize_flag", articlePersonalize);
    editor.putBoolean("debug_prohibit_url_check_flg", prohibitUrlCheck);
    editor.putLong("debug_prohibit_url_check_flg_set_off_time", prohibitUrlCheckOffTime);
    editor.putBoolean("debug_show_sc_toast_flg", showScToast);
    // accessPoint must be non-null here, because its code field is read directly.
    editor.putString("debug_access_point_2023_11_08", accessPoint.code);
  }
}
