/*
 * Applies a filter choice on ClientKuchikomiListActivity when its radio button becomes checked. It
 * logs a tracking page for the filter and client, keeps only this button checked in
 * filterRadioGroup, resets paging and the adapter, and requests the first page again.
 */
package net.Zenrorex.activity.hall;

import android.app.Application;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.KuchikomiFilterPage;

public final class KuchikomiTabCheckListener
  implements CompoundButton.OnCheckedChangeListener
{


  public final ClientKuchikomiListActivity activity;
  public final KuchikomiFilter kuchikomiCondition;
  public final RadioButton radioButton;


  public KuchikomiTabCheckListener(ClientKuchikomiListActivity activity, KuchikomiFilter type, RadioButton rb)
  {
    this.activity = activity;
    this.kuchikomiCondition = type;
    this.radioButton = rb;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Uncheck events are ignored, so the reset below runs once, for the newly checked button.
    if ( isChecked )
    {
      Application append = activity.getApplication();

      String hanCd = activity.readClientFromIntent().hanCd;
      KuchikomiFilterPage localKuchikomiFilterPage = new KuchikomiFilterPage( kuchikomiCondition, hanCd );

      TrackingHelper.track(append, localKuchikomiFilterPage);
      RadioButton rb = this.radioButton;
      rb.setChecked( true );

      // Only one filter button stays checked
      for (int i = 0; i < activity.filterRadioGroup.getChildCount(); i++)
      {
        // Every child of filterRadioGroup is cast to RadioButton, so the group must hold only
        // radio buttons.
        RadioButton childRb = (RadioButton)activity.filterRadioGroup.getChildAt( i );
        if ( rb != childRb )
        {
          childRb.setChecked( false );
        }
      }
      activity.filterType = this.kuchikomiCondition;
      activity.currentStartIndex = 0;
      activity.kuchikomiAdapter.clear();
      if (activity.showPhotoInfo && activity.kuchikomiCountInfo != null)
      {
        // showPhotoInfo can only go from true to false here, since it is recomputed only when it
        // is already true and count info has loaded.
        activity.showPhotoInfo = !activity.hasNoPhotosForFilter(activity.kuchikomiCountInfo);
      }
      activity.requestKuchikomiPage(0);
    }
  }
}
