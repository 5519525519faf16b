/*
 * Opens one of two private SharedPreferences files, chosen by type, as prefs; the companion object
 * is a SingletonHolder built from this constructor.
 */
package net.Zenrorex.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * アプリ用のSharedPerferenceを提供する
 */
class AppPreferences(context: Context, type: Int = 0) {
    val prefs: SharedPreferences

    init {
        // Type 1 picks the article file; any other value, default 0 included, picks the search
        // condition file and rewrites version 1 there each time.
        when (type) {
            1 -> {
                // 記事情報用のプリファレンス
                prefs = context.getSharedPreferences("article_preference", Context.MODE_PRIVATE)
            }
            else -> {
                // エリア検索条件を管理する
                prefs = context.getSharedPreferences("hall_area_search_condition_preference", Context.MODE_PRIVATE)
                // バージョン情報を追加
                prefs.edit().putInt("version", 1).apply()
            }
        }
    }

    // シングルトン処理
    companion object : SingletonHolder<AppPreferences, Context, Int>(::AppPreferences)
}
