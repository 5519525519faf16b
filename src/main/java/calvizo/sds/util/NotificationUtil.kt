/*
 * Schedules a throttled background check run by ApplicationWorker and passes its WorkInfo updates
 * to a SearchClientTopObserver built around the caller's listener. It also declares the Gson
 * models and listener interfaces for notification and version data. requestNotifications reads and
 * stamps the shared lastCheckTime and enqueues the worker as unique work that needs a network. It
 * then links the work's LiveData through a MediatorLiveData, which unhooks itself once the work
 * finishes.
 */
package calvizo.sds.util

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager


import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Collections
import java.util.Date
import java.util.HashMap

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import net.Zenrorex.activity.hall.SearchClientTopObserver


import calvizo.sds.internal.data.workers.ApplicationWorker
import calvizo.sds.internal.gson.JsonArrayToMapAdapter

/**
 * As a singleton, lastCheckTime and minCheckIntervalMillis are shared by every caller in the
 * process. They are Volatile, so a write on one thread is seen by others.
 */
@SuppressLint("LogNotTimber")
object NotificationUtil {

    /** 前回通知サービスが呼ばれた時間.
     */
    @Volatile
    var lastCheckTime: Long = 0

    /**
     * 最小チェック間隔
     */
    @Volatile
    var minCheckIntervalMillis: Long = 300000


    /**
     * 通知のリクエストを送信する。
     * @param context　Android Context
     * @param callback 結果を受け取るコールバック
     */
    fun requestNotifications(
        context: Context,
        callback: OnNotificationListener
    ) {

        /**
         * 前回チェックしたのが最小間隔より短い時は、次回へまわす
         */
        (System.currentTimeMillis() - lastCheckTime).let {
            // With the default 300000 ms, a call 120000 ms after the last check returns silently,
            // with no work and no callback. The first call sees lastCheckTime 0, so the difference
            // is the full epoch time and it proceeds.
            if (it < minCheckIntervalMillis) {
                return
            }
        }

        // Stamped before enqueueing, so a check that later fails still blocks new checks for the
        // whole interval.
        lastCheckTime = System.currentTimeMillis()


        val workManager = WorkManager.getInstance(context)

        val networkCallback = SearchClientTopObserver(1, callback, context)

        // The CONNECTED constraint keeps the worker pending until a network is available.
        val request =
            OneTimeWorkRequest.Builder(ApplicationWorker::class.java).setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
                .build()

        // REPLACE under the fixed name "application" cancels any earlier request still queued or
        // running. That request's observer then gets CANCELLED, which isFinished, so it unhooks.
        workManager
            .beginUniqueWork(
                "application",
                ExistingWorkPolicy.REPLACE,
                Collections.singletonList(request)
            ).enqueue()

        // ワーカーの状態をリスナーへ中継する
        val workInfo = workManager.getWorkInfoByIdLiveData(request.id)
        // LiveData needs observeForever and value assignment on the main thread, so this method
        // must be called from it.
        val liveData = MediatorLiveData<WorkInfo>()
        liveData.addSource(workInfo, Observer {
            // The state is forwarded before the finished check, so the listener gets the final
            // state once before both links are removed.
            liveData.value = it
            if (it != null && it.state.isFinished) {
                liveData.removeObserver(networkCallback)
                liveData.removeSource(workInfo)
            }
        })
        // observeForever has no lifecycle owner, so the finished branch above is the only place
        // this observer is removed.
        liveData.observeForever(networkCallback)
    }


    /**
     * Application Notification の情報.
     */
    class AppNotificationInfo {
        /** 通知対象終了日.  */
        @SerializedName("term_to")
        var termTo: Date? = null
        /** 通知対象開始日.  */
        @SerializedName("term_from")
        var termFrom: Date? = null
        /** 通知対象バージョン(から).  */
        @SerializedName("version_from")
        var versionFrom: String? = null
        /** 通知対象バージョン(終了).  */
        @SerializedName("version_to")
        var versionTo: String? = null
        /** メッセージの通番.  */
        var number = 0

        /** メッセージの可変部.  */
        @JsonAdapter(JsonArrayToMapAdapter::class)
        @SerializedName("data")
        private val propertyMap = HashMap<String, String>()

        /** ロケール.  */
        var locale: String? = null


        /**
         * 文中の指定名称箇所に対応する値を返す.
         * @param name 名称
         * @return 指定名称の値
         */
        fun getProperty(name: String): String? {
            // Returns null for any name missing from the data map, which Gson fills through
            // JsonArrayToMapAdapter.
            return propertyMap[name]
        }

        /**
         * 文中の指定名称箇所に対応する値を登録する.
         * @param name 名称
         * @param value  値
         */
        internal fun setProperty(
            name: String,
            value: String
        ) {
            propertyMap[name] = value
        }

        /**
         * number and locale have no SerializedName, so Gson maps them by their field names.
         */
        override fun toString(): String {
            return "AppNotificationInfo [termTo=$termTo, termFrom=$termFrom, versionTo=$versionTo, versionFrom=$versionFrom, number=$number, propertyMap=$propertyMap, locale=$locale]"
        }
    }

    /**
     * アップデート情報。
     */
    class AppVersionInfo {
        /** バージョンアップ時のメッセージ。  */
        @SerializedName("versionup_message")
        var message: String? = null
        /** バージョン情報。  */
        @SerializedName("app_version")
        var version: String? = null

        /**
         * バージョンアップニーズ。
         *
         *  * 1(通常のアップデート)
         *  * 2(強制バージョンアップ)
         *  * 3(上記以外でアップデートを促す場合)
         *  * 4(カスタム)
         *  * 5(カスタム)
         *  * 9(サービス停止)
         *
         */
        @SerializedName("versionup_cd")
        var versionUpCd: String? = null

        /** ロケール.  */
        var locale: String? = null

        /**
         * StringBuilder writes a null field as null, so a record with only versionUpCd "9" prints
         * AppVersionInfo [message=null, version=null, versionUpCd=9, locale=null].
         */
        override fun toString(): String {
            val builder = StringBuilder()
            builder.append("AppVersionInfo [").append("message=").append(
                message
            ).append(", version=").append(version).append(", versionUpCd=").append(
                versionUpCd
            ).append(", locale=").append(
                locale
            ).append("]")
            return builder.toString()
        }

        /**
         * These codes are strings, so compare them with versionUpCd by string equality, not as
         * numbers.
         */
        companion object {
            /** 通常のアップデート。  */
            const val NORMAL_UPGRADE = "1"

            /** 強制バージョンアップ。  */
            const val FORCE_UPGRADE = "2"

            /** 上記以外でアップデートを促す場合。  */
            const val PROMOTING_UPGRADE = "3"

            const val CUSTOM_A = "3"

            const val CUSTOM_B = "4"

            const val CUSTOM_C = "5"

            /** サービス停止。  */
            const val STOP_SERVICE = "9"
        }
    }

    /**
     * 通知待ち受け管理用リスナー。
     */
    interface OnNotificationListener {
        /**
         * 通知を受け取った時の処理.
         * @param appVersionInfos バージョン情報リスト
         * @param appNotifications 通知情報リスト
         */
        fun onNotify(
            appVersionInfos: List<AppVersionInfo>,
            appNotifications: List<AppNotificationInfo>
        )
    }

    /**
     * エラー通知リスナー。
     */
    interface OnErrorListener {

        /**
         * Responseがこなかった時の処理。
         * @param e 例外
         */
        fun onNotResponding(e: Exception)

        /**
         * 通知に失敗した際の処理。
         * @param e 例外
         */
        fun onNotifyFailed(e: Exception)
    }
}
