/*
 * Builds a record for the planner blog on a venue detail screen. It sets pageName, channel and
 * events, passes the hall in products, and leaves isTrackLink and linkName as the base class gives
 * them.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class VenueDetailPlannerBlogPage extends TrackLinkInfo {

  private static final String CHANNEL = "01.結婚式場:式場詳細";
  private static final int ID = 28;
  private static final String NAME = "01.結婚式場:式場詳細 - プランナーブログ";

  public VenueDetailPlannerBlogPage(String region, String hall) {
    id = ID;
    pageName = NAME;
    channel = CHANNEL;
    prop1 = "zexy:android:" + NAME;
    prop3 = "wedding";
    prop10 = "blog";
    prop11 = "D=ch";
    prop12 = "D=pageName";
    // The two event names are joined by the comma helper into a single events value.
    events = TrackingHelper.getParametersComma(new String[] { "prodView", "event2" });
    // The region is stored exactly as passed, with no slug conversion, in both prop4 and prop16.
    prop4 = region;
    prop16 = region;
    products = hall;
  }
}
