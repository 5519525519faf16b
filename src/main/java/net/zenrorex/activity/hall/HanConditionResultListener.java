/*
 * Receives activity results for HanConditionActivity and closes it when the launched screen
 * returns RESULT_OK. Both kinds behave the same; any other result code, including cancel, leaves
 * the activity open.
 */
package net.Zenrorex.activity.hall;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
public final class HanConditionResultListener implements ActivityResultCallback {
    public final HanConditionActivity activity;
    public final int kind;

    public HanConditionResultListener(HanConditionActivity hanConditionActivity, int kind) {
        this.kind = kind;
        this.activity = hanConditionActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        HanConditionActivity hanConditionActivity = this.activity;
        // The raw object is cast to ActivityResult, so the listener must be registered with a
        // contract that delivers one, or the cast throws.
        ActivityResult result = (ActivityResult) obj;
        switch (this.kind) {
            case 0:
                hanConditionActivity.getClass();
                if (Activity.RESULT_OK == result.getResultCode()) {
                    hanConditionActivity.finish();
                    return;
                }
                return;
            default:
                hanConditionActivity.getClass();
                if (Activity.RESULT_OK == result.getResultCode()) {
                    hanConditionActivity.finish();
                    return;
                }
                return;
        }
    }
}
