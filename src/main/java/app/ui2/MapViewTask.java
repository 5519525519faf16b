package app.ui2;

import com.google.android.gms.maps.CameraUpdateFactory;

import app.account.ResultCallback;
import app.date.E6Point;
import app.support.TaggedHolder;
import mapactions.MapPanTask;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.ui.ZexyMapView;

/**
 * Runnable over a ZexyMapView whose job depends on action: 0 steps the zoom, 1 watches the camera,
 * and anything else asks for a location. Every branch holds mapView.lock and does nothing once
 * attached is false.
 */
public final class MapViewTask implements Runnable {
    public final int action;
    public final ZexyMapView mapView;

    public MapViewTask(ZexyMapView zexyMapView, int i) {
        this.action = i;
        this.mapView = zexyMapView;
    }

    @Override
    public final void run() {
        int i = this.action;
        final ZexyMapView zexyMapView = this.mapView;
        switch (i) {
            case 0:
                // Steps the zoom one level towards the target zoom until it is reached
                synchronized (zexyMapView.lock) {
                    if (zexyMapView.attached) {
                        // Moves one level per run. For example, zoom 10 toward target 13 goes 11,
                        // 12, 13 on three runs, and a fourth run at 13 notifies the listener.
                        int zoomLevel = zexyMapView.getZoomLevel();
                        int i2 = zexyMapView.targetZoom;
                        int i4;
                        if (zoomLevel > i2) {
                            zoomLevel--;
                            i4 = -1;
                        } else if (zoomLevel < i2) {
                            zoomLevel++;
                            i4 = 1;
                        } else {
                            i4 = 0;
                        }
                        // One zoom level in or out per run.
                        if (i4 > 0) {
                            zexyMapView.map.moveCamera(CameraUpdateFactory.zoomIn());
                        } else if (i4 < 0) {
                            zexyMapView.map.moveCamera(CameraUpdateFactory.zoomOut());
                        } else if (zoomLevel == i2) {
                            MapClickHandler zoomSetChangeListener = zexyMapView.onSetZoomChangeListener;
                            if (zoomSetChangeListener != null) {
                                Object obj = zexyMapView.zoomCallbackTag;
                                MapMainActivity mapMainActivity = (MapMainActivity) zoomSetChangeListener;
                                mapMainActivity.filterShopsInBounds(MapMainActivity.getVisibleBounds(zexyMapView, false));
                                // Tag 1 caches the visible bounds. Tag 2 reruns the last search
                                // with the new bounds, but only when a searchRequest exists.
                                if (Integer.valueOf(1).equals(obj)) {
                                    mapMainActivity.cachedBounds = MapMainActivity.getVisibleBounds(zexyMapView, true);
                                } else if (Integer.valueOf(2).equals(obj) && mapMainActivity.searchRequest != null) {
                                    mapMainActivity.requestShops((E6Point) mapMainActivity.searchRequest.center, MapMainActivity.getVisibleBounds(zexyMapView, true), (String) mapMainActivity.searchRequest.keyword, 1);
                                }
                            }
                            zexyMapView.startZoom = zoomLevel;
                            return;
                        }
                        // After a step, the run waits 1 s if the target was just reached, so the
                        // final check happens then. Otherwise the next step comes after 300 ms.
                        if (zoomLevel == zexyMapView.targetZoom) {
                            zexyMapView.handler.postDelayed(zexyMapView.zoomStepRunnable, 1000L);
                        } else {
                            zexyMapView.handler.postDelayed(zexyMapView.zoomStepRunnable, 300L);
                        }
                    }
                    return;
                }
            case 1:
                // Compares the current camera with the last one and notifies listeners once it settles
                synchronized (zexyMapView.lock) {
                    if (zexyMapView.attached) {
                        // Compares this run's center and zoom with the previous run's values, then
                        // stores the new ones for the next comparison.
                        E6Point mapCenter = zexyMapView.getMapCenter();
                        if (mapCenter != null) {
                            int i5 = mapCenter.latitudeE6;
                            int i6 = mapCenter.longitudeE6;
                            int zoomLevel2 = zexyMapView.getZoomLevel();
                            E6Point e6Point = zexyMapView.cameraCenter;
                            int i7 = e6Point.latitudeE6;
                            int i8 = e6Point.longitudeE6;
                            int i9 = zexyMapView.pendingZoom;
                            zexyMapView.cameraCenter = mapCenter;
                            zexyMapView.pendingZoom = zoomLevel2;
                            E6Point e6Point2 = zexyMapView.centerAnchor;
                            E6Point e6Point3 = zexyMapView.targetCenter;
                            MapOverlayHandler panChangeListener = zexyMapView.onPanChangeListener;
                            boolean zoomChanged = true;
                            boolean centerChanged;
                            // The center has settled when it equals the previous run's center.
                            // Without centerAnchor, a settled center different from targetCenter
                            // becomes the new target and posts a pan task. With centerAnchor,
                            // settling clears the anchor and requests shops around the center.
                            if (e6Point2 == null) {
                                if (i5 != e6Point3.latitudeE6 || i6 != e6Point3.longitudeE6) {
                                    if (i5 != i7 || i6 != i8) {
                                        centerChanged = true;
                                    } else {
                                        zexyMapView.targetCenter = mapCenter;
                                        if (panChangeListener != null) {
                                            MapMainActivity mapMainActivity2 = (MapMainActivity) panChangeListener;
                                            TaggedHolder visibleBounds = MapMainActivity.getVisibleBounds(zexyMapView, false);
                                            mapMainActivity2.mapView.getHandler().post(new MapPanTask(mapMainActivity2, visibleBounds, mapCenter, zexyMapView, 0));
                                        }
                                        centerChanged = false;
                                    }
                                } else {
                                    centerChanged = false;
                                }
                            } else if (i5 != i7 || i6 != i8) {
                                centerChanged = true;
                            } else {
                                zexyMapView.centerAnchor = null;
                                zexyMapView.targetCenter = mapCenter;
                                DataMarker centerChangeListener = zexyMapView.onCenterChangeListener;
                                if (centerChangeListener != null) {
                                    MapMainActivity mapMainActivity3 = (MapMainActivity) centerChangeListener;
                                    mapMainActivity3.requestShops(mapCenter, null, mapMainActivity3.searchWord, 1);
                                }
                                centerChanged = false;
                            }
                            // Zoom has settled when it matches the previous run, and startZoom
                            // then takes that value. A zoom equal to startZoom counts as
                            // unchanged.
                            if (zoomLevel2 != zexyMapView.startZoom) {
                                if (zoomLevel2 == i9) {
                                    zexyMapView.startZoom = zoomLevel2;
                                    zoomChanged = false;
                                }
                            } else {
                                zoomChanged = false;
                            }
                            // While the center or zoom is still moving, locationRunnable is pushed
                            // 500 ms out. Removing it first keeps only one pending.
                            if (centerChanged || zoomChanged) {
                                zexyMapView.handler.removeCallbacks(zexyMapView.locationRunnable);
                                zexyMapView.handler.postDelayed(zexyMapView.locationRunnable, 500L);
                            }
                        } else {
                            zexyMapView.getZoomLevel();
                        }
                    }
                    return;
                }
            default:
                // Requests the last known location when my-location is enabled
                synchronized (zexyMapView.lock) {
                    if (zexyMapView.attached && zexyMapView.isMyLocationEnabled()) {
                        zexyMapView.requestLastLocation(new ResultCallback(7, this));
                    }
                }
                return;
        }
    }
}
