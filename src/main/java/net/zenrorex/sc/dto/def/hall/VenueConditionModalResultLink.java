/*
 * Builds the tracked link event for tapping the result button in the venue list's condition modal,
 * with the region slug and page index.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

public class VenueConditionModalResultLink extends TrackLinkInfo {

  private static final int ID = 30212;
  private static final String NAME = "01.結婚式場:式場一覧 - 条件変更モーダル - 結果を表示タップ";

  public VenueConditionModalResultLink(String region, boolean isFirst, int pageIndex) {
    id = ID;
    prop1 = "zexy:android:" + NAME;
    prop11 = "D=ch";
    prop12 = "D=pageName";
    prop16 = AppUtils.toRegionSlug(region);
    // prop26 is set only when isFirst is true; otherwise it keeps its inherited value.
    if (isFirst) prop26 = "first_half_modal";
    // The page index is stored as text, so 2 becomes "2".
    prop65 = String.valueOf(pageIndex);
    isTrackLink = true;
    linkName = NAME;
  }
}
