/*
 * Turns a tab code into the tracking ID and link name for a tab tap in the overview's basic
 * article list, then fills the inherited link-track fields from them. The same name feeds both
 * linkName and the prop1 suffix.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 準備ガイド - 全体像 - 基本記事リストのタブ押下
 */
public class GuideFullImageArticleList extends TrackLinkInfo {

    public GuideFullImageArticleList(String param_button) {

        int id = 0;
        String linkName = "";
        // The code is lower-cased before the match, so "P2" selects id 30253. An unknown code
        // matches no case, leaving id at 0 and linkName empty, so prop1 becomes just the prefix. A
        // null argument throws NullPointerException here.
        switch (param_button.toLowerCase()) {
            case "all": // すべてタブ押下
                id = 30251;
                linkName = "準備ガイド-全体像-基本記事リスト-すべてタブ押下";
                break;
            case "p1": // 顔合わせ・式場探しタブ押下
                id = 30252;
                linkName = "準備ガイド-全体像-基本記事リスト-顔合わせ・式場探しタブ押下";
                break;
            case "p2": // 式場を決めた後タブ押下
                id = 30253;
                linkName = "準備ガイド-全体像-基本記事リスト-式場を決めた後タブ押下";
                break;
            case "p3": // 打合せ～前日
                id = 30254;
                linkName = "準備ガイド-全体像-基本記事リスト-打合せ～前日タブ押下";
                break;
            case "p4": // 新生活・手続き
                id = 30255;
                linkName = "準備ガイド-全体像-基本記事リスト-新生活・手続きタブ押下";
                break;

        }

        // The locals id and linkName shadow the inherited fields, so the this. prefix is what
        // makes these writes reach the fields.
        this.id = id;
        this.prop1 = "zexy:android:" + linkName;
        this.linkName = linkName;
        this.isTrackLink = true;
    }
}
