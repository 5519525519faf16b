/*
 * Fixed page-view record for the venue-and-ring search top page. The no-argument constructor sets
 * the id, identical page and channel names, and a constant eVar50, with no caller input.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * <br/> ID : 2775
 * <br/> 式場指輪検索トップ
 */
public class CeremonyFingerSearchTopDto extends TrackLinkInfo {

    private static final int ID = 2775;
    private static final String NAME = "00.式場指輪検索トップ";
    private static final String CHANNEL = "00.式場指輪検索トップ";

    public CeremonyFingerSearchTopDto() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // eVar50 は「wedding」固定
        this.eVar50 = "wedding";
    }
}
