/*
 * Routes the results of external clip requests, either deleting one clip or loading a page of the
 * clip list, to the listeners held by a ClipListLoader. mode picks the operation: 0 is a single
 * delete, 1 loads a later page and any other value loads the first page. Each path casts one
 * listener slot of the loader to a fixed type: primaryListener to ClipDeleteListener,
 * secondaryListener to TaggedDelegate, tertiaryListener to MultiListenerAdapter. The error and
 * success paths set the loader's deleteTask or loadTask back to null when they finish, which the
 * loader's load methods check before starting another request.
 */
package app.clip;

import android.view.View;
import android.content.Context;

import app.adapters.MultiListenerAdapter;
import app.area.AreaFilter;
import app.delete.ClipDeleteListener;
import dialog.ErrorDialogFactory;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;

import com.google.android.gms.internal.measurement.ClientPageHelpers;

import java.util.ArrayList;

import net.Zenrorex.activity.clip.fragment.ClipEsteFragment;
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults;
import net.Zenrorex.dto.ws.MemberClipExtDeleteResults;

/**
 * 外部クリップ 通信結果ハンドラー
 */
public final class ClipExtResultHandler implements RequestCallback {

	/**
	 * Chooses the path for onStart2, onError and onSuccess alike; ClipListLoader passes 2 for a
	 * first page and 1 for a later page.
	 */
	public final int mode;
	/**
	 * Holds the listener slots and the task fields that each path clears.
	 */
	public final ClipListLoader loader;
	public final Context context;

	public ClipExtResultHandler(ClipListLoader loader, Context context, int mode) {
		this.mode = mode;
		this.loader = loader;
		this.context = context;
	}

	@SuppressWarnings("WeakerAccess")
	@Override
	public final void onStart2() {
		switch (mode) {
			case 0:
				onStartDeleteSingle(loader, context);
				break;
			case 1:
				onStartLoadNext(loader, context);
				break;
			default:
				onStartLoadFirst(loader, context);
				break;
		}
	}

	@Override
	public final void onError(int errorCode) {
		switch (mode) {
			case 0:
				onErrorDeleteSingle(loader, context, errorCode);
				break;
			case 1:
				onErrorLoadNext(loader, context, errorCode);
				break;
			default:
				onErrorLoadFirst(loader, context, errorCode);
				break;
		}
	}

	@Override
	public final void onSuccess(Object data) {
		// For mode 0 the object must be a MemberClipExtDeleteResults, and for every other mode a
		// MemberClipExtClientClipResults, or the cast fails.
		switch (mode) {
			case 0:
				onSuccessDeleteSingle(loader, context, (MemberClipExtDeleteResults) data);
				break;
			case 1:
				onSuccessLoadNext(loader, context, (MemberClipExtClientClipResults) data);
				break;
			default:
				onSuccessLoadFirst(loader, context, (MemberClipExtClientClipResults) data);
				break;
		}
	}

	private static void onStartDeleteSingle(ClipListLoader instance, Context context) {
		final ClipDeleteListener listener = (ClipDeleteListener) instance.primaryListener;
		if (listener != null) {
			listener.getClass();
		}
		instance.deleteTask = null;
	}

	private static void onStartLoadNext(ClipListLoader instance, Context context) {
		MultiListenerAdapter adapter = (MultiListenerAdapter) instance.tertiaryListener;
		if (adapter != null) {
			adapter.getClass();
		}
	}

	private static void onStartLoadFirst(ClipListLoader instance, Context context) {
		final TaggedDelegate callback = (TaggedDelegate) instance.secondaryListener;
		// Starting the first-page request only clears the fragment's clipsLoading flag.
		if (callback != null) {
			((ClipEsteFragment) callback.target).clipsLoading = false;
		}
	}

	private static void onErrorDeleteSingle(ClipListLoader instance, Context context, int errorCode) {
		final ClipDeleteListener listener = (ClipDeleteListener) instance.primaryListener;
		if (listener != null) {
			// The caller's error code is forwarded as is.
			listener.onError(errorCode);
		}
		instance.deleteTask = null;
	}

	private static void onErrorLoadNext(ClipListLoader instance, Context context, int errorCode) {
		MultiListenerAdapter adapter = (MultiListenerAdapter) instance.tertiaryListener;
		if (adapter != null) {
			adapter.onEsteClipFailed(errorCode);
		}
		// Clearing loadTask lets the next loadCatalogPage or loadArticlePage call go ahead; while
		// it stays set those calls return at once.
		instance.loadTask = null;
	}

