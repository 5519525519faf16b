/*
 * Serves two stores chosen by kind: 0 maps to "encryption_preference" and any other value to
 * "hall_preference". The same four fields use different keys in each store: user ID or hall code,
 * token or hall campaign, and two flags. getPreferenceName, load and save switch on the final
 * kind, so an instance reads and writes only its own store's keys. Helper methods read the hall
 * code with a fallback, check that code and token are both non-blank, read the campaign straight
 * from the hall store, and set the hall code.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.MiscUtils;
import app.home2.UserAgentConstants;
import http.RequestBase;

/**
 * 暗号化、ホール、アプリの表示状態保存用Preference.
 * @see RequestBase
 */
public final class EncryptionHallPreference extends RequestBase {
  /** ユーザーID、ホールコード. */
  public String userOrHanCode;
  /** トークン、キャンペーンコード. */
  public String token;
  /** ログイン未使用フラグ、曜日ガイド表示済みフラグ.*/
  public boolean usedFlag;
  /** 自動ログイン許可フラグ、検索クライアント一覧初回表示フラグ */
  public boolean okFlag;

  /** 0:暗号化、それ以外:ホール. */
  public final int kind;

  /**
   * コンストラクタ.
   *
   * @param context コンテキスト
   * @param kind 種別
   */
  public EncryptionHallPreference(final Context context, final int kind) {
    this.kind = kind;
    // Both branches do the same work: store the context, then call reload() with kind already set.
    switch (kind) {
      case 0:
        this.context = context;
        reload();
        break;
      case 1:
      default:
        this.context = context;
        reload();
        break;
    }
  }

  @Override
  public final String getPreferenceName() {
    switch (kind) {
      case 0:
        return "encryption_preference";
      case 1:
      default:
        return "hall_preference";
    }
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    switch (kind) {
      case 0:
        userOrHanCode = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);
        usedFlag = sharedPreferences.getBoolean("loginUsedNone", false);
        // A missing key reads as true for this flag.
        okFlag = sharedPreferences.getBoolean("autoLoginOk", true);
        break;
      case 1:
      default:
        userOrHanCode = sharedPreferences.getString("currentHanCd", null);
        usedFlag = sharedPreferences.getBoolean("shownDayOfWeekGuide", false);
        okFlag = sharedPreferences.getBoolean("KEY_FIRST_TIME_SHOW_SEARCH_CLIENT_LIST", true);
        token = sharedPreferences.getString("KEY_HALL_CAMPAIGN", null);
        break;
    }
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    switch (kind) {
      case 0:
        editor.putString("userId", userOrHanCode);
        editor.putString("token", token);
        editor.putBoolean("loginUsedNone", usedFlag);
        editor.putBoolean("autoLoginOk", okFlag);
        break;
      case 1:
      default:
        editor.putString("currentHanCd", userOrHanCode);
        editor.putBoolean("shownDayOfWeekGuide", usedFlag);
        editor.putBoolean("KEY_FIRST_TIME_SHOW_SEARCH_CLIENT_LIST", okFlag);
        editor.putString("KEY_HALL_CAMPAIGN", token);
        break;
    }
  }

  /**
   * 保存されたホールコードを取得します。
   *
   * @return ホールコード
   */
  public String getCurrentHanCd() {
    // A null code falls back to UserAgentConstants.platformCode; any non-null value is returned
    // unchanged.
    final String hanCode = userOrHanCode;
    if (hanCode == null) {
      return UserAgentConstants.platformCode;
    } else {
      return hanCode;
    }
  }

  /**
   * 保存されたホールキャンペーンを取得します。
   *
   * @return ホールキャンペーン
   */
  public String getHallCampaign() {
    // Reads the hall store directly instead of the token field. It therefore returns the saved
    // campaign even on a kind-0 instance, and it ignores unsaved changes to token.
    final SharedPreferences preferences = ((Context) context).getSharedPreferences("hall_preference", 0);
    final String bridalHallCampaign = preferences.getString("KEY_HALL_CAMPAIGN", null);
    return bridalHallCampaign;
  }


  /**
   * has Han Key & Campaign Key.
   *
   * @return bool
   */
  public boolean hasHanAndCampaign() {
    // Checks userOrHanCode and token, so on a kind-0 instance it tests the user ID and token
    // instead.
    return MiscUtils.isNotBlank(userOrHanCode) && MiscUtils.isNotBlank(token);
  }

  /**
   * 保存されたホールコードをセットします。
   *
   * @param hanCode ホールコード
   */
  public void setCurrentHanCd(final String hanCode) {
    // Only the field changes; this method does not write the new code to storage.
    this.userOrHanCode = hanCode;

    // Putting null removes each key, and apply() writes the "area_preference" store
    // asynchronously. Both area JSON entries are cleared whenever the code is set.
    final SharedPreferences.Editor editor = ((Context) context).getApplicationContext().getSharedPreferences("area_preference", 0).edit();
    editor.putString("currentHanAreaJson", null);
    editor.putString("currentResortAreaJson", null);
    editor.apply();
  }
}
