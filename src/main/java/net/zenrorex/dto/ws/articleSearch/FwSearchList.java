/*
 * Maps an fw_search_list element whose fw_search children sit inline, without a wrapper, each read
 * as an FwSearch object.
 */
package net.Zenrorex.dto.ws.articleSearch;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fw_search_list", strict = false)
public class FwSearchList {

    @ElementList(required = false, empty = true, inline = true, name = "fw_search", entry = "fw_search")
    public List<FwSearch> fwSearch;
}
