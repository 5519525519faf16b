/*
 * Builds the tracked link event for switching pages in a slideshow, tagging which page position
 * was reached.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.text.AppCommonUtils;
import app.param.base.TrackLinkInfo;

public class FairReportPlusSlideshowLink extends TrackLinkInfo {

  private static final int ID = 10151;
  private static final String NAME = "フェアレポートプラススライドショー";

  public FairReportPlusSlideshowLink(int position) {
    id = ID;
    prop1 = "zexy:android:" + NAME;
    prop11 = "D=ch";
    prop12 = "D=pageName";
    // The position is appended to a fixed prefix. For position 3, the helper receives 3 and the
    // prefix.
    prop53 = AppCommonUtils.concatWithInt(position, "fair_reportPlus_pageSwitch_");
    eVar53 = "D=c53";
    linkName = NAME;
    isTrackLink = true;
  }
}
