/*
 * Stores two last-display times and a search tab appeal count in the "feed_top_preference" store.
 * Missing times read as -1 and a missing count as 0. The class declares no constructor, so it
 * neither sets context nor calls reload().
 */
package net.Zenrorex.preference;

import android.content.SharedPreferences;

import http.RequestBase;

/**
 * FeedTopPage用設定保存Preference.
 * @see RequestBase
 */
public final class FeedTopPreference extends RequestBase {
  /** ドキクリトースト最終表示時間. */
  public long feedTopClipToastLastTime;
  /** ドキクリサークル最終表示時間. */
  public long feedTopClipCircleLastTime;
  /** 検索タブアピール表示カウント. */
  public int searchTabAppealCount;

  @Override
  public final String getPreferenceName() {
    return "feed_top_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    feedTopClipToastLastTime = sharedPreferences.getLong("feedTopClipToastLastTimeDisplay", -1L);
    feedTopClipCircleLastTime = sharedPreferences.getLong("feedTopClipCircleLastTimeDisplay", -1L);
    // The count is an int, so save must keep using putInt for the stored type to match getInt
    // here.
    searchTabAppealCount = sharedPreferences.getInt("key_search_tab_appeal_count", 0);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putLong("feedTopClipToastLastTimeDisplay", feedTopClipToastLastTime);
    editor.putLong("feedTopClipCircleLastTimeDisplay", feedTopClipCircleLastTime);
    editor.putInt("key_search_tab_appeal_count", searchTabAppealCount);
  }
}
