/*
 * Gathers ext_client_clip children into this package's ExtClientClip, not the add package class of
 * the same name.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="ext_client_clip_list", strict=false)
public class ExtClientClipList {
	@ElementList(name="ext_client_clip", inline=true, entry="ext_client_clip", empty=true, required=false)
	public List<ExtClientClip> extClientClip;
}
