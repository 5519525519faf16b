package onlinefeed;

import pagefeed.PageViewFeed;

/**
 * Values of the online fair page view; the pending parameters of the tapped link are copied onto it
 * before they go into the online consultation page event.
 */
public class OnlineFairPageInfo extends PageViewFeed {
    public OnlineFairPageInfo() {
        super(38230);
        setPage("オンラインフェア", null, null, null, null, null);
    }
}
