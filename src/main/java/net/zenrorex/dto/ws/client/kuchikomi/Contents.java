/*
 * Binds one contents element to a point, text, type code and names, creation and update dates, a
 * nested kuchikomi_contents object and a list of photo-category groups. Because strict is false,
 * unknown children are ignored. Because every element is optional, any field may be left null.
 * Dates stay as raw strings, so callers do any parsing.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="contents", strict=false)
public class Contents {
    @Element(name="kuchikomi_id", required=false)
    public String kuchikomiId;
    /**
     * Kept as text, so numeric use needs conversion by the caller.
     */
    @Element(name="point", required=false)
    public String point;
    @Element(name="text", required=false)
    public String text;
    @Element(name="kuchikomi_type_s_nm", required=false)
    public String kuchikomiTypeSNm;
    @Element(name="kuchikomi_type_cd", required=false)
    public String kuchikomiTypeCd;
    @Element(name="kuchikomi_type_nm", required=false)
    public String kuchikomiTypeNm;
    /**
     * Each kuchikomi_category_photo_info_list element placed directly under contents becomes one
     * KuchikomiCategoryPhotoInfo; the repeated name marks entries, not a wrapper.
     */
    @ElementList(name="kuchikomi_category_photo_info_list", inline=true, entry="kuchikomi_category_photo_info_list", required=false, empty=true)
    public List<KuchikomiCategoryPhotoInfo> kuchikomiCategoryPhotoInfoList;
    @Element(name="kuchikomi_contents", required=false)
    public KuchikomiContents kuchikomiContents;
    @Element(name="create_date", required=false)
    public String createDate;
    @Element(name="update_date", required=false)
    public String updateDate;
}
