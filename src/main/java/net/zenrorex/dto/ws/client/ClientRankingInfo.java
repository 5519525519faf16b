/*
 * Unlike the XML classes around it, this class is filled from JSON by Gson, which matches each key
 * through @SerializedName.
 */
package net.Zenrorex.dto.ws.client;

import com.google.gson.annotations.SerializedName;

public class ClientRankingInfo {
	@SerializedName("han_cd") public String hanCd;

	@SerializedName("client_ranking_url") public String clientRankingUrl;

	/** ランキングバナー画像URL */
	@SerializedName("banner_image_url") public String bannerImageUrl;
}
