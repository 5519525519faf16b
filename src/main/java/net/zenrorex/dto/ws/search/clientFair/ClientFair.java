/*
 * Binds one client_fair element: a fair together with its client, areas, reception status and
 * nested lists. The Simple XML framework fills the public fields by element name. strict = false
 * lets unknown children pass, and required = false on every field means a missing element leaves
 * an object field null and a boolean false. Times, dates, counts and codes stay as the raw strings
 * the service sends, so any parsing or comparison is up to the caller.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "client_fair",strict = false)
public class ClientFair {
    @Element(name = "access_station",required = false)
    public String accessStation;
    @Element(name = "area_list",required = false)
    public AreaList areaList;
    @Element(name = "product_cd", required = false)
    public String productCd;
    @Element(name = "charge_kbn", required = false)
    public String chargeKbn;
    @Element(name = "client_info", required = false)
    public ClientInfo clientInfo;
    @Element(name = "end_time", required = false)
    public String endTime;
    @Element(name = "fair_image_url", required = false)
    public String fairImageUrl;
    @Element(name = "fair_info_list", required = false)
    public FairInfoList fairInfoList;
    /**
     * The fair_list element is read into RalneZo, whose inline fair entries use the Fair mapping.
     * A client fair can therefore carry further fairs that share most of its fields.
     */
    @Element(name = "fair_list", required = false)
    public RalneZo ralneZo;
    @Element(name = "fair_nm", required = false)
    public String fairNm;
    @Element(name = "fair_tkch_list", required = false)
    public FairTkchList fairTkchList;
    @Element(name = "fair_uketsuke_status", required = false)
    public FairUketsukeStatus fairUketsukeStatus;
    /**
     * These per-date bounds are kept as text, so nothing checks them against start_time or
     * end_time while reading.
     */
    @Element(name = "hall_fair_max_hold_time_by_date", required = false)
    public String hallFairMaxHoldTimeByDate;
    @Element(name = "hall_fair_min_hold_time_by_date", required = false)
    public String hallFairMinHoldTimeByDate;
    @Element(name = "hall_ichioshi_flg", required = false)
    public boolean hallIchioshiFlg;
    @Element(name = "head_fair_flg", required = false)
    public boolean headFairFlg;
    @Element(name = "hold_date", required = false)
    public String holdDate;
    @Element(name = "honshi_ichioshi_flg", required = false)
    public boolean honshiIchioshiFlg;
    @Element(name = "main_catch", required = false)
    public String mainCatch;
    /**
     * The element is online_mt_flg but the field is onlineCounsel. Renaming the field keeps the
     * binding, because the element name is given explicitly.
     */
    @Element(name = "online_mt_flg", required = false)
    public boolean onlineCounsel;
    @Element(name = "real_time_yoyaku_flg", required = false)
    public boolean realTimeYoyakuFlg;
    @Element(name = "remainder_cd", required = false)
    public String remainderCd;
    @Element(name = "report_plus_fair_flg", required = false)
    public boolean reportPlusFairFlg;
    @Element(name = "required_minute", required = false)
    public String requiredMinute;
    @Element(name = "shoninzu_flg", required = false)
    public boolean shoninzuFlg;
    @Element(name = "start_time", required = false)
    public String startTime;
    @Element(name = "tour_count", required = false)
    public String tourCount;
    @Element(name = "tour_flg", required = false)
    public boolean tourFlg;
    @Element(name = "tour_start_time_list", required = false)
    public TourStartTimeList tourStartTimeList;
    @Element(name = "yoyaku_kbn", required = false)
    public String yoyakuKbn;
}
