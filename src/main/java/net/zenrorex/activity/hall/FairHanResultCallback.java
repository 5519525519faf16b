/*
 * Receives the result of an activity launched from SearchFairHanActivity. It finishes
 * SearchFairHanActivity when the result code is -1, which is Activity.RESULT_OK, and leaves it
 * open for any other code. Type 0 and every other type take the same steps, so type picks a branch
 * but not a different outcome.
 */
package net.Zenrorex.activity.hall;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

public final class FairHanResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final SearchFairHanActivity activity;

    public FairHanResultCallback(SearchFairHanActivity searchFairHanActivity, int type) {
        this.type = type;
        this.activity = searchFairHanActivity;
    }

    @Override
    public void onActivityResult(ActivityResult object) {
        ActivityResult activityResult = (ActivityResult) object;
        switch (this.type) {
            case 0: {
                if (-1 != activityResult.getResultCode()) return;
                this.activity.finish();
                return;
            }
            default:
        }
        if (-1 != activityResult.getResultCode()) return;
        this.activity.finish();
    }
}
