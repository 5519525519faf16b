/*
 * Gathers the mood elements under mood_list into Mood objects for EstheShop's moodList field.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="mood_list", strict=false)
public class MoodList {
	@ElementList(name="mood", inline=true, entry="mood", empty=true, required=false)
	public List<Mood> mood;
}
