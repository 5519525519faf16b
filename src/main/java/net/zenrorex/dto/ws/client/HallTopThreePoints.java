/*
 * Binds hall_top_three_points through Simple XML into a nested PointList and a product code, and
 * both can be null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hall_top_three_points",strict = false)
public class HallTopThreePoints {
	@Element(required=false,name="point_list")
	public PointList pointList;
	@Element(required=false,name="product_cd")
	public String productCd;
}
