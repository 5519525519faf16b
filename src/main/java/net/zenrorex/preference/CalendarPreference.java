/*
 * Persists one long timestamp in one of two stores, chosen by kind. The Context constructor sets
 * kind 0, which uses "calendar_preference" with key "tableUpdateTime" and default 0. The
 * ZexyApplication constructor sets kind 1, which uses "member_clip_preference" with key
 * "memberClipLastAsyncTimestamp" and default -1. getPreferenceName, load and save all switch on
 * the same final kind, so the field stays tied to the store and key picked at construction.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;
import net.Zenrorex.ZexyApplication;

/**
 * カレンダー、会員お気に入り関連設定値.
 * @see RequestBase
 */
public final class CalendarPreference extends RequestBase {
  /** テーブル更新時刻、会員お気に入り最終非同期時刻. */
  public long tableUpdateTime;

  /** 0:カレンダー、それ以外:会員お気に入り. */
  public final int kind;

  /**
   * コンストラクタ.
   *
   * @param context コンテキスト
   */
  public CalendarPreference(final Context context) {
    kind = 0;
    this.context = context;
    reload();
  }

  /**
   * コンストラクタ.
   *
   * @param application アプリケーション
   */
  public CalendarPreference(final ZexyApplication application) {
    // Java picks the constructor by the argument's static type, so passing a reference typed as
    // ZexyApplication is what selects the member-clip store.
    kind = 1;
    this.context = application;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    switch (kind) {
      case 0:
        return "calendar_preference";
      default:
        return "member_clip_preference";
    }
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    switch (kind) {
      case 0:
        tableUpdateTime = sharedPreferences.getLong("tableUpdateTime", 0L);
        break;
      default:
        // A missing key reads as -1 here rather than the 0 used for the calendar store.
        tableUpdateTime = sharedPreferences.getLong("memberClipLastAsyncTimestamp", -1L);
        break;
    }
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    switch (kind) {
      case 0:
        // テーブルの更新時刻を保存する.
        editor.putLong("tableUpdateTime", tableUpdateTime);
        break;
      default:
        editor.putLong("memberClipLastAsyncTimestamp", tableUpdateTime);
        break;
    }
  }
}
