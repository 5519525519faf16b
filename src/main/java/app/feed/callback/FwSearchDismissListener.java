/*
 * Dialog dismiss listener that calls setSearchFocus(true) on the feed search fragment whenever the
 * dialog closes.
 */
package app.feed.callback;

import android.content.DialogInterface;

import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment;

public final class FwSearchDismissListener implements DialogInterface.OnDismissListener {
    public final FeedFwSearchFragment fragment;

    public FwSearchDismissListener(FeedFwSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.setSearchFocus(true);
    }
}
