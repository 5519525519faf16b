/*
 * Fills the tracking record named by NAME, with fixed page name and channel, an area value read
 * through the given Context, and two optional properties set only when the caller supplies them.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.content.Context;
import android.text.TextUtils;
import app.param.base.TrackLinkInfo;
import app.search4.CallbackWrapper;

/**
 * Desc:01.結婚式場:トップ
 */

public class WeddingHallTopLink extends TrackLinkInfo {
    private static final int ID = 13;
    private static final String NAME = "01.結婚式場:トップ";
    /**
     * CHANNEL is NAME itself, so pageName and channel always hold the same string.
     */
    private static final String CHANNEL = NAME;
    private static final String RECOMMEND_VIEW = "離脱フォームリコメンド表示";

    public WeddingHallTopLink(Context context,boolean hasTried, String hallSearchCondition) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = CallbackWrapper.getPreferenceValue(context);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.eVar50 = "wedding";
        // prop26 is set only when hasTried is true; otherwise it keeps its inherited value.
        if (hasTried) {
            this.prop26 = RECOMMEND_VIEW;
        }
        // TextUtils.isEmpty is true for both null and an empty string, so prop52 stays unset in
        // either case.
        if(!TextUtils.isEmpty(hallSearchCondition)){
            this.prop52 = hallSearchCondition;
        }
    }
}
