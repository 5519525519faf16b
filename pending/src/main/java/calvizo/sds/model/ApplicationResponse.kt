package calvizo.sds.model

import kb.b_2

/**
 * サーバーから取得したレスポンスのデータクラス
 */
data class ApplicationResponse(val results: ApplicationResult) {

	/**
	 * Counts and start index are kept as the String values received; nothing here parses or checks
	 * them.
	 */
	data class ApplicationResult(
			@b_2("api_version") val apiVersion: String,
			@b_2("results_available") val resultsAvailable: String,
			@b_2("results_returned") val resultsReturned: String,
			@b_2("results_start") val resultsStart: String,
			val status: Status,

        // アプリ紐付け情報を持たない場合はnullになる
			val application: Application? // Optional parameter
	) {

		/**
		 * Both lists may be null as well as empty, so readers must handle each case.
		 */
		data class Application(
				@b_2("app_id") val appId: String,
				@b_2("upd_tm") val updTm: String,
				val version: List<Version>?,
				val notification: List<Notification>?) { // Optional parameter

			data class Version(
					@b_2("app_version") val appVersion: String,
					@b_2("versionup_cd") val versionUpCode: String,
					@b_2("versionup_message") val versionUpMessage: String,
					val locale: String)

			/**
			 * Version and term bounds stay as Strings, and no range comparison happens in this
			 * class.
			 */
			data class Notification(
					val number: String,
					@b_2("version_from") val versionFrom: String,
					@b_2("version_to") val versionTo: String,
					@b_2("term_from") val termFrom: String,
					@b_2("term_to") val termTo: String,
					val locale: String,
					@b_2("data") val properties: List<Property> ) {

				data class Property(
						val name: String,
						val value: String)
			}
		}
	}
}
