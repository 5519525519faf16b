/*
 * Plain holder that pairs a map Marker with a ClientShopDto and has no behavior.
 */
package app.ui2;

import net.Zenrorex.dto.map.ClientShopDto;

public final class MapShopEntry {
	public com.google.android.gms.maps.model.Marker mapPosition;
	public ClientShopDto clientShop;
}
