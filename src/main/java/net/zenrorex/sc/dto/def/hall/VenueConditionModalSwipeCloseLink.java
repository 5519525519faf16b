/*
 * Builds the tracked link event for closing the venue list's condition modal by swipe. It matches
 * the result-tap event except that it has no page index.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

public class VenueConditionModalSwipeCloseLink extends TrackLinkInfo {

  private static final int ID = 30215;
  private static final String NAME = "01.結婚式場:式場一覧 - 条件変更モーダル - スワイプで閉じる";

  public VenueConditionModalSwipeCloseLink(String region, boolean isFirst) {
    id = ID;
    prop1 = "zexy:android:" + NAME;
    prop11 = "D=ch";
    prop12 = "D=pageName";
    prop16 = AppUtils.toRegionSlug(region);
    // prop26 is tagged only for the first modal and is otherwise left untouched.
    if (isFirst) prop26 = "first_half_modal";
    isTrackLink = true;
    linkName = NAME;
  }
}
