/*
 * Wraps an inflated card layout and keeps it pill-shaped by setting the card radius to half the
 * view height on every size change; e.g. 48px tall gives radius 24.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import net.Zenrorex.R;

public class HomeRalneZoButtonView extends FrameLayout {

    public final CardView cardView;

    public HomeRalneZoButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.home_fair_list_view, this);
        cardView = findViewById(R.id.home_fair_list_cardview);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cardView != null) {
            // Integer division rounds an odd height down, e.g. 45 gives 22.
            cardView.setRadius(h / 2);
        }
    }
}
