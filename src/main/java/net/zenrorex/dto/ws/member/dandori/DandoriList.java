/*
 * Collects each dandori child of dandori_list, written inline, into a list of Dandori objects.
 */
package net.Zenrorex.dto.ws.member.dandori;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "dandori_list")
public class DandoriList {

    @ElementList(required = false, name = "dandori", entry = "dandori", empty = true, inline = true)
    public List<Dandori> dandori;

}
