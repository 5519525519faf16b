/*
 * Defers one-time layout work until a view has been measured, then unregisters itself. Mode 0 lays
 * feature tags into a LinearLayout for a plan detail activity; mode 1 positions a label over a
 * seek bar's thumb. The shared fields hold different types per mode, and the constructor used
 * fixes the mode.
 */
package app.util2;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.Zenrorex.activity.hall.ClientPlanDetailActivity;
import net.Zenrorex.ui.IndicatorSeekBar;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final KeyEvent.Callback target;
    public final Object owner;
    public final View view;

    public LayoutReadyListener(LinearLayout layout, ArrayList tags, ClientPlanDetailActivity activity) {
        super();
        this.mode = 0;
        this.view = layout;
        this.target = activity;
        this.owner = tags;
    }

    public LayoutReadyListener(IndicatorSeekBar indicatorLabel, SeekBar seekBar, TextView target) {
        this.mode = 1;
        this.owner = indicatorLabel;
        this.view = seekBar;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0: {
                LinearLayout layout = (LinearLayout) this.view;
                ViewTreeObserver observer = layout.getViewTreeObserver();
                // A zero width means the layout has not been measured yet, so the listener stays
                // registered and tries again on the next layout pass.
                if (layout.getWidth() > 0) {
                    // Unregistering before laying out the tags stops a layout pass triggered by
                    // that call from running the work again.
                    observer.removeGlobalOnLayoutListener(this);
                    CommonUtil.layoutFeatureTags(
                            layout, (ArrayList) this.owner, (ClientPlanDetailActivity) this.target);
                }
                break;
            }
            default: {
                View indicatorLabel = (TextView) this.target;
                IndicatorSeekBar indicator = (IndicatorSeekBar) this.owner;
                if (indicator.seekBar.getHeight() > 0) {
                    indicator.seekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Rect bounds = ((SeekBar) this.view).getThumb().getBounds();
                    int margin = CommonUtil.dpToPx(indicator.getContext(), 2);
                    float halfThumb = bounds.width() / 2.0F;
                    float left = bounds.left + margin;
                    // Example: a 400 px bar, thumb bounds 100 to 140, a 2 px margin and a 60 px
                    // label give halfThumb 20, left 102, right 258, halfLabel 30 and thumbCenter
                    // 122. Neither edge case applies, so the label shifts to 92.
                    float right = indicator.seekBarWidth - bounds.right - margin;
                    float halfLabel = indicatorLabel.getMeasuredWidth() / 2.0F;
                    float thumbCenter = left + halfThumb;
                    // Keep the label centred over the thumb without leaving the bar.
                    if (thumbCenter <= halfLabel) {
                        indicatorLabel.setTranslationX(0.0F);
                    } else if (right + halfThumb <= halfLabel) {
                        // Shifting by bar width minus label width lines up the label's right edge
                        // with the bar's right edge.
                        indicatorLabel.setTranslationX(indicator.seekBarWidth - halfLabel * 2.0F);
                    } else {
                        indicatorLabel.setTranslationX(thumbCenter - halfLabel);
                    }
                }
                break;
            }
        }
    }
}
