/*
 * Maps a single fair element, the central record of this package. Names, codes, dates and times
 * arrive as strings and yes/no flags as primitive booleans. Nested elements are handed to
 * AreaList, FairInfoList, FairTkchList, ClientInfo, ShopList, FairUketsukeStatus and
 * TourStartTimeList. A Fair is read both from RalneZo's inline list and from PhotoFair's single
 * fair child.
 */
package net.Zenrorex.dto.ws.search.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 取材商談フェア情報を取得するObject
 * 
 */
@Root(name = "fair",strict=false)
public class Fair {
	@Element(required=false, name = "fair_nm")
	public String fairNm;
	@Element(required=false, name = "main_catch")
	public String mainCatch;
	@Element(required=false, name = "charge_kbn")
	public String chargeKbn;
	@Element(required=false, name = "product_cd")
	public String productCd;
	@Element(required=false, name = "remainder_cd")
	public String remainderCd;
	@Element(required=false, name = "yoyaku_kbn")
	public String yoyakuKbn;
	/**
	 * Flags are primitive booleans, so a missing element reads as false and cannot be told apart
	 * from an explicit false.
	 */
	@Element(required=false, name = "real_time_yoyaku_flg")
	public boolean realTimeYoyakuFlg;
	@Element(required=false, name = "tour_flg")
	public boolean tourFlg;
	/**
	 * The online_mt_flg element is stored under the field name onlineCounsel, so callers must use
	 * this name and not one built from the element name.
	 */
	@Element(required=false, name = "online_mt_flg")
	public boolean onlineCounsel;
	/**
	 * tour_count is kept as a string and is not compared with the number of entries in
	 * tourStartTimeList.
	 */
	@Element(required=false, name = "tour_count")
	public String tourCount;
	@Element(required=false, name = "tour_start_time_list")
	public TourStartTimeList tourStartTimeList;
	@Element(required=false, name = "head_fair_flg")
	public boolean headFairFlg;
	@Element(required=false, name = "shoninzu_flg")
	public boolean shoninzuFlg;
	@Element(required=false, name = "hall_ichioshi_flg")
	public boolean hallIchioshiFlg;
	@Element(required=false, name = "fair_image_url")
	public String fairImageUrl;
	/**
	 * Date and time values are not parsed; their format is whatever the XML supplies.
	 */
	@Element(required=false, name = "hold_date")
	public String holdDate;
	@Element(required=false, name = "start_time")
	public String startTime;
	@Element(required=false, name = "end_time")
	public String endTime;
	@Element(required=false, name = "required_minute")
	public String requiredMinute;
	@Element(required=false, name = "access_station")
	public String accessStation;
	@Element(required=false, name = "hold_hall_shubetsu_kbn")
	public String holdHallShubetsuKbn;
	@Element(required=false, name = "net_yoyaku_uketsuke_end_date")
	public String netYoyakuUketsukeEndDate;
	@Element(required=false, name = "area_list")
	public AreaList areaList;
	@Element(required=false, name = "fair_info_list")
	public FairInfoList fairInfoList;
	@Element(required=false, name = "fair_tkch_list")
	public FairTkchList fairTkchList;
	@Element(required=false, name = "client_info")
	public ClientInfo clientInfo;
	@Element(required=false, name = "shop_list")
	public ShopList shopList;
	@Element(required=false, name = "fair_uketsuke_status")
	public FairUketsukeStatus fairUketsukeStatus;
}
