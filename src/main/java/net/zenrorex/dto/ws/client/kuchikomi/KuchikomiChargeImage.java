/*
 * Binds one kuchikomi_charge_image element: its number, URL and id, all kept as strings, with null
 * for any missing child.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_charge_image", strict=false)
public class KuchikomiChargeImage {
    @Element(name="charge_image_no", required=false)
    public String chargeImageNo;
    @Element(name="charge_image_url", required=false)
    public String chargeImageUrl;
    @Element(name="kuchikomi_charge_image_id", required=false)
    public String kuchikomiChargeImageId;
}
