/*
 * Binds one shimidashi_fair element to public fields: names, date and time text, an image URL,
 * codes and flags, plus a nested tour start time list. Every child is optional, so absent text
 * fields stay null and absent flags stay false.
 */
package net.Zenrorex.dto.ws.search.shimidashiFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "shimidashi_fair", strict = false)
public class ShimidashiFair {
    /**
     * Kept as raw text; ChargeKbn lists codes 02 and 03, but no conversion to that enum happens
     * here.
     */
    @Element(name = "charge_kbn", required = false)
    public String chargeKbn;
    @Element(name = "end_time", required = false)
    public String endTime;
    @Element(name = "fair_image_url", required = false)
    public String fairImageUrl;
    @Element(name = "fair_nm", required = false)
    public String fairNm;
    @Element(name = "hall_ichioshi_flg", required = false)
    public boolean hallIchioshiFlg;
    @Element(name = "hold_date", required = false)
    public String holdDate;
    @Element(name = "main_catch", required = false)
    public String mainCatch;
    /**
     * Reads the online_mt_flg element even though the field is named onlineCounsel.
     */
    @Element(name = "online_mt_flg", required = false)
    public boolean onlineCounsel;
    @Element(name = "product_cd", required = false)
    public String productCd;
    @Element(name = "real_time_yoyaku_flg", required = false)
    public boolean realTimeYoyakuFlg;
    /**
     * Raw code text; RemainderCode lists 01 to 03, but nothing here converts it.
     */
    @Element(name = "remainder_cd", required = false)
    public String remainderCd;
    @Element(name = "required_minute", required = false)
    public String requiredMinute;
    @Element(name = "start_time", required = false)
    public String startTime;
    @Element(name = "tour_count", required = false)
    public String tourCount;
    /**
     * Filled from the tour_flg element, not from a tour_flag element.
     */
    @Element(name = "tour_flg", required = false)
    public boolean tourFlag;
    @Element(name = "tour_start_time_list", required = false)
    public TourStartTimeList tourStartTimeList;
}
