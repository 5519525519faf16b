/*
 * Wraps a RequestCallback and forwards start, error and success events to it, with behaviour
 * chosen by type, which each constructor fixes. Type 0 is built from a BaseActivity and runs every
 * event under the activity's lock. Once retrying is set, it removes itself from pendingRequests
 * and dismisses the progress dialog, and it clears the tracking parameter when loading is set.
 * Type 1 is built from any Context and holds the application context. On error it re-issues a
 * search-client-top request straight to the inner callback, and on success it filters banner
 * results. resend() marks the wrapper as retrying and re-issues that request, routed through
 * itself when a search type is known.
 */
package app.search4;

import android.content.Context;
import android.text.TextUtils;

import app.util2.AppUtils;

import java.util.ArrayList;

import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.ws.IncludeBannerResults;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.interceptor.RequestCallback;

public final class CallbackWrapper implements RequestCallback {
    /**
     * 0 for the BaseActivity constructor and 1 for the Context constructor. Every event method
     * switches on it, and every non-zero value takes the type 1 branch.
     */
    public final int type;
    public final Context context;
    public final RequestCallback callback;
    /**
     * For type 0, a set flag clears the tracking GET parameter after start and error. For type 1,
     * it passes every banner result on, whether or not it has an image.
     */
    public boolean loading;
    /**
     * For type 0, this decides whether the wrapper deregisters from pendingRequests and dismisses
     * the progress dialog after an error or success. For type 1, it is set by resend() and passed
     * on to the fallback request in onError.
     */
    public boolean retrying;

    public CallbackWrapper(BaseActivity baseActivity, RequestCallback requestCallback, boolean loading, boolean retrying) {
        this.type = 0;
        this.context = baseActivity;
        this.callback = requestCallback;
        this.loading = loading;
        this.retrying = retrying;
    }

    /**
     * Reads userOrHanCode from a new EncryptionHallPreference built on the application context and
     * converts it with AppUtils.toRegionSlug.
     */
    public static String getPreferenceValue(Context context) {
        EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(context.getApplicationContext(), 1);
        return AppUtils.toRegionSlug(encryptionHallPreference.userOrHanCode);
    }

    /**
     * Same lookup as getPreferenceValue, except that the code RESORT maps directly to resort
     * without conversion. resend() treats an empty result as having no search type.
     */
    public static String getSearchType(Context context) {
        EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(context.getApplicationContext(), 1);
        if ("RESORT".equals(encryptionHallPreference.userOrHanCode)) {
            return "resort";
        }
        return AppUtils.toRegionSlug(encryptionHallPreference.userOrHanCode);
    }

    @Override // app.interceptor.RequestCallback
    public final void onStart2() {
        switch (this.type) {
            case 0:
                // The cast to BaseActivity holds only for type 0, which the first constructor
                // guarantees. The lock serialises the callback and the tracking reset with any
                // other code that synchronises on the same activity lock.
                synchronized (((BaseActivity) this.context).lock) {
                    this.callback.onStart2();
                    if (this.loading) {
                        TrackingHelper.setGetParam(((BaseActivity) this.context).getApplication(), null);
                    }
                }
                return;
            default:
                this.callback.onStart2();
                return;
        }
    }

    @Override // app.interceptor.RequestCallback
    public final void onError(int i) {
        switch (this.type) {
            case 0:
                synchronized (((BaseActivity) this.context).lock) {
                    this.callback.onError(i);
                    // The inner callback has already seen the error when a retrying wrapper
                    // deregisters itself from the activity's pending requests and closes the
                    // progress dialog.
                    if (this.retrying) {
                        ((BaseActivity) this.context).pendingRequests.remove(this);
                        ((BaseActivity) this.context).dismissProgressDialog();
                    }
                    if (this.loading) {
                        TrackingHelper.setGetParam(((BaseActivity) this.context).getApplication(), null);
                    }
                }
                return;
            default:
                // Type 1 fallback: sends the search-client-top request again with fresh params and
                // no search type, reporting straight to the inner callback. A failure there
                // therefore does not pass back through this wrapper a second time.
                ArrayList arrayList = ApiClient.newParams().items;
                ApiRequests.showSearchClientTop(this.context, this.callback, arrayList, this.retrying, null);
                return;
        }
    }

    @Override // app.interceptor.RequestCallback
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                synchronized (((BaseActivity) this.context).lock) {
                    this.callback.onSuccess(obj);
                    if (this.retrying) {
                        ((BaseActivity) this.context).pendingRequests.remove(this);
                        ((BaseActivity) this.context).dismissProgressDialog();
                    }
                    BaseActivity baseActivity = (BaseActivity) this.context;
                    // Each success decrements selectedTab, and the user view is shown only when
                    // the count lands on exactly 0. Starting from 2, the second success gives 0
                    // and shows the view. A third success gives -1 and shows nothing.
                    int i = baseActivity.selectedTab - 1;
                    baseActivity.selectedTab = i;
                    if (i == 0) {
                        baseActivity.baseView.setVisibilityUserView(0);
                    }
                }
                return;
            default:
                // Type 1 expects an IncludeBannerResults. Any other non-null result type fails the
                // cast with a ClassCastException.
                IncludeBannerResults includeBannerResults = (IncludeBannerResults) obj;
                RequestCallback requestCallback = this.callback;
                boolean z = this.loading;
                // Without the loading flag, only banners that carry an image are passed on
                if (z) {
                    requestCallback.onSuccess(includeBannerResults);
                } else if (z || (includeBannerResults != null && !TextUtils.isEmpty(includeBannerResults.image))) {
                    requestCallback.onSuccess(includeBannerResults);
                }
                return;
        }
    }

    /**
     * Type 1 constructor: it keeps the application context, not the caller's context, so it holds
     * no activity reference. loading and retrying keep their default false.
     */
    public CallbackWrapper(Context context, RequestCallback requestCallback) {
        this.type = 1;
        this.context = context.getApplicationContext();
        this.callback = requestCallback;
    }

    public void resend() {
        // Set before either request is sent, so both the direct request and the later onError
        // fallback carry the retry flag.
        this.retrying = true;
        Context context = this.context;
        String searchType = getSearchType(context.getApplicationContext());
        // With no search type, the request reports directly to the inner callback. Otherwise it is
        // routed through this wrapper, so its own onError and onSuccess see the result first.
        if (TextUtils.isEmpty(searchType)) {
            ArrayList arrayList = ApiClient.newParams().items;
            boolean z = this.retrying;
            ApiRequests.showSearchClientTop(context, this.callback, arrayList, z, null);
            return;
        }
        ApiRequests.showSearchClientTop(context, this, ApiClient.newParams().items, true, searchType);
    }
}
