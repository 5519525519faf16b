package app.core.ui.guide;

import app.api.WeddingUtils;
import app.common.MiscUtils;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;
import net.Zenrorex.activity.guide.GuidePhaseActivity;
import net.Zenrorex.dto.ws.MemberDandoriWizardResults;

/**
 * The guide top's couple information request: its answer is kept in the planning settings, and
 * the screen is redrawn once it was the last request in flight. A failure shows the network error.
 */
public final class CoupleInfoListener implements RequestCallback {
    public final GuidePhaseActivity activity;

    public CoupleInfoListener(GuidePhaseActivity activity) {
        this.activity = activity;
    }

    /** A cancelled request only counts as finished. */
    @Override
    public void onStart2() {
        GuidePhaseActivity.decrementPendingRequests(activity);
    }

    @Override
    public void onError(int code) {
        GuidePhaseActivity.decrementPendingRequests(activity);
        activity.showProgress(false);
        activity.showErrorView(true);
    }

    @Override
    public void onSuccess(Object result) {
        MemberDandoriWizardResults results = (MemberDandoriWizardResults) result;
        GuidePhaseActivity.decrementPendingRequests(activity);
        if (results != null && results.error != null && MiscUtils.isNotBlank(results.error.message)) {
            // An expired token ends the session; the screen then shows the signed-out state.
            AppUtils.clearSessionOnTokenError(activity.getApplicationContext(), results.error);
        } else {
            WeddingUtils.saveWizardResults(activity.getApplicationContext(), results);
        }
        GuidePhaseActivity.refreshHeaderAndPhases(activity);
    }
}
