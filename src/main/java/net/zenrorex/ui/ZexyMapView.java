/*
 * A MapView subclass that forwards calls to its GoogleMap and turns the my-location layer on and
 * off only when coarse location permission is granted. It steps zoom animations through tasks
 * posted with delays and reports whether GPS or network location can be used. One Handler carries
 * every delayed task, so removeCallbacks on it cancels a pending zoom step, camera watch or center
 * task. The map field must be set before any map call has an effect, and the fused client must be
 * set before requestLastLocation.
 */
package net.Zenrorex.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import app.dispatch5.TaggedDelegate;

import app.date.E6Point;

import java.util.Objects;

import net.Zenrorex.activity.map.MapMainActivity;

import app.ui2.DataMarker;
import app.ui2.LocationSuccessListener;
import app.ui2.MapClickHandler;
import app.ui2.MapOverlayHandler;
import app.ui2.MapViewTask;

/**
 * MapView wrapper whose map calls do nothing, or return defaults, while map is null. The location
 * controls also require the coarse location permission. The map tells it each camera change; it
 * then watches the camera until it settles and tells the screen.
 */
public class ZexyMapView extends MapView implements GoogleMap.OnCameraChangeListener
{
    public int pendingZoom;
    /**
     * new Handler() with no arguments binds to the looper of the thread that builds the view, so
     * posted tasks run on that thread.
     */
    public final Handler handler;
    public DataMarker onCenterChangeListener;
    public MapOverlayHandler onPanChangeListener;
    public MapClickHandler onSetZoomChangeListener;
    public boolean locationRequested;
    /**
     * disableMyLocation and onDetachedFromWindow both lock on this; Java monitors are reentrant,
     * so detach can call disableMyLocation while holding it.
     */
    public final Object lock = new Object();
    public FusedLocationProviderClient fusedLocationClient;
    public boolean animating = false;
    /**
     * Three separate MapViewTask objects that differ only by their integer, so cancelling one of
     * them leaves the others queued.
     */
    public final MapViewTask zoomStepRunnable = new MapViewTask(this, 0);
    public final MapViewTask locationRunnable = new MapViewTask(this, 1);
    public final LocationSuccessListener locationCallback = new LocationSuccessListener(this);
    public boolean attached;
    public LocationManager locationManager;
    public final TaggedDelegate dispatcher = new TaggedDelegate(24, this);
    public final Context context;
    public Location lastLocation;
    public final MapViewTask centerRunnable = new MapViewTask(this, 2);
    public final LocationSuccessListener onCenterRunnable = new LocationSuccessListener(this);
    /**
     * Null until assigned; each method that touches the map checks it first.
     */
    public GoogleMap map;
    public int startZoom;
    public int targetZoom;
    public Object zoomCallbackTag;
    public E6Point cameraCenter;
    public E6Point centerAnchor;
    public E6Point targetCenter;
    public MapMainActivity activity;

    public ZexyMapView(Context pContext, AttributeSet pAttrs)
    {
        // invoke superclass
        super(pContext, pAttrs);

        // set context
        context = pContext;

        handler = new Handler();
    }

    public final void enableMyLocation()
    {
        // Both a map and the permission are needed; if either is missing the call does nothing.
        if (map != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            map.setMyLocationEnabled(true);

            map.getUiSettings().setMyLocationButtonEnabled(true);

            map.getUiSettings().setCompassEnabled(true);
        }
    }

    public final boolean isMyLocationEnabled()
    {
        return map != null && map.isMyLocationEnabled();
    }

    /**
     * zoomTo sets an absolute level, so zoomBy(3) moves to level 3 whatever the current zoom is.
     */
    public final void zoomBy(int pFactor)
    {
        if (map != null)
        {
            // The integer is sent to the camera as a zoom level.
            map.moveCamera(CameraUpdateFactory.zoomTo(pFactor));
        }
    }

