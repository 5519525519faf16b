/*
 * Lists the page children of page_list in document order; ReportPlusHallDetail holds it.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="page_list")
public class PageList {

    @ElementList(required = false, name = "page", entry = "page", empty=true, inline=true)
    public List<Page> page;
}
