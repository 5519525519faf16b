/*
 * Applies a loaded banner bitmap to one of several screens, with kind choosing both the screen and
 * how target and data are cast. Each case makes the banner visible, sets the bitmap and attaches a
 * click listener. Kind 0 fills the feed pick-up banner, kinds 1 to 4 fill banners of
 * SearchClientTopActivity, and any other kind fills the banner of OtherTopActivity, reached
 * through a HallClientCallback. A kind paired with the wrong target or data type fails with
 * ClassCastException.
 */
package app.feed.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.callbacks.SwitchClickListener;
import app.media.BitmapCallback;
import app.opinion.HallClientCallback;

import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.activity.hall.IncludeBannerCallback;
import net.Zenrorex.activity.hall.SearchClientTopActivity;
import net.Zenrorex.activity.other.OtherTopActivity;
import net.Zenrorex.dto.hall.OnlineFairBannerDto;
import net.Zenrorex.dto.ws.IncludeBannerResults;

public final class BannerImageSetter implements BitmapCallback {
	/**
	 * Values 0 to 4 have their own cases, and every other value falls to the OtherTopActivity
	 * case.
	 */
	public final int kind;
	public final Object target;
	public final Object data;

	public BannerImageSetter(int kind, Object target, Object data) {
		this.kind = kind;
		this.target = target;
		this.data = data;
	}

	@Override
	public void onSuccess(Bitmap response) {
		switch (kind) {
		case 0: {
			final FeedTopFragment f = (FeedTopFragment) target;
			final ImageView i = (ImageView) data;
			i.setVisibility(View.VISIBLE);
			i.setImageBitmap(response);
			// This is the only place in these callbacks that sets adapter loading to true;
			// BannerResultCallback sets it to false on start, on error and on a null result.
			f.setAdapterLoading(true);
			i.setOnClickListener(new BannerClickListener(f, 0));
			return;
		}
		case 1: {
			final SearchClientTopActivity activity = (SearchClientTopActivity) target;
			final OnlineFairBannerDto banner = (OnlineFairBannerDto) data;
			activity.onlineFairBanner.setVisibility(View.VISIBLE);
			activity.onlineFairBanner.setImageBitmap(response);
			// Each banner gives SwitchClickListener a different code, together with the object the
			// tap acts on: 10 here, 11 to 13 for the include, event and low-plan banners, and 23
			// for OtherTopActivity.
			activity.onlineFairBanner.setOnClickListener(new SwitchClickListener(10, activity, banner));
			activity.viewModel.setSelection(0);
			return;
		}
		case 2: {
			final IncludeBannerCallback callback = (IncludeBannerCallback) target;
			final IncludeBannerResults results = (IncludeBannerResults) data;
			final SearchClientTopActivity activity = callback.activity;
			final ImageView view = activity.includeBanner;
			view.setImageBitmap(response);
			view.setVisibility(View.VISIBLE);
			// Cases 2 to 4 each show the shared bannerMarginTop spacer, so it appears if any of
			// the three banners loads.
			activity.bannerMarginTop.setVisibility(View.VISIBLE);
			activity.includeBanner.setOnClickListener(new SwitchClickListener(11, callback, results));
			return;
		}
		case 3: {
			final IncludeBannerCallback callback = (IncludeBannerCallback) target;
			final IncludeBannerResults results = (IncludeBannerResults) data;
			final SearchClientTopActivity activity = callback.activity;
			final ImageView view = activity.eventBanner;
			view.setImageBitmap(response);
			view.setVisibility(View.VISIBLE);
			activity.bannerMarginTop.setVisibility(View.VISIBLE);
			activity.eventBanner.setOnClickListener(new SwitchClickListener(12, callback, results));
			return;
		}
		case 4: {
			final IncludeBannerCallback callback = (IncludeBannerCallback) target;
			final IncludeBannerResults results = (IncludeBannerResults) data;
			final SearchClientTopActivity activity = callback.activity;
			final ImageView view = activity.lowHallPlanBanner;
			view.setImageBitmap(response);
			view.setVisibility(View.VISIBLE);
			activity.bannerMarginTop.setVisibility(View.VISIBLE);
			activity.lowHallPlanBanner.setOnClickListener(new SwitchClickListener(13, callback, results));
			return;
		}
		default: {
			final HallClientCallback callback = (HallClientCallback) target;
			final IncludeBannerResults results = (IncludeBannerResults) data;
			final OtherTopActivity activity = (OtherTopActivity) callback.target;
			activity.includeLayout.setVisibility(View.VISIBLE);
			activity.bannerView.setVisibility(View.VISIBLE);
			activity.bannerView.setImageBitmap(response);
			activity.includeLayout.setOnClickListener(new SwitchClickListener(23, callback, results));
			return;
		}
		}
	}
}
