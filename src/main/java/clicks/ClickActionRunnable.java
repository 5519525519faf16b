package clicks;

import android.content.Context;

import calvizo.mirerio.rs.AppInfo;
import mirerio.core.client.MirerioRsClient;

import net.Zenrorex.ZexyBroadcastReceiver;

/**
 * Work posted by the app's receivers. Kind 10 runs after an app update: the push SDK sends the app
 * info again, with the new version.
 */
public final class ClickActionRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public ClickActionRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = ((ZexyBroadcastReceiver) owner).context;
        new MirerioRsClient(context).h(AppInfo.AppInfoFactory.INSTANCE.collect(context));
    }
}
