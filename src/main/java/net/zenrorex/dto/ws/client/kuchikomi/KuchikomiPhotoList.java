/*
 * Gathers the kuchikomi_photo elements placed directly under kuchikomi_photo_list into a list of
 * KuchikomiPhoto, which may remain null when none are present.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_photo_list", strict=false)
public class KuchikomiPhotoList {
    @ElementList(name="kuchikomi_photo", inline=true, entry="kuchikomi_photo", required=false, empty=true)
    public List<KuchikomiPhoto> kuchikomiPhotos;
}
