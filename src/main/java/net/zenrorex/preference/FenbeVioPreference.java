/*
 * Holds state for the consideration phase in the "consider_phase_preference" store. It covers a
 * phase number, first-start and first-onboarding flags, the date decision status, a planned date
 * split into year, month and day strings, and the next display schedule. load gives every missing
 * key a default, save writes each field under the same key, and the constructor stores the context
 * and calls reload().
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

/**
 * 結婚式の準備検討中Preference
 * @see RequestBase
 */
public final class FenbeVioPreference extends RequestBase {
  /** フェーズ */
  public int phase;
  /** 結婚式の準備検討中で初めてのアプリ起動時かどうかを判断するフラグ */
  public boolean firstStartFenbeVio;
  /** 結婚式の準備検討中での挙式日の決定状況 */
  public String weddingDateDecisionStatus;
  /**
   * The date parts are strings and read as null when unsaved, unlike DandoriPreference, which
   * defaults to a date seven months ahead.
   */
  public String scheduleYear;
  public String scheduleMonth;
  public String scheduleDay;
  /** 結婚式の準備検討中での次回の表示日付情報 */
  public String nextDisplaySchedule;
  /** 結婚式の準備検討中で初回オンボーディングかどうかのフラグ */
  public boolean firstOnboarding;

  /**
   * コンストラクタ.
   *
   * @param contextTo コンテキスト
   */
  public FenbeVioPreference(final Context contextTo) {
    context = contextTo;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "consider_phase_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    phase = sharedPreferences.getInt("phase", 0);
    // Both first-time flags read as true when their keys are missing.
    firstStartFenbeVio = sharedPreferences.getBoolean("isFirstStartAppConsiderPh", true);
    weddingDateDecisionStatus = sharedPreferences.getString("weddingDateDecisionStatus", null);
    scheduleYear = sharedPreferences.getString("scheduleY", null);
    scheduleMonth = sharedPreferences.getString("scheduleM", null);
    scheduleDay = sharedPreferences.getString("scheduleD", null);
    // Falls back to an empty string, while the three date parts fall back to null.
    nextDisplaySchedule = sharedPreferences.getString("nextDisplayScheduleFenbeVio", "");
    firstOnboarding = sharedPreferences.getBoolean("isFirstOnboarding", true);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putInt("phase", phase);
    editor.putBoolean("isFirstStartAppConsiderPh", firstStartFenbeVio);
    editor.putString("weddingDateDecisionStatus", weddingDateDecisionStatus);
    editor.putString("scheduleY", scheduleYear);
    editor.putString("scheduleM", scheduleMonth);
    editor.putString("scheduleD", scheduleDay);
    editor.putString("nextDisplayScheduleFenbeVio", nextDisplaySchedule);
    editor.putBoolean("isFirstOnboarding", firstOnboarding);
  }
}
