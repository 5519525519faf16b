/*
 * Builds the parameters for fetching AbTest settings. The companion's from collects app and device
 * fields, plus the running tests and check timestamps stored in AbTestPreferences. toFormMap adds
 * indexed fields for each running test to that shared map. toQueryMap sends the check interval and
 * last check times as debug parameters.
 */
package calvizo.sds.model

import android.content.Context

import app.AppUtils

import util.AppConfig

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import device.DeviceInfo
import device.OsInfo

import json.JsonCodec

import preference.AbTestPreferences

import calvizo.sds.model.AbTestResponse.AbTest

/**
 * AbTest設定取得のリクエストを表すクラス
 *
 */
internal class AbTestRequest private constructor(
        private val map: MutableMap<String, String>,
        private val runningAbTest: List<AbTest>?,
        private val checkInterval: Long,
        private val checkedAt: Long,
        private val succeededAt: Long
) {
    fun toFormMap(): Map<String, String> {
        // Writes into the map the object holds, so a second call overwrites the same keys. A null
        // field omits only its key, e.g. index 1 with no testId sends only
        // abtests[1].abtestVersionId and abtests[1].testcaseName.
        runningAbTest?.forEachIndexed { index, abTest ->
            abTest.testId?.let { map["abtests[$index].testId"] = it }
            abTest.abTestVersionId?.let { map["abtests[$index].abtestVersionId"] = it }
            abTest.testcaseName?.let { map["abtests[$index].testcaseName"] = it }
        }
        return map
    }

    fun toQueryMap(): Map<String, String> {
        return mutableMapOf(
                "debug_checkInterval" to "$checkInterval"
        ).apply {
            // Zero or negative timestamps, including the 0L default when nothing is stored, leave
            // the key out instead of sending the epoch.
            convertTimeString(checkedAt.takeIf { it > 0 })?.let {
                put("debug_previousChecked", it)
            }
            convertTimeString(succeededAt.takeIf { it > 0 })?.let {
                put("debug_previousSucceeded", it)
            }
        }
    }

    private fun convertTimeString(timestamp: Long?): String? = try {
        timestamp?.let {
            // Formats in Tokyo time with a numeric offset, e.g. 0 millis gives
            // 1970-01-01T09:00:00.000+0900; a formatting error gives null.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("Asia/Tokyo")
            }.run {
                format(Calendar.getInstance().apply {
                    timeInMillis = it
                }.time)
            }
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        @JvmStatic
        fun from(context: Context
                          , isValidTestCase: Boolean
                          , checkInterval: Long): AbTestRequest {
            val map = mutableMapOf(
                    "appIdText" to AppUtils.id,
                    "appKey" to AppConfig.base64Encode(AppUtils.id),
                    "osVersion" to OsInfo.osVersion,
                    "deviceId" to DeviceInfo.id,
                    "apiVersion" to "1.0",
                    "sdkVersion" to "2.1.1",
                    "validTestcase" to if (isValidTestCase) "1" else "0"
            ).apply {
                AppUtils.versionName?.let { put("versionName", it) }
            }
            // Stored tests are JSON decoded as a list of AbTest; a missing preference leaves it
            // null, so no abtests fields are sent.
            val runningAbTest = AbTestPreferences.getPreferences(context).getString(
                    "abtests"
                    , null
            )?.run {
                @Suppress("UNCHECKED_CAST")
                JsonCodec.fromJson(this, JsonCodec.listType(AbTest::class.java)) as List<AbTest>?
            }
            val checkedAt: Long = AbTestPreferences.getPreferences(context).getLong("checked_timestamp", 0L)
            val succeededAt: Long = AbTestPreferences.getPreferences(context).getLong("succeeded_timestamp", 0L)
            return AbTestRequest(map, runningAbTest, checkInterval, checkedAt, succeededAt)
        }
    }
}
