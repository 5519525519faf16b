/*
 * Holds the details of one fair: booking kinds and deadlines, the hold date, events, remaining
 * seats, images, flags, perk, tour, recommended points, access and charge. Date fields appear
 * twice: holdDateWithYear as a Date, and holdDate and holdTime as display strings. The nested
 * types come from the ws.client.fair DTOs.
 */
package net.Zenrorex.dto.hall;

import java.util.Date;
import java.util.List;

import net.Zenrorex.dto.ws.client.fair.AccessData;
import net.Zenrorex.dto.ws.client.fair.FairEvent;
import net.Zenrorex.dto.ws.client.fair.FairPerk;
import net.Zenrorex.dto.ws.client.fair.FairUketsukeStatus;
import net.Zenrorex.dto.ws.client.fair.RecommendPoint;
import net.Zenrorex.dto.ws.client.fair.TourList;

public class ClientFairDetailDto {
	public String productCd;
	public String fairNm;
	public String fairYoyakuShubetsuCd;
	public String yoyakuUketsukePossibleNissuNet;
	public String yoyakuUketsuke;
	public String yoyakuUketsukeEndTimeNet;
	public String yoyakuKbn;
	public String netYoyakuMessage;
	public boolean ichioshiFlag;
	/**
	 * A full Date that includes the year, while holdDate is a string.
	 */
	public Date holdDateWithYear;
	public String holdDate;
	public String holdTime;
	public List<FairEvent> listFairEvent;
	/**
	 * The remaining count comes with a separate code, remainderCd.
	 */
	public String remainderCnt;
	public String remainderCd;
	public String fairImageUrl;
	public String mainCatch;
	public String searchFairDate;
	public String requiredMinute;
	public boolean tourFlag;
	public boolean packYoyakuFlg;
	public boolean realTimeYoyakuFlg;
	public String fairYoyakuApplyKbn;
	/**
	 * Says whether holdTime should be shown at all.
	 */
	public boolean showHoldTimeFlag;

	public FairPerk fairPerk;

	public boolean reportPlusFairFlg;
	public boolean isOnlineCounselSupported;

	public TourList tourList;

	public RecommendPoint recommendPoint;

	// アクセス情報
	public AccessData accessData;

	// 料金区分
	public String chargeKbn;

	/**
	 * A separate image URL for bookmarks, next to fairImageUrl.
	 */
	public String fairImageUrl_bookmark;

	public String fairImageCaption;

	public FairUketsukeStatus fairUketsukeStatus;
}
