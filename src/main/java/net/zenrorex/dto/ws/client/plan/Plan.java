/*
 * Represents one plan element, bound by Simple XML into flat text fields plus nested objects. The
 * hall_plan_tkch_list element becomes HallPlanTkchList, and the three ninzu_charge_* elements
 * become their own classes. PlanList gathers these objects. All children are optional, so any
 * nested object may be null and must be checked before its fields are read. Because strict is
 * false, extra elements in the response do not fail parsing.
 */
package net.Zenrorex.dto.ws.client.plan;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "plan", strict = false)
public class Plan {

    @Element(name = "apply_period", required = false)
    public String applyPeriod;

    @Element(name = "discount_plan_feature", required = false)
    public String discountPlanFeature;

    /**
     * The Java name differs from the XML name, and binding follows the annotation. Renaming the
     * field is harmless, but changing the name string breaks parsing.
     */
    @Element(name = "discount_plan_shubetsu", required = false)
    public String discountPlanShubetsuKbn;

    @Element(name = "etc_discount_free_comment", required = false)
    public String etcDiscountFreeComment;

    @Element(name = "etc_discount_perk_flg", required = false)
    public boolean etcDiscountPerkFlg;

    @Element(name = "etc_discount_price", required = false)
    public String etcDiscountPrice;

    @Element(name = "etc_discount_rate", required = false)
    public String etcDiscountRate;

    @Element(name = "etc_discount_shubetsu", required = false)
    public String etcDiscountShubetsu;

    @Element(name = "explain", required = false)
    public String explain;

    /**
     * Null when the plan has no hall_plan_tkch_list element; when it is present, its inner list
     * can still be null.
     */
    @Element(name = "hall_plan_tkch_list", required = false)
    public HallPlanTkchList hallPlanTkchList;

    @Element(name = "main_catch", required = false)
    public String mainCatch;

    @Element(name = "ninzu_charge_hendo", required = false)
    public NinzuChargeHendo ninzuChargeHendo;

    @Element(name = "ninzu_charge_hendo_shinai", required = false)
    public NinzuChargeHendoShinai ninzuChargeHendoShinai;

    @Element(name = "ninzu_charge_ittei", required = false)
    public NinzuChargeIttei ninzuChargeIttei;

    @Element(name = "ninzu_charge_kbn", required = false)
    public String ninzuChargeKbn;

    @Element(name = "perk", required = false)
    public String perk;

    @Element(name = "plan_etc", required = false)
    public String planEtc;

    @Element(name = "plan_image_caption", required = false)
    public String planImageCaption;

    /**
     * Kept as plain text; nothing here checks its form.
     */
    @Element(name = "plan_image_url", required = false)
    public String planImageUrl;

    @Element(name = "plan_nm", required = false)
    public String planNm;

    @Element(name = "plan_shubetsu_kbn", required = false)
    public String planShubetsuKbn;

    @Element(name = "product_cd", required = false)
    public String productCd;

    @Element(name = "remarks", required = false)
    public String remarks;

    @Element(name = "tekiyo_ninzu_from", required = false)
    public String tekiyoNinzuFrom;

    @Element(name = "tekiyo_ninzu_to", required = false)
    public String tekiyoNinzuTo;

    @Element(name = "wedding_period", required = false)
    public String weddingPeriod;
}
