package app.signin;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.PublicSuffixDatabase;
import net.Zenrorex.activity.clip.fragment.ClipHallFragment;
import net.Zenrorex.activity.map.MapMainActivity;
import t8.AvailabilityChecker;
import t8.NotificationGuard;
import app.dispatch5.TaggedDelegate;
import u9.WakeLockHolder;
import v9.CancelListener;
import v9.CancelListenerHolder;

/**
 * One Runnable for several unrelated actions, chosen by kind. payload must have the type that case
 * casts to, or a ClassCastException follows.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // 取消編號 10436 的通知 (只執行一次)
                GoogleApiClientImpl googleApiClientImpl = (GoogleApiClientImpl) payload;
                AvailabilityChecker availability = googleApiClientImpl.availability;
                Context context = googleApiClientImpl.context;
                // Throws NullPointerException if availability is null; the result is otherwise
                // unused.
                availability.getClass();
                // getAndSet makes this run at most once per process, even across threads. The flag
                // stays set even when the manager is null or cancel throws SecurityException.
                if (!NotificationGuard.cancelled.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                        }
                    } catch (SecurityException e) {
                    }
                }
                return;
            case 1:
                ((ClientSession) payload).resume();
                return;
            case 2:
                com.google.android.gms.common.api.f_2 client = ((ClientSession) ((TaggedDelegate) payload).target).client;
                // The disconnect reason names the client's runtime class.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 3:
                ((SignInClient) payload).manager.reportFailure(new ConnectionResult(4));
                return;
            case 4:
                WakeLockHolder wakeLock = (WakeLockHolder) payload;
                // A single release is tried first. If the lock is still held, count is forced to 1
                // and everything is released.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        wakeLock.release();
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.releaseAll();
                        }
                    }
                }
                return;
            case 5:
                ClipHallFragment clipHallFragment = (ClipHallFragment) payload;
                // Acts only when not loading, when historyOffset exceeds the loaded history size,
                // and when no load-more item is present yet. With autoReload and refreshing both
                // set, a full reload replaces the append.
                if (!(clipHallFragment.loading || clipHallFragment.historyOffset <= clipHallFragment.loadedHistory.size() || clipHallFragment.hasLoadMoreItem())) {
                    if (clipHallFragment.autoReload && clipHallFragment.refreshing) {
                        clipHallFragment.reloadAll();
                        return;
                    }
                    int a = clipHallFragment.adapter.a();
                    clipHallFragment.items.add(clipHallFragment.loadMoreItem);
                    clipHallFragment.adapter.f(a);
                    clipHallFragment.adapter.e(a - 1);
                    clipHallFragment.refreshList();
                    return;
                }
                return;
            case 6:
                CancelListenerHolder holder = (CancelListenerHolder) payload;
                // onCanceled runs while holder.lock is held.
                synchronized (holder.lock) {
                    CancelListener listener = (CancelListener) holder.listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                return;
            case 7:
                View view = ((TextInputLayout) payload).c.z;
                view.performClick();
                // Shows the drawables' end state right after the click, skipping transition
                // animations.
                view.jumpDrawablesToCurrentState();
                return;
            default:
                MapMainActivity mapMainActivity = (MapMainActivity) ((PublicSuffixDatabase) payload).latch;
                // A null latch means the action is skipped.
                if (mapMainActivity != null) {
                    mapMainActivity.setSearchVisible(8);
                    mapMainActivity.dismissOverlay();
                    return;
                }
                return;
        }
    }
}
