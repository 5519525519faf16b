/*
 * Lets a ScrollView hand off horizontal drags to its children while keeping vertical scrolling.
 * onInterceptTouchEvent first asks an optional listener, then compares the summed horizontal and
 * vertical travel since the last ACTION_DOWN before falling back to ScrollView's own interception.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ZexyScrollView extends ScrollView {
	public float lastTouchX;
	public float lastTouchY;
	public float totalDeltaX;
	public float totalDeltaY;
	public OnTouchListener interceptTouchListener;

	public ZexyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Read into a local once, so the null check and the call use the same listener even if the
		// field is reassigned in between.
		OnTouchListener interceptTouchListenerCopy = interceptTouchListener;
		if (interceptTouchListenerCopy != null) {
			if (interceptTouchListenerCopy.onTouch(this, ev)) {
				return true;
			}
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts its totals from zero, so travel from an earlier drag does not
			// carry over.
			totalDeltaX = totalDeltaY = 0;
			lastTouchX = ev.getX();
			lastTouchY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();
			// Absolute steps are summed, so back-and-forth motion still counts; e.g. a move from
			// (0,0) to (10,3) gives 10 against 3, and the event is not intercepted.
			totalDeltaX += Math.abs(currentX - lastTouchX);
			totalDeltaY += Math.abs(currentY - lastTouchY);
			lastTouchX = currentX;
			lastTouchY = currentY;
			// 横方向の移動量が大きい場合はイベントを横取りしない
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * onInterceptTouchEvent で最初に呼ばれるリスナーを設定する。
	 * リスナーが true を返した場合はイベントを横取りする。
	 *
	 * @param onTouchListener 設定するリスナー
	 */
	public void setOnInterceptTouchEventListener(OnTouchListener onTouchListener) {
		interceptTouchListener = onTouchListener;
	}
}
