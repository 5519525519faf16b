/*
 * Wraps area_list, collecting each area child, placed directly inside it, in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "area_list", strict = false)
public class AreaList {

    @ElementList(entry = "area", inline = true, empty = true, name = "area", required = false)
    public List<Area> area;

}
