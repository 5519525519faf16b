/*
 * Holds the shimidashi_fair entries of a client's shimidashi_fair_list element as a list, which
 * stays null when no entries appear.
 */
package net.Zenrorex.dto.ws.clientfreeword;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "shimidashi_fair_list", strict = false)
public class ShimidashiRalneZo {

    @ElementList(entry = "shimidashi_fair", inline = true, required = false, name = "shimidashi_fair")
    public List<ShimidashiFair> shimidashiFairsList;

}
