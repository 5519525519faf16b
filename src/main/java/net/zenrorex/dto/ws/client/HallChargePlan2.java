package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Binds hall_charge_plan2 through Simple XML, nesting a HallRange and two resort range objects
 * beside plain string fields.
 */
@Root(name="hall_charge_plan2",strict = false)
public class HallChargePlan2 {
	@Element(required=false,name="cassette_type")
	public String cassetteType;
	@Element(required=false,name="estimate_ninzu")
	public String estimateNinzu;
	@Element(required=false,name="hall_range")
	public HallRange hallRange;
	@Element(required=false,name="most_price_range_disp_kbn")
	public String mostPriceRangeDispKbn;
	@Element(required=false,name="resort_range_1")
	public ResortRange1 resortRange1;
	@Element(required=false,name="resort_range_2")
	public ResortRange2 resortRange2;
	/**
	 * The update date is kept as raw text with no date parsing, so its format is whatever the XML
	 * holds.
	 */
	@Element(required=false,name="update_date")
	public String updateDate;
}
