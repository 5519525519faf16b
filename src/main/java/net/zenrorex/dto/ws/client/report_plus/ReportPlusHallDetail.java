/*
 * Holds a hall's report pages and navigation texts together with manuscript_kbn, which is kept as
 * an unparsed string.
 */
package net.Zenrorex.dto.ws.client.report_plus;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="report_plus_hall_detail")
public class ReportPlusHallDetail {

    @Element(required=false, name = "manuscript_kbn")
    public String manuscriptKbn;

    @Element(required=false, name = "page_list")
    public PageList pageList;

    @Element(required=false, name = "navi_list")
    public NaviList naviList;
}
