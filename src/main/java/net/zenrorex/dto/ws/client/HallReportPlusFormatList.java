/*
 * Gathers the hall_report_plus_format entries that sit directly under the root, with no wrapper
 * element, into a list that can stay null when none are present.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="hall_report_plus_format_list",strict = false)
public class HallReportPlusFormatList {
	@ElementList(name="hall_report_plus_format",entry="hall_report_plus_format",inline=true,required=false)
	public List<HallReportPlusFormat> hallReportPlusFormat;
}
