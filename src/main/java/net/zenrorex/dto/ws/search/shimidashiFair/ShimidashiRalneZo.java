/*
 * Binds shimidashi_fair_list to a list of ShimidashiFair. Each entry is read from a
 * shimidashi_fair child placed directly inside it.
 */
package net.Zenrorex.dto.ws.search.shimidashiFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "shimidashi_fair_list", strict = false)
public class ShimidashiRalneZo {
    @ElementList(empty = true, entry = "shimidashi_fair", inline = true, name = "shimidashi_fair", required = false)
    public List<ShimidashiFair> shimidashiFair;
}
