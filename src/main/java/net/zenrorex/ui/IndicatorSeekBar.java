/*
 * A seek bar with a title whose positions map to indexes in a string list. setEntries sets the
 * bar's maximum to the last index, so positions 0 to size-1 match list entries. Bar changes go to
 * a SeekBarChangeListener built with this view, and the callback target is stored by
 * setOnSeekBarChangeListener.
 */
package net.Zenrorex.ui;

import app.clicks.SeekBarChangeListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.CommonUtil;

import app.ui2.SeekListener;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;

public class IndicatorSeekBar extends LinearLayout {

    public final TextView titleView;
    public final SeekBar seekBar;

    public final int seekBarWidth;
    public SeekListener seekListener;
    public List<String> entries = new ArrayList<>();

    public IndicatorSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final View view = inflate(getContext(), R.layout.seekbar_hall_filter_modal, this);
        titleView = view.findViewById(R.id.titleSeekBar);
        seekBar = view.findViewById(R.id.seekBar);

        // Screen width minus 20dp on each side; e.g. a 1080px screen at 3x density gives 1080 -
        // 120 = 960px. The bar and title are measured here, before the view is laid out.
        seekBarWidth = CommonUtil.getScreenSize(getContext()).x - CommonUtil.dpToPx(getContext(), 20 * 2);
        seekBar.measure(MeasureSpec.makeMeasureSpec(seekBarWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        titleView.measure(0, 0);

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(1, this));
    }

    public void setEntries(final List<String> list) {
        entries = list;
        // An empty list replaces entries but keeps the previous maximum.
        if (!AppUtils.isCollectionEmpty(entries)) {
            // For example, 5 entries give a maximum of 4, so positions run from 0 to 4.
            final int max = entries.size() - 1;
            seekBar.setMax(max);
        }
    }

    public void setOnSeekBarChangeListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setProgress(final int i) {
        seekBar.setProgress(i);
    }
}
