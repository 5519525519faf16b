/*
 * Single-method callback that receives a boolean background-state change.
 */
package app.signin;

public interface BackgroundListener {
    void onBackgroundStateChanged(boolean isBackground);
}
