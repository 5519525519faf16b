package mapactions;

import app.date.E6Point;
import app.support.TaggedHolder;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.ui.ZexyMapView;

/**
 * Runs on the map screen once a pan has settled (kind 0): the shop list shows the shops in the new
 * visible bounds, and when the new center has left the area searched last, that area is searched
 * again.
 */
public final class MapPanTask implements Runnable {
    public final MapMainActivity activity;
    public final TaggedHolder bounds;
    public final E6Point center;
    public final ZexyMapView mapView;
    public final int kind;

    public MapPanTask(MapMainActivity activity, TaggedHolder bounds, E6Point center, ZexyMapView mapView, int kind) {
        this.activity = activity;
        this.bounds = bounds;
        this.center = center;
        this.mapView = mapView;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.filterShopsInBounds(bounds);
        TaggedHolder searched = activity.cachedBounds;
        if (searched != null && !MapMainActivity.isPointInBounds(searched, center.latitudeE6, center.longitudeE6)) {
            activity.searchCurrentArea();
        }
    }
}
