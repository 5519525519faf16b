/*
 * Turns fingerprint authentication events into updates on the session's activity. Each handler
 * first returns if the session is finished. Errors show the message with a mode-1 finish task that
 * closes the session with null. Failures and help messages are shown with no task, so the session
 * stays open. Success shows a success message in the hint view and posts a mode-0 task that closes
 * the session with an authentication method value.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import jp.co.prilelor.ridsso.view.fingerprint.RSOFingerprintActivity;

import net.Zenrorex.R;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

  public final FingerprintSession session;

  public FingerprintAuthCallback(FingerprintSession session) {
    super();
    this.session = session;
  }

  @Override
  public final void onAuthenticationError(int errMsgId, CharSequence errString) {
    final FingerprintSession session = this.session;
    // isFinished is true exactly when activity3 is null, so this check also guards every use of
    // activity3 below.
    if (session.isFinished()) {
      return;
    }
    // Mode 1 reaches the default branch of the task's run, which completes the session with null.
    FingerprintFinishTask finishTask = new FingerprintFinishTask(this, 1);
    session.activity3.showError(errString, finishTask);
  }

  @Override
  public final void onAuthenticationFailed() {
    final FingerprintSession session = this.session;
    if (session.isFinished()) {
      return;
    }
    String msg = session.activity3.getApplicationContext().getString(R.string.ridsso_fingerprint_authenticate_error);
    // Nothing here completes the session, so scanning can go on after a finger that was not
    // recognised.
    session.activity3.showError(msg, null);
  }

  @Override
  public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
    final FingerprintSession session = this.session;
    if (session.isFinished()) {
      return;
    }
    session.activity3.showError(helpString, null);
  }

  @Override
  public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
    final FingerprintSession session = this.session;
    if (!session.isFinished()) {
      String msg = session.activity3.getApplicationContext().getString(R.string.ridsso_fingerprint_authenticate_success);
      RSOFingerprintActivity activity = session.activity3;
      FingerprintFinishTask finishTask = new FingerprintFinishTask(this, 0);
      TextView messageView = activity.hintText;
      // With no hint view, no task is posted, and this callback never completes the session.
      if (messageView != null) {
        messageView.setText(msg);
        activity.hintText.setTextColor(activity.getColor(R.color.ridsso_fingerprint_authenticate_success_text));
        // Finish after the success message has been shown for a moment.
        activity.hintText.postDelayed(finishTask, 1500L);
      }
    }
  }
}
