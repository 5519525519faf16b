/*
 * Keeps four guide booleans in the "guide_preference" store. Each reads as false when its key is
 * missing, and save writes each back under that key. The constructor stores the context and calls
 * reload().
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

/**
 * ガイド設定値.
 */
public final class GuidePreference extends RequestBase {
  /** 挙式会場決定フラグ. */
  public boolean weddingHallDecided;
  /** ダンドリリニューアルフラグ. */
  public boolean dandoriRenewal;
  /** ダイヤ説明フラグ. */
  public boolean diamondExplanation;
  /** ガイドから紹介がスタートしたか */
  public boolean introductionStartByGuide;

  public GuidePreference (final Context context) {
    this.context = context;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "guide_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    // Three keys differ from their field names (weddingHallDecideFlag, dandoriRenewalFlag,
    // diamondExplanationFlag), so renaming a field must not change its key string.
    weddingHallDecided = sharedPreferences.getBoolean("weddingHallDecideFlag", false);
    dandoriRenewal = sharedPreferences.getBoolean("dandoriRenewalFlag", false);
    diamondExplanation = sharedPreferences.getBoolean("diamondExplanationFlag", false);
    introductionStartByGuide = sharedPreferences.getBoolean("introductionStartByGuide", false);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    editor.putBoolean("weddingHallDecideFlag", weddingHallDecided);
    editor.putBoolean("dandoriRenewalFlag", dandoriRenewal);
    editor.putBoolean("diamondExplanationFlag", diamondExplanation);
    editor.putBoolean("introductionStartByGuide", introductionStartByGuide);
  }
}
