package app.api

import android.app.Activity
import android.app.Application
import android.content.Context
import app.callback.ThreeArgCallback
import app.feed.callback.HistoryResultCallback
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import app.request.ZexyRequestService
import net.Zenrorex.activity.guide.GuideBaseActivity
import net.Zenrorex.dto.guide.GuideTaskDto
import net.Zenrorex.dto.ws.ClusterResults
import net.Zenrorex.preference.EncryptionHallPreference
import member.MemberCallback
import member.MemberInfoListener
import net.Zenrorex.dto.ws.member.Member
import net.Zenrorex.preference.DandoriPreference
import request.RequestParams

/**
 * Builds the parameters of the web API requests, and the member's guide task requests. An instance
 * runs the customer cluster request for the application, and the member-info request for a screen.
 */
class ApiClient(private val application: Application) : MemberInfoListener {

    private val service = ZexyRequestService(application)

    /** The screen a member-info request runs for (the application when built for it). */
    var owner: Any? = application
        private set

    /** The planning preference the member-info answer updates: nicknames and the couple link. */
    val preference: DandoriPreference by lazy { DandoriPreference(application) }

    private var memberCallback: MemberCallback? = null

    constructor(owner: Activity) : this(owner.application) {
        this.owner = owner
    }

    /**
     * Asks for the member's own data with the stored token. The answer updates [preference] and
     * reaches the callback: loaded or failed (101 when a new login is needed), then finished.
     */
    fun request(callback: MemberCallback): HttpRequest {
        memberCallback = callback
        val params = newParams().apply { add(EncryptionHallPreference(application, 0).token, "token") }
        return ApiRequests.memberInfo(application, HistoryResultCallback(13, this, this), params.items)
    }

    /** Forgets the partner's data kept on the device once the couple link ends or changes partner. */
    fun clearCoupleData() {
        preference.partnerName = ""
    }

    override fun onMemberLoaded(member: Member) {
        memberCallback?.onMemberLoaded(member)
        memberCallback?.onFinished()
    }

    override fun onFailure(code: Int, message: String?) {
        memberCallback?.onFailed(code, message ?: "")
        memberCallback?.onFinished()
    }

    override fun onCancel() {
        memberCallback?.onFinished()
    }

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
