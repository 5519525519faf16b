/*
 * Maps one mood entry of a shop's mood_list to a caption, image caption, image URL and sort
 * number, all strings; absent elements stay null.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="push_shop_tkch", strict=false)
public class Mood {
	@Element(name="mood_caption",required=false)
	public String moodCaption;
	
	@Element(name="mood_image_caption",required=false)
	public String moodImageCaption;
	
	@Element(name="mood_image_url",required=false)
	public String moodImageUrl;
	
	@Element(name="mood_sort_no",required=false)
	public String moodSortNo;
}
