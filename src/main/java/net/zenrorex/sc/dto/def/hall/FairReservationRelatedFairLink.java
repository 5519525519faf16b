/*
 * Describes a related-fair detail reached from the fair reservation flow. Besides the link fields
 * it sets pageName and channel. It never assigns isTrackLink or linkName, so both keep whatever
 * the base class gives them.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class FairReservationRelatedFairLink extends TrackLinkInfo {

  private static final String CHANNEL = "01.結婚式場:フェア予約申し込み";
  /**
   * Unlike the other constants here, ID is public and can be read outside this class.
   */
  public static final int ID = 30061;
  private static final String NAME = "01.結婚式場:フェア予約申し込み関連フェア詳細";

  public FairReservationRelatedFairLink(String venueCode, String fairCode, String contentId) {
    id = ID;
    pageName = NAME;
    channel = CHANNEL;
    prop1 = "zexy:android:" + NAME;
    prop3 = "wedding";
    // The venue code goes through getHanCdParam rather than being stored as given.
    prop4 = TrackingHelper.getHanCdParam(venueCode);
    prop10 = "fair";
    prop11 = "D=ch";
    prop12 = "D=pageName";
    products = TrackingHelper.getParametersSemicolon(true, new String[] { fairCode });
    prop52 = contentId;
  }
}
