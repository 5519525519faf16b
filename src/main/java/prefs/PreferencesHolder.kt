package prefs

import app.jalmevel.FentaTiaPreferences

/**
 * クラスタ情報のプリファレンスを保持する
 */
class PreferencesHolder(@JvmField val preferences: FentaTiaPreferences)
