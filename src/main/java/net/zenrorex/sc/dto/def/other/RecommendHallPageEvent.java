package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * おすすめ式場一覧
 */
public class RecommendHallPageEvent extends TrackLinkInfo {
    private static final int ID = 45029;
    private static final String NAME = "おすすめ式場一覧";

    public RecommendHallPageEvent(String listId, String fromScreen) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // 一覧の種類と遷移元の画面
        this.prop26 = listId;
        this.eVar49 = fromScreen;
    }
}
