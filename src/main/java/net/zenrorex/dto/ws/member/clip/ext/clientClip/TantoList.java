/*
 * Collects the tanto children of a tanto_list element, placed inline without wrappers, into a List
 * of Tanto.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "tanto_list", strict = false)
public class TantoList {
	@ElementList(name = "tanto", entry = "tanto", inline = true, empty = true, required = false)
	public List<Tanto> tanto;
}
