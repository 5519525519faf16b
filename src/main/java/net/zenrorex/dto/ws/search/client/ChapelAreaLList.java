/*
 * Wraps chapel_area_l_list, gathering each chapel_area_l child, placed directly inside the
 * wrapper, into ChapelAreaL objects in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "chapel_area_l_list", strict = false)
public class ChapelAreaLList {

    @ElementList(entry = "chapel_area_l", inline = true, empty = true, name = "chapel_area_l", required = false)
    public List<ChapelAreaL> chapelAreaL;

}
