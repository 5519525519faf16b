package app.util2;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.media.BitmapCallback;
import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;

/**
 * Posts a recommendation push once its picture has loaded: the expanded notification shows the
 * picture under the message.
 */
public final class BigPictureLoadedListener implements BitmapCallback {
    private final Context context;
    private final MirerioBigPictureDto dto;
    private final NotificationCompat.Builder builder;
    private final RemoteViews contentView;

    public BigPictureLoadedListener(Context context, MirerioBigPictureDto dto, NotificationCompat.Builder builder,
                                    RemoteViews contentView) {
        this.context = context;
        this.dto = dto;
        this.builder = builder;
        this.contentView = contentView;
    }

    @Override
    public void onSuccess(Bitmap result) {
        builder.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(result)
                .setSummaryText(dto.mirerioDto.pushMessage));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(dto.notifyId, builder.build());
    }
}
