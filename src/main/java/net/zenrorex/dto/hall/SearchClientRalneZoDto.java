/*
 * Plain holder for one fair row in a client search result, with names, times, image URLs, flags
 * and counts. It has no behaviour of its own. Two nested enums pair each constant with a fixed
 * int, and type and sitingPlusCassetType pick which constant applies to a row.
 */
package net.Zenrorex.dto.hall;

import java.util.Date;
import java.util.List;

import image.ImageRef;

import net.Zenrorex.dto.ws.search.clientFair.FairUketsukeStatus;

/**
 * 検索結果一覧Dto
 */
public class SearchClientRalneZoDto {

    public String clientNm;
    public String fairNm;
    public String holdDateTime;
    public List<String> listFairInfoNm;
    public String fairImageUrl;
    public String clientCd;
    public String productCd;
    public List<String> tourStartTimeList;
    public List<ImageRef> weddingPhotoList;
    public String yoyakuKbn;
    public boolean realTimeYoyakuFlg;
    public String remainderCd;
    public boolean tourFlg;
    public String tourCount;
    public boolean ichioshiFlg;
    public boolean honshiIchioshiFlg;
    public String fairImageUrlBookmark;
    public String gyoshuCd;
    /**
     * This FairUketsukeStatus comes from the clientFair package, a different type from the one
     * SearchRalneZoDto uses.
     */
    public FairUketsukeStatus fairUketsukeStatus;
    public String fairInfoEtc;
    public String chargeKbn;
    /**
     * holdDate is a Date, while holdDateTime, startTime and endTime are strings; they are separate
     * fields, and nothing here keeps them in step.
     */
    public Date holdDate;
    public String startTime;
    public String endTime;
    public String requiredMinute;
    public boolean isClipped;
    public String accessStation;
    public String areaName;
    public String hallType;
    public String mainImageUrl;
    public String subImage1Url;
    public String subImage2Url;
    public String subImage3Url;
    public boolean onlineConsultation;
    public boolean reportPlusFairFlg;
    public boolean listingPlusFlg;
    public Date listingPlusHoldDate;
    public int listingPlusNum;
    public LISTING_PLUS_CASSET_TYPE sitingPlusCassetType;
    public FAIR_CASSET_TYPE type;

    public enum LISTING_PLUS_CASSET_TYPE {
        TOP(0),
        CENTER(1),
        BOTTOM(2),
        FULL(3);

        /**
         * number is set explicitly per constant and currently equals the ordinal (TOP 0, CENTER 1,
         * BOTTOM 2, FULL 3); reordering the constants would change ordinal() but not number.
         */
        public final int number;

        LISTING_PLUS_CASSET_TYPE(int number) {
            this.number = number;
        }
    }

    public enum FAIR_CASSET_TYPE {
        LISTING_PLUS(0),
        NORMAL_WEDDING(1),
        NORMAL_RESORT(2);

        /**
         * LISTING_PLUS is 0, NORMAL_WEDDING is 1 and NORMAL_RESORT is 2; each number stays with
         * its constant if the declaration order changes.
         */
        public final int number;

        FAIR_CASSET_TYPE(int number) {
            this.number = number;
        }
    }

}
