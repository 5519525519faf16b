/*
 * Response body of the report submission service; alongside the fields the opinion response has,
 * it returns a summary identifying the stored report.
 */
package calvizo.sds.model

import com.google.gson.annotations.SerializedName

/**
 * [CalviZo SDS] 提交报告服务 - 接口详细参数
 */
data class ReportResponse(
    val results: Result
) {
    data class Result(
        @field:SerializedName("api_version") val apiVersion: String,
        @field:SerializedName("results_available") val resultsAvailable: String,
        @field:SerializedName("results_returned") val resultsReturned: String,
        @field:SerializedName("results_start") val resultsStart: String,
        val status: Status,
        val message: String,
        val summary: Summary,
    ) {
        /**
         * Nested under results; Gson maps app_id and summary_id onto these string fields.
         */
        data class Summary(
            @field:SerializedName("app_id") val appId: String,
            @field:SerializedName("summary_id") val summaryId: String,
        )
    }
}
