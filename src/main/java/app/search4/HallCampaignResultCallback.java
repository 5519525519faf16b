/*
 * Handles an ActivityResult for a BaseWebviewActivity. When the web view is showing the hall
 * campaign entry page and the launched activity returned RESULT_OK (-1), it reopens the activity's
 * stored campaignEntryUrl.
 */
package app.search4;

import com.google.protobuf.RequestHelpers;
import androidx.activity.result.ActivityResult;

import app.callback3.ResultCallback;


import net.Zenrorex.activity.BaseWebviewActivity;

public final class HallCampaignResultCallback {
    public final BaseWebviewActivity activity;

    public HallCampaignResultCallback(BaseWebviewActivity baseWebviewActivity) {
        this.activity = baseWebviewActivity;
    }

    public final void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        BaseWebviewActivity baseWebviewActivity = this.activity;
        // WebView.getUrl() can be null before any page has loaded, so the null check comes before
        // the URL match.
        String url = baseWebviewActivity.webView.getUrl();
        if (url != null && RequestHelpers.startsWithUrl("https", "bridal-portal.example", "/s/entry/hallCampaignEntry/", url) && -1 == activityResult.getResultCode()) {
            baseWebviewActivity.openUrl(baseWebviewActivity.campaignEntryUrl, null, false);
        }
    }
}
