/*
 * Link-tracking payload with event25. Contract and brand each pass through
 * TrackingHelper.getParametersSemicolon with true before landing in prop30 and products, and
 * product fills both prop4 and prop16.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class ShopListPhoneEvent extends TrackLinkInfo {
    private static final int ID = 170;
    private static final String NAME = "02.ジュエリー:店舗一覧-電話する押下";

    /**
     * No pageName or channel is assigned here, so both keep whatever TrackLinkInfo holds.
     */
    public ShopListPhoneEvent(String product, String brand, String contract) {
        id = ID;
        prop1 = "bridal:android:" + NAME;
        prop3 = "ring";
        prop11 = "D=ch";
        prop12 = "D=pageName";

        prop30 = TrackingHelper.getParametersSemicolon(true, new String[]{contract});
        products = TrackingHelper.getParametersSemicolon(true, new String[]{brand});

        events = "event25";
        linkName = NAME;
        isTrackLink = true;

        prop4 = product;
        prop16 = product;
    }
}
