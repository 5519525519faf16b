/*
 * Holds one free-word search result for a client, with codes, names, an image, a station and its
 * fairs. isClipped and hasFair are plain flags that sit next to the result data.
 */
package net.Zenrorex.dto.hall;

import java.util.List;

public class ClientFreeWordDto {
    public String clientCd;
    public String gyoshuCd;
    public String hanCd;
    public String clientNm;
    public String resortAreaNm;
    public String areaNm;
    public String mainImageUrl;
    public String todofukenCd;

	public String accessStation;

    /**
     * Each entry is a short summary of one fair, as described by ShimidashiFair.
     */
    public List<ShimidashiFair> shimidashiRalneZo;

    /* キープ状態確認用 */
    public boolean isClipped;
    /* 見学会有無 */
    public boolean hasFair;

    public static class ShimidashiFair{

        public String fairImageUrl;
        public String productCd;
        public String fairNm;
        public String holdDate;
        public String remainderCd;
        /**
         * Start and end times are kept as strings, as they arrive.
         */
        public String startTime;
        public String endTime;        

        public boolean hallIchioshiFlg;
        public boolean realTimeYoyakuFlg;


    }


}
