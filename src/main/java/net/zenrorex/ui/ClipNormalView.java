/*
 * A clip toggle button without a visible background. INVISIBLE hides the background but keeps its
 * layout space. It uses header-specific on and off animations with the same on and off images as
 * the circle variant.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;

import net.Zenrorex.R;

import app.ui2.ClipToggleButton;

public class ClipNormalView extends ClipToggleButton {
	
	/**
	 * コンストラクタ
	 */
	public ClipNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setupAnimation() {
		// 背景のon/offを非表示にする
		backgroundImage.setVisibility(INVISIBLE);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setupImage() {
		
		// アニメーション-OFF
		setResAnimationOff(R.raw.off_header);
		// アニメーション-ON
		setResAnimationOn(R.raw.on_header);
		
		// OFFの画像
		setResImageOff(R.drawable.clip32_off_non_margin);
		// ONの画像
		setResImageOn(R.drawable.clip32_on_non_margin);
	}
}
