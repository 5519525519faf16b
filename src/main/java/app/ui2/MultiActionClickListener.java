/*
 * Handles clicks in two ways, chosen by action. Action 0 treats target as a ZexyClipButton: it
 * flips the clip state, plays the Lottie animation for the new state and tells the button's
 * callback. Any other action treats target as a CatalogFilterActivity and finishes it with the
 * chosen filters as the result. action must match target's real type, or the cast throws
 * ClassCastException.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.NoWhenBranchMatchedException;

import net.Zenrorex.activity.catalog.CatalogFilterActivity;
import net.Zenrorex.ui.ZexyClipButton;
import widget.IClipCallBack;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;

    public MultiActionClickListener(KeyEvent.Callback callback, int i) {
        this.action = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                KeyEvent.Callback callback = this.target;
                ZexyClipButton zexyClipButton = (ZexyClipButton) callback;
                LottieAnimationView lottieAnimationView = zexyClipButton.getAnimationView();
                // Clicks while the animation runs are ignored, so the state cannot flip
                // mid-animation.
                if (!lottieAnimationView.isAnimating()) {
                    int ordinal = zexyClipButton.getClipState().ordinal();
                    // The state at ordinal 0 becomes OFF and the state at ordinal 1 becomes ON.
                    // Any further ordinal throws NoWhenBranchMatchedException.
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            zexyClipButton.setClipState(ToggleState.ON);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        zexyClipButton.setClipState(ToggleState.OFF);
                    }
                    ToggleState toggleState = zexyClipButton.getClipState();
                    // The new state's progress and maxProgress are set before playAnimation, so
                    // the clip plays that state's segment.
                    lottieAnimationView.setProgress(toggleState.progress);
                    lottieAnimationView.setMaxProgress(toggleState.maxProgress);
                    lottieAnimationView.playAnimation();
                    if (zexyClipButton.getClipState() == ToggleState.ON) {
                        // The callback is optional. A null callback just skips the notice, and the
                        // animation still plays.
                        IClipCallBack swipeStateListener = zexyClipButton.getCallBack();
                        if (swipeStateListener != null) {
                            swipeStateListener.onTurnedOn();
                            return;
                        }
                        return;
                    }
                    IClipCallBack swipeStateListener2 = zexyClipButton.getCallBack();
                    if (swipeStateListener2 != null) {
                        swipeStateListener2.onTurnedOff();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Returns the selected filters to the caller and closes the screen
                CatalogFilterActivity activity = (CatalogFilterActivity) this.target;
                Intent intent = new Intent();
                // The tkchList from the activity's apiParam is sent as a parcelable ArrayList.
                intent.putParcelableArrayListExtra("resultKeyFilter", activity.apiParam.tkchList);
                // The caller must read the same "resultKeyFilter" key.
                activity.setResult(Activity.RESULT_OK, intent);
                // setResult comes before finish, so the result is in place when the screen closes.
                activity.finish();
                return;
        }
    }
}
