package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　フェア
 *
 */
@Root(name = "fair", strict = false)
public class Fair {
	/**
	 * 残数コード
	 */
	@Element(required = false, name="remainder_cd")
	public String remainderCd;
	/**
	 * フェアコード
	 */
	@Element(required = false, name="product_cd")
	public String productCd;
	/**
	 * フェア名
	 */
	@Element(required = false, name="fair_nm")
	public String fairNm;
	/**
	 * メインキャッチコピー
	 */
	@Element(required = false, name="main_catch")
	public String mainCatch;
	/**
	 * 開催年月日
	 */
	@Element(required = false, name="hold_date")
	public String holdDate;
	/**
	 * 開始時間
	 */
	@Element(required = false, name="start_time")
	public String startTime;
	/**
	 * 終了時間
	 */
	@Element(required = false, name="end_time")
	public String endTime;
	/**
	 * 開始・終了の時と分
	 */
	@Element(required = false, name="start_hour")
	public String startHour;
	@Element(required = false, name="start_minute")
	public String startMinute;
	@Element(required = false, name="end_hour")
	public String endHour;
	@Element(required = false, name="end_minute")
	public String endMinute;
	/**
	 * 所要時間（分単位）
	 */
	@Element(required = false, name="required_minute")
	public String requiredMinute;
	/**
	 * 展開ホール種別区分
	 */
	@Element(required = false, name="hold_hall_shubetsu_kbn")
	public String holdHallShubetsuKbn;
	/**
	 * 最小展開時間（時間単位）
	 */
	@Element(required = false, name="hall_fair_min_hold_time_by_date")
	public String hallFairMinHoldTimeByDate;
	/**
	 * 最大展開時間（時間単位）
	 */
	@Element(required = false, name="hall_fair_max_hold_time_by_date")
	public String hallFairMaxHoldTimeByDate;
	/**
	 * 冠フェアフラグ
	 */
	@Element(required = false, name="head_fair_flg")
	public boolean headFairFlg;
	/**
	 * 少人数フラグ
	 */
	@Element(required = false, name="shoninzu_flg")
	public boolean shoninzuFlg;
	/**
	 * ツアーフラグ
	 */
	@Element(required = false, name="tour_flg")
	public boolean tourFlg;
	/**
	 * 負担区分
	 */
	@Element(required = false, name="charge_kbn")
	public String chargeKbn;
	/**
	 * ネット来場予約受付終了日時
	 */
	@Element(required = false, name="net_yoyaku_uketsuke_end_date")
	public String netYoyakuUketsukeEndDate;
	/**
	 * 電話来場予約受付終了日時
	 */
	@Element(required = false, name="tel_yoyaku_uketsuke_end_date")
	public String telYoyakuUketsukeEndDate;
	/**
	 * 予約区分
	 */
	@Element(required = false, name="yoyaku_kbn")
	public String yoyakuKbn;
	/**
	 * オンライン商談フラグ
	 */
	@Element(required = false, name="online_mt_flg")
	public boolean onlineCounsel;
	/**
	 * アクセス駅
	 */
	@Element(required = false, name="access_station")
	public String accessStation;
	/**
	 * エリアリスト
	 */
	@Element(required = false, name="area_list")
	public AreaList areaList;
	/**
	 * ショップリスト
	 */
	@Element(required = false, name="shop_list")
	public ShopList shopList;
	/**
	 * フェア画像URL
	 */
	@Element(required = false, name="fair_image_url")
	public String fairImageUrl;
	/**
	 * ツアー実施回数
	 */
	@Element(required = false, name="tour_count")
	public String tourCount;
	/**
	 * フェアツアー開始時間
	 */
	@Element(required = false, name="tour_start_time_list")
	public TourStartTimeList tourStartTimeList;
	/**
	 * フェア受付状況
	 */
	@Element(required = false, name="fair_uketsuke_status")
	public FairUketsukeStatus fairUketsukeStatus;
	/**
	 * 冠フェア適用ホール一押しフラグ
	 */
	@Element(required = false, name="hall_ichioshi_flg")
	public boolean hallIchioshiFlg;
	/**
	 * リアルタイム予約フラグ
	 */
	@Element(required = false, name="real_time_yoyaku_flg")
	public boolean realTimeYoyakuFlg;
	/**
	 * フェアのクライアント情報
	 */
	@Element(required = false, name="client_info")
	public ClientInfo clientInfo;
	/**
	 * フェア情報リスト
	 */
	@Element(required = false, name="fair_info_list")
	public FairInfoList fairInfoList;
	/**
	 * 参加特典リスト
	 */
	@Element(required = false, name="fair_tkch_list")
	public FairTkchList fairTkchList;
}
