/*
 * Applies view setup when a media request is cancelled, with mode choosing how the three untyped
 * arguments are read.
 */
package net.Zenrorex.activity.hall;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;

import app.common.MiscUtils;
import app.hall.ui.RalneZoAdapter3;
import app.media.FailureCallback;
import app.util3.AppUtils2;
import net.Zenrorex.R;

public final class ViewStyler implements FailureCallback {
	public final int mode;
	public final Object first;
	public final Object second;
	public final Object third;

	public ViewStyler(Object first, Object second, Object third, int mode) {
		this.mode = mode;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void onCancel() {
		switch (mode) {
			// Mode 0 expects a View, an image URL and a click listener; the tag holds the URL with
			// each _60.jpg turned into _org.jpg, e.g. pic_60.jpg becomes pic_org.jpg, or null when
			// the URL is blank.
			case 0:
				((View) first).setTag(MiscUtils.isBlank((String) second) ? null : ((String) second).replace("_60.jpg", "_org.jpg"));
				((View) first).setOnClickListener((View.OnClickListener) third);
				break;
			// Other modes expect a RalneZoAdapter3, a CardView and a FrameLayout: the card gets
			// 11dp corners and the frame 2dp padding with the stroke background, using the
			// adapter's activity as context.
			default:
				{
					((CardView) second).setRadius(AppUtils2.dpToPx(((RalneZoAdapter3) first).activity, 11));
					int n = AppUtils2.dpToPx(((RalneZoAdapter3) first).activity, 2);
					((FrameLayout) third).setPadding(n, n, n, n);
					((FrameLayout) third).setBackground(AppCompatResources.getDrawable(((RalneZoAdapter3) first).activity, R.drawable.hall_searchfairlist_background_stroke_brown_12dp));
				}
				break;
		}
	}
}
