/*
 * An immutable recommended client for free-word search, set only through the constructor and read
 * through getters.
 */
package net.Zenrorex.dto.hall;

public class ClientFreeWordRecommendDto {

	private final String clientCd;
	private final String clientName;
	private final String hanCd;
	private final	String mainImageUrl;
	private final String accessInfo;
	private final String gyoshuCd;

	/**
	 * The parameter order, name, image, access, client code and han code, differs from the field
	 * order, so callers must pass them by position exactly.
	 */
	public ClientFreeWordRecommendDto(final String clientName,final String mainImageUrl,String accessInfo,String clientCd,String hanCd){
		// gyoshuCd is always "01", whatever the arguments are.
		this.gyoshuCd = "01";
		this.clientName = clientName;
		this.mainImageUrl = mainImageUrl;
		this.clientCd = clientCd;
		this.accessInfo = accessInfo;
		this.hanCd = hanCd;
	}

	public final String getAccessInfo() {
		return accessInfo;
	}

	public final String getClientCd() {
		return clientCd;
	}

	public final String getClientName() {
		return clientName;
	}

	public final String getHanCd() {
		return hanCd;
	}

	public final String getMainImageUrl() {
		return mainImageUrl;
	}
}
