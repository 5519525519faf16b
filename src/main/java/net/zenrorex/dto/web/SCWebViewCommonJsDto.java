package net.Zenrorex.dto.web;

import com.google.gson.annotations.SerializedName;

/**
 * SC WebView CommonJsDto
 *
 */
public class SCWebViewCommonJsDto {

    /**
     * イベント
     */
    @SerializedName("events")
    public String events;
    /**
     * 計測項目名
     */
    @SerializedName("linkName")
    public String linkName;
    /**
     * 計測項目
     */
    @SerializedName("prop26")
    public String prop26;
    /**
     * 計測項目
     */
    @SerializedName("prop54")
    public String prop54;
}
