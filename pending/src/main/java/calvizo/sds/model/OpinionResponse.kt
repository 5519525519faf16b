package calvizo.sds.model

import kb.b_2

/**
 * [CalviZo SDS] 意见反馈服务 - 接口详细参数
 */
data class OpinionResponse(
    val results: Result
) {
    /**
     * Counts and the start index are strings, the same as in ReportResponse.Result.
     */
    data class Result(
        @field:b_2("api_version") val apiVersion: String,
        @field:b_2("results_available") val resultsAvailable: String,
        @field:b_2("results_returned") val resultsReturned: String,
        @field:b_2("results_start") val resultsStart: String,
        val status: Status,
        val message: String,
    )
}
