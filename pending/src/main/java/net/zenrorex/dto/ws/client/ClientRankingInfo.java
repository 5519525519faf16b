package net.Zenrorex.dto.ws.client;

import kb.ApiKey;

/**
 * This class carries no Simple XML annotations, unlike its neighbours in this package.
 */
public class ClientRankingInfo {
	@ApiKey("han_cd") public String hanCd;

	@ApiKey("client_ranking_url") public String clientRankingUrl;

	/** ランキングバナー画像URL */
	@ApiKey("banner_image_url") public String bannerImageUrl;
}
