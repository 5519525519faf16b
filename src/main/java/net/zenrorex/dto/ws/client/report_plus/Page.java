/*
 * One page of a report: its number kept as text rather than parsed, plus the nested pattern_list
 * for that page.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="page")
public class Page {

    @Element(required=false, name = "page_no")
    public String pageNo;

    @Element(required=false, name = "pattern_list")
    public PatternList patternList;

}
