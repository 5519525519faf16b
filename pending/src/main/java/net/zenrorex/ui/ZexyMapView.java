package net.Zenrorex.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.AttributeSet;

import app.signin.ApiExecution;
import app.signin.ApiMethod;
import apicalls.RequestBuilder;

import calls.LastLocationCall;

import camera.CameraUpdateFactoryHolder;

import com.google.android.gms.common.api.j_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import compat.PermissionHelper;

import delegates.MapDelegate;
import delegates.ProjectionDelegate;

import app.dispatch5.TaggedDelegate;

import dynamic.ObjectWrapper;
import dynamic.ObjectWrapperStub;

import fused.FusedClientImpl;

import app.date.E6Point;

import java.util.Objects;

import location.FusedLocationClient;

import mapapi.ClientPlanLoader;
import mapapi.MapEventListener;
import mapapi.MultiModeCallback;

import app.support.TaggedHolder;

import net.Zenrorex.activity.map.MapMainActivity;

import parcels.ParcelCodec;

import tasks.LocationCallback;
import tasks.MainExecutors;
import tasks.ServiceHelper;

import app.ui2.LocationSuccessListener;
import app.ui2.MapViewTask;
import widgets.OnCenterChangeListener;
import widgets.OnPanChangeListener;
import widgets.OnSetZoomChangeListener;
import widgets.OnZoomChangeListener;

/**
 * MapView wrapper whose map calls do nothing, or return defaults, while map is null. The location
 * controls also require the coarse location permission.
 */
