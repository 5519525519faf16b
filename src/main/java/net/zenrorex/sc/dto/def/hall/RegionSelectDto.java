/*
 * Page-view record for the region selection page, with a fixed id and names and no caller input.
 * Its channel is the area-search name, not its own page name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 挙式<br>
 * 地域選択<br>
 * 地域選択ページ閲覧<br>
 */
public class RegionSelectDto extends TrackLinkInfo {

    private static final int ID = 15;
    private static final String NAME = "01.結婚式場:地域選択";
    private static final String CHANNEL = "01.結婚式場:エリアから探す";

    public RegionSelectDto() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 ="D=ch";
        this.prop12 = "D=pageName";
    }
}
