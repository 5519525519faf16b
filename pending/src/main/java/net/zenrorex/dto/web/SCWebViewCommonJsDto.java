package net.Zenrorex.dto.web;

import kb.b_2;

/**
 * SC WebView CommonJsDto
 *
 */
public class SCWebViewCommonJsDto {

    /**
     * イベント
     */
    @b_2("events")
    public String events;
    /**
     * 計測項目名
     */
    @b_2("linkName")
    public String linkName;
    /**
     * 計測項目
     */
    @b_2("prop26")
    public String prop26;
    /**
     * 計測項目
     */
    @b_2("prop54")
    public String prop54;
}
