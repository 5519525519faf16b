package campaignfeed;

import app.util2.AppUtils;
import net.Zenrorex.dto.hall.HanDto;
import pagefeed.PageViewFeed;

/**
 * 新生活応援キャンペーン: the region of the saved area goes to prop4.
 */
public class NnhwCampaignFeed extends PageViewFeed {
    public NnhwCampaignFeed(HanDto han, String inrlead) {
        super(38210);
        setPage("新生活応援キャンペーン", han != null ? AppUtils.toRegionSlug(han.hanCd) : null, null, null, null, inrlead);
    }
}
