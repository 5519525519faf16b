/*
 * Keeps everything a big-picture notification needs. When the bitmap load succeeds, it hands the
 * loaded bitmap, with the stored context, dto, builder and remote views, to
 * AppUtils.showBigPictureNotification; TrackInitializer's deliver makes the same call with a null
 * bitmap.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import app.media.BitmapCallback;

import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;

import notification.NotificationBuilder;

public final class NotificationBitmapCallback implements BitmapCallback {

    public final Context context;
    public final MirerioBigPictureDto dto;
    public final NotificationBuilder builder;
    public final RemoteViews remoteViews;

    public NotificationBitmapCallback(Context ctx, MirerioBigPictureDto dto, NotificationBuilder builder, RemoteViews remoteViews) {
        this.context = ctx;
        this.dto = dto;
        this.builder = builder;
        this.remoteViews = remoteViews;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        AppUtils.showBigPictureNotification(this.context, bitmap, this.dto, this.builder, this.remoteViews);
    }
}
