/*
 * Builds the tracked link event for tapping a company name in a fair list. It matches the
 * image-tap event but carries no position, and cd fills both prop4 and prop16.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.IndustryCodes;
import app.param.base.TrackLinkInfo;

public class BridalFairCompanyNameTapLink extends TrackLinkInfo {

  private static final int ID = 30352;
  private static final String NAME = "結婚式場:ブライダルフェア一覧-個社名タップ";

  public BridalFairCompanyNameTapLink(String region, String cd, String cn, String productsArg) {
    id = ID;
    prop1 = "zexy:android:" + NAME;
    prop3 = IndustryCodes.getGyoshu(region);
    prop4 = cd;
    prop16 = cd;
    prop17 = cn;
    products = productsArg;
    isTrackLink = true;
    linkName = NAME;
  }
}
