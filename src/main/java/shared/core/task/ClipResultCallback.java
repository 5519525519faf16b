/*
 * Handles the result of clipping a push's article. An error shows the clip message for its code. A
 * success shows the success or already-clipped message and marks the article clipped. It then
 * posts the notification again under the same id, so its button reads as registered.
 */
package shared.core.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.interceptor.RequestCallback;

import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;
import net.Zenrorex.dto.mirerio.MirerioDto;
import net.Zenrorex.service.ZexyNotificationClipService;

import shared.core.util.NotificationUtils;

/**
 * The outcome of clipping a push's article: a toast, and the notification shown again as clipped.
 */
public final class ClipResultCallback implements RequestCallback {
    private final ZexyNotificationClipService service;
    private final MirerioBigPictureDto dto;
    private final Notification notification;

    public ClipResultCallback(ZexyNotificationClipService service, MirerioBigPictureDto dto, Notification notification) {
        this.service = service;
        this.dto = dto;
        this.notification = notification;
    }

    @Override
    public void onError(int code) {
        // Passes false, so the message is chosen by the error code alone.
        ZexyNotificationClipService.showToast(service, ZexyNotificationClipService.getClipMessage(service, code, false));
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        // isClip is read before it is set, so the toast tells a new clip apart from an article
        // that was already clipped.
        boolean registered = dto.isClip;
        ZexyNotificationClipService.showToast(service, ZexyNotificationClipService.getClipMessage(service, null, registered));
        dto.isClip = true;
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same notifyId replaces the shown notification. It keeps the old priority, and ring
        // false makes it silent. The extras carry the push for the screen it opens.
        manager.notify(dto.notifyId, NotificationUtils.createNotification(service, dto, notification.priority,
                new android.content.Intent().putExtra(MirerioDto.class.getCanonicalName(), dto.mirerioDto), false));
    }
}
