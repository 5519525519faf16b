package app.api

import android.app.Application
import android.content.Context
import app.callback.ThreeArgCallback
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import app.request.ZexyRequestService
import net.Zenrorex.activity.guide.GuideBaseActivity
import net.Zenrorex.dto.guide.GuideTaskDto
import net.Zenrorex.dto.ws.ClusterResults
import net.Zenrorex.preference.EncryptionHallPreference
import request.RequestParams

/**
 * Builds the parameters of the web API requests, and the member's guide task requests. An instance
 * runs the customer cluster request for the application.
 */
class ApiClient(application: Application) {

    private val service = ZexyRequestService(application)

    /**
     * The device's customer cluster (deviceId, and the token when logged in); a failure throws
     * ZexyApiException as every suspending request does.
     */
    suspend fun fetchClusters(params: List<*>): ClusterResults? = service.fetch(params, object : ThreeArgCallback {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any =
            ApiRequests.clusterInfo(p1 as Context, p2 as RequestCallback, p3 as List<*>)
    })

    companion object {
        /**
         * Uptime of the last tap let through by the 500 ms double-tap guards of the banners.
         */
        @JvmField
        var lastTapTime: Long = 0L

        @JvmStatic
        fun newParams(): RequestParams = RequestParams()

        /**
         * Asks for the member's state of the given guide tasks: the token, memberInfo 0 and one taskCd
         * per task. An element may also be a list of tasks, as the per-category lookups return them.
         */
        @JvmStatic
        fun requestGuideTasks(context: Context, callback: RequestCallback, tasks: List<*>): HttpRequest {
            val params = synchronized(ApiClient::class.java) {
                newParams().apply {
                    add(EncryptionHallPreference(context, 0).token, "token")
                    add("0", "memberInfo")
                    addTaskCodes(this, tasks)
                }
            }
            return ApiRequests.dandoriGuideTask(context, callback, params.items)
        }

        private fun addTaskCodes(params: RequestParams, tasks: List<*>) {
            for (task in tasks) {
                if (task is List<*>) {
                    addTaskCodes(params, task)
                } else {
                    params.add((task as GuideTaskDto).taskCd, "taskCd")
                }
            }
        }

        /**
         * Sets one guide task of the member: task(taskCd)=value, with the token.
         */
        @JvmStatic
        fun updateTaskCheck(context: GuideBaseActivity, taskCd: String, value: String, callback: RequestCallback): HttpRequest {
            val params = synchronized(ApiClient::class.java) {
                newParams().apply {
                    add(EncryptionHallPreference(context, 0).token, "token")
                    add(value, "task({taskCd})".replace("{taskCd}", taskCd))
                }
            }
            return ApiRequests.dandoriGuideTaskEdit(context, callback, params.items)
        }
    }
}
