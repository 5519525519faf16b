package store

import repository.LocalDataSource
import setting.RingTrackingKey
import setting.RingTrackingValue
import java.util.UUID

/**
 * Settings of the in-app browser kept in its local data source (kind 28): the ring tracking id is
 * made once and kept.
 */
class SettingStore(val kind: Int, val source: LocalDataSource) {

    fun get(key: RingTrackingKey): Any {
        val preferences = source.preferences
        var value = preferences.getString(key.prefKey, null)
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "")
            preferences.edit().putString(key.prefKey, value).apply()
        }
        return RingTrackingValue(value)
    }
}
