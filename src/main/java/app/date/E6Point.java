/*
 * An immutable latitude and longitude pair in whole millionths of a degree, built from ints or
 * from a Google Maps LatLng.
 */
package app.date;

import com.google.android.gms.maps.model.LatLng;

public final class E6Point {

    public final int latitudeE6;
    public final int longitudeE6;

    public E6Point(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public E6Point(LatLng latlng) {
        // The int cast truncates toward zero, e.g. 1.2345678 times 1e6 gives 1234567.
        latitudeE6 = (int)(latlng.latitude * 1000000D);
        longitudeE6 = (int)(latlng.longitude * 1000000D);
    }
}
