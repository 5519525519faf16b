/*
 * Binds one fair_event: its sort position, a tkch code with names, its hold times, detail text,
 * booking kind, entry count and charge, a paid flag, images, and a real-time booking unit code.
 * Missing String elements stay null, and the flag stays false.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Fair event
 */
@Root(name = "fair_event", strict = false)
public class FairEvent {

    @Element(name = "fair_event_sort_no", required = false)
    public String fairEventSortNo;

    @Element(name = "fair_tkch_cd", required = false)
    public String fairTkchCd;

    @Element(name = "fair_tkch_nm", required = false)
    public String fairTkchNm;

    @Element(name = "fair_tkch_etc_nm", required = false)
    public String fairTkchEtcNm;

    /**
     * The nested list of times for this event is null when hold_time_list is absent.
     */
    @Element(name = "hold_time_list", required = false)
    public HoldTimeList holdTimeList;

    @Element(name = "detail", required = false)
    public String detail;

    @Element(name = "fair_yoyaku_shubetsu_cd", required = false)
    public String fairYoyakuShubetsuCd;

    @Element(name = "fair_yoyaku_shubetsu_nm", required = false)
    public String fairYoyakuShubetsuNm;

    @Element(name = "entry_ninzu", required = false)
    public String entryNinzu;

    /**
     * This is a primitive, so absence reads as false; entryCharge stays as separate text whatever
     * this flag holds.
     */
    @Element(name = "yuryo_flg", required = false)
    public boolean yuryoFlg;

    @Element(name = "entry_charge", required = false)
    public String entryCharge;

    @Element(name = "report_plus_image_list", required = false)
    public ReportPlusImageList reportPlusImageList;

    @Element(name = "real_time_yoyaku_unit_kbn", required = false)
    public String realTimeYoyakuUnitKbn;
}
