/*
 * Reacts to the broadcast sent when this app's package has been replaced by queuing the click
 * action runnable on the receiver's handler. The context from each delivery is stored before the
 * action is checked. Null intents, blank actions and other actions do nothing.
 */
package net.Zenrorex;

import clicks.ClickActionRunnable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.common.MiscUtils;

public class ZexyBroadcastReceiver extends BroadcastReceiver {

  public Context context;

  /**
   * Handler() binds to the looper of the thread that constructs the receiver.
   */
  public final Handler handler = new Handler();

  public final ClickActionRunnable actionRunnable = new ClickActionRunnable(10, this);

  public ZexyBroadcastReceiver() {
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    this.context = context;
    if(intent != null) {
      final String action = intent.getAction();
      if(!MiscUtils.isBlank(action)) {
        if(action.equals("android.intent.action.MY_PACKAGE_REPLACED")) { // アプリが更新されたとき
          final Handler handler = this.handler;
          final ClickActionRunnable runnable = this.actionRunnable;
          // Removing first drops a pending run, so repeated broadcasts before it runs leave at
          // most one queued.
          handler.removeCallbacks(runnable);
          handler.post(runnable);
        }
      }
    }
  }
}
