/*
 * Holds three per-list update times and a sync-done flag in the "clip_preference" store. load
 * falls back to -1 for missing times and false for the flag, and save writes each field under the
 * same key. The constructor stores the context and calls reload().
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

public final class ClipPreference extends RequestBase {
  /** 各お気に入り一覧の状態を最後に更新した時間. */
  public long articleStateUpdateTime;
  /**
   * Catalog list update time; -1 when never saved.
   */
  public long catalogStateUpdateTime;
  /**
   * Hall-and-item list update time; -1 when never saved.
   */
  public long hallAndItemStateUpdateTime;
  
  /** ローカルとサーバーでのお気に入りデータ同期が完了しているか. */
  public boolean syncDone;
  
  public ClipPreference(final Context context) {
    this.context = context;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "clip_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    // The keys carry a "clip" prefix and a "Timestamp" suffix that the field names drop, so
    // renaming a field must leave its key string unchanged.
    articleStateUpdateTime = sharedPreferences.getLong("clipArticleStateUpdateTimestamp", -1);
    catalogStateUpdateTime = sharedPreferences.getLong("clipCatalogStateUpdateTimestamp", -1);
    hallAndItemStateUpdateTime = sharedPreferences.getLong("clipHallAndItemStateUpdateTimestamp", -1);
    syncDone = sharedPreferences.getBoolean("clipSyncDoneFlg", false);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putLong("clipArticleStateUpdateTimestamp", articleStateUpdateTime);
    editor.putLong("clipCatalogStateUpdateTimestamp", catalogStateUpdateTime);
    editor.putLong("clipHallAndItemStateUpdateTimestamp", hallAndItemStateUpdateTime);
    editor.putBoolean("clipSyncDoneFlg", syncDone);
  }
}
