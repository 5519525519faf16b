/*
 * Single-method callback that receives an int position.
 */
package app.ui2;

public interface PositionCallback {
    void onPosition(int position);
}
