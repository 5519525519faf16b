/*
 * Stores page-view log rows through a content provider and schedules their upload with
 * WorkManager. recordDalnoFen is the entry point: it fetches the shared manager from the
 * application and locks it. insertLog then stamps member, time, code and flag fields onto the dto
 * and writes one row at the transmitted-data URI. The constructor registers a content observer on
 * that URI and activity lifecycle callbacks, then builds the DAO and the checker that insertLog
 * consults. enqueueSendWorker schedules a single named upload job, and recordDalnoFen does not
 * call it.
 */
package app.dalnofen

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.os.Handler
import com.google.android.gms.internal.measurement.PvLogTransmittedDataObserver
import app.db2.PvLogTransmittedDataDao
import app.dispatch4.ResponseHandler
import config.ApiConfig
import io.MirerioLifecycleCallbacks
import java.sql.Timestamp
import java.util.concurrent.TimeUnit
import net.Zenrorex.ZexyApplication
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto
import net.Zenrorex.preference.AppPreferences
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.service.SendDalnoFenWorker
import app.preference.ninzu.NinzuSettings
import app.util2.AppUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest.Builder as WorkRequestBuilder
import androidx.work.WorkManager as WorkScheduler

/**
 * Each construction adds another observer and another lifecycle-callback registration on the
 * application, so constructing it twice registers both twice.
 */
class DalnoFenManager(val app: Application) {

    /**
     * recordDalnoFen holds this lock around insertLog, so concurrent inserts run one at a time.
     */
    val lock = Any()

    val logDatabase: PvLogTransmittedDataDao

    val workManager: WorkScheduler = WorkScheduler.getInstance(app)

    var isPendingFlush: Boolean = false

    val shoninzuChecker: NinzuSettings

    // Only requires a connected network
    val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    var retryCount: Int = 1

    init {
        // The no-argument Handler binds to the calling thread's Looper. The observer's callbacks
        // therefore run on that thread, and construction must happen on a thread that has a
        // Looper.
        val observer = PvLogTransmittedDataObserver(Handler(), app)

        // notifyForDescendants is true, so changes under any child of the transmitted-data URI
        // also reach the observer.
        app.contentResolver.registerContentObserver(PvLogTransmittedDataDao.transmittedDataUri, true, observer)
        app.registerActivityLifecycleCallbacks(MirerioLifecycleCallbacks(1))

        // Provides the ContentResolver that insertLog writes through.
        logDatabase = PvLogTransmittedDataDao(app.applicationContext)

        shoninzuChecker = NinzuSettings(
            ResponseHandler(ApiConfig(19, AppPreferences.getInstance(app.applicationContext)))
        )
    }

    fun enqueueSendWorker(policy: ExistingWorkPolicy) {
        val workerClass = SendDalnoFenWorker::class.java
        val workName = "sendDalnoFenWorker"

        // Exponential backoff starts at 10000 ms, so successive retries wait about 10 s, 20 s, 40
        // s and so on. The first run waits at least 2 s, and runs only while a network is
        // connected.
        val builder = WorkRequestBuilder(workerClass)
        builder.setConstraints(this.constraints)
        val unit = TimeUnit.MILLISECONDS
        builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, unit)
        // setInitialDelay rejects a delay that would overflow when added to the current time
        builder.setInitialDelay(2000L, unit)
        val request = builder.build()
        // Uniqueness is by the name "sendDalnoFenWorker". The caller's policy decides whether an
        // already queued job with that name is kept, replaced or appended to.
        workManager.enqueueUniqueWork(
            workName, policy, request
        )
    }

    /**
     * Called under lock by recordDalnoFen. memberId stays null when the user is logged out.
     * shoninzuFlg is only overwritten when gyoshuCd is "01"; otherwise the dto's value is kept.
     */
    fun insertLog(dto: PvLogTransmittedDataDto) {
        var memberId: String? = null
        if (AppUtils.isLoggedIn(app)) {
            memberId = EncryptionHallPreference(app, 0).userOrHanCode
        }
        dto.memberId = memberId
        // viewTime is set to the moment of insertion, overwriting whatever the caller set, and is
        // stored below as epoch milliseconds.
        dto.viewTime = Timestamp(System.currentTimeMillis())
        dto.hanCd = getHanCd(app.applicationContext)
        if ("01" == dto.gyoshuCd) {
            dto.shoninzuFlg = if (shoninzuChecker.isNinzuEnabled()) "1" else "0"
        }
        // Each dto field maps to one column. A null field is put as a null value rather than being
        // skipped.
        val values = ContentValues()
        values.put("screenId", dto.screenId)
        values.put("member_id", dto.memberId)
        values.put("han_cd", dto.hanCd)
        values.put("cluster_id", dto.clusterId)
        values.put("view_time", dto.viewTime?.time)
        values.put("shoninzu_flg", dto.shoninzuFlg)
        values.put("client_cd", dto.clientCd)
        values.put("gyoshu_cd", dto.gyoshuCd)
        values.put("product_cd", dto.productCd)
        values.put(
            "report_plus_cluster",
            dto.reportPlusCluster
        )
        values.put("fs_code", dto.fsCD)
        values.put(
            "screen_transition_id",
            dto.screenTransitionID
        )
        values.put(
            "product_cluster_cd",
            dto.productClusterCD
        )
        values.put(
            "pattern_ichioshi",
            dto.patternIchioshi
        )
        values.put(
            "switch_report_plus",
            dto.switchReportPlus
        )

        logDatabase.resolver.insert(PvLogTransmittedDataDao.transmittedDataUri, values)
    }

    companion object {
        @JvmStatic
        fun getHanCd(context: Context): String? {
            val cipherPref = EncryptionHallPreference(context, 1)
            val hanCd = cipherPref.userOrHanCode
            if (hanCd != null) {
                if ("RESORT" != hanCd) {
                    return cipherPref.userOrHanCode
                }
            }
            return null
        }

        @JvmStatic
        fun recordDalnoFen(app: Application, dto: PvLogTransmittedDataDto) {
            val manager = ZexyApplication.getWorkManager(app)
            synchronized(manager.lock) {
                manager.insertLog(dto)
            }
        }
    }
}
