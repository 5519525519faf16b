package app.ui2;

import android.view.View;

/**
 * Tap on one footer button: passed on, with the button's index, to the base view's footer listener.
 */
public final class FooterButtonListener implements View.OnClickListener {
    public final ZexyBaseView baseView;
    public final int index;

    public FooterButtonListener(ZexyBaseView baseView, int index) {
        this.baseView = baseView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        FooterClickListener listener = baseView.footerClickListener;
        if (listener != null) {
            listener.onFooterClick(index);
        }
    }
}
