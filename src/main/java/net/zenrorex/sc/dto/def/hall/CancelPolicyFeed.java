/*
 * Builds a link hit whose region and product come from the given ClientDto; the other fields are
 * fixed text. clientDto must not be null, because hanCd and clientCd are read from it.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.ClientDto;

/**
 * 式場予約フォーム - キャンセルポリシー表示
 */
public class CancelPolicyFeed extends TrackLinkInfo {
    private static final int ID = 45011;
    private static final String NAME = "式場予約フォーム - キャンセルポリシー表示";

    public CancelPolicyFeed(ClientDto clientDto) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop3 = "wedding";
        // The region slug is made from the dto's hanCd; products gets the client code after a
        // leading semicolon, so "C1" becomes ";C1".
        this.prop4 = AppUtils.toRegionSlug(clientDto.hanCd);
        this.products = ";" + clientDto.clientCd;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
