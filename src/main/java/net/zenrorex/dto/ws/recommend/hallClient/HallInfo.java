package net.Zenrorex.dto.ws.recommend.hallClient;

import net.Zenrorex.dto.ws.search.client.BudgetGuideList;
import net.Zenrorex.dto.ws.search.client.ConceptMovie;
import net.Zenrorex.dto.ws.search.client.Movie;
import net.Zenrorex.dto.ws.search.client.ReportPlusClusterList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　クライアント詳細
 *
 */
@Root(name = "hall_info", strict = false)
public class HallInfo extends HanCd {
	/**
	 * 代表画像URL
	 */
	@Element(required = false, name="main_image_url")
	public String mainImageUrl;
	/**
	 * サブ画像1URL
	 */
	@Element(required = false, name="sub_image_1_url")
	public String subImage1Url;
	/**
	 * サブ画像2URL
	 */
	@Element(required = false, name="sub_image_2_url")
	public String subImage2Url;
	/**
	 * サブ画像3URL
	 */
	@Element(required = false, name="sub_image_3_url")
	public String subImage3Url;
	/**
	 * サブ画像4URL
	 */
	@Element(required = false, name="sub_image_4_url")
	public String subImage4Url;
	/**
	 * サブ画像5URL
	 */
	@Element(required = false, name="sub_image_5_url")
	public String subImage5Url;
	/**
	 * 少人数イメージ_代表画像URL
	 */
	@Element(required = false, name="shoninzu_main_image_url")
	public String shoninzuMainImageUrl;
	/**
	 * 少人数イメージ_サブ画像URL
	 */
	@Element(required = false, name="shoninzu_sub_image_url")
	public String shoninzuSubImageUrl;
	/**
	 * 動画情報
	 */
	@Element(required = false, name="movie")
	public Movie movie;
	/**
	 * パック区分
	 */
	@Element(required = false, name="pack_kbn")
	public String packKbn;
	/**
	 * 業種コード
	 */
	@Element(required = false, name="gyoshu_cd")
	public String gyoshuCd;
	/**
	 * ホール種類名
	 */
	@Element(required = false, name="hall_type_nm")
	public String hallTypeNm;
	/**
	 * 都道府県コード
	 */
	@Element(required = false, name="todofuken_cd")
	public String todofukenCd;
	/**
	 * 都道府県名
	 */
	@Element(required = false, name="todofuken_nm")
	public String todofukenNm;
	/**
	 * エリアコード
	 */
	@Element(required = false, name="area_cd")
	public String areaCd;
	/**
	 * エリア名
	 */
	@Element(required = false, name="area_nm")
	public String areaNm;
	/**
	 * リゾートエリアコード
	 */
	@Element(required = false, name="resort_area_cd")
	public String resortAreaCd;
	/**
	 * リゾートエリア名
	 */
	@Element(required = false, name="resort_area_nm")
	public String resortAreaNm;
	/**
	 * リゾートスポットコード
	 */
	@Element(required = false, name="resort_spot_cd")
	public String resortSpotCd;
	/**
	 * リゾートスポット名
	 */
	@Element(required = false, name="resort_spot_nm")
	public String resortSpotNm;
	/**
	 * アクセス駅
	 */
	@Element(required = false, name="access_station")
	public String accessStation;
	/**
	 * 会場こだわりリスト
	 */
	@Element(required = false, name="hall_kodawari_icon_list")
	public HallKodawariIconList hallKodawariIconList;
	/**
	 * 収容人数
	 */
	@Element(required = false, name="capacity_ninzu")
	public String capacityNinzu;
	/**
	 * キャッチコピー
	 */
	@Element(required = false, name="main_catch")
	public String mainCatch;
	/**
	 * 結婚スタイルリスト
	 */
	@Element(required = false, name="wedding_style_list")
	public WeddingStyleList weddingStyleList;
	/**
	 * ウェディングスタイル詳細
	 */
	@Element(required = false, name="wedding_style_detail")
	public String weddingStyleDetail;
	/**
	 * 概算見積
	 */
	@Element(required = false, name="charge_example")
	public String chargeExample;
	/**
	 * リスティングプラス_メインキャッチ
	 */
	@Element(required = false, name="listing_plus_main_catch")
	public String listingPlusMainCatch;
	/**
	 * リスティングプラス_メイン画像URL
	 */
	@Element(required = false, name="listing_plus_main_image_url")
	public String listingPlusMainImageUrl;
	/**
	 * コンテンツプラス_リポートクラスタ一覧
	 */
	@Element(required = false, name="report_plus_cluster_list")
	public ReportPlusClusterList reportPlusClusterList;
	/**
	 * 新着情報
	 */
	@Element(required = false, name="new_arrival")
	public NewArrival newArrival;
	/**
	 * コンセプト動画
	 */
	@Element(required = false, name="concept_movie")
	public ConceptMovie conceptMovie;
	/**
	 * ホール基本リポートクラスタコード
	 */
	@Element(required = false, name="hall_basic_report_cluster_cd")
	public String hallBasicReportClusterCd;
	/**
	 * 予算ガイドリスト
	 */
	@Element(required = false, name="budget_guide_list")
	public BudgetGuideList budgetGuideList;
}
