/*
 * Receives banner API results for FeedTopFragment: kind 0 handles the pick-up ranking banner and
 * any other kind handles the include banner. Start and error both hide the matching banner or
 * clear its loading state. Success stores the chosen URLs or results on the fragment and starts
 * loading the banner image.
 */
package app.feed.callback;

import android.text.TextUtils;

import config.ApiConfig;
import app.interceptor.RequestCallback;
import app.util2.CallbackBackgroundTask;

import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.dto.ws.IncludeBannerResults;
import net.Zenrorex.dto.ws.RankingClientBannerResults;
import net.Zenrorex.dto.ws.client.ClientRankingInfo;
import net.Zenrorex.preference.EncryptionHallPreference;

public final class BannerResultCallback implements RequestCallback {
	public final int kind;
	public final FeedTopFragment fragment;

	public BannerResultCallback(FeedTopFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onStart2() {
		switch (kind){
		case 0:
			fragment.setPickupVisible(false);
			break;
		default:
			fragment.setAdapterLoading(false);
		}
	}

	@Override
	public void onError(int code) {
		switch (kind){
			case 0:
				fragment.setPickupVisible(false);
				break;
			default:
				fragment.setAdapterLoading(false);

		}
	}

	@Override
	public void onSuccess(Object holder) {
		switch (kind){
			case 0:
				onSuccessPickup(holder);
				break;
			default:
				onSuccessBanner(holder);
		}

	}

	private void onSuccessPickup(Object obj) {
		final RankingClientBannerResults bannerResults = (RankingClientBannerResults) obj;
		final FeedTopFragment f = fragment;
		if (bannerResults == null) {
			f.setPickupVisible(false);
			return;
		}
		// With a stored code, the banner must match an entry in hanList; with no code, the
		// server's selected banner is used. For example, a stored code that is not in hanList
		// hides the pick-up banner and nothing is fetched.
		final String chemistId = new EncryptionHallPreference(f.activity.getApplicationContext(), 1).getCurrentHanCd();
		if (!TextUtils.isEmpty(chemistId)) {
			boolean isGet = false;
			for (ClientRankingInfo clientRankingInfo : bannerResults.hanList) {
				if (TextUtils.equals(clientRankingInfo.hanCd, chemistId)) {
					isGet = true;
					f.rankingBannerImageUrl = clientRankingInfo.bannerImageUrl;
					f.rankingBannerUrl = clientRankingInfo.clientRankingUrl;
					break;
				}
			}
			if (!isGet) {
				f.setPickupVisible(false);
				return;
			}
		} else {
			f.rankingBannerImageUrl = bannerResults.selectedBannerImage;
			f.rankingBannerUrl = bannerResults.selectedBannerUrl;
		}
		// Reads the URL just stored on the fragment, so this call must come after the assignments
		// above.
		new CallbackBackgroundTask(2, new ApiConfig(13, this)).execute(new String[]{fragment.rankingBannerImageUrl});
	}

	private void onSuccessBanner(Object obj) {
		final IncludeBannerResults results = (IncludeBannerResults) obj;
		final FeedTopFragment f = fragment;
		if (results == null) {
			f.setAdapterLoading(false);
		} else if (!TextUtils.isEmpty(results.image)) {
			// bannerResults is the field that the kind 0 path of BannerClickListener later reads
			// for its url and whiteList.
			f.bannerResults = results;
			f.loadBannerImage(f.bannerView);
		}
	}
}
