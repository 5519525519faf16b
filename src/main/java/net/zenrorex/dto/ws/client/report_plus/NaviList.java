/*
 * Reads each navi_text child of navi_list as one string, kept in document order, for
 * ReportPlusHallDetail to hold.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="navi_list")
public class NaviList {

    @ElementList(required = false, name = "navi_text", entry = "navi_text", empty = true, inline = true)
    public List<String> naviText;

}
