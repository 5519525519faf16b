/*
 * Saves a RuntimeException's stack trace, together with device and app details, to a private file.
 * It then schedules WorkManager jobs to upload that file and to delete it afterwards. A shared map
 * of report IDs to their last report times throttles repeats. The same ID is skipped for two
 * hours, stale IDs are pruned when a new report arrives, and reporting stops once the map holds
 * too many entries. The file is named after the ID, and that file name also keys the unique work,
 * so both are per-ID.
 */
package app.log

import android.content.Context
import app.AppUtils
import androidx.work.Data.Builder as ProductClipCallback
import prefs.PrefsHolder
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import calvizo.sds.internal.data.workers.ReportDeleteWorker
import calvizo.sds.internal.data.workers.ReportPostWorker
import device.DeviceInfo
import device.OsInfo
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest.Builder as NamedTimer
import androidx.work.NetworkType
import androidx.work.WorkManager

object ExceptionReporter {

    /**
     * Maps each report ID to the time, in milliseconds, when it was last accepted. It is a
     * ConcurrentHashMap, so concurrent calls can read and update it without external locking.
     */
    val recentReports = ConcurrentHashMap<String, Long>()

    /**
     * 2 × 3600 × 1000 = 7,200,000 ms, which is two hours.
     */
    val minReportIntervalMillis = 2 * 3600 * 1000L

    fun reportException(context: Context?, e: RuntimeException, id: String) {
        if (context == null) {
            return
        }

        PrefsHolder.initialize(context)


        //同じIDですでに報告されている場合は通信しない
        val now = System.currentTimeMillis()
        val recentReports = recentReports
        if (!recentReports.isEmpty()) {
            //前回報告時から一定時間経過していなかったら報告しない。
            if (recentReports.containsKey(id) && now - recentReports[id]!! < minReportIntervalMillis) {
                ("ExceptionUtil: This Exception was already sent."
                        + " className=" + e.javaClass.name)
                return
            }

            //新しくIDが登録されたときに長時間経過しているIDを削除
            val filtered = recentReports.filter {
                now - it.value > minReportIntervalMillis
            }
            for (f in filtered) {
                recentReports.remove(f.key)
            }
        }

        val maxReports = 20
        // With 20 entries this check passes and the new ID makes 21. Only at 21 or more entries
        // are further reports dropped, until old entries are pruned.
        if (maxReports < recentReports.size) {
            return
        }
        // The ID is recorded before the file is written, so a failed write still counts toward the
        // interval.
        recentReports[id] = now

        val mng = WorkManager.getInstance(context)


        //ファイルに入れて保管
        val file = context.getFileStreamPath("$id.txt")
        run {
            try {
                val dir = file.parentFile
                dir?.mkdirs()
                PrintWriter(BufferedWriter(OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8), 8192)).use {
                    val versionName = AppUtils.versionName
                    if (versionName != null) {
                        it.println("versionName:" + versionName)
                    }
                    val versionCode = AppUtils.versionCode
                    if (versionCode != null) {
                        it.println("versionCode:" + versionCode)
                    }
                    it.println("deviceName:" + DeviceInfo.deviceName)
                    it.println("modelName:" + DeviceInfo.modelName)
                    it.println("osVersion:" + OsInfo.osVersion)
                    it.println("osReleaseVersion:" + OsInfo.osReleaseVersion)
                    it.println("rooted:" + DeviceInfo.rooted)
                    it.println("vmVersion:" + System.getProperty("java.vm.version"))
                    it.println("date:" + System.currentTimeMillis())
                    it.println("exceptionType:" + "1")
                    it.println("stackTrace:" + e.javaClass.name)
                    // A blank line ends the header; the trace follows (ReportRequest reads it so).
                    it.println()

                    e.printStackTrace(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val reportPostBuilder = NamedTimer(ReportPostWorker::class.java)
        val pathPair = Pair("path", file.path)
        val inputDataBuilder = ProductClipCallback()
        inputDataBuilder.put(pathPair.first, pathPair.second)
        reportPostBuilder.setInputData(inputDataBuilder.build())
        //ネットワーク接続時のみ送信する
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        reportPostBuilder.setConstraints(constraints)
        val reportPostRequest = reportPostBuilder.build()

        val reportDeleteRequest = NamedTimer(ReportDeleteWorker::class.java)
                .build()

        // With KEEP, any unfinished work already queued under this file name stays in place and
        // the new request is ignored.
        var continuation = mng.beginUniqueWork(file.name, ExistingWorkPolicy.KEEP, reportPostRequest)
        //送信後に削除処理を繋ぐ
        val nextRequests = Collections.singletonList(reportDeleteRequest)
        if (!nextRequests.isEmpty()) {
            // The delete request runs only after the post request succeeds, and no input data is
            // set on it here.
            continuation = continuation.then(nextRequests)
        }
        continuation.enqueue()
    }

}
