// Play services' map renderer, which this machine lacks, for the start runner (StartApp.DeviceRunner installs it):
// a map view's getMapAsync hands the screen's OnMapReadyCallback a GoogleMap once the map is loaded, as Play
// services does. It draws nothing.
package standin;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The map of a map view: its camera starts where the view's options put it, as a new map does, moves when the app
 * moves it and tells the app's camera listener; it projects the view's pixels linearly around the camera, and keeps
 * the markers the app adds.
 */
@Implements(MapView.class)
public class MapsHost extends ShadowViewGroup {
    @RealObject
    private MapView mapView;
    private CameraPosition camera;
    private zzn cameraListener;
    /** The markers on the map now. */
    private final List<MarkerOptions> markers = new ArrayList<>();

    /** Hands the callback its map, drawn in the view, once the map is loaded (on the main thread, after this call). */
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) throws Exception {
        // The camera the view's options (its layout's map attributes) ask for, else 0,0 at zoom 2.
        Field helper = MapView.class.getDeclaredField("zza");
        helper.setAccessible(true);
        Field options = helper.getType().getDeclaredField("zzd");
        options.setAccessible(true);
        GoogleMapOptions asked = (GoogleMapOptions) options.get(helper.get(mapView));
        camera = asked != null && asked.getCamera() != null ? asked.getCamera() : new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (name, args) -> ObjectWrapper.wrap(update(name, args))));
        BitmapDescriptorFactory.zza(proxy(zzk.class, (name, args) -> ObjectWrapper.wrap(name)));
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::map));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    private interface Answer {
        Object answer(String name, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return "equals".equals(method.getName()) ? self == args[0] : "hashCode".equals(method.getName()) ? System.identityHashCode(self) : type.getName();
            }
            Object value = answer.answer(method.getName(), args);
            Class<?> result = method.getReturnType();
            if (value != null || !result.isPrimitive() || result == void.class) {
                return value;
            }
            return result == boolean.class ? (Object) false : result == float.class ? (Object) 0f : result == int.class ? (Object) 0 : (Object) 0L;
        });
    }

    private UnaryOperator<CameraPosition> update(String name, Object[] args) {
        switch (name) {
            case "newLatLngZoom":
                return c -> new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0);
            case "newLatLng":
                return c -> new CameraPosition((LatLng) args[0], c.zoom, 0, 0);
            case "zoomTo":
                return c -> new CameraPosition(c.target, (Float) args[0], 0, 0);
            case "zoomIn":
                return c -> new CameraPosition(c.target, c.zoom + 1, 0, 0);
            case "zoomOut":
                return c -> new CameraPosition(c.target, c.zoom - 1, 0, 0);
            default:
                throw new UnsupportedOperationException("camera update " + name);
        }
    }

    private void move(UnaryOperator<CameraPosition> update) throws Exception {
        camera = update.apply(camera);
        if (cameraListener != null) {
            cameraListener.zzb(camera);
        }
    }

    /** Degrees per pixel at the camera's zoom: 256 dp span the world at zoom 0. */
    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, camera.zoom) * mapView.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    private Object map(String name, Object[] args) throws Exception {
        switch (name) {
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
                move((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                return null;
            case "setOnCameraChangeListener":
                cameraListener = (zzn) args[0];
                return null;
            case "getUiSettings":
                return proxy(IUiSettingsDelegate.class, (n, a) -> null);
            case "getProjection":
                return proxy(IProjectionDelegate.class, (n, a) -> {
                    if ("fromScreenLocation".equals(n)) {
                        Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                        double d = degreesPerPixel();
                        return new LatLng(camera.target.latitude - (p.y - mapView.getHeight() / 2.0) * d,
                                camera.target.longitude + (p.x - mapView.getWidth() / 2.0) * d);
                    }
                    return null;
                });
            case "addMarker":
                MarkerOptions options = (MarkerOptions) args[0];
                markers.add(options);
                Object[] marker = new Object[1];
                marker[0] = proxy(Class.forName("com.google.android.gms.internal.maps.zzaj"), (n, a) -> {
                    if ("zzo".equals(n)) {
                        markers.remove(options);
                    }
                    return "zzj".equals(n) ? options.getPosition() : "zzE".equals(n) ? (Object) (a[0] == marker[0]) : null;
                });
                return marker[0];
            default:
                return null;
        }
    }
}
