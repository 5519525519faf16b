/*
 * Uploads queued page-view log rows with one GET request per row, using a shared PvLogSender for
 * its DAO, lock, context, state code and retry interval. Each pass reads all queued rows under the
 * sender's lock, builds a query URL for each row, sends it, and deletes the row only after the
 * call succeeds. The first failure doubles the retry interval, sets state 2 and asks the sender to
 * schedule a retry. An empty queue sets state 1 and resets the interval to 2000 ms. State 3 stays
 * set for the whole run.
 */
package net.Zenrorex.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import android.util.Log;

import app.home2.UserAgentConstants;
import app.interceptor.HttpClientHolder;
import app.util2.AppUtils;

import okhttp3.Request;

import shared.core.api.pvlog.PvLogSender;

import java.io.IOException;
import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;

/**
 * PVログ送信用サービス.<br>
 *
 */
public class PvLogIntentService extends IntentService {
    /**
     * コンストラクタ.<br>
     */
    public PvLogIntentService() {
        super(PvLogIntentService.class.getCanonicalName());
    }

    /**
     * ハンドリングメソッド.<br>
     * <p>
     * PVログの未送信分を全て送信する.<br>
     * </p>
     *
     * @param intent
     *            インテント
     */
    @Override
    public void onHandleIntent(Intent intent) {
        PvLogSender pvLogSender = ZexyApplication.getPvLogSender(getApplication());

        // A run that finds state 3 already set leaves the queue to the run in progress, so rows
        // are not sent twice.
        if(pvLogSender.state == 3) {
            return;

        } else if(!pvLogSender.enabled) {
            pvLogSender.state = 4;
            pvLogSender.retryInterval = 2000L;

            return;
        }

	    pvLogSender.state = 3;

	    // After each batch the queue is read again, so rows added during sending go out in the
	    // same run; the loop normally ends through one of the returns inside it.
	    while(pvLogSender.state == 3) {
	        ArrayList<PvLogTransmittedDataDto> list;

	        // Only the read and the empty check hold the lock; the network calls below run outside
	        // it.
	        synchronized(pvLogSender.lock) {
		        list = (ArrayList<PvLogTransmittedDataDto>) pvLogSender.dao.findAll();

		        if(list.size() == 0) {
		        	pvLogSender.state = 1;
		        	pvLogSender.retryInterval = 2000L;

		        	return;
		        }
	        }

	        Uri rootUri = Uri.parse(pvLogSender.context.getString(R.string.pvlog_url_prefix));

		    // Screen ID, platform, device ID and view time are always sent; every other parameter
		    // is added only when its field is non-empty.
		    for(PvLogTransmittedDataDto dto : list) {
		        Uri.Builder builder = rootUri.buildUpon();
		        builder.appendQueryParameter("aplGamenId", Integer.toString(dto.screenId));
		        builder.appendQueryParameter("apKbn", "Android");

		        builder.appendQueryParameter(
		        	"deviceId", AppUtils.getOrCreateUuid(pvLogSender.context));

		        if(!TextUtils.isEmpty(dto.memberId)) {
		        	builder.appendQueryParameter("memId", dto.memberId);
		        }

		        if(!TextUtils.isEmpty(dto.hanCd)) {
		        	builder.appendQueryParameter("hanHall", dto.hanCd);
		        }

		        if(!TextUtils.isEmpty(dto.clusterId)) {
		        	builder.appendQueryParameter("cuscls", dto.clusterId);
		        }

		        builder.appendQueryParameter("t", Long.toString(dto.viewTime.getTime()));

		        if(!TextUtils.isEmpty(dto.clientCd)) {
		        	builder.appendQueryParameter("clientCd", dto.clientCd);
		        }

		        if(!TextUtils.isEmpty(dto.gyoshuCd)) {
		        	builder.appendQueryParameter("gyoshuCd", dto.gyoshuCd);
		        }

		        if(!TextUtils.isEmpty(dto.productCd)) {
		        	builder.appendQueryParameter("productCd", dto.productCd);
		        }

		        if(!TextUtils.isEmpty(dto.reportPlusCluster)) {
		        	builder.appendQueryParameter("page", dto.reportPlusCluster);
		        }

		        Uri uri = builder.build();

		        boolean isSuccess = false;
		        String url = uri.toString();
		        Log.d("PvLog", url);

		        // タイムアウトエラーなどで送信できない可能性がある為、
		        // 取得でまた投げてもらうようにする
		        try {
			        Request request = new Request.Builder().url(url)
			                .header("User-Agent", UserAgentConstants.userAgent).build();
			        // The response is closed at once. Any call that completes counts as success
			        // whatever its HTTP status, and only an IOException counts as failure.
			        HttpClientHolder.get(pvLogSender.context).newCall(request).execute().close();
		            isSuccess = true;

		        } catch(IOException e) {
		            isSuccess = false;
		        }

		        if(isSuccess) {
		        	pvLogSender.retryInterval = 2000L;

		        	// 送信済みデータを削除
		        	pvLogSender.dao.delete(dto._id);

		        } else {
		            // Backoff from 2000 ms runs 4000, 8000 and so on up to 1024000; the tenth
		            // failure in a row gives 2048000, which is clamped to 1800000. The failed row
		            // and the rows after it stay queued.
		            pvLogSender.retryInterval *= 2;

		            // バックオフ時間が最大値を超えていたら最大値に丸め込む
		            if(pvLogSender.retryInterval > 1800000L) {
		            	pvLogSender.retryInterval = 1800000L;
		            }

		            pvLogSender.state = 2;
		            pvLogSender.scheduleRetry();

		            return;
		        }
		    }
	    }

	    // Reached only if the state is changed away from 3 outside this method while the loop
	    // runs.
	    pvLogSender.state = 1;
	    pvLogSender.retryInterval = 2000L;
    }
}
