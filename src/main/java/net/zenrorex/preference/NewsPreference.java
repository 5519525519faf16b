/*
 * Keeps the unread news count in the "news_preference" store. The constructor stores the context
 * and calls reload(), load reads the count with 0 as the default, and save writes it back.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

/**
 * ニュース設定保存Preference.
 *
 * @see RequestBase
 */
public final class NewsPreference extends RequestBase {
  /**
   * Unread count stored under "unreadNews"; reads as 0 when unsaved.
   */
  public int unreadNews;

  /**
   * コンストラクタ.
   *
   * @param contextTo コンテキスト
   */
  public NewsPreference(final Context contextTo) {
    context = contextTo;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "news_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    unreadNews = sharedPreferences.getInt("unreadNews", 0);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putInt("unreadNews", unreadNews);
  }
}
