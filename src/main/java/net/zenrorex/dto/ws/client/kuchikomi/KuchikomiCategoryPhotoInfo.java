/*
 * Binds one photo category group, holding its code, its name and a KuchikomiPhotoList holder.
 * Contents reads each repeated kuchikomi_category_photo_info_list element into one of these.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_category_photo_info_list", strict=false)
public class KuchikomiCategoryPhotoInfo {
    @Element(name="kuchikomi_photo_category_cd", required=false)
    public String kuchikomiPhotoCategoryCd;
    @Element(name="kuchikomi_photo_category_nm", required=false)
    public String kuchikomiPhotoCategoryNm;
    @Element(name="kuchikomi_photo_list", required=false)
    public KuchikomiPhotoList kuchikomiPhotoList;
}
