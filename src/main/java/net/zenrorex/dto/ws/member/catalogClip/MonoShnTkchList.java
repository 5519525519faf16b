/*
 * Inline ArrayList of leaf entries under mono_shn_tkch_list. Their sort numbers are strings, so
 * "2" lands after "10" unless they are parsed as numbers first.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "mono_shn_tkch_list")
public class MonoShnTkchList {
    @ElementList(inline = true, required = false, name = "mono_shn_tkch", entry = "mono_shn_tkch", empty = true)
    public ArrayList<MonoShnTkch> monoShnTkch;
}
