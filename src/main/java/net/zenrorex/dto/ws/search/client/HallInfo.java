/*
 * Maps the hall_info block of a client. It extends HanCd, so Simple XML also reads a han_cd child
 * into the inherited hanCd field. Most values are raw strings, several as a code and name side by
 * side; nested lists come as wrapper objects, and the three flags read false when absent.
 * strict=false lets unrecognised children be skipped.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "hall_info", strict = false)
public class HallInfo extends HanCd {

    @Element(name = "main_image_url", required = false)
    public String mainImageUrl;

    @Element(name = "shoninzu_main_image_url", required = false)
    public String shoninzuMainImageUrl;

    @Element(name = "shoninzu_sub_image_url", required = false)
    public String shoninzuSubImageUrl;

    /**
     * Five fixed image slots rather than a list; each is filled independently, so sub_image_3_url
     * can be set while sub_image_2_url is null.
     */
    @Element(name = "sub_image_1_url", required = false)
    public String subImage1Url;

    @Element(name = "sub_image_2_url", required = false)
    public String subImage2Url;

    @Element(name = "sub_image_3_url", required = false)
    public String subImage3Url;

    @Element(name = "sub_image_4_url", required = false)
    public String subImage4Url;

    @Element(name = "sub_image_5_url", required = false)
    public String subImage5Url;

    /**
     * Code and name arrive as separate elements, so either can be null without the other.
     */
    @Element(name = "todofuken_cd", required = false)
    public String todofukenCd;

    @Element(name = "todofuken_nm", required = false)
    public String todofukenNm;

    @Element(name = "area_cd", required = false)
    public String areaCd;

    @Element(name = "area_nm", required = false)
    public String areaNm;

    @Element(name = "resort_area_cd", required = false)
    public String resortAreaCd;

    @Element(name = "resort_area_nm", required = false)
    public String resortAreaNm;

    @Element(name = "resort_spot_cd", required = false)
    public String resortSpotCd;

    @Element(name = "resort_spot_nm", required = false)
    public String resortSpotNm;

    @Element(name = "access_station", required = false)
    public String accessStation;

    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;

    @Element(name = "hall_type_nm", required = false)
    public String hallTypeNm;

    @Element(name = "main_catch", required = false)
    public String mainCatch;

    @Element(name = "hall_basic_report_cluster_cd", required = false)
    public String hallBasicReportClusterCd;

    @Element(name = "report_plus_product_cd", required = false)
    public String reportPlusProductCd;

    @Element(name = "listing_plus_main_catch", required = false)
    public String listingPlusMainCatch;

    @Element(name = "listing_plus_main_image_url", required = false)
    public String listingPlusMainImageUrl;

    @Element(name = "wedding_style_list", required = false)
    public WeddingStyleList weddingStyleList;

    @Element(name = "wedding_style_detail", required = false)
    public String weddingStyleDetail;

    /**
     * Unlike NijikaiInfo, whose budget_guide is a single string, the budget here is a list of
     * budget and ninzu pairs.
     */
    @Element(name = "budget_guide_list", required = false)
    public BudgetGuideList budgetGuideList;

    /**
     * Capacity and charge example are kept as text, so any numeric comparison needs parsing by the
     * caller.
     */
    @Element(name = "capacity_ninzu", required = false)
    public String capacityNinzu;

    @Element(name = "charge_example", required = false)
    public String chargeExample;

    /**
     * ConceptMovie and Movie carry the same access key and thumbnail fields but map to different
     * elements, so both can be present at once.
     */
    @Element(name = "concept_movie", required = false)
    public ConceptMovie conceptMovie;

    @Element(name = "pack_kbn", required = false)
    public String packKbn;

    @Element(name = "hall_kodawari_icon_list", required = false)
    public HallKodawariIconList hallKodawariIconList;

    @Element(name = "movie", required = false)
    public Movie movie;

    @Element(name = "new_arrival", required = false)
    public NewArrival newArrival;

    /**
     * These three flags are primitive booleans, so an absent element and an explicit false cannot
     * be told apart.
     */
    @Element(name = "contract_perk_flg", required = false)
    public boolean contractPerkFlg;

    @Element(name = "raikan_perk_flg", required = false)
    public boolean raikanPerkFlg;

    @Element(name = "report_plus_flg", required = false)
    public boolean reportPlusFlg;

    /**
     * A wrapper object, unlike melroza_tag_list below, so reaching the clusters takes one more
     * null check.
     */
    @Element(name = "report_plus_cluster_list", required = false)
    public ReportPlusClusterList reportPlusClusterList;

    /**
     * Unlike the other list fields, this maps melroza_tag_list straight to a List without a wrapper
     * class. Entries are nested inside that element rather than inline. It is null when the
     * wrapper is absent.
     */
    @ElementList(name = "melroza_tag_list", required = false)
    public List<MelrozaTag> melrozaTagList;
}
