/*
 * Saves the article from a notification as a clip and then records a tracking event.
 * onHandleIntent accepts only notification ID 200 with a big-picture DTO. It rebuilds the
 * notification with an empty ticker text and starts a clip API request whose callback receives the
 * DTO and that notification. The static getClipMessage and showToast helpers turn a result into a
 * message string and hand it to ZexyToastIntentService for display. onStartCommand also closes
 * open system dialogs each time the service is started.
 */
package net.Zenrorex.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import support.data.local.store.SettingsProvider;

import net.Zenrorex.sc.TrackingHelper;
import shared.core.analytics.event.push.clip.NotificationClipEvent;
import shared.core.api.clip.ClipRequest;
import shared.core.params.clip.ClipParams;
import shared.core.task.ClipResultCallback;
import shared.core.util.NotificationUtils;
import shared.core.util.PriorityUtils;

import net.Zenrorex.R;
import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;
import net.Zenrorex.dto.mirerio.MirerioDto;
import net.Zenrorex.dto.service.ToastInfoDto;

/**
 * 通知の記事をクリップとして保存.<br>
 *
 */
public class ZexyNotificationClipService extends IntentService {
    /**
     * コンストラクタ.<br>
     */
    public ZexyNotificationClipService() {
        super("ZexyNotificationClipService");
    }

    /**
     * ハンドリングメソッド.<br>
     * <p>
     * 記事情報をクリップとして保存する.<br>
     * </p>
     *
     * @param intent
     *            インテント
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // Intents without the ID are dropped; 0 is only the getIntExtra fallback and never passes
        // the check below.
        if((intent == null) || !intent.hasExtra("notificationId")) {
            return;
        }

        int notificationId = intent.getIntExtra("notificationId", 0);

        if(notificationId != 200) {
            return;
        }

        MirerioBigPictureDto dto = intent.getParcelableExtra(MirerioBigPictureDto.class.getCanonicalName());

        if((dto == null) || (dto.mirerioDto == null)) {
            return;
        }

        // Cleared before NotificationUtils builds the notification from this DTO, so the rebuilt
        // notification carries an empty ticker.
        dto.mirerioDto.tickerText = "";

        Intent pendingIntent = new Intent();
        pendingIntent.putExtra(MirerioDto.class.getCanonicalName(), dto.mirerioDto);

        // Only the first character of the kbn ID selects the priority, so this field must be
        // non-empty.
        char personalizedRecomKbnId = dto.mirerioDto.personalizedRecomKbnId.charAt(0);
        int priority = PriorityUtils.fromKbnId(personalizedRecomKbnId);
        Notification notification = NotificationUtils.createNotification(
            this, dto,  priority, pendingIntent, false);

        // isClip is filled from the locally stored clip state before the DTO is handed to the
        // request callback.
        dto.isClip = SettingsProvider.isClipped(this, dto.mirerioDto.articleCd);

        if(dto.mirerioDto != null) {
            ClipParams params = new ClipParams(dto.mirerioDto);
            // The callback receives both the DTO and the rebuilt notification along with this
            // service.
            ClipRequest apiRequest = new ClipRequest(
                this, new ClipResultCallback(this, dto, notification), params, 1);
            apiRequest.execute();
        }

        TrackingHelper.track(getApplication(), new NotificationClipEvent(dto.mirerioDto));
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

        // 開いているダイアログを閉じるため、
        // ボタン押下時にシステムダイアログを閉じる
        Intent iCloseDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The broadcast is sent on every start, while the intent itself is handled later on the
        // worker thread.
        sendBroadcast(iCloseDialog);

        return START_STICKY_COMPATIBILITY;
    }

    /**
     * クリップメッセージを取得.<br>
     * <p>
     * クリップメッセージを取得する.<br>
     * </p>
     *
     * @param ticketErrorCode
     *            エラーコード
     * @param isRegistered
     *            クリップ済みかどうか
     *
     * @return クリップメッセージ
     */
    public static String getClipMessage(
        ZexyNotificationClipService service, Integer ticketErrorCode, boolean isRegistered) {
        int resourceId = 0;

        // Example: null with isRegistered true gives the already-registered text; 101 gives the
        // token-error text; any other code, such as 7, gives the clip-failure text.
        if (ticketErrorCode == null) {
            resourceId = isRegistered ? R.string.notification_article_clip_registered : R.string.notification_article_clip_success;

        } else {
            switch (ticketErrorCode) {
                case 101:
                    resourceId = R.string.toast_token_error;
                    break;

                default:
                    resourceId = R.string.notification_article_clip_failure;
                    break;
            }
        }

        return service.getString(resourceId);
    }

    /**
     * トーストメッセージを表示.<br>
     *
     * @param message
     *            表示するメッセージ
     */
    public static void showToast(ZexyNotificationClipService service, String message) {
        // A null or empty message shows nothing; otherwise the toast is shown by a separate
        // service with a long duration.
        if (!TextUtils.isEmpty(message)) {
            Intent intent;
            ToastInfoDto dto = new ToastInfoDto(message, Toast.LENGTH_LONG);

            intent = new Intent(service, ZexyToastIntentService.class);
            intent.putExtra(ToastInfoDto.class.getCanonicalName(), dto);
            service.startService(intent);
        }
    }
}
