package net.Zenrorex.activity.other;

import app.opinion.HallClientCallback;

import app.util2.CommonUtil;

import net.Zenrorex.dto.other.OtherRecommendedHallClientDto;

public abstract class OtherRecommendHallClientBaseActivity extends OtherBaseActivity {
	public static final int DEFAULT_LOAD_STATE = 0;
	public String hallId;
	public final HallClientCallback hallLoadCallback = new HallClientCallback(DEFAULT_LOAD_STATE, this);
	/**
	 * Empty hooks that subclasses override to react to hall loading.
	 */
	public void onHallLoadStart() {}
	public void onHallLoaded(OtherRecommendedHallClientDto hall) {}

	/** The recommendation request answered with a hall to show. */
	public void showRecommend(OtherRecommendedHallClientDto hall) {
		onHallLoaded(hall);
	}

	/** The recommendation request answered with nothing this screen can show: a shown hall is cleared. */
	public void showEmpty() {
		onHallLoadStart();
	}

	/** The recommendation request failed; the screen shows no hall, as for an empty answer. */
	public void showError() {
		onHallLoadStart();
	}

	/**
	 * The base version only clears push notifications. Subclasses extend it to open the hall.
	 */
	public void openHallDetail() {
		CommonUtil.clearPushNotification(this, null);
	}

}
