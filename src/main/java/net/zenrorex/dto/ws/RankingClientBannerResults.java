/*
 * Gson target for a client ranking banner reply. The error field has no annotation, so its JSON
 * key is the field name itself.
 */
package net.Zenrorex.dto.ws;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import net.Zenrorex.dto.ws.client.ClientRankingInfo;

public class RankingClientBannerResults {
	public Error						error;

	@SerializedName("han_list")
	public ArrayList<ClientRankingInfo>	hanList;

	/**
	 * These field names differ from the han_select keys they read, and each stays null when its
	 * key is missing.
	 */
	@SerializedName("han_select_banner_image_url")
	public String						selectedBannerImage;
	@SerializedName("han_select_client_ranking_url")
	public String						selectedBannerUrl;
}
