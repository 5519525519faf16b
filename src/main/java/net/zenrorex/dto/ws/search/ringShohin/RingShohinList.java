/*
 * Binds ring_shohin_list to an ArrayList of RingShohin. Each entry comes from a ring_shohin child
 * sitting directly inside the list element.
 */
package net.Zenrorex.dto.ws.search.ringShohin;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ring_shohin_list", strict = false)
public class RingShohinList {
    @ElementList(empty = true, entry = "ring_shohin", inline = true, name = "ring_shohin", required = false)
    public ArrayList<RingShohin> ringShohin;
}
