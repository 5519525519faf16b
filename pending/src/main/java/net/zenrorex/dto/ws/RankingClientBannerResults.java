package net.Zenrorex.dto.ws;

import java.util.ArrayList;

import json.SerialName;

import net.Zenrorex.dto.ws.client.ClientRankingInfo;

public class RankingClientBannerResults {
	public Error						error;

	@SerialName("han_list")
	public ArrayList<ClientRankingInfo>	hanList;

	/**
	 * The field names differ from the keys. These two fields hold the selected banner's image URL
	 * and its ranking URL.
	 */
	@SerialName("han_select_banner_image_url")
	public String						selectedBannerImage;
	@SerialName("han_select_client_ranking_url")
	public String						selectedBannerUrl;
}
