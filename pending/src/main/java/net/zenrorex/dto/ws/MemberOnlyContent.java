package net.Zenrorex.dto.ws;

import json.SerialName;

/**
 * One item of the contents list in MemberOnlyContentsResults. The codes are kept as strings.
 */
public class MemberOnlyContent {
	@SerialName("contents_cd")
	public String	contentsCd;

	@SerialName("contents_title")
	public String	contentsTitle;

	@SerialName("topic_cd")
	public String	topicCd;

	@SerialName("thumb_image_url")
	public String	thumbImageUrl;

}
