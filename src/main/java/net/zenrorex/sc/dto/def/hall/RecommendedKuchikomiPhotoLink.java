/*
 * Builds the tracked link event for a photo button on a recommended list. Its ID is written inline
 * rather than kept as a constant.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class RecommendedKuchikomiPhotoLink extends TrackLinkInfo {

  private static final String NAME = "おすすめクチコミ - 写真ありボタン";

  public RecommendedKuchikomiPhotoLink(String prop4) {
    id = 30315;
    prop1 = "zexy:android:" + NAME;
    prop3 = "wedding";
    // "this." is required here because the constructor parameter prop4 shadows the inherited
    // field.
    this.prop4 = TrackingHelper.getHanCdParam(prop4);
    linkName = NAME;
    isTrackLink = true;
  }
}
