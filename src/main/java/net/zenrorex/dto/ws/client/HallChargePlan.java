/*
 * Holds one hall charge plan parsed by Simple XML from hall_charge_plan. Most values come in
 * groups of five numbered fields, alongside a nested ChargeList and summary strings. No field is
 * computed or checked here, and the framework copies each element's text into its field or leaves
 * it null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Because strict is false, unrecognised child elements are dropped during parsing instead of
 * raising an error.
 */
@Root(name="hall_charge_plan",strict = false)
public class HallChargePlan {
	/**
	 * The cost, free, kbn and uchiwake groups each run from 1 to 5, as do the extra item code and
	 * name groups. Nothing in this class ties slot n of one group to slot n of another, so any
	 * pairing is done by callers.
	 */
	@Element(required=false,name="charge_disp_cost_1")
	public String chargeDispCost1;
	@Element(required=false,name="charge_disp_cost_2")
	public String chargeDispCost2;
	@Element(required=false,name="charge_disp_cost_3")
	public String chargeDispCost3;
	@Element(required=false,name="charge_disp_cost_4")
	public String chargeDispCost4;
	@Element(required=false,name="charge_disp_cost_5")
	public String chargeDispCost5;
	@Element(required=false,name="charge_disp_free_1")
	public String chargeDispFree1;
	@Element(required=false,name="charge_disp_free_2")
	public String chargeDispFree2;
	@Element(required=false,name="charge_disp_free_3")
	public String chargeDispFree3;
	@Element(required=false,name="charge_disp_free_4")
	public String chargeDispFree4;
	@Element(required=false,name="charge_disp_free_5")
	public String chargeDispFree5;
	@Element(required=false,name="charge_disp_kbn_1")
	public String chargeDispKbn1;
	@Element(required=false,name="charge_disp_kbn_2")
	public String chargeDispKbn2;
	@Element(required=false,name="charge_disp_kbn_3")
	public String chargeDispKbn3;
	@Element(required=false,name="charge_disp_kbn_4")
	public String chargeDispKbn4;
	@Element(required=false,name="charge_disp_kbn_5")
	public String chargeDispKbn5;
	@Element(required=false,name="charge_list")
	public ChargeList chargeList;
	@Element(required=false,name="charge_uchiwake_1")
	public String chargeUchiwake1;
	@Element(required=false,name="charge_uchiwake_2")
	public String chargeUchiwake2;
	@Element(required=false,name="charge_uchiwake_3")
	public String chargeUchiwake3;
	@Element(required=false,name="charge_uchiwake_4")
	public String chargeUchiwake4;
	@Element(required=false,name="charge_uchiwake_5")
	public String chargeUchiwake5;
	/**
	 * The estimated headcount is text, not a number, so arithmetic needs parsing and a null check
	 * first.
	 */
	@Element(required=false,name="estimate_ninzu")
	public String estimateNinzu;
	@Element(required=false,name="hall_charge_ex_item_cd_1")
	public String hallChargeExItemCd1;
	@Element(required=false,name="hall_charge_ex_item_cd_2")
	public String hallChargeExItemCd2;
	@Element(required=false,name="hall_charge_ex_item_cd_3")
	public String hallChargeExItemCd3;
	@Element(required=false,name="hall_charge_ex_item_cd_4")
	public String hallChargeExItemCd4;
	@Element(required=false,name="hall_charge_ex_item_cd_5")
	public String hallChargeExItemCd5;
	@Element(required=false,name="hall_charge_ex_item_nm_1")
	public String hallChargeExItemNm1;
	@Element(required=false,name="hall_charge_ex_item_nm_2")
	public String hallChargeExItemNm2;
	@Element(required=false,name="hall_charge_ex_item_nm_3")
	public String hallChargeExItemNm3;
	@Element(required=false,name="hall_charge_ex_item_nm_4")
	public String hallChargeExItemNm4;
	@Element(required=false,name="hall_charge_ex_item_nm_5")
	public String hallChargeExItemNm5;
	@Element(required=false,name="remarks")
	public String remarks;
	/**
	 * The sum is read as given in the XML, not computed from the five cost fields, so it can
	 * disagree with them and can be null on its own.
	 */
	@Element(required=false,name="sum")
	public String sum;
}
