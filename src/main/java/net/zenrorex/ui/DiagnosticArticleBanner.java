/*
 * Inflates a banner layout and exposes two separate click areas, the banner body and a close
 * button, so callers can attach different listeners. The view holds no click logic of its own.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.Zenrorex.R;

public class DiagnosticArticleBanner extends ConstraintLayout {

    public final View bannerClickArea;
    public final View closeButtonClickArea;

    public DiagnosticArticleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.diagnostic_article_banner, this);

        bannerClickArea = findViewById(R.id.bannerClickArea);
        closeButtonClickArea = findViewById(R.id.closeButtonClickArea);
    }

    /**
     * A null listener removes the handler; setting a non-null one also makes the area clickable.
     */
    public void setOnBannerClickLister(View.OnClickListener listener) {
        bannerClickArea.setOnClickListener(listener);
    }

    public void setOnCloseButtonClickLister(View.OnClickListener listener) {
        closeButtonClickArea.setOnClickListener(listener);
    }
}
