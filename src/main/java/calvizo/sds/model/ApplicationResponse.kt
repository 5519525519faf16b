/*
 * Describes the server response that Gson fills from JSON: a results wrapper with API version,
 * paging counts and status, plus an optional application record holding version entries and
 * notifications whose name/value properties come from the JSON key data.
 */
package calvizo.sds.model

import com.google.gson.annotations.SerializedName

/**
 * サーバーから取得したレスポンスのデータクラス
 */
data class ApplicationResponse(val results: ApplicationResult) {

	/**
	 * Paging counts arrive as strings, so callers must parse them before doing arithmetic.
	 */
	data class ApplicationResult(
			@SerializedName("api_version") val apiVersion: String,
			@SerializedName("results_available") val resultsAvailable: String,
			@SerializedName("results_returned") val resultsReturned: String,
			@SerializedName("results_start") val resultsStart: String,
			val status: Status,

        // アプリ紐付け情報を持たない場合はnullになる
			val application: Application? // Optional parameter
	) {

		/**
		 * Both lists are nullable, so a record may carry neither versions nor notifications.
		 */
		data class Application(
				@SerializedName("app_id") val appId: String,
				@SerializedName("upd_tm") val updTm: String,
				val version: List<Version>?,
				val notification: List<Notification>?) { // Optional parameter

			data class Version(
					@SerializedName("app_version") val appVersion: String,
					@SerializedName("versionup_cd") val versionUpCode: String,
					@SerializedName("versionup_message") val versionUpMessage: String,
					val locale: String)

			/**
			 * Each notification carries version and term bounds plus a locale.
			 */
			data class Notification(
					val number: String,
					@SerializedName("version_from") val versionFrom: String,
					@SerializedName("version_to") val versionTo: String,
					@SerializedName("term_from") val termFrom: String,
					@SerializedName("term_to") val termTo: String,
					val locale: String,
					@SerializedName("data") val properties: List<Property> ) {

				data class Property(
						val name: String,
						val value: String)
			}
		}
	}
}
