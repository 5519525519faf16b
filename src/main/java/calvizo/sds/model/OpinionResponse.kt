/*
 * Response body of the opinion feedback service, with every field nested under a single results
 * object.
 */
package calvizo.sds.model

import com.google.gson.annotations.SerializedName

/**
 * [CalviZo SDS] 意见反馈服务 - 接口详细参数
 */
data class OpinionResponse(
    val results: Result
) {
    data class Result(
        @field:SerializedName("api_version") val apiVersion: String,
        @field:SerializedName("results_available") val resultsAvailable: String,
        @field:SerializedName("results_returned") val resultsReturned: String,
        @field:SerializedName("results_start") val resultsStart: String,
        val status: Status,
        val message: String,
    )
}
