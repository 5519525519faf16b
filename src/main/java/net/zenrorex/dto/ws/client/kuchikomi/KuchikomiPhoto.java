/*
 * Binds one kuchikomi_photo element to an image id, full and thumbnail URLs and explanation text,
 * all as strings left null when their child is missing.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_photo", strict=false)
public class KuchikomiPhoto {
    @Element(name="kuchikomi_photo_image_id", required=false)
    public String kuchikomiPhotoImageId;
    /**
     * URLs are kept exactly as given; nothing here checks or resolves them.
     */
    @Element(name="kuchikomi_photo_url", required=false)
    public String kuchikomiPhotoUrl;
    @Element(name="kuchikomi_photo_thumbnail_url", required=false)
    public String kuchikomiPhotoThumbnailUrl;
    @Element(name="kuchikomi_photo_explain", required=false)
    public String kuchikomiPhotoExplain;
}
