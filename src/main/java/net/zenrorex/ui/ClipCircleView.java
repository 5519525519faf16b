/*
 * A clip toggle button that shows an oval background behind the icon. It supplies the base
 * ClipToggleButton with its on and off images and with the raw on and off animation resources.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import net.Zenrorex.R;

import app.ui2.ClipToggleButton;

/**
 * 円形背景付きのクリップボタン
 */
@Deprecated
public class ClipCircleView extends ClipToggleButton {
	
	/**
	 * コンストラクタ
	 */
	public ClipCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setupAnimation() {
		// Context.getDrawable(int) needs API 21 or newer. backgroundImage comes from the base
		// class and is made visible here so the oval shows.
		final Drawable drawable = getContext().getDrawable(R.drawable.clip32_oval);
		backgroundImage.setImageDrawable(drawable);
		backgroundImage.setVisibility(VISIBLE);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setupImage() {
		// ONの画像
		setResImageOn(R.drawable.clip32_on_non_margin);
		// OFFの画像
		setResImageOff(R.drawable.clip32_off_non_margin);
		// アニメーション：OFF
		setResAnimationOff(R.raw.off);
		// アニメーション：ON
		setResAnimationOn(R.raw.on);
	}
}