	private static void onErrorLoadFirst(ClipListLoader instance, Context context, int errorCode) {
		final TaggedDelegate callback = (TaggedDelegate) instance.secondaryListener;
		if (callback != null) {
			ClipEsteFragment fragment = (ClipEsteFragment) callback.target;
			// Resets the fragment's flags and hides the progress indicator, whatever the code is.
			fragment.clipsLoading = false;
			fragment.setProgressVisibility(View.GONE);
			// An error dialog is shown only for code 101; other codes just switch the fragment to
			// state 2.
			if (errorCode == 101) {
				new ErrorDialogFactory(fragment.requireActivity(), 2).create().show();
			}
			fragment.showState(2);
			fragment.loading = false;
		}
		instance.loadTask = null;
	}

	private static void onSuccessDeleteSingle(ClipListLoader instance, Context context, MemberClipExtDeleteResults response) {
		// Store token
		AppUtils.saveToken(context, response.token);
		// Handle error
		if (AppUtils.isTokenError(context, response.error)) {
			// A token error is reported to the delete listener as 101 instead of finish.
			final ClipDeleteListener listener = (ClipDeleteListener) instance.primaryListener;
			if (listener != null) {
				listener.onError(101);
			}
			instance.deleteTask = null;
		}
		else {
			// The stamp is set only on success, before the listener finishes.
			AppUtils.stampPrefF(context);
			final ClipDeleteListener listener = (ClipDeleteListener) instance.primaryListener;
			if (listener != null) {
				listener.finish();
			}
			instance.deleteTask = null;
		}
	}

	private static void onSuccessLoadNext(ClipListLoader instance, Context context, MemberClipExtClientClipResults response) {
		MultiListenerAdapter adapter = (MultiListenerAdapter) instance.tertiaryListener;
		// Store token
		AppUtils.saveToken(context, response.token);
		// Handle error
		if (AppUtils.isTokenError(context, response.error)) {
			if (adapter != null) {
				// A token error on a later page is reported as 101 through the adapter's
				// onEsteClipFailed.
				adapter.onEsteClipFailed(101);
			}
			instance.loadTask = null;
		}
		else {
			// Append the next page to the fragment's list
			if (adapter != null) {
				ArrayList list = AreaFilter.toClipList(response);
				int resultsAvailable = response.resultsAvailable;
				ClipEsteFragment fragment = (ClipEsteFragment) adapter.target;
				// pageCount is set to the server's resultsAvailable total.
				fragment.pageCount = resultsAvailable;
				// pageBuffer is cleared and refilled, so it holds only the newest page, while
				// historyItems keeps growing with every page.
				ArrayList clipList = fragment.pageBuffer;
				clipList.clear();
				clipList.addAll(list);
				fragment.updateLoadMoreItem(false);
				fragment.historyItems.addAll(ClientPageHelpers.toEstheRows(clipList));
				fragment.adapter.notifyDataSetChanged();
				int nextStart = fragment.loadedCount;
				// loadedCount moves forward by the size of this page. Example: with 30 already
				// loaded and 30 new rows, it becomes 60.
				fragment.loadedCount = clipList.size() + nextStart;
			}
			instance.loadTask = null;
		}
	}

	private static void onSuccessLoadFirst(ClipListLoader instance, Context context, MemberClipExtClientClipResults response) {
		final TaggedDelegate callback = (TaggedDelegate) instance.secondaryListener;

		// Store token
		AppUtils.saveToken(context, response.token);
		// Handle error
		if (AppUtils.isTokenError(context, response.error)) {
			// A token error on the first page shows the error dialog every time, which the
			// request-error path does only for code 101.
			if (callback != null) {
				ClipEsteFragment fragment = (ClipEsteFragment) callback.target;
				fragment.clipsLoading = false;
				fragment.setProgressVisibility(View.GONE);
				new ErrorDialogFactory(fragment.requireActivity(), 2).create().show();
				fragment.showState(2);
				fragment.loading = false;
			}
			instance.loadTask = null;
		}
		else {
			// Send results to listener
			if (callback != null) {
				// The converted list and resultsAvailable are passed to the TaggedDelegate, which
				// receives the first page.
				callback.onResults(AreaFilter.toClipList(response), response.resultsAvailable);
			}
			instance.loadTask = null;
		}
	}
}
