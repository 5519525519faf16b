/*
 * Holds three remote push notification switches in the "push_setting_preference" store. Each reads
 * as true when its key is missing, so every switch stays on until false is saved. The constructor
 * stores the context and calls reload().
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

/**
 * プッシュ通知設定値.
 */
public final class PushSettingPreference extends RequestBase {
  /**
   * Switch stored under pushNotificationRemoteNewArticlePickup.
   */
  public boolean pushNewArticlePickup;
  /**
   * Switch stored under pushNotificationRemoteNewArticleOther.
   */
  public boolean pushNewArticleOther;
  /**
   * Switch stored under pushNotificationRemoteBridalFair.
   */
  public boolean pushBridalFair;

  /**
   * コンストラクタ.
   *
   * @param context コンテキスト
   */
  public PushSettingPreference(final Context context) {
    this.context = context;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "push_setting_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    pushNewArticlePickup = sharedPreferences.getBoolean("pushNotificationRemoteNewArticlePickup", true);

    pushNewArticleOther = sharedPreferences.getBoolean("pushNotificationRemoteNewArticleOther", true);

    pushBridalFair = sharedPreferences.getBoolean("pushNotificationRemoteBridalFair", true);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putBoolean("pushNotificationRemoteNewArticlePickup", pushNewArticlePickup);
    editor.putBoolean("pushNotificationRemoteNewArticleOther", pushNewArticleOther);
    editor.putBoolean("pushNotificationRemoteBridalFair", pushBridalFair);
  }
}
