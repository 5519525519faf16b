package app.clicks;

import android.widget.SeekBar;

import app.util2.LayoutReadyListener;
import net.Zenrorex.ui.IndicatorSeekBar;

/**
 * Follows the seek bar of an IndicatorSeekBar (kind 1): the label above the thumb shows the entry
 * at the new position and moves over the thumb, and the bar's listener is told the position.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final IndicatorSeekBar target;

    public SeekBarChangeListener(int kind, IndicatorSeekBar target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IndicatorSeekBar bar = this.target;
        if (progress < bar.entries.size()) {
            bar.titleView.setText(bar.entries.get(progress));
        }
        bar.titleView.measure(0, 0);
        LayoutReadyListener labelPlacer = new LayoutReadyListener(bar, seekBar, bar.titleView);
        // Before the first layout the thumb has no bounds yet; the label is placed once it has.
        if (seekBar.getHeight() > 0) {
            labelPlacer.onGlobalLayout();
        } else {
            seekBar.getViewTreeObserver().addOnGlobalLayoutListener(labelPlacer);
        }
        if (bar.seekListener != null) {
            bar.seekListener.onSeek(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
