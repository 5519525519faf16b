/*
 * Wraps chapel_area_m_list, gathering each chapel_area_m child, placed directly inside the
 * wrapper, into ChapelAreaM objects in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "chapel_area_m_list", strict = false)
public class ChapelAreaMList {

    @ElementList(entry = "chapel_area_m", inline = true, empty = true, name = "chapel_area_m", required = false)
    public List<ChapelAreaM> chapelAreaM;

}
