/*
 * Wraps han_list, reading each han child, placed directly inside it, as a HanCd holding its code.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "han_list", strict = false)
public class HanList {

    @ElementList(entry = "han", inline = true, empty = true, name = "han", required = false)
    public List<HanCd> han;

}
