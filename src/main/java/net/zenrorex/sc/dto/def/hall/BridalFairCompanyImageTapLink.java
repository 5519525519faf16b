/*
 * Builds the tracked link event for tapping a company image in a fair list, filling inherited
 * tracking fields from the region's industry code, the two codes and the tapped image's position.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.IndustryCodes;
import app.text.AppCommonUtils;
import app.param.base.TrackLinkInfo;

public class BridalFairCompanyImageTapLink extends TrackLinkInfo {

  private static final int ID = 30353;
  private static final String NAME = "結婚式場:ブライダルフェア一覧-個社画像タップ";

  public BridalFairCompanyImageTapLink(String region, String cd, String cn, String productsArg, int position) {
    id = ID;
    prop1 = "zexy:android:" + NAME;
    prop3 = IndustryCodes.getGyoshu(region);
    prop4 = cd;
    prop16 = cd;
    prop17 = cn;
    // The position is passed to the helper with a fixed prefix and suffix, so each tapped image
    // yields a distinct value.
    prop26 = AppCommonUtils.concatWithIntAndSuffix(position, "ブライダルフェア一覧-個社画像タップ_", "枚目");
    products = productsArg;
    isTrackLink = true;
    linkName = NAME;
  }
}
