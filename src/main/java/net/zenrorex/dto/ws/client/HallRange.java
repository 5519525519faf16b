/*
 * Reads hall_range through Simple XML into 30 optional string fields, one for each price_range_N
 * element. N runs from 50 to 775 in steps of 25, so the count is (775 - 50) / 25 + 1 = 30. The
 * values are text only, and a step missing from the XML leaves its field null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hall_range",strict = false)
public class HallRange {
	/**
	 * Fields are declared in lexical order of their element names, not numeric order. So
	 * price_range_50 comes after price_range_475 and price_range_75 after price_range_725. Search
	 * by name instead of scanning for a gap.
	 */
	@Element(required=false,name="price_range_100")
	public String priceRange100;
	@Element(required=false,name="price_range_125")
	public String priceRange125;
	@Element(required=false,name="price_range_150")
	public String priceRange150;
	@Element(required=false,name="price_range_175")
	public String priceRange175;
	@Element(required=false,name="price_range_200")
	public String priceRange200;
	@Element(required=false,name="price_range_225")
	public String priceRange225;
	@Element(required=false,name="price_range_250")
	public String priceRange250;
	@Element(required=false,name="price_range_275")
	public String priceRange275;
	@Element(required=false,name="price_range_300")
	public String priceRange300;
	@Element(required=false,name="price_range_325")
	public String priceRange325;
	@Element(required=false,name="price_range_350")
	public String priceRange350;
	@Element(required=false,name="price_range_375")
	public String priceRange375;
	@Element(required=false,name="price_range_400")
	public String priceRange400;
	@Element(required=false,name="price_range_425")
	public String priceRange425;
	@Element(required=false,name="price_range_450")
	public String priceRange450;
	@Element(required=false,name="price_range_475")
	public String priceRange475;
	/**
	 * Here "50" sorts between "475" and "500" because the names compare as text, with '4' < '5'
	 * and "50" < "500".
	 */
	@Element(required=false,name="price_range_50")
	public String priceRange50;
	@Element(required=false,name="price_range_500")
	public String priceRange500;
	@Element(required=false,name="price_range_525")
	public String priceRange525;
	@Element(required=false,name="price_range_550")
	public String priceRange550;
	@Element(required=false,name="price_range_575")
	public String priceRange575;
	@Element(required=false,name="price_range_600")
	public String priceRange600;
	@Element(required=false,name="price_range_625")
	public String priceRange625;
	@Element(required=false,name="price_range_650")
	public String priceRange650;
	@Element(required=false,name="price_range_675")
	public String priceRange675;
	@Element(required=false,name="price_range_700")
	public String priceRange700;
	@Element(required=false,name="price_range_725")
	public String priceRange725;
	@Element(required=false,name="price_range_75")
	public String priceRange75;
	@Element(required=false,name="price_range_750")
	public String priceRange750;
	@Element(required=false,name="price_range_775")
	public String priceRange775;
}
