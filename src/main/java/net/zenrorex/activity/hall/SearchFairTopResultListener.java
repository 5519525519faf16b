/*
 * Refreshes SearchFairTopActivity's conditions when a launched screen returns, whatever the result
 * code, with the kind deciding the flag passed to refreshConditions.
 */
package net.Zenrorex.activity.hall;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
public final class SearchFairTopResultListener implements ActivityResultCallback<ActivityResult> {

    public final SearchFairTopActivity activity;
    public final int kind;

    public SearchFairTopResultListener(SearchFairTopActivity searchFairTopActivity, int kind) {
        this.kind = kind;
        this.activity = searchFairTopActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        SearchFairTopActivity searchFairTopActivity = this.activity;
        // Only the default kind reads the result.
        ActivityResult result = (ActivityResult) obj;
        switch (this.kind) {
            case 0:
                searchFairTopActivity.refreshConditions(false);
                return;
            case 1:
                searchFairTopActivity.refreshConditions(false);
                return;
            default:
                searchFairTopActivity.getClass();
                // Other kinds pass the isFromTopResult extra from the returned intent, defaulting
                // to false when the intent or extra is missing; kinds 0 and 1 always pass false.
                Intent intent = result.getData();
                searchFairTopActivity.refreshConditions(intent != null ? intent.getBooleanExtra("isFromTopResult", false) : false);
                return;
        }
    }
}
