/*
 * One Gson entry of member-only content, mapping JSON keys to fields. Missing keys stay null.
 */
package net.Zenrorex.dto.ws;

import com.google.gson.annotations.SerializedName;

public class MemberOnlyContent {
	@SerializedName("contents_cd")
	public String	contentsCd;

	@SerializedName("contents_title")
	public String	contentsTitle;

	@SerializedName("topic_cd")
	public String	topicCd;

	@SerializedName("thumb_image_url")
	public String	thumbImageUrl;

}
