/*
 * Collects the fair_info entries placed directly in fair_info_list into a list of FairInfo and
 * skips unknown sibling elements.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fair_info_list",strict = false)
public class FairInfoList {
    @ElementList(required = false,entry = "fair_info",empty = true,inline = true, name = "fair_info")
    public List<FairInfo> fairInfo;
}
