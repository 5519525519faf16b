/*
 * Fixes a resort spot list and an inrlead string at construction for a resort fair search. The
 * final fields cannot be reassigned, but the list is stored as passed, so later changes the caller
 * makes to it show through getResortSpotList.
 */
package net.Zenrorex.dto.web;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.hall.ResortSpotDto;

/**
 * リゾートフェア一覧検索パラメータ
 */
public class SearchResortRalneZoUrlParams {
    /**
     * リゾート地点DTOリスト
     */
    private final List<ResortSpotDto> resortSpotList;
    /**
     * inrlead
     */
    private final String inrlead;


    public SearchResortRalneZoUrlParams(ArrayList resortSpotList, String inrlead) {
        this.resortSpotList = resortSpotList;
        this.inrlead = inrlead;
    }

    /**
     * @return resortSpotList
     */
    public final List getResortSpotList() {
        return this.resortSpotList;
    }

    /**
     * @return inrlead
     */
    public final String getInrlead() {
        return this.inrlead;
    }
}
