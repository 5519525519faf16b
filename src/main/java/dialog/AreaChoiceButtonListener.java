package dialog;

import android.content.DialogInterface;
import android.location.Address;

import java.util.List;

import app.util2.AppUtils;
import auth.AuthRequest;
import net.Zenrorex.activity.map.MapMainActivity;

/**
 * The buttons of the shop map's area choice dialog. Kind 0 moves the map to the picked address
 * (the shops around it are asked for once the camera settles); kind 1 cancels. Either way the
 * area search may run again.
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
        if (kind != 0) {
            return;
        }
        Address address = ((List<Address>) request.addresses).get(request.selectedIndex);
        activity.title = ((List<String>) request.addressLines).get(request.selectedIndex);
        activity.headerFooterView.setTextHeaderTitle(activity.title);
        activity.searchMode = 5;
        // Degrees to thousandths of an arc second, then to the map's datum, as for a given area.
        activity.moveCamera(AppUtils.wgs84ToTokyo((int) (address.getLatitude() * 3600.0 * 1000.0),
                (int) (address.getLongitude() * 3600.0 * 1000.0)), 2);
    }
}
