/*
 * Slider variant that supplies wedding-fair layouts for its page indicators. Each override
 * inflates a layout and passes one view from it to a SliderClientImageView hook.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import net.Zenrorex.R;

public class ZexyShowcaseWeddingFairLayout extends SliderClientImageView {

	/**
	 * コンストラクタ。
	 */
	public ZexyShowcaseWeddingFairLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/* (非 Javadoc)
	 * @see SliderClientImageView#inflateIndicatorLayout()
	 */
	@Override
	public final void inflateIndicatorLayout() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing this as root attaches the indicator layout directly as children of this view.
		inflater.inflate(R.layout.zexy_slider_indicator_weddingfair_layout, this);
	}

	/* (非 Javadoc)
	 * @see SliderClientImageView#initFocusIndicator()
	 */
	@Override
	public final void initFocusIndicator() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot is false, so the item is not added here; only the view found inside it is
		// handed on.
		View view = inflater.inflate(R.layout.indicator_client_weddingfair_image_focus_item_layout, this, false);
		rememberFirstView(view.findViewById(R.id.image_indicator_focus));
	}

	/* (非 Javadoc)
	 * @see SliderClientImageView#initIndicator()
	 */
	@Override
	public final void initIndicator() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.indicator_client_weddingfair_image_item_layout, this, false);
		// The plain indicator image goes to rememberSecondView, while the focused one above goes
		// to rememberFirstView.
		rememberSecondView(view.findViewById(R.id.image_indicator));
	}
}
