/*
 * Builds the link-tracking record for the cancel-fee link in a client's basic information, taking
 * the industry and region from the given ClientDto.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.sc.IndustryCodes;

/**
 * 個社の基本情報に 「キャンセル料金」押下時
 *
 */
public class CancelFeeButtonLink extends TrackLinkInfo {

    private static final int ID = 30342;
    private static final String EVENT_NAME = "個社基本情報 - キャンセル料金リンク押下";

    public CancelFeeButtonLink(final ClientDto client) {
        id = ID;
        prop1 = "zexy:android:" + EVENT_NAME;
        prop2 = "D=pageName";
        // client must not be null, since its gyoshuCd and hanCd are read directly.
        prop3 = IndustryCodes.getGyoshu(client.gyoshuCd);
        prop4 = AppUtils.toRegionSlug(client.hanCd);

        linkName = EVENT_NAME;
        isTrackLink = true;
    }
}
