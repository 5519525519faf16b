package app.action;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.interceptor.RequestCallback;
import app.util4.AppHelpers;
import net.Zenrorex.activity.guide.GuideTaskCheckListActivity;
import net.Zenrorex.activity.hall.ClientAccessActivity;
import net.Zenrorex.activity.hall.ClientPhotoBaseActivity;
import net.Zenrorex.activity.hall.HallDetailBaseActivity;
import net.Zenrorex.activity.hall.SearchClientListFeelingActivity;
import net.Zenrorex.activity.hall.fragment.ClientBasicClipFragment;
import net.Zenrorex.activity.hall.fragment.ClientBasicHistoryFragment;
import net.Zenrorex.activity.hall.fragment.ClientRalneZoFragment;
import net.Zenrorex.activity.history.ReserveHistoryActivity;
import net.Zenrorex.dto.ws.ReserveHistoryResults;

/**
 * The result of one request, screen or tap, by kind: API responses of the hall screens (10, 13,
 * 15, 16, 19, 20, 22) and of the reservation history (5), the check-list filter's result (23), and
 * the QR reader's close button (0).
 */
public final class ResultCallback implements RequestCallback, View.OnClickListener, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // kind 0: the close button ends the screen.
        ((Activity) target).finish();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // kind 23: the filter screen changed the shown tasks.
        if (result.getResultCode() == Activity.RESULT_OK) {
            ((GuideTaskCheckListActivity) target).reloadContent();
        }
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 5: {
                ReserveHistoryActivity activity = (ReserveHistoryActivity) target;
                ReserveHistoryResults results = (ReserveHistoryResults) result;
                activity.pendingRequest = null;
                activity.dismissProgressDialog();
                activity.adapter.addAll(AppHelpers.toReserveHistoryDtos(results));
                activity.page += results == null ? 0 : results.resultsReturned;
                activity.headerView.setVisibility(View.VISIBLE);
                activity.showFooter(results != null && results.resultsAvailable >= activity.page);
                activity.showEmptyState(activity.adapter.getCount() == 0);
                return;
            }
            case 10:
                ((ClientAccessActivity) target).onFairLoaded(result);
                return;
            case 13:
                ((ClientPhotoBaseActivity) target).onPhotosLoaded(result);
                return;
            case 15:
                ((HallDetailBaseActivity) target).onClientResults(result);
                return;
            case 16:
                ((SearchClientListFeelingActivity) target).onClientsLoaded(result);
                return;
            case 19:
                ((ClientBasicClipFragment) target).onShimidashiLoaded(result);
                return;
            case 20:
                ((ClientBasicHistoryFragment) target).onShimidashiLoaded(result);
                return;
            case 22:
                ((ClientRalneZoFragment) target).onFairsLoaded(result);
                return;
            default:
        }
    }

    @Override
    public void onError(int code) {
        switch (kind) {
            case 5: {
                ReserveHistoryActivity activity = (ReserveHistoryActivity) target;
                activity.pendingRequest = null;
                activity.dismissProgressDialog();
                activity.showEmptyState(activity.adapter.getCount() == 0);
                return;
            }
            case 10:
            case 13:
            case 15:
            case 16:
                ((Activity) target).runOnUiThread(() -> ((HallErrorHost) target).onLoadError(code));
                return;
            case 19:
            case 20:
            case 22:
                ((HallErrorHost) target).onLoadError(code);
                return;
            default:
        }
    }

    /** A hall screen or fragment that shows a failed load. */
    public interface HallErrorHost {
        void onLoadError(int code);
    }
}
