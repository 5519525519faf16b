/*
 * Reacts to the outcome of a clip request for one product in the hall list. Failures become toast
 * events on the view model. Success updates the product's clipped flag, sends a tracking event and
 * posts a HallEvent carrying the group's client code. viewItem and viewHolderItem must both be set
 * before onDone or onFinish runs, because each method dereferences them without a null check.
 */
package app.clip.ui;

import app.clip.ClipActionListener;
import app.clip.ClipLoadListener;
import event.ClipEvent;
import hallevent.HallEvent;
import io.repro.android.Repro;
import message.ToastMessage;
import net.Zenrorex.R;
import net.Zenrorex.sc.TrackingHelper;
import holder.ContextHolder;
import analytics.page.PageTrackParams;
import zexy.domain.clip.ClipErrorException;

public final class RecommendHallClipCallback implements ClipLoadListener, ClipActionListener {
    public final RecommendHallViewModel viewModel;

    public ClipGroup viewItem;
    public ProductItem viewHolderItem;

    public RecommendHallClipCallback(RecommendHallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(ClipErrorException detail) {
        // Codes 101, 102 and 103 each select their own string resource; every other code shows the
        // network-error toast.
        int failMessage;
        switch(detail.errorCode) {
            case 101:
                failMessage = R.string.toast_token_error;
                break;
            case 102:
                failMessage = R.string.toast_clip_limit_over_error;
                break;
            case 103:
                failMessage = R.string.toast_clip_keisaiochi_error;
                break;
            default:
                failMessage = R.string.toast_network_error;
                break;
        }

        // LiveData.setValue must be called on the main thread, so all these callbacks have to
        // arrive there.
        this.viewModel.toastEvent.setValue(new ClipEvent(new ToastMessage(failMessage)));
    }

    @Override
    public void onLoadFailure(ClipErrorException detail) {
        RecommendHallViewModel viewModel = this.viewModel;
        // Posts a HallEvent for the failed client's code, taken from the exception's detail,
        // before the toast is queued.
        viewModel.clipEvent.setValue(new ClipEvent(new HallEvent(detail.detail.clientCd, 0)));

        int failMessage;
        switch(detail.errorCode) {
            case 101:
                failMessage = R.string.toast_token_error;
                break;
            case 102:
                failMessage = R.string.toast_clip_limit_over_error;
                break;
            case 103:
                failMessage = R.string.toast_clip_keisaiochi_error;
                break;
            default:
                failMessage = R.string.toast_network_error;
                break;
        }

        viewModel.toastEvent.setValue(new ClipEvent(new ToastMessage(failMessage)));
    }

    @Override
    public void onDone() {
        ClipGroup group = this.viewItem;
        // onDone clears the product's flag and tracks false; onFinish below mirrors it and sets
        // true.
        this.viewHolderItem.clipped = false;
        RecommendHallViewModel viewModel = this.viewModel;
        String clientCd = group.clientCd;
        PageTrackParams params = new PageTrackParams(group.groupCode, clientCd, false);
        TrackingHelper.track((android.app.Application) ((ContextHolder) viewModel.trackingContext.target).context, params);
        // Posts to registEvent, whereas onFinish and onLoadFailure post to clipEvent.
        viewModel.registEvent.setValue(new ClipEvent(new HallEvent(clientCd, 0)));
    }

    @Override
    public void onFinish() {
        ClipGroup group = this.viewItem;
        this.viewHolderItem.clipped = true;
        RecommendHallViewModel viewModel = this.viewModel;
        String clientCd = group.clientCd;
        PageTrackParams params = new PageTrackParams(group.groupCode, clientCd, true);
        TrackingHelper.track((android.app.Application) ((ContextHolder) viewModel.trackingContext.target).context, params);
        viewModel.clipEvent.setValue(new ClipEvent(new HallEvent(clientCd, 0)));
        // Records a fixed named event through Repro; this happens only on this path.
        Repro.track("ハコ_フェア_クリップ");
    }
}
