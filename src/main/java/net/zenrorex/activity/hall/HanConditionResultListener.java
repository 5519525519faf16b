package net.Zenrorex.activity.hall;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
/**
 * Both kinds act the same way: only a RESULT_OK result closes this screen, and any other code
 * leaves it open.
 */
public final class HanConditionResultListener implements ActivityResultCallback {
    public final HanConditionActivity activity;
    public final int kind;

    public HanConditionResultListener(HanConditionActivity hanConditionActivity, int i2) {
        this.kind = i2;
        this.activity = hanConditionActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i2 = this.kind;
        HanConditionActivity hanConditionActivity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        switch (i2) {
            case 0:
                int i3 = HanConditionActivity.DEFAULT_INDEX;
                hanConditionActivity.getClass();
                // -1 is Activity.RESULT_OK.
                if (-1 == result.getResultCode()) {
                    hanConditionActivity.finish();
                    return;
                }
                return;
            default:
                int i4 = HanConditionActivity.DEFAULT_INDEX;
                hanConditionActivity.getClass();
                if (-1 == result.getResultCode()) {
                    hanConditionActivity.finish();
                    return;
                }
                return;
        }
    }
}
