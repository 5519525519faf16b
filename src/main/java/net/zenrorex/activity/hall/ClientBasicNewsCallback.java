/*
 * Fills the news panel of ClientBasicActivity from the result of a new-arrival request. The panel
 * wrapper is hidden when the request starts and on any error. On success it is also hidden when
 * the result, its newArrival, or the derived date or message is null; it is shown only after both
 * texts are set. The date is reformatted to month/day. The tappable row carries a NewsInfo tag,
 * and its clicks go to the activity itself, which serves as the click listener.
 */
package net.Zenrorex.activity.hall;

import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.interceptor.RequestCallback;
import app.common.MiscUtils;
import app.util3.AppUtils2;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.ws.ClientNewArrivalResults;
import net.Zenrorex.dto.ws.client.newarrival.NewArrival;
import app.util2.AppUtils;
import app.util2.CommonUtil;

public final class ClientBasicNewsCallback implements RequestCallback {
    public final ClientBasicActivity activity;

    public ClientBasicNewsCallback(ClientBasicActivity clientBasicActivity) {
        this.activity = clientBasicActivity;
    }

    @Override
    public final void onStart2() {
        CommonUtil.setActivityViewVisibility(this.activity, R.id.hall_clientbasic_news_wrap_layout, View.GONE);
    }

    @Override
    public final void onError(int i) {
        CommonUtil.setActivityViewVisibility(this.activity, R.id.hall_clientbasic_news_wrap_layout, View.GONE);
    }

    @Override
    public final void onSuccess(Object obj) {
        ClientNewArrivalResults clientNewArrivalResults = (ClientNewArrivalResults) obj;
        ClientBasicActivity clientBasicActivity = this.activity;
        TextView textView = null;
        if (clientNewArrivalResults == null || clientNewArrivalResults.newArrival == null) {
            CommonUtil.setActivityViewVisibility(clientBasicActivity, R.id.hall_clientbasic_news_wrap_layout, View.GONE);
        } else {
            NewArrival newArrival = clientNewArrivalResults.newArrival;
            ClientBasicDto.NewsInfo newsInfo = new ClientBasicDto.NewsInfo();
            String format;
            try {
                // For example, a parsed date of the 5th of March formats as "3/5". A parse failure
                // gives an empty string, which is not null, so the panel can still be shown with a
                // blank header.
                format = new SimpleDateFormat("M/d", Locale.JAPAN).format(CommonUtil.parseDateYmd(newArrival.keisaiStartDate));
            } catch (ParseException unused) {
                format = "";
            }
            newsInfo.startDate = format;
            newsInfo.message = newArrival.keisaiHopeNaiyo;
            // The product code and the target activity class both come from the same NewArrival.
            // Only clazz and url decide, below, whether the row stays tappable.
            newsInfo.productCd = AppUtils.getLinkProductCd(newArrival);
            newsInfo.clazz = AppUtils.getLinkActivityClass(newArrival);
            // Only linkKbn "08" keeps zexyEtcLinkUrl. A null linkKbn yields a null url.
            newsInfo.url = "08".equals(newArrival.linkKbn) ? newArrival.zexyEtcLinkUrl : null;
            if (newsInfo.startDate == null || newsInfo.message == null) {
                CommonUtil.setActivityViewVisibility(clientBasicActivity, R.id.hall_clientbasic_news_wrap_layout, View.GONE);
            } else {
                ((TextView) clientBasicActivity.findViewById(R.id.hall_clientbasic_news_header_textview)).setText(newsInfo.startDate);
                textView = (TextView) clientBasicActivity.findViewById(R.id.hall_clientbasic_news_textview);
                View findViewById = clientBasicActivity.findViewById(R.id.hall_clientbasic_news_textview_wrap_layout);
                // The listener and the NewsInfo tag are set together, so whatever click handling
                // the activity runs has the news entry on the view it receives.
                findViewById.setOnClickListener(clientBasicActivity);
                findViewById.setTag(newsInfo);
                // Without a link target the tappable row is hidden
                if (newsInfo.clazz == null && MiscUtils.isBlank(newsInfo.url)) {
                    findViewById.setVisibility(View.GONE);
                    // When the row is hidden, the wrapper gets 44 dp of bottom padding in its
                    // place, converted to pixels for the device density.
                    clientBasicActivity.findViewById(R.id.hall_clientbasic_news_wrap_layout).setPadding(0, 0, 0, AppUtils2.dpToPx(clientBasicActivity, 44));
                }
                textView.setText(CommonUtil.replaceBackslashWithYen(newsInfo.message));
                CommonUtil.setActivityViewVisibility(clientBasicActivity, R.id.hall_clientbasic_news_wrap_layout, View.VISIBLE);
            }
        }
    }
}
