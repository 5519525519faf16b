/*
 * Collects the clip_message elements under clip_message_list; each entry becomes a ClipMessage
 * object that carries no data of its own.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="clip_message_list", strict=false)
public class ClipMessageList {
	@ElementList(name="clip_message", inline=true, entry="clip_message", empty=true, required=false)
	public List<ClipMessage> clipMessage;
}
