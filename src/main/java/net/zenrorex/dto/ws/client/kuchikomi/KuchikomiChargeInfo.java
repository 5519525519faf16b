/*
 * Binds a kuchikomi_charge_info element to per-item charges, a self_futan_cost, the total
 * gratuity, a per-person food charge, a pack plan charge and an overall total, all as strings.
 * Every child is optional, so any field may be null.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_charge_info", strict=false)
public class KuchikomiChargeInfo {
    /**
     * Values stay as sent; any arithmetic needs the caller to convert them first.
     */
    @Element(name="hall_charge", required=false)
    public String hallCharge;
    @Element(name="food_charge", required=false)
    public String foodCharge;
    @Element(name="dress_charge", required=false)
    public String dressCharge;
    @Element(name="flower_charge", required=false)
    public String flowerCharge;
    @Element(name="photo_charge", required=false)
    public String photoCharge;
    @Element(name="gift_charge", required=false)
    public String giftCharge;
    @Element(name="production_charge", required=false)
    public String productionCharge;
    @Element(name="paper_charge", required=false)
    public String paperCharge;
    @Element(name="other_charge", required=false)
    public String otherCharge;
    @Element(name="self_futan_cost", required=false)
    public String selfFutanCost;
    @Element(name="total_gratuity", required=false)
    public String totalGratuity;
    @Element(name="food_charge_per_person", required=false)
    public String foodChargePerPerson;
    /**
     * Read straight from its own element; nothing here derives it from the item charges above.
     */
    @Element(name="total_charge", required=false)
    public String totalCharge;
    @Element(name="pack_plan_charge", required=false)
    public String packPlanCharge;
}
