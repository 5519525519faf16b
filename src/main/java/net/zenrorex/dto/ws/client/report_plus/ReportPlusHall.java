/*
 * Top of the report plus tree for one hall: codes and a heading image as strings, then
 * ReportPlusHallDetail for pages and navigation, HallDetail from the client package, and the list
 * of other styles. Each child is optional, so every nested object may be null and callers should
 * check before descending.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import net.Zenrorex.dto.ws.client.HallDetail;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="client_list")
public class ReportPlusHall {

    @Element(required = false, name = "style_title")
    public String styleTitle;

    @Element(required = false, name = "product_cd")
    public String productCd;

    @Element(required = false, name = "cluster_cd")
    public String clusterCd;

    @Element(required = false, name = "gyoshu_cd")
    public String gyoshuCd;

    @Element(required = false, name = "client_cd")
    public String clientCd;

    @Element(required = false, name = "head_image_url")
    public String headImageUrl;

    @Element(required = false, name = "report_plus_hall_detail")
    public ReportPlusHallDetail reportPlusHallDetail;

    @Element(required = false, name = "hall_detail")
    public HallDetail hallDetail;

    @Element(required = false, name = "otherstyle_reportplus_list")
    public OtherStyleReportPlusList otherStyleReportPlusList;

}
