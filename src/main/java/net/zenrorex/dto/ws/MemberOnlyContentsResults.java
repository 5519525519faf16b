/*
 * Gson reads the contents JSON array into a list of MemberOnlyContent entries.
 */
package net.Zenrorex.dto.ws;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MemberOnlyContentsResults {
	@SerializedName("contents")
	public List<MemberOnlyContent>	memberOnlyContentList;
}
