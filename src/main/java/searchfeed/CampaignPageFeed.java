package searchfeed;

import pagefeed.PageViewFeed;

/**
 * キャンペーンページ: the page title is the page name.
 */
public class CampaignPageFeed extends PageViewFeed {
    public CampaignPageFeed(String title) {
        super(38201);
        setPage("キャンペーン - " + title, null, null, null, null, null);
    }

    /** The vos code of the banner that led to the campaign. */
    public final void setTappedBannerVos(String vos) {
        campaign = vos;
        eVar9 = vos;
    }
}
