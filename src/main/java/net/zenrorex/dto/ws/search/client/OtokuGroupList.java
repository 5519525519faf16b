/*
 * Wraps otoku_group_list, collecting each otoku_group child, placed directly inside it, into
 * OtokuGroup objects in order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "otoku_group_list", strict = false)
public class OtokuGroupList {

    @ElementList(entry = "otoku_group", inline = true, empty = true, name = "otoku_group", required = false)
    public List<OtokuGroup> otokuGroup;

}
