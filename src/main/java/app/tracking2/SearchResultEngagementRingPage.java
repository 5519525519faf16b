/*
 * Fills a TrackLinkInfo for the engagement ring search results page in its constructor, with one
 * event and the caller's tracking, via, user and optional UTM values.
 */
package app.tracking2;

import android.text.TextUtils;
import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class SearchResultEngagementRingPage extends TrackLinkInfo {
    private static final int ID = 117;
    private static final String NAME = "02.ジュエリー:検索結果（婚約指輪）";
    private static final String CHANNEL = "02.ジュエリー:検索結果";

    public SearchResultEngagementRingPage(String tracking, String via, String userId, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma(new String[] {"event1"});
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        // TextUtils.isEmpty is true for null or zero length, so in those cases prop52 is not
        // assigned and keeps its base value; for example, "" leaves it untouched.
        if (!TextUtils.isEmpty(utmParameter)) {
            this.prop52 = utmParameter;
        }
    }
}
