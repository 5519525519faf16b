/*
 * Holds one fair row for a client listing: booking kinds, the hold date and times, name, image,
 * remaining code, flags, tour data, perk, access, info lists, count and URLs.
 */
package net.Zenrorex.dto.hall;

import java.util.List;

import net.Zenrorex.dto.ws.client.fair.AccessData;
import net.Zenrorex.dto.ws.client.fair.FairPerk;

import app.date.CalendarDate;

public class ClientRalneZoDto {

	public String clientCd;
	public String clientNm;
	public String uketsukeHowKbn;
	public String yoyakuKbn;
	/**
	 * Uses CalendarDate rather than a string or Date.
	 */
	public CalendarDate holdDate;
	public String requiredMinute;
	public String fairStartTime;
	public String fairEndTime;
	public String fairNm;
	public String mainCatch;
	public String fairImageUrl;
	public String productCd;
	public String remainderCd;

	public boolean headFairFlg;
	public boolean ichioshiFlg;
	public boolean tourFlg;
	public boolean isOnlineCounselSupported;
	/**
	 * isHeaderFlg and isFooterFlg say whether this row is a header or a footer.
	 */
	public boolean isHeaderFlg;
	public String tourCount;
	public boolean isFooterFlg;
	public boolean realTimeYoyakuFlg;
	public String chargeKbn;
	public boolean isClipped;
	public String fairImageUrl_bookmark;
	public FairPerk fairPerk;
	/**
	 * Tour start times are kept as strings, one entry per tour.
	 */
	public List<String> tourStartTimeList;

	public AccessData accessData;

	/**
	 * listFairInfoNm and listFairInfoEtc are two separate string lists.
	 */
	public List<String> listFairInfoNm;
	public List<String> listFairInfoEtc;
	public int fairCount;

	public boolean holidayFlg;

	public String gyoshuCd;
	public String fairYoyakuUrl;
	public String packKbn;
	/**
	 * The earliest and latest hold times for the date, as strings.
	 */
	public String fairMinHoldTimeByDate;
	public String fairMaxHoldTimeByDate;
}
