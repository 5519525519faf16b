package calvizo.sds.model

import kb.b_2

/**
 * [CalviZo SDS] 提交报告服务 - 接口详细参数
 */
data class ReportResponse(
    val results: Result
) {
    /**
     * Same fields as OpinionResponse.Result, plus summary carrying the app id and summary id for
     * the report.
     */
    data class Result(
        @field:b_2("api_version") val apiVersion: String,
        @field:b_2("results_available") val resultsAvailable: String,
        @field:b_2("results_returned") val resultsReturned: String,
        @field:b_2("results_start") val resultsStart: String,
        val status: Status,
        val message: String,
        val summary: Summary,
    ) {
        data class Summary(
            @field:b_2("app_id") val appId: String,
            @field:b_2("summary_id") val summaryId: String,
        )
    }
}
