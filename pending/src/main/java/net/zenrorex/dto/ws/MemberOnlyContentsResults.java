package net.Zenrorex.dto.ws;

import java.util.List;

import json.SerialName;

public class MemberOnlyContentsResults {
	/**
	 * The field name differs from the JSON key it is read from, which is contents.
	 */
	@SerialName("contents")
	public List<MemberOnlyContent>	memberOnlyContentList;
}
