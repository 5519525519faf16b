/*
 * Hides a given view when a media load reports an error.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import app.media.LoadCallback;
import app.media.LoadError;

public final class ViewHideCallback implements LoadCallback {
	public final int mode;
	public final View view;

	public ViewHideCallback(int mode, View view) {
		this.mode = mode;
		this.view = view;
	}

	@Override
	public final void deliver(LoadError error) {
		// Every mode does the same: hide the view if one was given, ignoring a null view.
		switch (mode) {
			case 0:
				if (view != null) {
					view.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (view != null) {
					view.setVisibility(View.GONE);
				}
				break;
			default:
				if (view != null) {
					view.setVisibility(View.GONE);
				}
				break;
		}
	}
}
