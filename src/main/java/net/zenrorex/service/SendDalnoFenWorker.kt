/*
 * Sends queued measurement log rows to a server, one HTTP GET per row, and deletes each row from
 * the content provider once its request completes. doWork uses the shared application object's
 * retryCount as a status guard and its lock to serialize reads of the queue. Each pass reads every
 * queued row in view_time order and turns the row's fields into query parameters. Passes repeat
 * until a query finds no rows. A stop request or an IOException ends the run early and leaves
 * unsent rows queued.
 */
package net.Zenrorex.service

import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.util2.AppUtils

import app.db2.PvLogTransmittedDataDao

import app.interceptor.ApiInterceptor
import app.interceptor.ApiServerRedirect
import okhttp3.OkHttpClient
import okhttp3.Request

import app.home2.UserAgentConstants

import app.common.MiscUtils

import java.io.IOException


import net.Zenrorex.ZexyApplication
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto


/**
 * 効果測定ログ送信ワーカ.
 *
 */
class SendDalnoFenWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // The returned object is shared across runs, and its retryCount field holds the send
        // status that is read and written below.
        val workManager = ZexyApplication.getWorkManager(ZexyApplication.getInstance())

        //既に送信中の場合
        if (workManager.retryCount == 3) {
            // While another run holds the status at 3, this run returns failure at once instead of
            // starting a second send loop.
            return Result.failure()
        }

        //送信待ちデータがない場合
        if (!workManager.isPendingFlush) {
            // With nothing pending, the status becomes 4 and the run fails without querying the
            // queue.
            workManager.retryCount = 4
            return Result.failure()
        }

        //送信中 (3) の間、送信済ログがなくなるまで繰り返す
        workManager.retryCount = 3
        // Within this method the loop ends only through the empty-query break or a return.
        // Querying again after each pass picks up rows that were queued while the previous pass
        // was sending.
        while (workManager.retryCount == 3) {
            if (isStopped) {
                // Setting 1 before returning keeps the guard above from rejecting the next run.
                workManager.retryCount = 1
                return Result.failure()
            }

            //閲覧日時順にリストとして取得
            val transmittedLogs: MutableList<PvLogTransmittedDataDto> = synchronized(workManager.lock) {
                val list = ArrayList<PvLogTransmittedDataDto>()
                var cursor: Cursor? = null
                try {
                    cursor = applicationContext.contentResolver.query(
                        PvLogTransmittedDataDao.transmittedDataUri,
                        PvLogTransmittedDataDao.transmittedDataColumns,
                        null,
                        null,
                        "view_time ASC"
                    )
                    while (cursor!!.moveToNext()) {
                        list.add(PvLogTransmittedDataDao.toPvLogDto(cursor))
                    }
                } finally {
                    // Closing in finally releases the cursor even when a row conversion throws.
                    cursor?.close()
                }
                list
            }
            if (transmittedLogs.isEmpty()) {
                //送信済ログ件数0件の場合
                break
            }

            //送信処理
            val baseUri = Uri.parse(Uri.Builder()
                .scheme("https")
                .authority("service.example")
                .path("images/common/spacer_lgn.gif")
                .build()
                .toString()
            )
            for (dto in transmittedLogs) {
                if (isStopped) {
                    workManager.retryCount = 1
                    return Result.failure()
                }

                // buildUpon starts from a copy of the base URI, so parameters from one row never
                // carry into the next.
                val builder: Uri.Builder = baseUri.buildUpon()
                builder.appendQueryParameter("aplGamenId", dto.screenId.toString())
                builder.appendQueryParameter("apKbn", "Android")
                builder.appendQueryParameter("deviceId", AppUtils.getOrCreateUuid(applicationContext))
                // Optional fields are appended only when they are non-null and non-empty. For
                // example, a null memberId sends no memId parameter at all.
                if (!dto.memberId.isNullOrEmpty()) {
                    builder.appendQueryParameter("memId", dto.memberId)
                }
                if (!dto.hanCd.isNullOrEmpty()) {
                    builder.appendQueryParameter("hanHall", dto.hanCd)
                }
                if (!dto.clusterId.isNullOrEmpty()) {
                    builder.appendQueryParameter("cuscls", dto.clusterId)
                }
                // The t parameter is always sent, as viewTime.time in decimal text.
                builder.appendQueryParameter("t", dto.viewTime.time.toString())
                if (!dto.shoninzuFlg.isNullOrEmpty()) {
                    builder.appendQueryParameter("shoninzuFlg", dto.shoninzuFlg)
                }
                if (!dto.clientCd.isNullOrEmpty()) {
                    builder.appendQueryParameter("clientCd", dto.clientCd)
                }
                if (!dto.gyoshuCd.isNullOrEmpty()) {
                    builder.appendQueryParameter("gyoshuCd", dto.gyoshuCd)
                }
                if (!dto.productCd.isNullOrEmpty()) {
                    builder.appendQueryParameter("productCd", dto.productCd)
                }
                if (!dto.reportPlusCluster.isNullOrEmpty()) {
                    builder.appendQueryParameter("rpCls", dto.reportPlusCluster)
                }
                if (!dto.fsCD.isNullOrEmpty()) {
                    builder.appendQueryParameter("fs", dto.fsCD)
                }
                if (!dto.screenTransitionID.isNullOrEmpty()) {
                    builder.appendQueryParameter("TransitionDestination", dto.screenTransitionID)
                }
                if (!dto.productClusterCD.isNullOrEmpty()) {
                    builder.appendQueryParameter("cls", dto.productClusterCD)
                }
                if (!dto.patternIchioshi.isNullOrEmpty()) {
                    builder.appendQueryParameter("ichioshiKbn", dto.patternIchioshi)
                }
                if (!dto.switchReportPlus.isNullOrEmpty()) {
                    builder.appendQueryParameter("sw_catch", dto.switchReportPlus)
                }

                val uri = builder.build().toString()
                MiscUtils.isBlank(uri)
                try {
                    //送信
                    val client = OkHttpClient.Builder()
                        .addInterceptor(ApiInterceptor(1))
                        .addInterceptor(ApiInterceptor(2))
                        .addInterceptor(ApiServerRedirect())
                        .build()
                    val userAgent = UserAgentConstants.userAgent
                    val request = Request.Builder().url(uri).header("User-Agent", userAgent).build()
                    // The response is closed unread. Any response that arrives counts as sent,
                    // because only an IOException leads to a retry.
                    client.newCall(request).execute().close()
                } catch (e: IOException) {
                    //送信失敗
                    workManager.retryCount = 2
                    // On an IOException the status becomes 2 and WorkManager is asked to retry
                    // later. This row and all later rows stay queued.
                    return Result.retry()
                }

                //送信済リストから削除
                applicationContext.contentResolver.delete(
                    PvLogTransmittedDataDao.transmittedDataUri,
                    "_id=?",
                    arrayOf(dto._id.toString())
                )
            }
        }

        // This is reached only after a query returns no rows. The status returns to 1 before the
        // run reports success.
        workManager.retryCount = 1
        return Result.success()
    }
}
