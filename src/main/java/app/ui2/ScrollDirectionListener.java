/*
 * Receives forward and backward scroll notices, decided by the sign of distanceY.
 */
package app.ui2;

public interface ScrollDirectionListener {
    void onScrollBackward();

    void onScrollForward();
}
