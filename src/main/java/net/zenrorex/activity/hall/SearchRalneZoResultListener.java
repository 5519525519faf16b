/*
 * Refreshes the clip state of SearchRalneZoActivity when a launched screen returns, unless the
 * static loaded flag is set. All three kinds share this behavior, and the result code and data are
 * not read.
 */
package net.Zenrorex.activity.hall;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
public final class SearchRalneZoResultListener implements ActivityResultCallback {

    public final SearchRalneZoActivity activity;
    public final int kind;

    public SearchRalneZoResultListener(SearchRalneZoActivity searchRalneZoActivity, int kind) {
        this.kind = kind;
        this.activity = searchRalneZoActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The cast still requires the delivered object to be an ActivityResult, or a
        // ClassCastException is thrown before any check.
        ActivityResult result = (ActivityResult) obj;
        SearchRalneZoActivity searchRalneZoActivity = this.activity;
        switch (this.kind) {
            case 0:
                // loaded is a static flag, so it is shared by every instance. While it is
                // set, no kind reloads the list.
                if (!SearchRalneZoActivity.loaded) {
                    searchRalneZoActivity.refreshClipState();
                    return;
                }
                return;
            case 1:
                if (!SearchRalneZoActivity.loaded) {
                    searchRalneZoActivity.refreshClipState();
                    return;
                }
                return;
            default:
                if (!SearchRalneZoActivity.loaded) {
                    searchRalneZoActivity.refreshClipState();
                    return;
                } else {
                    searchRalneZoActivity.getClass();
                    return;
                }
        }
    }
}
