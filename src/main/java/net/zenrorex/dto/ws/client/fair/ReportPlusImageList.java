/*
 * Collects report_plus_image elements that appear without a wrapper into a list, which may be null
 * when none are present.
 */
package net.Zenrorex.dto.ws.client.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Report plus image list
 */
@Root(name = "fair_event_list", strict = false)
public class ReportPlusImageList {

    @ElementList(name = "report_plus_image", entry = "report_plus_image", inline = true, empty = true, required = false)
    public List<ReportPlusImage> reportPlusImage;
}
