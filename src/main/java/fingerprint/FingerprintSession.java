/*
 * Fingerprint form of the account authentication task. The activity3 field holds the state: a null
 * value marks the session finished. The manager and cancellation signal are held alongside it.
 * Ending the flow closes that activity.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatActivity;

import account.AccountAuthTask;

import jp.co.prilelor.ridsso.view.fingerprint.RSOFingerprintActivity;

public final class FingerprintSession extends AccountAuthTask {

  public RSOFingerprintActivity activity3;

  public FingerprintManager fingerprintManager;

  public CancellationSignal cancellationSignal;

  public FingerprintSession(AppCompatActivity activity) {
    super(activity);
  }

  @Override
  public final void finishFlow() {
    // Precondition: activity3 is non-null, which means isFinished() is false.
    activity3.finish();
  }

  @Override
  public final String getErrorPrefix() {
    return "[Fingerprint] ";
  }

  @Override
  public final boolean isFinished() {
    return activity3 == null;
  }
}
