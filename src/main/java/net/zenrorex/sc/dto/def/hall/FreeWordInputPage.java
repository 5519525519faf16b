/*
 * Builds page-style tracking data for the free-word input modal on the top screen. pageName,
 * channel and prop1 all come from one constant, and the typed word is optional.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.text.TextUtils;
import app.param.base.TrackLinkInfo;

/**
 * 【SiteCatalyst取得：結婚式場】トップ - フリーワード入力モーダル
 */
public class FreeWordInputPage extends TrackLinkInfo {

    private static final String CHANNEL = "01.結婚式場:トップ - フリーワード入力モーダル";
    private static final String NAME = CHANNEL;
    private static final int ID = 30145;

    /*
     * @param freeword 入力されたワード
     */
    public FreeWordInputPage(final String freeword) {
        super();
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + CHANNEL;
        prop11 = "D=ch";
        prop12 = "D=pageName";

        // TextUtils.isEmpty is true for null or a zero-length string, so prop52 is assigned only
        // for a real word. For example, "" leaves prop52 untouched here.
        if (!TextUtils.isEmpty(freeword)) {
            prop52 = freeword;
        }

        eVar24 = "D=c24";
    }
}
