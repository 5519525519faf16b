/*
 * Maps one ext_client_clip element to its string codes and a nested ext_clip_list; absent elements
 * leave fields null and unknown ones are skipped.
 */
package net.Zenrorex.dto.ws.member.clip.ext.add;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="ext_client_clip", strict=false)
public class ExtClientClip {
	@Element(name="client_cd",required=false)
	public String clientCd;
	
	@Element(name="ext_clip_id",required=false)
	public String extClipId;
	
	@Element(name="ext_clip_list",required=false)
	public ExtClipList extClipList;
	
	@Element(name="gyoshu_cd",required=false)
	public String gyoshuCd;
}
