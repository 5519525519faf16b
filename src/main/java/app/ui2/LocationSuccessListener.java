/*
 * Handles a successful location lookup for a ZexyMapView. Under the map's lock, and only while the
 * map is attached with my-location on, it posts a MessageDisplayTask with the location. It then
 * restarts the map's centerRunnable 5 seconds later.
 */
package app.ui2;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import net.Zenrorex.ui.ZexyMapView;
import app.adapters.MessageDisplayTask;

public final class LocationSuccessListener implements OnSuccessListener<Location> {
    public final ZexyMapView mapView;

    public LocationSuccessListener(ZexyMapView zexyMapView) {
        this.mapView = zexyMapView;
    }

    @Override
    public void onSuccess(Location location) {
        synchronized (this.mapView.lock) {
            if (this.mapView.attached && this.mapView.isMyLocationEnabled()) {
                ZexyMapView zexyMapView1 = this.mapView;
                // Java monitors are reentrant, so taking the same lock again inside the outer
                // block cannot deadlock.
                synchronized (zexyMapView1.lock) {
                    if (zexyMapView1.attached) {
                        zexyMapView1.handler.post(new MessageDisplayTask(zexyMapView1, location, 12, false));
                    }
                }
                // Schedules the next location refresh
                ZexyMapView zexyMapView = this.mapView;
                // Removing any pending copy first leaves at most one centerRunnable queued when
                // successes arrive in a row.
                zexyMapView.handler.removeCallbacks(zexyMapView.centerRunnable);
                ZexyMapView zexyMapView2 = this.mapView;
                zexyMapView2.handler.postDelayed(zexyMapView2.centerRunnable, 5000L);
            }
        }
    }
}
