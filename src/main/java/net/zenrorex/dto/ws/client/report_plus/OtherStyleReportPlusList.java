/*
 * Collects the otherstyle_reportplus children, written inline, into a list; ReportPlusHall reads
 * it from its otherstyle_reportplus_list child.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="otherstyle_reportplus_list")
public class OtherStyleReportPlusList {

    @ElementList(required = false,empty=true, name="otherstyle_reportplus", entry="otherstyle_reportplus", inline=true)
    public List<OtherStyleReportPlus> otherStyleReportPlus;

}
