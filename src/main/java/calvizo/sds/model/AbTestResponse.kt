/*
 * Gson model of the AbTest settings response. A results wrapper holds a status, a write flag, the
 * assigned tests and the version and paging fields. All fields are nullable, so missing keys stay
 * null.
 */
package calvizo.sds.model

import com.google.gson.annotations.SerializedName

/**
 * AbTest設定取得のレスポンスを表すクラス
 *
 */
internal data class AbTestResponse(
        var results: Results? = null
) {
    data class Results(
            var status: Status? = null,
            @SerializedName("write_flg") var writeFlg: WriteFlag? = null,
            var abtests: List<AbTest>? = null,
            var message: String? = null,
            @SerializedName("api_version") var apiVersion: String? = null,
            @SerializedName("results_available") var resultsAvailable: String? = null,
            @SerializedName("results_returned") var resultsReturned: String? = null,
            @SerializedName("results_start") var resultsStart: String? = null
    )

    enum class WriteFlag {
        /**
         * The flag arrives as the string "0" or "1" and maps to OFF or ON.
         */
        @SerializedName("0") OFF, @SerializedName("1") ON
    }

    /**
     * AbTestRequest reads these three fields back from preferences and sends them as indexed form
     * fields.
     */
    data class AbTest(
            @JvmField @SerializedName("test_id") var testId: String? = null,
            @JvmField @SerializedName("abtest_version_id") var abTestVersionId: String? = null,
            @JvmField @SerializedName("testcase_name") var testcaseName: String? = null
    ) {
        override fun toString(): String {
            return " testId = $testId abTestVersionId = $abTestVersionId " +
                    "testcaseName = $testcaseName"
        }
    }
}
