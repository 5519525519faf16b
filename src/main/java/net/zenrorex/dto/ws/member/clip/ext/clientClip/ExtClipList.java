/*
 * Collects the ext_clip children of ext_clip_list into this package's ExtClip objects, in document
 * order.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="ext_clip_list", strict=false)
public class ExtClipList {
	@ElementList(name="ext_clip", inline=true, entry="ext_clip", empty=true, required=false)
	public List<ExtClip> extClip;
}
