/*
 * Fills a TrackLinkInfo for the click-register action on a ring detail in its constructor,
 * recording the ring and product with a single event.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class RingDetailClickRegisterPage extends TrackLinkInfo {
    private static final int ID = 127;
    private static final String NAME = "02.ジュエリー:指輪詳細 - クリック登録";
    private static final String CHANNEL = "02.ジュエリー:個社詳細";

    /**
     * There are no via or UTM arguments, so prop15, eVar13 and prop52 keep their values from
     * super().
     */
    public RingDetailClickRegisterPage(String tracking, String userId, String ringId, String products) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma(new String[] {"event20"});
        this.prop4 = tracking;
        this.prop16 = userId;
        // ringId goes only to prop25, which no other page here sets.
        this.prop25 = ringId;
        this.products = products;
    }
}
