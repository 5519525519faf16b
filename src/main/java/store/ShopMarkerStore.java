package store;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import app.ui2.MapShopEntry;
import net.Zenrorex.R;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.dto.map.ClientShopDto;

/**
 * The shops found on the shop map, one entry each in search order, with the marker that shows it
 * once the map is ready. A tapped marker is the selected one (target) and opens its shop's card;
 * a tap on the map elsewhere closes the card.
 */
public final class ShopMarkerStore implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    public final int kind;
    public final ArrayList<MapShopEntry> store = new ArrayList<>();
    public Marker target;
    public GoogleMap map;
    public Handler handler;
    public MapMainActivity listener;

    public ShopMarkerStore(int kind) {
        this.kind = kind;
    }

    /** Adds a shop; its marker is placed at the shop's point when the map is there. */
    public void addShop(ClientShopDto shop) {
        MapShopEntry entry = new MapShopEntry();
        entry.clientShop = shop;
        if (map != null) {
            entry.mapPosition = map.addMarker(new MarkerOptions()
                    .position(new LatLng(shop.latitudeE6 / 1000000.0, shop.longitudeE6 / 1000000.0))
                    .title(shop.shopNm)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_annotation_jewelry_default)));
        }
        store.add(entry);
    }

    /** Takes every marker off the map and forgets the shops. */
    public void releaseAndClear() {
        for (MapShopEntry entry : store) {
            if (entry.mapPosition != null) {
                entry.mapPosition.remove();
            }
        }
        store.clear();
        target = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for (int i = 0; i < store.size(); i++) {
            if (marker.equals(store.get(i).mapPosition)) {
                listener.dismissOverlay();
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
                target = marker;
                listener.showShopItem(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng point) {
        listener.dismissOverlay();
    }
}
