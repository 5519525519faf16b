/*
 * Maps one fair_feed XML element onto sixteen string fields through Simple XML. Unknown child
 * elements are skipped, and any missing element leaves its field null, so readers must allow null
 * in every field.
 */
package net.Zenrorex.dto.ws.feed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "fair_feed", strict = false)
public class FairFeed {

    @Element(name = "fair_nm", required = false)
    public String fairNm;

    @Element(name = "area_cd", required = false)
    public String areaCd;

    @Element(name = "area_nm", required = false)
    public String areaNm;

    /**
     * hold_date, start_time and end_time are kept as raw element text; nothing here parses them as
     * dates or times.
     */
    @Element(name = "hold_date", required = false)
    public String holdDate;

    @Element(name = "start_time", required = false)
    public String startTime;

    @Element(name = "end_time", required = false)
    public String endTime;

    @Element(name = "hall_type_nm", required = false)
    public String hallTypeNm;

    @Element(name = "resort_area_cd", required = false)
    public String resortAreaCd;

    @Element(name = "resort_area_nm", required = false)
    public String resortAreaNm;

    @Element(name = "access_station", required = false)
    public String accessStation;

    /**
     * client_cd, client_nm, gyoshu_cd and product_cd use the same element names as CatalogFeed.
     */
    @Element(name = "client_cd", required = false)
    public String clientCd;

    @Element(name = "client_nm", required = false)
    public String clientNm;

    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;

    @Element(name = "product_cd", required = false)
    public String productCd;

    @Element(name = "priority", required = false)
    public String priority;

    @Element(name = "fair_image_url", required = false)
    public String fairImageUrl;
}
