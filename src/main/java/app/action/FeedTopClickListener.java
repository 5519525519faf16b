/*
 * Click listener for two controls on the feed top screen, chosen by index: index 0 opens a search
 * screen and records a header-search event, and any other index hides the search toast, resets the
 * application's initDone flag and records which pager tab was active.
 */
package app.action;

import android.app.Application;
import android.view.View;

import app.launch2.SimpleActivityLaunch;

import net.Zenrorex.ZexyApplication;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FeedSearchGuideFeed;
import net.Zenrorex.sc.dto.def.feed.HeaderSearchButton;

public final class FeedTopClickListener implements View.OnClickListener {

	// 0: header search button, anything else: search guide
	public final int index;
	public final FeedTopActivity activity;

	public FeedTopClickListener(FeedTopActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (index) {
			case 0:
				// Launch code 6 is handed to SimpleActivityLaunch, and start runs the launch it
				// builds.
				new SimpleActivityLaunch(activity, 6).launch().start();
				final Application app = activity.getApplication();
				TrackingHelper.track(app, new HeaderSearchButton());
				break;
			default:
				activity.showSearchToast(false);
				ZexyApplication.getInstance().initDone = false;
				//サイトカタリストの計測
				Application app2 = activity.getApplication();
				// The tracked title is the one for the pager page showing at click time.
				int position = activity.viewPager.getCurrentItem();
				TrackingHelper.track(app2, new FeedSearchGuideFeed(activity.pagerAdapter.getTitle(position)));
				break;
		}
	}
}
