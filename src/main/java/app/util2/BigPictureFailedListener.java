package app.util2;

import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.media.LoadCallback;
import app.media.LoadError;
import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;

/**
 * Posts a recommendation push whose picture could not be loaded, as its loaded picture would
 * (AppUtils.showBigPictureNotification): the expanded notification shows the title and message only.
 */
public final class BigPictureFailedListener implements LoadCallback {
    private final Context context;
    private final MirerioBigPictureDto dto;
    private final NotificationCompat.Builder builder;
    private final RemoteViews contentView;

    public BigPictureFailedListener(Context context, MirerioBigPictureDto dto, NotificationCompat.Builder builder,
                                    RemoteViews contentView) {
        this.context = context;
        this.dto = dto;
        this.builder = builder;
        this.contentView = contentView;
    }

    @Override
    public void deliver(LoadError result) {
        AppUtils.showBigPictureNotification(context, null, dto, builder, contentView);
    }
}
