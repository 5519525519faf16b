/*
 * Runs one of three map jobs chosen by action, each under the map's lock and only while the map is
 * attached. Action 0 moves the zoom one level toward targetZoom per run, reposts zoomStepRunnable,
 * and notifies the zoom-set listener once the target is reached. Action 1 compares the camera
 * center and zoom with the previous sample, notifies the pan or center listener when the camera
 * settles, and reposts locationRunnable while it is still moving. Any other action asks for the
 * last location when my-location is enabled. Every listener is cast to MapMainActivity.
 */
package app.ui2;

import com.google.android.gms.maps.CameraUpdateFactory;

import app.account.ResultCallback;
import app.date.E6Point;
import app.support.TaggedHolder;
import mapactions.MapPanTask;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.ui.ZexyMapView;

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
                        int zoomLevel = zexyMapView.getZoomLevel();
                        int targetZoom = zexyMapView.targetZoom;
                        int zoomStep;
                        // zoomLevel is moved one level before the comparisons below, so it holds
                        // the zoom expected after this run's step.
                        if (zoomLevel > targetZoom) {
                            zoomLevel--;
                            zoomStep = -1;
                        } else if (zoomLevel < targetZoom) {
                            zoomLevel++;
                            zoomStep = 1;
                        } else {
                            zoomStep = 0;
                        }
                        // One zoom level in or out per run.
                        if (zoomStep > 0) {
                            zexyMapView.map.moveCamera(CameraUpdateFactory.zoomIn());
                        } else if (zoomStep < 0) {
                            zexyMapView.map.moveCamera(CameraUpdateFactory.zoomOut());
                        } else if (zoomLevel == targetZoom) {
                            MapClickHandler zoomSetChangeListener = zexyMapView.onSetZoomChangeListener;
                            if (zoomSetChangeListener != null) {
                                Object obj = zexyMapView.zoomCallbackTag;
                                MapMainActivity mapMainActivity = (MapMainActivity) zoomSetChangeListener;
                                mapMainActivity.filterShopsInBounds(MapMainActivity.getVisibleBounds(zexyMapView, false));
                                // zoomCallbackTag 1 stores the visible bounds in cachedBounds. Tag
                                // 2, when a searchRequest exists, requests shops with that
                                // request's center and keyword.
                                if (Integer.valueOf(1).equals(obj)) {
                                    mapMainActivity.cachedBounds = MapMainActivity.getVisibleBounds(zexyMapView, true);
                                } else if (Integer.valueOf(2).equals(obj) && mapMainActivity.searchRequest != null) {
                                    mapMainActivity.requestShops((E6Point) mapMainActivity.searchRequest.center, MapMainActivity.getVisibleBounds(zexyMapView, true), (String) mapMainActivity.searchRequest.keyword, 1);
                                }
                            }
                            // Records the reached zoom as startZoom, which case 1 uses as its
                            // settled reference. No repost follows, so stepping ends here.
                            zexyMapView.startZoom = zoomLevel;
                            return;
                        }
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
                        E6Point mapCenter = zexyMapView.getMapCenter();
                        if (mapCenter != null) {
                            int latitude = mapCenter.latitudeE6;
                            int longitude = mapCenter.longitudeE6;
                            int zoomLevel = zexyMapView.getZoomLevel();
                            // cameraCenter and pendingZoom hold the previous sample and are
                            // overwritten with the current one below. cameraCenter, and
                            // targetCenter when centerAnchor is null, must be non-null before the
                            // first run.
                            E6Point previousCenter = zexyMapView.cameraCenter;
                            int previousLatitude = previousCenter.latitudeE6;
                            int previousLongitude = previousCenter.longitudeE6;
                            int previousZoom = zexyMapView.pendingZoom;
                            zexyMapView.cameraCenter = mapCenter;
                            zexyMapView.pendingZoom = zoomLevel;
                            E6Point centerAnchor = zexyMapView.centerAnchor;
                            E6Point targetCenter = zexyMapView.targetCenter;
                            MapOverlayHandler panChangeListener = zexyMapView.onPanChangeListener;
                            boolean zoomChanged = true;
                            boolean centerChanged;
                            if (centerAnchor == null) {
                                // With no anchor, a center equal to targetCenter means nothing
                                // moved. A center that differs from the previous sample means the
                                // camera is still moving. Otherwise the camera has settled
                                // somewhere new, so that spot becomes the target and a MapPanTask
                                // is posted.
                                if (latitude != targetCenter.latitudeE6 || longitude != targetCenter.longitudeE6) {
                                    if (latitude != previousLatitude || longitude != previousLongitude) {
                                        centerChanged = true;
                                    } else {
                                        zexyMapView.targetCenter = mapCenter;
                                        if (panChangeListener != null) {
                                            MapMainActivity mapMainActivity = (MapMainActivity) panChangeListener;
                                            TaggedHolder visibleBounds = MapMainActivity.getVisibleBounds(zexyMapView, false);
                                            mapMainActivity.mapView.getHandler().post(new MapPanTask(mapMainActivity, visibleBounds, mapCenter, zexyMapView, 0));
                                        }
                                        centerChanged = false;
                                    }
                                } else {
                                    centerChanged = false;
                                }
                            } else if (latitude != previousLatitude || longitude != previousLongitude) {
                                centerChanged = true;
                            } else {
                                zexyMapView.centerAnchor = null;
                                zexyMapView.targetCenter = mapCenter;
                                DataMarker centerChangeListener = zexyMapView.onCenterChangeListener;
                                if (centerChangeListener != null) {
                                    MapMainActivity mapMainActivity = (MapMainActivity) centerChangeListener;
                                    mapMainActivity.requestShops(mapCenter, null, mapMainActivity.searchWord, 1);
                                }
                                centerChanged = false;
                            }
                            // Zoom counts as changing only when it differs from both startZoom and
                            // the previous sample. A zoom that has held for two samples becomes
                            // the new startZoom.
                            if (zoomLevel != zexyMapView.startZoom) {
                                if (zoomLevel == previousZoom) {
                                    zexyMapView.startZoom = zoomLevel;
                                    zoomChanged = false;
                                }
                            } else {
                                zoomChanged = false;
                            }
                            // While center or zoom still changes, the check runs again after 500
                            // ms, with any pending copy removed first. Once both settle, no repost
                            // is made.
                            if (centerChanged || zoomChanged) {
                                zexyMapView.handler.removeCallbacks(zexyMapView.locationRunnable);
                                zexyMapView.handler.postDelayed(zexyMapView.locationRunnable, 500L);
                            }
                        } else {
                            // Without a center there is no comparison and no repost.
                            zexyMapView.getZoomLevel();
                        }
                    }
                    return;
                }
            default:
                // Requests the last known location when my-location is enabled
                synchronized (zexyMapView.lock) {
                    if (zexyMapView.attached && zexyMapView.isMyLocationEnabled()) {
                        // The callback is built with 7 and this task.
                        zexyMapView.requestLastLocation(new ResultCallback(7, this));
                    }
                }
                return;
        }
    }
}
