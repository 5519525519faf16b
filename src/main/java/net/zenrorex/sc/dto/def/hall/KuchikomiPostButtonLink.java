/*
 * Builds the tracked link event for pressing the post button on a list screen. It stores the venue
 * code unchanged in both prop4 and prop16.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class KuchikomiPostButtonLink extends TrackLinkInfo {

  private static final int ID = 2763;
  private static final String NAME = "01.結婚式場:クチコミ一覧-クチコミ投稿ボタン押下";

  public KuchikomiPostButtonLink(String venueCode) {
    id = ID;
    prop1 = "zexy:android:" + NAME;
    prop3 = "wedding";
    prop10 = "kuchikomi";
    prop11 = "D=ch";
    prop12 = "D=pageName";
    prop4 = venueCode;
    prop16 = venueCode;
    isTrackLink = true;
    linkName = NAME;
  }
}
