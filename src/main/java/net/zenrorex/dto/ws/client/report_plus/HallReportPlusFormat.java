/*
 * Binds a hall_report_plus_format element that combines plain codes and text with nested objects.
 * The fair and hall_detail children are parsed through Fair and HallDetail from other packages,
 * and point_list is parsed through PointList into Point entries. All children are optional, so
 * each reference may be null.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import net.Zenrorex.dto.ws.client.HallDetail;
import net.Zenrorex.dto.ws.search.fair.Fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "hall_report_plus_format", strict = false)
public class HallReportPlusFormat {

    @Element(name = "client_cd", required = false)
    public String clientCd;

    @Element(name = "cluster_cd", required = false)
    public String clusterCd;

    @Element(name = "fair", required = false)
    public Fair fair;

    @Element(name = "hall_detail", required = false)
    public HallDetail hallDetail;

    @Element(name = "main_catch", required = false)
    public String mainCatch;

    @Element(name = "manuscript_shubetsu", required = false)
    public String manuscriptShubetsu;

    @Element(name = "point_list", required = false)
    public PointList pointList;

    @Element(name = "product_cd", required = false)
    public String productCd;
}
