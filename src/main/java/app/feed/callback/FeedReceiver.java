/*
 * One broadcast receiver that does four jobs, chosen by kind. It refreshes the FeedTopFragment
 * header and list, hands work to an executor, reports charging state from battery broadcasts, and
 * skips the sticky first audio-device broadcast. target is cast differently for each kind, so it
 * must match the kind given at construction.
 */
package app.feed.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.os.Handler;

import app.clip.HistoryClock;
import app.feed.FeedTopAdapter;
import app.runner.SwitchRunnable;
import app.display.ClipController;

import java.util.concurrent.Executor;

import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.activity.hall.TaskDispatchRunnable;

public final class FeedReceiver extends BroadcastReceiver {
   public final int kind;
   public final Object target;

   public FeedReceiver(int kind, Object target) {
	  this.kind = kind;
	  this.target = target;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
	  switch (kind) {
		 case 0:
			onLoginStateRefresh();
			return;
		 case 1:
			onDispatch(context);
			return;
		 case 2:
			onBatteryChanged(intent);
			return;
		 default:
			onAudioDeviceChanged(context, intent);
			return;
	  }
   }

   private void onLoginStateRefresh() {
	  final FeedTopFragment t = (FeedTopFragment) target;
	  FeedTopAdapter adapter = (FeedTopAdapter) t.feedAdapter;
	  // The adapter may not exist yet, and in that case nothing is refreshed.
	  if (adapter != null) {
		 adapter.updateHeaderTitle(t.userVisible);
		 adapter.notifyDataSetChanged();
	  }
   }

   private void onDispatch(Context context) {
	  // The work runs on the host's executor instead of the main thread
	  Executor executor = (Executor) ((ClipController) target).context;
	  executor.execute(new TaskDispatchRunnable(15, this, context));
   }

   private void onAudioDeviceChanged(Context context, Intent intent) {
	  // Registering for a sticky broadcast delivers its last value at once, and that first
	  // delivery is skipped.
	  if (isInitialStickyBroadcast()) {
		 return;
	  }
	  // Reading the new route is media3's audio-capabilities receiver, which the served library
	  // runs itself; nothing in the app registers a receiver of this kind.
   }

   private void onBatteryChanged(Intent intent) {
	  if (!"android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
		 return;
	  }
	  final HistoryClock clock = (HistoryClock) target;
	  int charging = intent.getIntExtra("plugged", -1);
	  // EXTRA_PLUGGED is 0 when on battery, and the -1 default covers a missing extra, so both
	  // count as not charging. A USB value of 2 gives false.
	  boolean  notCharging = charging <= 0;
	  var clockHandler = (Handler) clock.pendingWork;
	  clockHandler.post(new SwitchRunnable(2, this, notCharging));
   }
}
