/*
 * Routes several callback interfaces into one ClientBasicActivity, so one object can serve as
 * transition listener, activity-result handler, launcher callback and product-selection listener.
 * The type code given at construction matters only for activity results, where it picks which
 * tracking flag on the activity gets set. A product selection first records a tracking event, then
 * starts a fair launcher for the activity's current client with the selected product code.
 */
package net.Zenrorex.activity.hall;

import android.os.Build;

import app.launch2.Callback;
import app.launch2.ClientFairLauncher;
import net.Zenrorex.R;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.CompanyTopWeekendReservationLink;
import androidx.activity.result.ActivityResultCallback;
import app.feed4.TransitionListener;

public final class ClientBasicActivityCallback implements TransitionListener, ActivityResultCallback<androidx.activity.result.ActivityResult>, Callback, app.feed4.ProductSelectionListener {
    public final int type;
    public final ClientBasicActivity activity;

    public ClientBasicActivityCallback(ClientBasicActivity clientBasicActivity, int i) {
        this.type = i;
        this.activity = clientBasicActivity;
    }

    @Override
    public void invoke() {
        int i = ClientBasicActivity.NONE_VALUE;
        // The closing animation is only applied this way below API 34
        if (Build.VERSION.SDK_INT < 34) {
            this.activity.overridePendingTransition(R.anim.slide_up_enter, R.anim.slide_down_enter);
        }
    }

    @Override
    public void onProductSelected(String str) {
        int i = ClientBasicActivity.NONE_VALUE;
        ClientBasicActivity clientBasicActivity = this.activity;
        // The tracking event is sent before the launcher starts. Both steps read clientDto from
        // the activity, so clientDto must already be loaded; a null clientDto throws on the field
        // access.
        TrackingHelper.track(clientBasicActivity.getApplication(), new CompanyTopWeekendReservationLink());
        new ClientFairLauncher(clientBasicActivity, clientBasicActivity.clientDto.clientCd, clientBasicActivity.clientDto.gyoshuCd, str).launch().start();
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult obj) {
        // Type 1 sets skipTrackOnResume. Any other type, 0 included, sets pvTracked instead. The
        // contents of the result are never read, so the flag is set whatever result code comes
        // back.
        switch (this.type) {
            case 1:
                this.activity.skipTrackOnResume = true;
                return;
            default:
                this.activity.pvTracked = true;
                return;
        }
    }
}
