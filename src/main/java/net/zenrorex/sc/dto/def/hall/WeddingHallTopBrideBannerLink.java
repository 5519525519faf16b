/*
 * Builds the tracked link event for the bride banner on the wedding hall top screen. It needs a
 * Context because prop4 is the search type read through CallbackWrapper.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.content.Context;
import app.search4.CallbackWrapper;
import app.param.base.TrackLinkInfo;

public class WeddingHallTopBrideBannerLink extends TrackLinkInfo {

  private static final int ID = 2792;
  private static final String NAME = "結婚式場トップ - 花嫁バナー押下";

  public WeddingHallTopBrideBannerLink(Context context) {
    id = ID;
    prop1 = "zexy:android:" + NAME;
    prop4 = CallbackWrapper.getSearchType(context);
    prop11 = "D=ch";
    prop12 = "D=pageName";
    isTrackLink = true;
    linkName = NAME;
  }
}
