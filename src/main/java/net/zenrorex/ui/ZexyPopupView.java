package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import net.Zenrorex.R;

import views.PopupCloseAnimationListener;

/**
 * Popup whose show plays a shared open animation and whose hide plays its own close animation.
 * getVisibility reports the requested state, not the one currently drawn.
 */
public class ZexyPopupView extends LinearLayout
{
	/**
	 * Static, so the open animation is loaded once with the first instance's context and shared by
	 * every popup.
	 */
	public static Animation openAnimation;
	public int cachedVisibility;

	public ZexyPopupView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (openAnimation == null)
			openAnimation = AnimationUtils.loadAnimation(context, R.anim.map_mapmain_popup_open);
		cachedVisibility = super.getVisibility();
	}

	/** アニメーションなしで親クラスの表示状態を設定する */
	public static void applySuperVisibility(ZexyPopupView view, int visibility)
	{
		view.callSuperSetVisibility(visibility);
	}

	@Override
	public void setVisibility(int visibility)
	{
		applyVisibility(visibility, true);
	}

	public final void applyVisibility(int visibility, boolean animate)
	{
		// cachedVisibility is updated here too, so getVisibility reports the last request.
		if (!animate)
		{
			super.setVisibility(visibility);
			cachedVisibility = visibility;
			return;
		}

		switch (visibility) {
		case VISIBLE:
			super.setVisibility(visibility);
			cachedVisibility = visibility;
			// Raised above its siblings before the open animation starts.
			bringToFront();
			startAnimation(openAnimation);
			break;
		default:
			super.setVisibility(visibility);
			break;
		case INVISIBLE:
		case GONE:
			// A repeated hide with the same value returns here, so the close animation is not
			// restarted.
			if (cachedVisibility == visibility)
				return;
			cachedVisibility = visibility;
			// Nothing on screen to animate, so the value is applied at once.
			if (super.getVisibility() != VISIBLE) {
				super.setVisibility(visibility);
				return;
			}
			// Each animated hide loads its own close animation, so the listener of another popup
			// is not replaced.
			Animation close = AnimationUtils.loadAnimation(getContext(), R.anim.map_mapmain_popup_close);
			close.setAnimationListener(new PopupCloseAnimationListener(this, visibility));
			startAnimation(close);
			break;
		}
	}

	@Override
	public int getVisibility()
	{
		// For INVISIBLE/GONE this changes before the close animation ends, so callers see the
		// target state while the view is still drawn.
		return cachedVisibility;
	}

	private void callSuperSetVisibility(int visibility)
	{
		super.setVisibility(visibility);
	}
}
