package dialog;

import android.content.DialogInterface;
import android.location.Address;

import java.util.List;

import app.date.E6Point;
import auth.AuthRequest;
import net.Zenrorex.activity.map.MapMainActivity;

/**
 * The buttons of the shop map's area choice: kind 0 moves the map to the address picked, kind 1
 * only closes the choice. Either way the area search can run again.
 */
public final class AreaChoiceButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AuthRequest request;

    public AreaChoiceButtonListener(int kind, AuthRequest request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MapMainActivity activity = (MapMainActivity) request.activity;
        activity.searchAreaBusy = false;
        if (kind == 0) {
            Address address = ((List<Address>) request.addresses).get(request.selectedIndex);
            // moveCamera reads millionths of a degree.
            activity.moveCamera(new E6Point((int) (address.getLatitude() * 1000000.0), (int) (address.getLongitude() * 1000000.0)), null);
        }
        dialog.dismiss();
    }
}
