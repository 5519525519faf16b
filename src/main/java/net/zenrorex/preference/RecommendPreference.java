/*
 * Stores the last time recommendation data was received and the receive count, in the
 * "mirerio_preference" store, whose name differs from the class name. Missing keys read as 0. The
 * constructor stores the context and calls reload(), and save writes both values under the keys
 * load reads.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

/**
 * おすすめ設定保存Preference.
 *
 * @see RequestBase
 */
public final class RecommendPreference extends RequestBase {
  /**
   * レコメンド情報受信時刻.
   */
  public long recommendReceivedTime;

  /**
   * レコメンド情報受信回数.
   */
  public int recommendReceivedCount;

  /**
   * コンストラクタ
   *
   * @param context コンテキスト
   */
  public RecommendPreference(final Context context) {
    this.context = context;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "mirerio_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    recommendReceivedTime = sharedPreferences.getLong("recommendReceivedTime", 0);
    recommendReceivedCount = sharedPreferences.getInt("recommendReceivedCount", 0);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putLong("recommendReceivedTime", recommendReceivedTime);
    editor.putInt("recommendReceivedCount", recommendReceivedCount);
  }
}
