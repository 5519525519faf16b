/*
 * Takes the intent built by MultiTargetLaunch, which is given the FeelingTranDto, points it at
 * HanSelectUnProcessedFeelingActivity, and wraps it in a DefaultIntentLauncher.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;
import net.Zenrorex.activity.hall.unprocessed.HanSelectUnProcessedFeelingActivity;
import net.Zenrorex.dto.hall.tran.FeelingTranDto;

public final class UnprocessedFeelingLauncher extends MultiTargetLaunch {
    @Override
    public final Intent createIntent() {
        Intent intent = super.createIntent();
        // setClass replaces only the target component, so the extras and other fields the parent
        // put on the intent are kept.
        intent.setClass((ComponentActivity) this.activity, HanSelectUnProcessedFeelingActivity.class);
        return intent;
    }

    @Override
    public final ActivityLauncher wrapIntent(Intent intent) {
        return new DefaultIntentLauncher(intent, (ComponentActivity) activity);
    }

    public UnprocessedFeelingLauncher(ComponentActivity activity, FeelingTranDto feelingTranDto) {
        super(activity, feelingTranDto);
    }
}
