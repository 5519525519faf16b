/*
 * Binds one hall_plan_tkch XML element to public fields through Simple XML. Every child element is
 * optional, and unknown children are ignored because strict is false. Instances are created by the
 * framework as entries of HallPlanTkchList.
 */
package net.Zenrorex.dto.ws.client.plan;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "hall_plan_tkch", strict = false)
public class HallPlanTkch {

    @Element(name = "contain_flg", required = false)
    public boolean containFlg;

    @Element(name = "discount_free_comment", required = false)
    public String discountFreeComment;

    @Element(name = "discount_perk_flg", required = false)
    public boolean discountPerkFlg;

    @Element(name = "discount_price", required = false)
    public String discountPrice;

    @Element(name = "discount_rate", required = false)
    public String discountRate;

    @Element(name = "discount_shubetsu", required = false)
    public String discountShubetsu;

    @Element(name = "hall_plan_tkch_cd", required = false)
    public String hallPlanTkchCd;

    @Element(name = "hall_plan_tkch_nm", required = false)
    public String hallPlanTkchNm;

    /**
     * Kept as raw text rather than a number, so a string comparison would put "10" ahead of "2".
     */
    @Element(name = "hall_plan_tkch_sort_no", required = false)
    public String hallPlanTkchSortNo;

    @Element(name = "naiyo", required = false)
    public String naiyo;
}
