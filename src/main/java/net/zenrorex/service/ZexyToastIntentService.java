/*
 * Shows a toast described by a ToastInfoDto sent in the start intent under the DTO class's
 * canonical name. Handling runs on the IntentService worker thread, so the ShowToastTask is posted
 * to the main looper, where the toast is shown.
 */
package net.Zenrorex.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import shared.core.task.ShowToastTask;

import net.Zenrorex.dto.service.ToastInfoDto;

/**
 * トーストを表示.<br>
 *
 */
public class ZexyToastIntentService extends IntentService {
    /**
     * コンストラクタ.<br>
     */
    public ZexyToastIntentService() {
        super("ZexyToastIntentService");
    }

    /**
     * ハンドリングメソッド.<br>
     * <p>
     * トーストを表示する.<br>
     * </p>
     *
     * @param intent
     *            インテント
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // Intents without the DTO extra are ignored, and so is a null DTO below.
        if ((intent == null) || !intent.hasExtra(ToastInfoDto.class.getCanonicalName())) {
            return;
        }

        ToastInfoDto dto = intent.getParcelableExtra(ToastInfoDto.class.getCanonicalName());

        if (dto != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ShowToastTask(this, dto));
        }
    }

    /**
     * 開始コマンド処理メソッド.<br>
     *
     * @param intent
     *            インテント
     * @param flags
     *            フラグ
     * @param startId
     *            開始ID
     *
     * @return サービスステータス
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 既存のメソッドを呼び出す
        super.onStartCommand(intent, flags, startId);

        // Returns START_STICKY_COMPATIBILITY instead of the value from super.
        return START_STICKY_COMPATIBILITY;
    }
}