public class ZexyMapView extends MapView implements MultiModeCallback, MapEventListener
{
    public int pendingZoom;
    public final Handler handler;
    public OnCenterChangeListener onCenterChangeListener;
    public OnPanChangeListener onPanChangeListener;
    public OnSetZoomChangeListener onSetZoomChangeListener;
    public boolean locationRequested;
    public final Object lock = new Object();
    public FusedLocationClient fusedLocationClient;
    public boolean animating = false;
    public final MapViewTask zoomStepRunnable = new MapViewTask(this, 0);
    public final MapViewTask locationRunnable = new MapViewTask(this, 1);
    public final LocationSuccessListener successListener = new LocationSuccessListener(this);
    public boolean attached;
    public LocationManager locationManager;
    public final TaggedDelegate dispatcher = new TaggedDelegate(24, this);
    public final Context context;
    public Location lastLocation;
    public final MapViewTask centerRunnable = new MapViewTask(this, 2);
    public final LocationSuccessListener onCenterRunnable = new LocationSuccessListener(this);
    public TaggedHolder map;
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
        // A check result of 0 is PackageManager.PERMISSION_GRANTED; with no map or no permission,
        // nothing changes.
        if (map != null && PermissionHelper.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0)
        {
            map.setTrafficEnabled(true);

            map.getUiSettings().setMyLocationButtonEnabled(true);

            map.getUiSettings().setCompassEnabled(true);
        }
    }

    public final boolean isMyLocationEnabled()
    {
        TaggedHolder lMap = map;

        boolean lEnabled = false;

        if (lMap != null)
        {
            try
            {
                // ask the map delegate over its binder
                x_2 lDelegate = (MapDelegate)lMap.delegate;

                Parcel lParcel = lDelegate.f(21, lDelegate.K());

                int lInitToken = ParcelCodec.initToken;

                // Any nonzero int at the start of the reply counts as enabled.
                if (lParcel.readInt() != 0)
                {
                    lEnabled = true;
                }

                lParcel.recycle();

                return lEnabled;
            }
            catch (RemoteException e)
            {
                // Remote failures are rethrown unchecked, so callers see RuntimeRemoteException.
                throw new RuntimeRemoteException(e);
            }
        }

        return false;
    }

    public final void zoomBy(int pFactor)
    {
        TaggedHolder lMap = map;

        if (lMap != null)
        {
            // The integer is sent to the camera update factory as a float.
            float lZoom = pFactor;

            ObjectWrapper lCameraUpdate;

            try
            {
                // build the camera update through the factory delegate
                x_2 lFactory = CameraUpdateFactoryHolder.delegate;

                com.google.android.gms.common.internal.x_2.h(lFactory, "CameraUpdateFactory is not initialized");

                Parcel lParcel = lFactory.K();

                lParcel.writeFloat(lZoom);

                Parcel lReply = lFactory.f(4, lParcel);

                lCameraUpdate = ObjectWrapperStub.asInterface(lReply.readStrongBinder());

                lReply.recycle();

                com.google.android.gms.common.internal.x_2.g(lCameraUpdate);
            }
            catch (RemoteException e)
            {
                throw new RuntimeRemoteException(e);
            }

            // The camera update built above is handed to the map delegate here; a failure in
            // either block is rethrown unchecked.
            try
            {
                if (false)
                {
                    throw (RemoteException)null;
                }

                // hand the camera update to the map delegate
                x_2 lDelegate = (MapDelegate)lMap.delegate;

                Parcel lParcel = lDelegate.K();

                ParcelCodec.writeInterface(lParcel, lCameraUpdate);

                lDelegate.L(4, lParcel);
            }
            catch (RemoteException e)
            {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public final void requestLastLocation(LocationCallback pOnSuccessListener)
    {
        // Without coarse location permission, the listener is never called.
        if (PermissionHelper.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0)
        {
            // fusedLocationClient must be set through setFusedLocationProviderClient first; if it
            // is null, issuing the read throws NullPointerException.
            j_2 lClient = (FusedClientImpl)fusedLocationClient;

            RequestBuilder lBuilder = ApiMethod.builder();

            lBuilder.call = LastLocationCall.INSTANCE;

            lBuilder.methodKey = 2414;

            ServiceHelper task = (ServiceHelper)lClient.doRead(new ApiExecution(lBuilder, lBuilder.features, lBuilder.autoResolveMissingFeatures, lBuilder.methodKey));

            // The result is delivered through MainExecutors.MAIN_THREAD.
            task.handleResult(MainExecutors.MAIN_THREAD, pOnSuccessListener);
        }
    }

    public final boolean isLocationAvailable()
    {
        // Side effect: before checking anything, this clears the pending location request, removes
        // the location and center tasks, and turns off the map controls.
        disableMyLocation();

        if (locationManager != null)
        {
            boolean isGPSEnabled    = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            int lAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);

            // check for the connection
            ConnectivityManager lConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // get the active network information
            NetworkInfo lNetworkInfo = lConnectivityManager.getActiveNetworkInfo();

            // is connected
            boolean lConnected = lNetworkInfo == null ? false : lNetworkInfo.isConnected();
            // Location counts as available when GPS is on, or when the network provider is on with
            // airplane mode off and a connected active network. A null network info counts as not
            // connected. On success, lastLocation is cleared.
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

        // Without a map, the center is reported as 0,0.
        return new E6Point(new LatLng(0.0D, 0.0D));
    }

    public ClientPlanLoader getProjection()
    {
        TaggedHolder lMap = map;

        ProjectionDelegate lProjectionDelegate = null;

        if (lMap != null)
        {
            try
            {
                x_2 lDelegate = (MapDelegate)lMap.delegate;

                Parcel lParcel = lDelegate.f(26, lDelegate.K());

                IBinder lBinder = lParcel.readStrongBinder();

                if (lBinder != null)
                {
                    // prefer a local implementation, else wrap the remote binder
                    IInterface lInterface = lBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");

                    // A binder from this process is used directly; a remote one is wrapped.
                    lProjectionDelegate = lInterface instanceof ProjectionDelegate ? (ProjectionDelegate)lInterface
                            : new ProjectionDelegate(lBinder, "com.google.android.gms.maps.internal.IProjectionDelegate", 3);
                }

                lParcel.recycle();

                // A null binder still yields a ClientPlanLoader around a null delegate; null is
                // returned only when there is no map.
                return new ClientPlanLoader(lProjectionDelegate);
            }
            catch (RemoteException e)
            {
                throw new RuntimeRemoteException(e);
            }
        }

        return null;
    }

    public int getZoomLevel()
    {
        int lResults = 0;

        if (map != null)
        {
            // The float zoom is truncated, so 14.7 becomes 14; without a map the result is 0.
            lResults = (int)map.getCameraPosition().zoom;
        }

        return lResults;
    }

    public final void animateZoomTo(int pFactor, Integer pCallbackTag)
    {
        // Cancels any pending step, so only one zoom step is ever scheduled.
        handler.removeCallbacks(zoomStepRunnable);

        startZoom = getZoomLevel();

        targetZoom = pFactor;
        zoomCallbackTag = pCallbackTag;

        if (startZoom == pFactor)
        {
            // Already at the target, the step task runs on the next handler pass without zooming.
            handler.post(zoomStepRunnable);
        }
        else
        {
            int lAmount = startZoom - pFactor;

            // The difference is clamped to the range -5 to 5. Example: start 3, target 12 gives
            // -9, clamped to -5, so zoomBy receives 7.
            if (lAmount > 5)
            {
                lAmount = 5;
            }
            else if (lAmount < -5)
            {
                lAmount = -5;
            }

            zoomBy(pFactor + lAmount);

            // The next step runs 300 ms later.
            handler.postDelayed(zoomStepRunnable, 300L);

            Objects.toString(zoomCallbackTag);
        }
    }

    public final void disableMyLocation()
    {
        // Shares lock with onDetachedFromWindow. Java monitors are reentrant, so the nested call
        // from there does not block.
        synchronized (lock)
        {
            isMyLocationEnabled();

            locationRequested = false;

            // Removing both tasks keeps them from running after location has been turned off.
            handler.removeCallbacks(locationRunnable);

            handler.removeCallbacks(centerRunnable);

            if (map != null && PermissionHelper.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0)
            {
                map.setTrafficEnabled(false);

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
            super.onDetachedFromWindow();

            attached = false;

            disableMyLocation();
        }
    }

    public void setFusedLocationProviderClient(FusedLocationClient pLocationClient)
    {
        fusedLocationClient = pLocationClient;
    }

    public void setOnCenterChangeListener(OnCenterChangeListener pListener)
    {
        Objects.toString(pListener);

        onCenterChangeListener = pListener;
    }

    public void setOnPanChangeListener(OnPanChangeListener pListener)
    {
        Objects.toString(pListener);

        onPanChangeListener = pListener;
    }

    public void setOnSetZoomChangeListener(OnSetZoomChangeListener pListener)
    {
        Objects.toString(pListener);

        onSetZoomChangeListener = pListener;
    }

    public void setOnZoomChangeListener(OnZoomChangeListener pListener)
    {
        Objects.toString(pListener);
    }
}
