/*
 * Collects the kuchikomi_charge_image elements that sit directly under kuchikomi_charge_image_list
 * into a list, which may stay null when none are present.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_charge_image_list", strict=false)
public class KuchikomiChargeImageList {
    @ElementList(name="kuchikomi_charge_image", inline=true, entry="kuchikomi_charge_image", required=false, empty=true)
    public List<KuchikomiChargeImage> kuchikomiChargeImage;
}
