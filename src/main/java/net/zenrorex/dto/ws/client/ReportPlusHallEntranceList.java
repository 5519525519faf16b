/*
 * Collects each report_plus_hall_entrance child of a report_plus_hall_entrance_list element into a
 * list; the entries sit directly under it, with no wrapper element.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="report_plus_hall_entrance_list")
public class ReportPlusHallEntranceList {

    @ElementList(required = false, name = "report_plus_hall_entrance", entry = "report_plus_hall_entrance", empty=true, inline=true)
    public List<ReportPlusHallEntrance> reportPlusHallEntrance;

}
