/*
 * Builds the form parameters for a feedback submission: from() fills a mutable map with app and
 * device fields, and toFormMap() writes the optional opinion, rate and extra items into that same
 * map and returns it.
 */
package calvizo.sds.model

import app.AppUtils
import device.DeviceInfo
import device.OsInfo
import feedback.Feedback
import util.AppConfig

/**
 * サーバーに送信しているパラメータのデータクラス
 */
internal data class OpinionRequest(
		private val map: MutableMap<String, String>,
		val opinion: String? = null,
		val rate: Int? = null,
		val ext: Map<String, String>? = null
) {

	fun toFormMap(): Map<String, Any> {
		opinion?.let { map["opinionInfo"] = AppConfig.truncate(8000, it) }
		// For example, rate 7 is sent as "7", while 11 or -1 adds no entry.
		rate?.let { rate -> if (rate !in 0..10) null else rate }?.let { map["rate"] = it.toString() } // rateが0-10の範囲外の場合はnullにする
		// Each extra key becomes exItems(key), so color becomes exItems(color); entries with empty
		// values are skipped.
		ext?.filter { !it.value.isNullOrEmpty() }?.map { map["exItems(${it.key})"] = AppConfig.truncate(1000, it.value) } // valueが空のKeyを削除する
		return map
	}

	companion object {

		@JvmStatic
		fun from(feedback: Feedback): OpinionRequest {
			val map = mutableMapOf(
					"appIdText" to AppUtils.id,
					"appKey" to AppConfig.base64Encode(AppUtils.id),
					"osVersion" to OsInfo.osVersion,
					"deviceId" to DeviceInfo.id,
					"apiVersion" to "1.0",
					"sdkVersion" to "2.1.1",
					"deviceName" to DeviceInfo.deviceName,
					"modelName" to DeviceInfo.modelName,
					"rooted" to DeviceInfo.rooted
			)
			// versionName is only sent when it is not null.
			AppUtils.versionName?.let { map["versionName"] = AppConfig.truncate(20, it) }
			return OpinionRequest(
					map,
					opinion = feedback.opinion,
					rate = feedback.rate,
					ext = feedback.ext )
		}
	}
}
