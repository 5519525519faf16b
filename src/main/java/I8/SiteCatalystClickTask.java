package I8;

import android.view.View;
import android.widget.Button;

import Aa.SiteCatalystChannelParams;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.Zenrorex.R;
import net.Zenrorex.debug.DebugSiteCatalystActivity;
import net.Zenrorex.sc.TrackingHelper;
import ya.SiteCatalystPageParams;

/**
 * The work of one button of the analytics debug screen, run in the screen's lifecycle scope: the
 * page buttons send a test page view, add2send first sets the test get-parameters, and the other
 * buttons send a test link event.
 */
public final class SiteCatalystClickTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final View view;
    public final DebugSiteCatalystActivity activity;

    public SiteCatalystClickTask(View view, Continuation<?> completion, DebugSiteCatalystActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        int id = view.getId();
        String label = view instanceof Button ? ((Button) view).getText().toString() : String.valueOf(id);
        if (id == R.id.call_add2send) {
            DebugSiteCatalystActivity.sendTestParam(activity);
        }
        if (id == R.id.call_page || id == R.id.call_call_page || id == R.id.call_merge_page
                || id == R.id.call_mypage_page || id == R.id.call_add2send) {
            TrackingHelper.track(activity.getApplication(),
                    DebugSiteCatalystActivity.createPageEvent(activity, new SiteCatalystPageParams(label)));
        } else {
            TrackingHelper.track(activity.getApplication(),
                    DebugSiteCatalystActivity.createChannelEvent(activity, new SiteCatalystChannelParams(label)));
        }
        return Unit.INSTANCE;
    }
}
