/*
 * Holds a latitude and longitude as ints and gives value equality, hashing and a text form.
 */
package app.util2;

/**
 * An immutable geographic point with integer coordinates.
 */
public final class GeoPoint {

    /**
     * Latitude value.
     */
    public final int latitude;

    /**
     * Longitude value.
     */
    public final int longitude;

    /**
     * @param latitude  latitude value
     * @param longitude longitude value
     */
    public GeoPoint(int latitude, int longitude) {
        {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    public final boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (rhs == null) {
            return false;
        }
        Class<? extends Object> cls = rhs.getClass();
        // The exact class must match; no other type equals a GeoPoint.
        if (GeoPoint.class != cls) {
            return false;
        }
        GeoPoint other = (GeoPoint) rhs;
        int lat = other.latitude;
        if (this.latitude != lat) {
            return false;
        }
        int lng = other.longitude;
        if (this.longitude != lng) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (31 + latitude) * 31 + longitude; latitude 1 and longitude 2 give 32 * 31 + 2 =
        // 994, and large values overflow silently.
        final int result = 31;
        int lat = this.latitude;
        int hash2 = result + lat;
        hash2 *= 31;
        int lng = this.longitude;
        return hash2 + lng;
    }

    @Override
    public final String toString() {
        // The text uses the labels shown here rather than the field names.
        StringBuilder sb = new StringBuilder("JapaneseGeoPoint [mLatitude=");
        int lat = this.latitude;
        sb.append(lat);
        int lng = this.longitude;
        return sb.append(", mLongitude=").append(lng).append("]").toString();
    }
}
