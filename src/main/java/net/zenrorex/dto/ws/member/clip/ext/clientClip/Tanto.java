/*
 * Binds one tanto element to optional text fields: a sort number, an image URL and caption, a name
 * and further descriptive text; TantoList collects these.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "tanto", strict = false)
public class Tanto {
	/**
	 * The sort number stays text, so any numeric ordering needs the caller to parse it first.
	 */
	@Element(name = "tanto_sort_no", required = false)
	public String tantoSortNo;

	@Element(name = "tanto_image_url", required = false)
	public String tantoImageUrl;

	@Element(name = "tanto_image_caption", required = false)
	public String tantoImageCaption;

	@Element(name = "tanto_nm", required = false)
	public String tantoNm;
	
	@Element(name = "tanto_shikaku", required = false)
	public String tantoShikaku;

	@Element(name = "tanto_caption", required = false)
	public String tantoCaption;

	@Element(name = "tanto_reki", required = false)
	public String tantoReki;
}
