package net.Zenrorex.activity.hall;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
/**
 * Result listener for the fair list screen. No kind reads the result contents; each one only
 * decides whether to reload.
 */
public final class SearchRalneZoResultListener implements ActivityResultCallback {

    public final SearchRalneZoActivity activity;
    public final int kind;

    public SearchRalneZoResultListener(SearchRalneZoActivity searchRalneZoActivity, int i2) {
        this.kind = i2;
        this.activity = searchRalneZoActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i2 = this.kind;
        ActivityResult result = (ActivityResult) obj;
        SearchRalneZoActivity searchRalneZoActivity = this.activity;
        switch (i2) {
            case 0:
                // skipRefresh is a static flag, so it is shared by every instance. While it is
                // set, no kind reloads the list.
                boolean skipRefresh = SearchRalneZoActivity.loaded;
                if (!skipRefresh) {
                    searchRalneZoActivity.refreshClipState();
                    return;
                }
                return;
            case 1:
                boolean skipRefresh1 = SearchRalneZoActivity.loaded;
                if (!skipRefresh1) {
                    searchRalneZoActivity.refreshClipState();
                    return;
                }
                return;
            default:
                boolean skipRefresh2 = SearchRalneZoActivity.loaded;
                if (!skipRefresh2) {
                    searchRalneZoActivity.refreshClipState();
                    return;
                } else {
                    searchRalneZoActivity.getClass();
                    return;
                }
        }
    }
}
