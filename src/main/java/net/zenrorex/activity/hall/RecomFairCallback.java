/*
 * Adds a recommended fair card to a container once the fair request finishes. A usable response
 * binds the first fair of the first client and stores its fields on the activity as a
 * ClientRecomFairTranDto. An error or an incomplete response adds the card with only its footer
 * set up.
 */
package net.Zenrorex.activity.hall;

import android.view.View;
import android.widget.LinearLayout;

import app.interceptor.RequestCallback;
import app.ui2.FairItemView;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.tran.ClientRecomFairTranDto;
import net.Zenrorex.dto.ws.RecomFairResults;
import net.Zenrorex.dto.ws.search.fair.Fair;

public final class RecomFairCallback
  implements RequestCallback
{

  public final HallDetailBaseActivity activity;
  public final FairItemView fairCard;
  public final LinearLayout container;
  public final View.OnClickListener clickListener;


  public RecomFairCallback(HallDetailBaseActivity activity, FairItemView fairCard, View.OnClickListener clickListener, LinearLayout container)
  {
    this.activity = activity;
    this.fairCard = fairCard;
    this.clickListener = clickListener;
    this.container = container;
  }

  @Override
  public final void onStart2()
  {
  }

  @Override
  public final void onError(int errorCode)
  {

    // Footer mode 1 is the fallback used for errors and for empty responses routed here from
    // onSuccess.
    fairCard.bindFooterButtons(1, clickListener);

    container.addView(fairCard);
  }

  @Override
  public final void onSuccess( Object resultsObject)
  {
    RecomFairResults results = (RecomFairResults) resultsObject;

    // Each link from results down to the fair list is checked before get(0) is used, and a
    // resultsAvailable of zero counts as empty.
    if (results == null || results.resultsAvailable == 0
            || results.clientList == null
            || app.util2.CommonUtil.isNullOrEmpty(results.clientList.client)
            || results.clientList.client.get(0).ralneZo == null
            || app.util2.CommonUtil.isNullOrEmpty(results.clientList.client.get(0).ralneZo.fair))
    {

      onError(0);
      return;
    }
    Fair fair = results.clientList.client.get(0).ralneZo.fair.get(0);

    ClientRecomFairTranDto dto = new ClientRecomFairTranDto();
    // A null first fair leaves recomFairTranDto null, but the card is still bound and added.
    if (fair == null) {
      dto = null;
    } else {
      dto.holdDate = fair.holdDate;
      dto.startTime = fair.startTime;
      dto.endTime = fair.endTime;
      dto.fairImageUrl = fair.fairImageUrl;
      dto.fairNm = fair.fairNm;
      dto.productCd = fair.productCd;
    }
    activity.recomFairTranDto = dto;

    // Footer mode 2 is used only on this success path, before the fair itself is bound.
    fairCard.bindFooterButtons(2, clickListener);

    fairCard.bindFair(fair, clickListener);


    container.addView(fairCard);

  }
}
