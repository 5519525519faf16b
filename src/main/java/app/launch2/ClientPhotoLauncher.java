/*
 * Builds the intent that shows a client photo detail and picks the screen by kind: 0 opens
 * ClientPhotoFairDetailActivity, and any other value opens CommonPhotoViewerActivity. The same
 * ClientPhotoDetailTranDto goes along under a different extra key for each screen. Both kinds wrap
 * the intent in a SimpleIntentLauncher.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;
import net.Zenrorex.activity.hall.ClientPhotoFairDetailActivity;
import net.Zenrorex.activity.hall.CommonPhotoViewerActivity;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;

public final class ClientPhotoLauncher extends LaunchRequest {
    public final int kind;

    public final ClientPhotoDetailTranDto photoDetail;

    @Override
    public final Intent createIntent() {
        Intent intent;
        switch (kind) {
            case 0:
                intent = new Intent((ComponentActivity) activity, ClientPhotoFairDetailActivity.class);
                intent.putExtra("clientPhotoDetail", this.photoDetail);
                break;
            default:
                intent = new Intent((ComponentActivity) activity, CommonPhotoViewerActivity.class);
                // This key differs from the one used in case 0, so the viewer must read
                // keyClientPhotoDetail and not clientPhotoDetail.
                intent.putExtra("keyClientPhotoDetail", this.photoDetail);
        }

        return intent;
    }

    @Override
    public final ActivityLauncher wrapIntent(Intent intent) {
        switch (this.kind) {
            case 0:
                return new SimpleIntentLauncher(intent, (ComponentActivity) activity);
            default:
                return new SimpleIntentLauncher(intent, (ComponentActivity) activity);
        }
    }

    public ClientPhotoLauncher(ComponentActivity activity, ClientPhotoDetailTranDto photoDetail, int kind) {
        super(activity);
        this.kind = kind;
        this.photoDetail = photoDetail;
    }
}
