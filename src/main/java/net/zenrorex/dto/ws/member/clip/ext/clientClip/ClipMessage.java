/*
 * Has no fields, so strict=false lets the content of each clip_message be skipped.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Root;

@Root(name="clip_message", strict=false)
public class ClipMessage {
	
}
