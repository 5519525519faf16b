/*
 * Builds the tracked link event for choosing a date tab in a company's fair list, recording the
 * date, the place and a region slug.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

public class BridalFairDateTabLink extends TrackLinkInfo {

  private static final int ID = 30236;
  private static final String NAME = "個社ブライダルフェア一覧 - 日付タブ選択";

  public BridalFairDateTabLink(String region, String date, String place) {
    id = ID;
    prop1 = "zexy:android:" + NAME;
    prop3 = "wedding";
    // The chained assignment computes the slug once and stores it in both fields.
    prop16 = prop4 = AppUtils.toRegionSlug(region);
    prop25 = date;
    prop26 = place;
    // The date also goes into products through the semicolon helper, with its flag set to true.
    products = TrackingHelper.getParametersSemicolon(true, new String[] { date });
    linkName = NAME;
    isTrackLink = true;
  }
}
