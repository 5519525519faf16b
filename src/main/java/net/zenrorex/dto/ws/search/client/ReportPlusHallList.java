/*
 * Collects each report_plus_hall child of report_plus_hall_list into a list of this package's
 * ReportPlusHall, not the report_plus one.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="report_plus_hall_list")
public class ReportPlusHallList {

    @ElementList(required = false, name = "report_plus_hall", entry = "report_plus_hall", empty=true, inline=true)
    public List<ReportPlusHall> reportPlusHall;

}
