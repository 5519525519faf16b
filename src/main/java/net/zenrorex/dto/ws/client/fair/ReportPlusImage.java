/*
 * Binds one report_plus_image as a sort number and two image URLs, one regular and one large, all
 * optional text.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Report plus image
 */
@Root(name = "report_plus_image", strict = false)
public class ReportPlusImage {

    /**
     * The sort number is text, so parse it before ordering.
     */
    @Element(name = "report_plus_image_sort_no", required = false)
    public String reportPlusImageSortNo;

    @Element(name = "report_plus_image_url", required = false)
    public String reportPlusImageUrl;

    @Element(name = "report_plus_large_image_url", required = false)
    public String reportPlusLargeImageUrl;
}
