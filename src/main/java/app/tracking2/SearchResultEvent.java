/*
 * Page-tracking payload that fills the shared fields, builds events through
 * TrackingHelper.getParametersComma from the single entry event1, and mirrors area into eVar13 and
 * prop15.
 */
package app.tracking2;

import android.text.TextUtils;
import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class SearchResultEvent extends TrackLinkInfo {
    private static final String NAME = "02.ジュエリー:ショップ・ブランド検索";
    private static final String CHANNEL = "02.ジュエリー:検索結果";
    private static final int ID = 149;

    public SearchResultEvent(String product, String area, String hybridState, String searchWord) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "bridal:android:" + NAME;
        prop3 = "ring";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        events = TrackingHelper.getParametersComma(new String[]{"event1"});

        eVar13 = area;
        prop15 = area;

        prop4 = product;
        prop16 = hybridState;

        // TextUtils.isEmpty is true for null or zero length, so prop52 keeps its inherited value
        // unless searchWord has at least one character.
        if(!TextUtils.isEmpty(searchWord)) {
            prop52 = searchWord;
        }
    }
}
