/*
 * Handles taps on the two feed banners of FeedTopFragment. Kind 0 opens the pick-up link stored in
 * the fragment's bannerResults, and any other kind opens rankingBannerUrl with an extra query
 * parameter added. Both paths log a tracking event first, so the event is sent even when no page
 * opens.
 */
package app.feed.callback;

import android.view.View;

import app.launch2.WebViewLauncher;

import com.google.android.gms.internal.measurement.QueryUrlBuilder;

import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FeedRankingBannerLink;
import net.Zenrorex.sc.dto.def.feed.PickupFeedLink;

import calvizo.core.exception.R2SystemException;

public final class BannerClickListener implements View.OnClickListener {
	public final FeedTopFragment fragment;
	/**
	 * 0 selects the pick-up path, and every other value selects the ranking banner path, such as
	 * the 1 passed by BannerImageCallback.
	 */
	public final int kind;

	public BannerClickListener(FeedTopFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (kind) {
		case 0:
			onClickPickUp();
			break;
		default:
			onClickBanner();
			break;
		}

	}

	private void onClickPickUp() {
		final FeedTopFragment f = fragment;
		TrackingHelper.track(f.getActivity().getApplication(), new PickupFeedLink());
		if (f.bannerResults.url == null) {
			return;
		}
		WebViewLauncher launcher = new WebViewLauncher(f.requireActivity(), f.bannerResults.url);
		String[] whiteList = f.bannerResults.whiteList;
		if (whiteList != null) {
			launcher.setWhiteList(whiteList);
		}
		launcher.create().start();
	}

	private void onClickBanner() {
		final FeedTopFragment f = fragment;
		TrackingHelper.track(f.activity.getApplication(), new FeedRankingBannerLink());
		String adUrl = null;
		try {
			final String title = f.rankingBannerUrl;
			QueryUrlBuilder builder = new QueryUrlBuilder(title);
			builder.appendQueryParameter("test", "pb");
			adUrl = builder.url.toString();
		} catch (R2SystemException e) {
			f.activity.finish();
		}
		if (adUrl != null) {
			new WebViewLauncher(f.requireActivity(), adUrl).create().start();
		}
	}
}
