/*
 * Handles the outcome of a clip request on a whole group rather than a single product. On success
 * it flips the group's clipped flag, tracks the change with a RecommendClipLink and posts a
 * HallEvent for the group's client code. Failures turn the error code into a toast, and a load
 * failure first posts a HallEvent for the failing client. viewItem must be set before onDone or
 * onFinish, which use it without a null check.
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
import analytics.page.RecommendClipLink;
import zexy.domain.clip.ClipErrorException;

public final class RecommendHallFavoriteCallback implements ClipLoadListener, ClipActionListener {
    public final RecommendHallViewModel viewModel;

    /**
     * The group whose clip state this callback changes; nothing in this class assigns it.
     */
    public ClipGroup viewItem;

    public RecommendHallFavoriteCallback(RecommendHallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDone() {
        ClipGroup group = this.viewItem;
        RecommendHallViewModel viewModel = this.viewModel;
        // The flag is changed before the event is posted, so a redraw triggered by registEvent
        // already sees the new value.
        group.clipped = false;
        String clientCd = group.clientCd;
        RecommendClipLink link = new RecommendClipLink(group.groupCode, clientCd, false);
        TrackingHelper.track((android.app.Application) ((ContextHolder) viewModel.trackingContext.target).context, link);
        viewModel.registEvent.setValue(new ClipEvent(new HallEvent(clientCd, 0)));
    }

    @Override
    public void onFailure(ClipErrorException detail) {
        int failMessage;
        // Uses the same mapping as RecommendHallClipCallback: 101, 102 and 103 pick their own
        // messages, and any other code gives the network-error toast.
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

        this.viewModel.toastEvent.setValue(new ClipEvent(new ToastMessage(failMessage)));
    }

    @Override
    public void onLoadFailure(ClipErrorException detail) {
        RecommendHallViewModel viewModel = this.viewModel;
        // Posted before the toast, using the client code carried in the exception's detail.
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
    public void onFinish() {
        ClipGroup group = this.viewItem;
        RecommendHallViewModel viewModel = this.viewModel;
        // Mirror of onDone: sets the flag to true, tracks true and posts to clipEvent instead of
        // registEvent.
        group.clipped = true;
        String clientCd = group.clientCd;
        RecommendClipLink link = new RecommendClipLink(group.groupCode, clientCd, true);
        TrackingHelper.track((android.app.Application) ((ContextHolder) viewModel.trackingContext.target).context, link);
        viewModel.clipEvent.setValue(new ClipEvent(new HallEvent(clientCd, 0)));
        // A fixed event name, different from the one the per-product callback records.
        Repro.track("ハコ_会場_クリップ");
    }
}
