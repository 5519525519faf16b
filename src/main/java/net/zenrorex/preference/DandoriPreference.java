/*
 * Persists the couple's names, a planned date split into year, month and day strings, the progress
 * period and style, and couple-link state in the "dandori_preference" store. load gives every
 * missing key a default, and save writes each field back under the same key. The constructor
 * stores the context and calls reload().
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import app.date.CalendarDate;
import http.RequestBase;

/**
 * ダンドリ設定値.
 * @see RequestBase
 */
public final class DandoriPreference extends RequestBase {
  /** my名前. */
  public String myName;
  /** パートナー名前. */
  public String partnerName;
  /**
   * Stored under "scheduleBtn"; reads as 1 when unsaved.
   */
  public int scheduleButton;
  /**
   * The date parts are kept as strings, and each defaults to the date seven months from now when
   * its key is missing.
   */
  public String scheduleYear;
  public String scheduleMonth;
  public String scheduleDay;
  /** 進捗率ダンドリ期間. */
  public int period;
  /** 進捗率ダンドリ型. */
  public int style;
  /** カップル連携ID. */
  public String coupleConnectId;
  /** カップル連携区分. */
  public int coupleConnectKind;
  /** ペアリングマイノート自動連携済みフラグ. */
  public boolean coupleNoteCreated;
  /** ペアリング状態. */
  public int coupleConnectionState;
  /** 既定の挙式型と期間の更新フラグ */
  public boolean updateDefaultStyleAndPeriod;

  /**
   * コンストラクタ.
   *
   * @param context コンテキスト
   */
  public DandoriPreference(final Context context) {
    this.context = context;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "dandori_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    myName = sharedPreferences.getString("myNm", null);
    partnerName = sharedPreferences.getString("partnerNm", null);
    scheduleButton = sharedPreferences.getInt("scheduleBtn", 1);
    // The seven-month default is computed on every load, even when all three keys exist, and is
    // used only for missing keys. An unsaved date therefore moves forward with the current date
    // until save writes it.
    final CalendarDate cal = new CalendarDate();
    cal.add(Calendar.MONTH, 7); // 挙式予定の初期値は、現在年月日の7ヶ月後
    // The parts are boxed as Integer so toString() can produce the stored string form.
    final Integer y = cal.get(Calendar.YEAR);
    final Integer m = cal.getMonthNumber();
    final Integer d = cal.get(Calendar.DAY_OF_MONTH);
    scheduleYear = sharedPreferences.getString("scheduleY", y.toString());
    scheduleMonth = sharedPreferences.getString("scheduleM", m.toString());
    scheduleDay = sharedPreferences.getString("scheduleD", d.toString());
    // Unsaved defaults are period 2 and style 1, and below them link kind 0 and connection state
    // 0.
    period = sharedPreferences.getInt("period", 2);
    style = sharedPreferences.getInt("style", 1);

    coupleConnectId = sharedPreferences.getString("coupleConnectId", null);
    coupleConnectKind = sharedPreferences.getInt("coupleConnectKbn", 0);
    coupleNoteCreated = sharedPreferences.getBoolean("coupleNoteCreatedFlg", false);
    coupleConnectionState = sharedPreferences.getInt("coupleConnectionState", 0);
    // Unlike coupleNoteCreated, this flag reads as true when its key is missing.
    updateDefaultStyleAndPeriod = sharedPreferences.getBoolean("updateDefaultWeddingStyleAndPeriodFlg", true);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putString("myNm", myName);
    editor.putString("partnerNm", partnerName);
    editor.putInt("scheduleBtn", scheduleButton);
    editor.putString("scheduleY", scheduleYear);
    editor.putString("scheduleM", scheduleMonth);
    editor.putString("scheduleD", scheduleDay);
    editor.putInt("period", period);
    editor.putInt("style", style);
    editor.putString("coupleConnectId", coupleConnectId);
    editor.putInt("coupleConnectKbn", coupleConnectKind);
    editor.putBoolean("coupleNoteCreatedFlg", coupleNoteCreated);
    editor.putInt("coupleConnectionState", coupleConnectionState);
    editor.putBoolean("updateDefaultWeddingStyleAndPeriodFlg", updateDefaultStyleAndPeriod);
  }
}
