/*
 * Maps one report_plus_hall_entrance XML element onto public string fields through Simple XML;
 * every child is optional and unknown children are ignored, so any field whose tag is not sent
 * stays null.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="report_plus_hall_entrance")
public class ReportPlusHallEntrance {

    @Element(required = false, name = "style_title")
    public String styleTitle;

    @Element(required = false, name = "product_cd")
    public String productCd;

    @Element(required = false, name = "cluster_cd")
    public String clusterCd;

    @Element(required = false, name = "link_url")
    public String linkUrl;

    @Element(required = false, name = "head_image_url")
    public String headImageUrl;

}
