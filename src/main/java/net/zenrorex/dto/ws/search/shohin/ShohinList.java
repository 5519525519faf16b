/*
 * Binds shohin_list to an ArrayList of Shohin. Each entry is read from a shohin child placed
 * directly inside it.
 */
package net.Zenrorex.dto.ws.search.shohin;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "shohin_list", strict = false)
public class ShohinList {
    @ElementList(empty = true, entry = "shohin", inline = true, name = "shohin", required = false)
    public ArrayList<Shohin> shohin;
}
