/*
 * Holds nijikai new_arrival_info: a coupon flag that reads false when absent, a product code,
 * detail text, and a keisai date left as an unparsed string.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "new_arrival_info", strict = false)
public class NewArrivalInfo {

    @Element(name = "coupon_new_arrival_flg", required = false)
    public boolean couponNewArrivalFlg;

    @Element(name = "new_arrival_product_cd", required = false)
    public String newArrivalProductCd;

    @Element(name = "new_arrival_detail", required = false)
    public String newArrivalDetail;

    @Element(name = "new_arrival_keisai_date", required = false)
    public String newArrivalKeisaiDate;





}
