/*
 * Binds one shimidashi_fair entry into text fields and two boolean flags. Dates and times stay as
 * the raw strings from the XML, so ordering or comparing them requires parsing first.
 */
package net.Zenrorex.dto.ws.clientfreeword;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "shimidashi_fair", strict = false)
public class ShimidashiFair {

    @Element(name = "end_time", required = false)
    public String endTime;

    @Element(name = "fair_image_url", required = false)
    public String fairImageUrl;

    @Element(name = "fair_nm", required = false)
    public String fairNm;

    /**
     * Both boolean flags default to false when their element is missing.
     */
    @Element(name = "hall_ichioshi_flg", required = false)
    public boolean hallIchioshiFlg;

    @Element(name = "hold_date", required = false)
    public String holdDate;

    @Element(name = "product_cd", required = false)
    public String productCd;

    @Element(name = "real_time_yoyaku_flg", required = false)
    public boolean realTimeYoyakuFlg;

    @Element(name = "remainder_cd", required = false)
    public String remainderCd;

    @Element(name = "start_time", required = false)
    public String startTime;
}
