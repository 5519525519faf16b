/*
 * Runnable that completes its callback's session when it runs, unless that session has already
 * finished. Mode 0 completes it with a fixed authentication method value; every other mode
 * completes it with null.
 */
package fingerprint;

public final class FingerprintFinishTask implements Runnable {

  public final int mode;

  public final FingerprintAuthCallback callback;

  public FingerprintFinishTask(FingerprintAuthCallback callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (mode) {
      default: {
        final FingerprintAuthCallback callback = this.callback;
        final FingerprintSession session = callback.session;
        // The check is repeated here because the task may run after a delay, by which time the
        // session can already have finished.
        if (!session.isFinished()) {
          session.complete(null);
        }
        break;
      }
      case 0: {
        final FingerprintAuthCallback callback = this.callback;
        final FingerprintSession session = callback.session;
        if (!session.isFinished()) {
          session.complete("urn:recruit:amr:touchid");
        }
        break;
      }
    }
  }
}
