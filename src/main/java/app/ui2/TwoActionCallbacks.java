/*
 * Two no-argument callbacks, one for each of two actions.
 */
package app.ui2;

public interface TwoActionCallbacks {
    void onFirstAction();

    void onSecondAction();
}
