/*
 * Gathers the fair_tkch entries that appear directly under fair_tkch_list into a list. Each
 * entry's code is read as a number.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fair_tkch_list",strict = false)
public class FairTkchList {
    @ElementList(required = false,entry = "fair_tkch",empty = true,inline = true, name = "fair_tkch")
    public List<FairTkch> fairTkch;
}
