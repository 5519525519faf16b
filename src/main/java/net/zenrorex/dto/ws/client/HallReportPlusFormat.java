/*
 * Maps hall_report_plus_format through Simple XML into optional cluster code, main catch,
 * manuscript type and product code strings.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hall_report_plus_format",strict = false)
public class HallReportPlusFormat {
	@Element(required=false,name="cluster_cd")
	public String clusterCd;
	@Element(required=false,name="main_catch")
	public String mainCatch;
	@Element(required=false,name="manuscript_shubetsu")
	public String manuscriptShubetsu;
	@Element(required=false,name="product_cd")
	public String productCd;
}
