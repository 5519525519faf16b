/*
 * Binds one fair element: its codes and name, a hold date with start and end times split into hour
 * and minute, booking settings, flags, and nested blocks for the perk, reception status, shops,
 * tours, access data, events and recommendation. Each nested block is bound by its own class, so
 * one parse of this element fills the whole tree. String fields stay null and boolean fields stay
 * false when their elements are absent. Elements not mapped here are ignored.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Fair
 */
@Root(name = "fair", strict = false)
public class Fair {

    @Element(name = "product_cd", required = false)
    public String productCd;

    /**
     * The flags in this class are primitives, so an absent element and an explicit false both read
     * as false.
     */
    @Element(name = "head_fair_flg", required = false)
    public boolean headFairFlg;

    @Element(name = "report_plus_fair_flg", required = false)
    public boolean reportPlusFairFlg;

    @Element(name = "charge_kbn", required = false)
    public String chargeKbn;

    @Element(name = "hall_ichioshi_flg", required = false)
    public boolean hallIchioshiFlg;

    @Element(name = "fair_yoyaku_apply_kbn", required = false)
    public String fairYoyakuApplyKbn;

    @Element(name = "hall_fair_master_product_cd", required = false)
    public String hallFairMasterProductCd;

    @Element(name = "fair_nm", required = false)
    public String fairNm;

    @Element(name = "hold_date", required = false)
    public String holdDate;

    /**
     * Times are split into text fields; for example, a start_hour of "10" and a start_minute of
     * "30" parse to 10 * 60 + 30 = 630 minutes after midnight.
     */
    @Element(name = "start_hour", required = false)
    public String startHour;

    @Element(name = "start_minute", required = false)
    public String startMinute;

    @Element(name = "end_hour", required = false)
    public String endHour;

    @Element(name = "end_minute", required = false)
    public String endMinute;

    @Element(name = "required_minute", required = false)
    public String requiredMinute;

    @Element(name = "hold_hall_shubetsu_kbn", required = false)
    public String holdHallShubetsuKbn;

    @Element(name = "fair_image_url", required = false)
    public String fairImageUrl;

    @Element(name = "fair_image_caption", required = false)
    public String fairImageCaption;

    @Element(name = "fair_perk", required = false)
    public FairPerk fairPerk;

    @Element(name = "fair_uketsuke_status", required = false)
    public FairUketsukeStatus fairUketsukeStatus;

    @Element(name = "main_catch", required = false)
    public String mainCatch;

    @Element(name = "remainder_cd", required = false)
    public String remainderCd;

    /**
     * The remaining count is text, so parse it before comparing it with numbers.
     */
    @Element(name = "remainder_cnt", required = false)
    public String remainderCnt;

    @Element(name = "yoyaku_kbn", required = false)
    public String yoyakuKbn;

    @Element(name = "tour_flg", required = false)
    public boolean tourFlg;

    @Element(name = "real_time_yoyaku_flg", required = false)
    public boolean realTimeYoyakuFlg;

    @Element(name = "yoyaku_uketsuke_possible_nissu_tel", required = false)
    public String yoyakuUketsukePossibleNissuTel;

    @Element(name = "yoyaku_uketsuke_possible_nissu_net", required = false)
    public String yoyakuUketsukePossibleNissuNet;

    /**
     * This field is bound to the online_mt_flg element, although the Java name differs; keep the
     * element name if you rename the field.
     */
    @Element(name = "online_mt_flg", required = false)
    public boolean onlineCounsel;

    @Element(name = "pack_yoyaku_flg", required = false)
    public boolean packYoyakuFlg;

    @Element(name = "pack_yoyaku_kbn", required = false)
    public String packYoyakuKbn;

    @Element(name = "yoyaku_uketsuke_end_time_net", required = false)
    public String yoyakuUketsukeEndTimeNet;

    /**
     * The nested blocks from here on may each be null, and the list inside each one may also be
     * null.
     */
    @Element(name = "shop_list", required = false)
    public ShopList shopList;

    @Element(name = "secret_flg", required = false)
    public boolean secretFlg;

    @Element(name = "tour_list", required = false)
    public TourList tourList;

    @Element(name = "access_data", required = false)
    public AccessData accessData;

    @Element(name = "fair_event_list", required = false)
    public FairEventList fairEventList;

    @Element(name = "recommend_point", required = false)
    public RecommendPoint recommendPoint;
}
