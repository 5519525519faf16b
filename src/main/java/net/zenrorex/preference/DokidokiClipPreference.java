/*
 * Keeps a list of old product clip IDs, stored as a JSON string through Gson, plus two
 * last-display times in the "dokidoki_clip_preference" store. The constructor stores the context
 * and calls reload().
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import http.RequestBase;

/**
 * ドキクリ通知用設定保存Preference.
 */
public final class DokidokiClipPreference extends RequestBase {
  /** 旧商品お気に入りのIDリスト. */
  public List oldProductClipList;

  /** ドキクリコールアウト最終表示時間. */
  public long homeCalloutLastTime;

  /** ドキクリバッジ最終表示時間. */
  public long homeBadgeLastTime;

  public DokidokiClipPreference(final Context context) {
    this.context = context;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "dokidoki_clip_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    final String jsonStr = sharedPreferences.getString("old_product_clip_list", null);
    // Gson returns null for a null string, so a missing key leaves null here. Malformed stored
    // JSON makes fromJson throw instead.
    oldProductClipList = new Gson().fromJson(jsonStr, new StringListTypeToken().getType());
    // Replacing null with an empty list means the field is never null after load, and an empty
    // list is saved as "[]".
    if(oldProductClipList == null) {
      oldProductClipList = new ArrayList();
    }

    homeCalloutLastTime = sharedPreferences.getLong("homeCalloutLastTimeDisplay", 0);
    homeBadgeLastTime = sharedPreferences.getLong("homeBadgeLastTimeDisplay", 0);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putString("old_product_clip_list", new Gson().toJson(oldProductClipList));
    editor.putLong("homeCalloutLastTimeDisplay", homeCalloutLastTime);
    editor.putLong("homeBadgeLastTimeDisplay", homeBadgeLastTime);
  }
}
