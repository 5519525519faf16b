/*
 * Maps hall_detail through Simple XML into capacity figures, charge and facility text, and several
 * nested objects. Every element is optional, so each field, nested ones included, may be null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hall_detail",strict = false)
public class HallDetail {
	/**
	 * Capacity minimums and maximums are separate strings, and nothing here checks that a minimum
	 * is not above its maximum.
	 */
	@Element(required=false,name="capacity_ninzu_buffet_max")
	public String capacityNinzuBuffetMax;
	@Element(required=false,name="capacity_ninzu_buffet_min")
	public String capacityNinzuBuffetMin;
	@Element(required=false,name="capacity_ninzu_seat_max")
	public String capacityNinzuSeatMax;
	@Element(required=false,name="capacity_ninzu_seat_min")
	public String capacityNinzuSeatMin;
	/**
	 * Nested elements such as contract_perk are bound to their own types, and the field stays null
	 * when the element is missing.
	 */
	@Element(required=false,name="contract_perk")
	public ContractPerk contractPerk;
	@Element(required=false,name="detection_icon_list")
	public DetectionIconList detectionIconList;
	@Element(required=false,name="drink_charge")
	public String drinkCharge;
	@Element(required=false,name="etc")
	public String etc;
	@Element(required=false,name="food_charge")
	public String foodCharge;
	@Element(required=false,name="mochikomi_charge")
	public String mochikomiCharge;
	@Element(required=false,name="nijikai")
	public String nijikai;
	@Element(required=false,name="payment")
	public String payment;
	@Element(required=false,name="raikan_perk")
	public RaikanPerk raikanPerk;
	@Element(required=false,name="setsubi")
	public String setsubi;
	@Element(required=false,name="sogei")
	public String sogei;
	@Element(required=false,name="stay_shisetsu")
	public String stayShisetsu;
	@Element(required=false,name="wedding_style_list")
	public WeddingStyleList weddingStyleList;
}
