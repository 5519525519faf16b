package app.log

import android.content.Context
import app.lambda.Encodings
import app.util3.AppUtils
import app.imageconfig.ListUtils2
import core.PrefsHolder
import core.ProductClipCallback
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import calvizo.sds.internal.data.workers.ReportDeleteWorker
import calvizo.sds.internal.data.workers.ReportPostWorker
import sysinfo.DeviceInfo
import sysinfo.OsInfo
import sysinfo.VmInfo
import tuples.KeyValue
import work.Constraints
import work.ExistingWorkPolicy
import work.NamedTimer
import work.NetworkType
import workimpl.WorkContinuation
import workimpl.WorkManagerImpl
import workutil.NetworkRequestHolder

object ExceptionReporter {

    val recentReports = ConcurrentHashMap<String, Long>()

    val minReportIntervalMillis = 2 * 3600 * 1000L

    fun reportException(context: Context?, e: RuntimeException, id: String) {
        if (context == null) {
            return
        }

        PrefsHolder.ensureInitialized(context)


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
        if (maxReports < recentReports.size) {
            return
        }
        recentReports[id] = now

        val mng = WorkManagerImpl.getInstance(context)


        //ファイルに入れて保管
        val file = context.getFileStreamPath("$id.txt")
        run {
            try {
                val dir = file.parentFile
                dir?.mkdirs()
                PrintWriter(BufferedWriter(OutputStreamWriter(FileOutputStream(file), Encodings.charset), 8192)).use {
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
                    it.println("vmVersion:" + VmInfo.vmVersion)
                    it.println("date:" + System.currentTimeMillis())
                    it.println("exceptionType:" + "1")
                    it.println("stackTrace:" + e.javaClass.name)

                    e.printStackTrace(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val reportPostBuilder = NamedTimer(ReportPostWorker::class.java)
        val pathPair = KeyValue("path", file.path)
        val inputDataBuilder = ProductClipCallback()
        inputDataBuilder.put(pathPair.value, pathPair.key)
        reportPostBuilder.workSpec.input = inputDataBuilder.build()
        //ネットワーク接続時のみ送信する
        val constraints = Constraints(
                NetworkRequestHolder(null), NetworkType.CONNECTED,
                false, false, false, false, -1L, -1L,
                ListUtils2.toSet(LinkedHashSet<Any>())
        )
        reportPostBuilder.workSpec.constraints = constraints
        val reportPostRequest = reportPostBuilder.build()

        val reportDeleteRequest = NamedTimer(ReportDeleteWorker::class.java)
                .build()

        var continuation = mng.b(file.name, ExistingWorkPolicy.KEEP, reportPostRequest)
        //送信後に削除処理を繋ぐ
        val nextRequests = Collections.singletonList(reportDeleteRequest)
        if (!nextRequests.isEmpty()) {
            continuation = WorkContinuation(continuation.workManager, continuation.name,
                    ExistingWorkPolicy.KEEP, nextRequests, Collections.singletonList(continuation))
        }
        continuation.enqueue()
    }

}
