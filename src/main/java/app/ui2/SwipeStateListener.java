/*
 * Callback pair, told when a swipe starts and when it ends.
 */
package app.ui2;

public interface SwipeStateListener {
    void onSwipeEnd();

    void onSwipeStart();
}