    public final void requestLastLocation(OnSuccessListener<? super Location> pOnSuccessListener)
    {
        // Without the permission the listener is never called.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            // fusedLocationClient must be set through setFusedLocationProviderClient first; if it
            // is null, issuing the read throws NullPointerException. The result comes on the main
            // thread.
            fusedLocationClient.getLastLocation().addOnSuccessListener(pOnSuccessListener);
        }
    }

    /**
     * It first calls disableMyLocation, so the layer is turned off and the location and center
     * tasks are cancelled even when this returns false. With no LocationManager the result is
     * false.
     */
    public final boolean isLocationAvailable()
    {
        disableMyLocation();

        if (locationManager != null)
        {
            boolean isGPSEnabled    = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // If the setting is absent, the default 0 is used and airplane mode counts as off.
            int lAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);

            // check for the connection
            ConnectivityManager lConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // get the active network information
            NetworkInfo lNetworkInfo = lConnectivityManager.getActiveNetworkInfo();

            // is connected
            boolean lConnected = lNetworkInfo == null ? false : lNetworkInfo.isConnected();
            // GPS alone is enough; network needs airplane mode off and an active connection. For
            // example, network on but no active network gives null NetworkInfo, which returns
            // false.
            if (isGPSEnabled || (isNetworkEnabled && lAirplaneMode == 0 && lConnected))
            {
                lastLocation = null;
                return true;
            }
        }

        return false;
    }

    public E6Point getMapCenter()
    {
        if (map != null)
        {
            return new E6Point(map.getCameraPosition().target);
        }

        // Without a map, a point at 0,0 is returned instead of null.
        return new E6Point(new LatLng(0.0D, 0.0D));
    }

    public Projection getProjection()
    {
        // Null when there is no map.
        return map != null ? map.getProjection() : null;
    }

    public int getZoomLevel()
    {
        int lResults = 0;

        if (map != null)
        {
            // The float zoom is truncated, so 12.7 gives 12.
            lResults = (int)map.getCameraPosition().zoom;
        }

        return lResults;
    }

    /**
     * It cancels any pending step and then records the start, target and tag before moving, so the
     * step task reads the new values.
     */
    public final void animateZoomTo(int pFactor, Integer pCallbackTag)
    {
        handler.removeCallbacks(zoomStepRunnable);

        startZoom = getZoomLevel();

        targetZoom = pFactor;
        zoomCallbackTag = pCallbackTag;

        // Already at the target, the step runs at once with no camera move.
        if (startZoom == pFactor)
        {
            handler.post(zoomStepRunnable);
        }
        else
        {
            // The jump is capped at 5 levels and stops on the start side of the target. From 15 to
            // 5 the difference 10 is clamped to 5, so zoomTo(10) runs, and the step follows 300 ms
            // later. From 14 to 12 the difference 2 gives zoomTo(14), so the camera stays put
            // until the step runs.
            int lAmount = startZoom - pFactor;

            if (lAmount > 5)
            {
                lAmount = 5;
            }
            else if (lAmount < -5)
            {
                lAmount = -5;
            }

            zoomBy(pFactor + lAmount);

            handler.postDelayed(zoomStepRunnable, 300L);

            Objects.toString(zoomCallbackTag);
        }
    }

    public final void disableMyLocation()
    {
        synchronized (lock)
        {
            isMyLocationEnabled();

            // Clearing the flag before removing the tasks leaves no pending location request.
            locationRequested = false;

            // This also drops a pending camera watch posted by onCameraChange.
            handler.removeCallbacks(locationRunnable);

            handler.removeCallbacks(centerRunnable);

            if (map != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                map.setMyLocationEnabled(false);

                map.getUiSettings().setMyLocationButtonEnabled(false);

                map.getUiSettings().setCompassEnabled(false);
            }
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        attached = true;
    }

    @Override
    public final void onDetachedFromWindow()
    {
        synchronized (lock)
        {
            // Detach, clearing attached and disabling location all happen under the lock, so a
            // pending location or center task is removed when the view leaves the window.
            super.onDetachedFromWindow();

            attached = false;

            disableMyLocation();
        }
    }

    public void setFusedLocationProviderClient(FusedLocationProviderClient pLocationClient)
    {
        fusedLocationClient = pLocationClient;
    }

    public void setOnCenterChangeListener(DataMarker pListener)
    {
        Objects.toString(pListener);

        onCenterChangeListener = pListener;
    }

    public void setOnPanChangeListener(MapOverlayHandler pListener)
    {
        Objects.toString(pListener);

        onPanChangeListener = pListener;
    }

    public void setOnSetZoomChangeListener(MapClickHandler pListener)
    {
        Objects.toString(pListener);

        onSetZoomChangeListener = pListener;
    }

    /**
     * The camera moved: the camera watch runs 500 ms later, once, and repeats itself until the
     * center and zoom settle.
     */
    @Override
    public void onCameraChange(CameraPosition position)
    {
        // Removing before posting collapses bursts into a single run. Changes at 0, 200 and 400 ms
        // give one run at 900 ms.
        handler.removeCallbacks(locationRunnable);
        handler.postDelayed(locationRunnable, 500L);
    }
}
