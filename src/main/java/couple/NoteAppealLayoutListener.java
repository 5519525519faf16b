package couple;

import android.view.View;
import android.view.ViewTreeObserver;

import net.Zenrorex.activity.couple.CoupleNoteAppealActivity;

/**
 * Once the bottom buttons are laid out, pads the scroll view by the height of the visible one so
 * the end of the content is not hidden behind it.
 */
public final class NoteAppealLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CoupleNoteAppealActivity activity;
    public final View closeButton;
    public final View loginButton;
    public final View scrollView;

    public NoteAppealLayoutListener(CoupleNoteAppealActivity activity, View closeButton, View loginButton, View scrollView) {
        this.activity = activity;
        this.closeButton = closeButton;
        this.loginButton = loginButton;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        closeButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View bottom = closeButton.getVisibility() == View.VISIBLE ? closeButton : loginButton;
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
                scrollView.getPaddingRight(), bottom.getHeight());
    }
}
