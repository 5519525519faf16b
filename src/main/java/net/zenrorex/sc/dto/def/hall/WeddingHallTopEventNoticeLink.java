/*
 * Builds the tracked link event for the event notice slot on the wedding hall top screen, using
 * the stored hall preference. A value of "RESORT" selects industry code "02" and leaves prop4
 * unset. Any other value selects "01" and stores its region slug in prop4.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.content.Context;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.IndustryCodes;
import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

public class WeddingHallTopEventNoticeLink extends TrackLinkInfo {

  private static final int ID = 4733;
  private static final String NAME = "01 結婚式場:トップ - イベント告知枠押下";

  public WeddingHallTopEventNoticeLink(Context context) {
    id = ID;
    prop1 = "zexy:android:" + NAME;

    EncryptionHallPreference preference = new EncryptionHallPreference(context.getApplicationContext(), 1);
    // The following check tests the derived region, not the raw preference, so it also takes the
    // resort branch whenever toRegionSlug itself returns "resort".
    String region = "RESORT".equals(preference.userOrHanCode) ? "resort" : AppUtils.toRegionSlug(preference.userOrHanCode);
    // Resort is tracked under its own industry code and without a region
    if ("resort".equals(region)) {
      prop3 = IndustryCodes.getGyoshu("02");
    } else {
      prop3 = IndustryCodes.getGyoshu("01");
      // Only the non-resort branch sets prop4, so in the resort case it keeps its inherited value.
      prop4 = region;
    }
    isTrackLink = true;
    linkName = NAME;
  }
}
