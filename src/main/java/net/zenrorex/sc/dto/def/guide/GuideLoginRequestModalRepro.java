/*
 * Describes the guide login prompt modal as a link-track event with ID 30270. The caller's value
 * goes into the inherited campaign field rather than eVar80, and NAME fills linkName and the prop1
 * suffix.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * ダンドリ・準備ガイド_ログイン訴求モーダル(Repro)
 */
public class GuideLoginRequestModalRepro extends TrackLinkInfo {

    private static final int ID = 30270;
    private static final String NAME = "ダンドリ・準備ガイド_ログイン訴求モーダル(Repro)";

    public GuideLoginRequestModalRepro(String param_campaign) {

        id = ID;
        prop1 = "zexy:android:" + NAME;
        campaign = param_campaign;
        isTrackLink = true;
        linkName = NAME;
    }
}
