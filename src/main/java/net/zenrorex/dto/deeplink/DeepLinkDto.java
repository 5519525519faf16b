/*
 * Holds values gathered for a deep link: the source Uri, a kind string, tag and area lists, a
 * target Class, and related DTOs for clients, articles, web views, couples and access records.
 * Every field sits behind plain final getters and setters with no checks, so a field that was
 * never set reads as null, or false for the campaign flag. That flag can only be switched on,
 * never back off.
 */
package net.Zenrorex.dto.deeplink;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.couple.CoupleDto;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.DynamicProductLinkDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto;
import net.Zenrorex.dto.tag.TagDto;
import net.Zenrorex.dto.web.WebViewDto;

public class DeepLinkDto {

	private Uri uri;

	private String kbn;
	private List<String> melrozaTagCdList;
	private boolean isSendCampaignPageSiteCatalystByDeepLink;

	/**
	 * Holds a DynamicProductLinkDto, not a code string.
	 */
	private DynamicProductLinkDto clientTkchCode;
	private HanDto hanDto;

	private String appUri;
	private ClientDto clientDto;

	private Class clazz;
	private String vos;

	private TagDto tagDto;
	private CoupleDto coupleDto;
	private ArrayList<AreaDto> areaListDto;
	private List<AreaDto> fairAreaDtoList;
	private String articleId;
	private WebViewDto webDto;
	private ClientAccessTranDto clientAccessTranDto;

	// getter setter
	public final void setHanDto(HanDto hanDto) {
		this.hanDto = hanDto;
	}
	public final void setKbn(String kbn) {
		this.kbn = kbn;
	}
	/**
	 * Takes a raw List and stores it as List<String> without copying it or checking its elements.
	 */
	public final void setMelrozaTagCdList(List melrozaTagCdList) {
		this.melrozaTagCdList = melrozaTagCdList;
	}
	/**
	 * Nothing clears this flag; a new DeepLinkDto is needed to start from false again.
	 */
	public final void enableSendCampaignPageSiteCatalystByDeepLink() {
		this.isSendCampaignPageSiteCatalystByDeepLink = true;
	}
	public final void setTagDto(TagDto tagDto) {
		this.tagDto = tagDto;
	}
	public final void setUri(Uri uri) {
		this.uri = uri;
	}
	public final void setVos(String vos) {
		this.vos = vos;
	}
	public final void setWebDto(WebViewDto webDto) {
		this.webDto = webDto;
	}
	public final String getAppUri() {
		return appUri;
	}
	/**
	 * Returns the stored list itself as a raw ArrayList, so the caller and any earlier setter
	 * caller share one instance and see each other's changes.
	 */
	public final ArrayList getAreaListDto() {
		return areaListDto;
	}
	public final String getArticleId() {
		return articleId;
	}
	public final Class getClazz() {
		return clazz;
	}
	public final ClientAccessTranDto getClientAccessTranDto() {
		return clientAccessTranDto;
	}
	public final ClientDto getClientDto() {
		return clientDto;
	}
	public final DynamicProductLinkDto getClientTkchCode() {
		return clientTkchCode;
	}
	public final CoupleDto getCoupleDto() {
		return coupleDto;
	}
	/**
	 * Returns the stored list as a raw List, the same instance that was passed to
	 * setFairAreaDtoList.
	 */
	public final List getFairAreaDtoList() {
		return fairAreaDtoList;
	}
	public final HanDto getHanDto() {
		return hanDto;
	}
	public final String getKbn() {
		return kbn;
	}
	public final List getMelrozaTagCdList() {
		return melrozaTagCdList;
	}
	public final TagDto getTagDto() {
		return tagDto;
	}
	public final Uri getUri() {
		return uri;
	}
	public final String getVos() {
		return vos;
	}
	public final WebViewDto getWebDto() {
		return webDto;
	}
	public final boolean isSendCampaignPageSiteCatalystByDeepLink() {
		return isSendCampaignPageSiteCatalystByDeepLink;
	}
	public final void setAppUri(String appUri) {
		this.appUri = appUri;
	}
	public final void setAreaListDto(ArrayList areaListDto) {
		this.areaListDto = areaListDto;
	}
	public final void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	/**
	 * Stores the Class as given without checking which type it is.
	 */
	public final void setClazz(Class clazz) {
		this.clazz = clazz;
	}
	public final void setClientAccessTranDto(ClientAccessTranDto clientAccessTranDto) {
		this.clientAccessTranDto = clientAccessTranDto;
	}
	public final void setClientDto(ClientDto clientDto) {
		this.clientDto = clientDto;
	}
	public final void setClientTkchCode(DynamicProductLinkDto clientTkchCode) {
		this.clientTkchCode = clientTkchCode;
	}
	public final void setCoupleDto(CoupleDto coupleDto) {
		this.coupleDto = coupleDto;
	}
	/**
	 * Accepts only an ArrayList, although the field and getter use List.
	 */
	public final void setFairAreaDtoList(ArrayList fairAreaDtoList) {
		this.fairAreaDtoList = fairAreaDtoList;
	}
}
