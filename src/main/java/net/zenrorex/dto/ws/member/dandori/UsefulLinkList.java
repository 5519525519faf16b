/*
 * Gathers the inline useful_link children of useful_link_list into a list that Dandori holds.
 */
package net.Zenrorex.dto.ws.member.dandori;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "useful_link_list")
public class UsefulLinkList {

    @ElementList(required = false, name = "useful_link", entry = "useful_link", empty = true, inline = true)
    public List<UsefulLink> usefulLink;
}
