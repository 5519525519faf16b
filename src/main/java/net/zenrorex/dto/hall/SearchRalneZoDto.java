/*
 * Plain holder for one fair search result row, with client and fair names, schedule strings and a
 * holdDate, image URLs, flags and access details. It has no behaviour, and unlike most DTOs here
 * it does not implement Parcelable.
 */
package net.Zenrorex.dto.hall;

import java.util.Date;
import java.util.List;

import net.Zenrorex.dto.ws.search.fair.FairUketsukeStatus;

/**
 * 検索結果一覧Dto
 */
public class SearchRalneZoDto {

    public String clientNm;
    public String fairNm;
    public String holdDateTime;
    public List<String> listFairInfoNm;
    public String fairImageUrl;
    public String clientCd;
    public String productCd;
    public List<String> tourStartTimeList;
    public String yoyakuKbn;
    public boolean realTimeYoyakuFlg;
    public String remainderCd;
    public boolean tourFlg;
    public String tourCount;
    public boolean ichioshiFlg;
    public String fairImageUrlBookmark;
    public String gyoshuCd;
    /**
     * This FairUketsukeStatus comes from the fair package, a different type from the one in
     * SearchClientRalneZoDto.
     */
    public FairUketsukeStatus fairUketsukeStatus;
    public String fairInfoEtc;
    public String chargeKbn;
    /**
     * holdDate and the string holdDateTime are separate fields, so setting one leaves the other
     * unchanged.
     */
    public Date holdDate;
    public String startTime;
    public String endTime;
    public String requiredMinute;
    public String accessStation;
    public String areaName;
    public String hallType;
}
