/*
 * Holds one otherstyle_reportplus entry as four optional strings, none converted or checked, so a
 * missing child leaves its field null.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="otherstyle_reportplus")
public class OtherStyleReportPlus {

    @Element(required = false, name = "cluster_cd")
    public String clusterCd;

    @Element(required = false, name = "style_title")
    public String styleTitle;

    @Element(required = false, name = "head_image_url")
    public String headImageUrl;

    /**
     * The name attribute must match the incoming tag spelling exactly, or this field silently
     * stays null.
     */
    @Element(required = false, name = "relashionship_level")
    public String relationshipLevel;
}
