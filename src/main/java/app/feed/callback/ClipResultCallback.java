/*
 * Finishes two kinds of clip request. Kind 0 belongs to FeedTopFragment: every outcome continues
 * the feed load through requestMemberOnlyContents, and tie-up feeds are passed only when a success
 * result holds some. Any other kind belongs to SearchRalneZoActivity: start and error set the
 * item's clip flag and button to the opposite of clipped. Success builds a client and product
 * bookmark and saves it through MultiRoleHolder.
 */
package app.feed.callback;

import app.dispatch4.TaskRouter;
import filter.AreaFilter;
import app.interceptor.RequestCallback;
import app.player.events.MultiRoleHolder;
import app.ui2.ClipToggleButton;
import app.util3.AppUtils;

import java.util.Collections;

import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.activity.hall.FairClipCallback2;
import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.clip.ProductClipperDto;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;
import net.Zenrorex.dto.ws.ClientResults;
import net.Zenrorex.dto.ws.FeedResults;
import net.Zenrorex.dto.ws.FeedTieUpResults;
import net.Zenrorex.dto.ws.feed.TieUpFeedList;

public final class ClipResultCallback implements RequestCallback {
	public final Object target;
	public final Object dto;
	public final Object listener;
	public final int kind;
	/**
	 * The clip state before the request. Kind 0 passes it on to requestMemberOnlyContents; other
	 * kinds toggle it or hand it to saveClip.
	 */
	public final boolean clipped;

	public ClipResultCallback(int kind, Object target, Object dto, Object listener, boolean clipped) {
		this.kind = kind;
		this.target = target;
		this.dto = dto;
		this.listener = listener;
		this.clipped = clipped;
	}

	@Override
	public void onStart2() {
		final int kind = this.kind;
		switch (kind){
			case 0:
				FeedResults feedList = (FeedResults) dto;
				FeedTopFragment fragment = (FeedTopFragment) target;
				TaskRouter listener = (TaskRouter) this.listener;
				// Start and error both continue the feed load with a null tie-up argument, so it
				// goes on without tie-up content.
				FeedTopFragment.requestMemberOnlyContents(fragment, feedList, null, listener, clipped);
				return;
			default:
				break;
		}
		final SearchClientRalneZoDto holder = (SearchClientRalneZoDto) dto;
		final ClipToggleButton button = (ClipToggleButton) listener;
		// For example, clipped false sets isClipped and the button to true.
		final boolean newClip = !clipped;
		holder.isClipped = newClip;
		button.setImageState(newClip);
	}

	@Override
	public void onError(int code) {
		final int kind = this.kind;
		switch (kind){
			case 0:
				FeedResults feedList = (FeedResults) dto;
				FeedTopFragment fragment = (FeedTopFragment) target;
				TaskRouter listener = (TaskRouter) this.listener;
				FeedTopFragment.requestMemberOnlyContents(fragment, feedList, null, listener, clipped);
				return;
			default:
				break;
		}
		final SearchRalneZoActivity a = (SearchRalneZoActivity) target;
		// Code 101 is shown as client-not-found, and every other code as a network error.
		if (code == 101) {
			a.showClientNotFound(null);
		} else {
			a.showNetworkError();
		}
		final SearchClientRalneZoDto holder = (SearchClientRalneZoDto) dto;
		final ClipToggleButton button = (ClipToggleButton) listener;
		// The flag and button are set to !clipped here as well, the same as in onStart2.
		final boolean newClip = !clipped;
		holder.isClipped = newClip;
		button.setImageState(newClip);
	}

	@Override
	public void onSuccess(Object response) {
		switch (kind){
			case 0:
				onSuccess0(response);
				break;
			default:
				onSuccess1(response);
		}

	}


	private void onSuccess0(Object response) {
		final FeedTieUpResults tieUpFeedList = (FeedTieUpResults) response;
		final TaskRouter dispatcher = (TaskRouter) listener;
		final FeedResults feedList = (FeedResults) dto;
		final FeedTopFragment fragment = (FeedTopFragment) target;
		// Only a null response reports an error to the router; a response with no tie-up feeds
		// still continues the feed.
		if (tieUpFeedList == null) {
			dispatcher.onError();
		} else {
			final TieUpFeedList feeds = tieUpFeedList.tieUpFeedList;
			// A null tieUpFeedList counts as an empty list, so both null and empty lead to a null
			// tie-up argument.
			if (AppUtils.isNullOrEmpty(feeds == null ? Collections.EMPTY_LIST : feeds.tieUpFeed)) {
				FeedTopFragment.requestMemberOnlyContents(fragment, feedList, null, dispatcher, clipped);
			} else {
				FeedTopFragment.requestMemberOnlyContents(fragment, feedList, feeds, dispatcher, clipped);
			}
		}
	}

	private void onSuccess1(Object response) {
		final ClientResults clientHolder = (ClientResults) response;
		final SearchRalneZoActivity a = (SearchRalneZoActivity) target;
		final SearchClientRalneZoDto holder = (SearchClientRalneZoDto) dto;
		// A missing client leaves no bookmark to build, so only the error is shown.
		if (clientHolder == null || clientHolder.client == null) {
			a.showNetworkError();
		} else {
			// クライアントをクリップ
			final MultiRoleHolder controller = MultiRoleHolder.createBookmarkController();
			final HallAndItemClipperDto bookmarkDto = new HallAndItemClipperDto();
			bookmarkDto.client = AreaFilter.toClipperClient(clientHolder.client);
			// 商品をクリップ
			ProductClipperDto product = new ProductClipperDto();
			product.clientCd = holder.clientCd;
			product.productCd = holder.productCd;
			product.productNm = holder.fairNm.toString();
			product.productImageUrl = holder.fairImageUrlBookmark;
			product.productType = "1";
			bookmarkDto.product = product;

			// Two separate FairClipCallback2 instances with the same fields fill the quaternary
			// and tertiary slots of the controller.
			final FairClipCallback2 listener = new FairClipCallback2(a);
			listener.pendingState = (ClipToggleButton) this.listener;
			listener.clipper = bookmarkDto.client;
			listener.ralneZo = holder;

			controller.quaternary = listener;

			final FairClipCallback2 listener1 = new FairClipCallback2(a);
			listener1.pendingState = (ClipToggleButton) this.listener;
			listener1.clipper = bookmarkDto.client;
			listener1.ralneZo = holder;

			controller.tertiary = listener1;

			// The clip state from before the request is passed to saveClip unchanged.
			controller.saveClip(bookmarkDto, clipped);
		}
	}
}
