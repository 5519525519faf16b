/*
 * Collects the ext_client_clip elements that sit directly inside ext_client_clip_list, matching
 * each child element by the entry name.
 */
package net.Zenrorex.dto.ws.member.clip.ext.add;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="ext_client_clip_list", strict=false)
public class ExtClientClipList {
	@ElementList(name="ext_client_clip", inline=true, entry="ext_client_clip", empty=true, required=false)
	public List<ExtClientClip> extClientClip;
}
