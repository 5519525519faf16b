/*
 * Page view feed of the esthetics area top, with a fixed id, its title and no area names.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - エリアTOP
 */
public class EstheAreaTopFeed extends PageViewFeed {
    public EstheAreaTopFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38001);
        setPage("エステ - エリアTOP", areaCd, clickKey, tcls, null, inrlead);
    }
}
