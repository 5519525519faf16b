/*
 * Single action with no arguments, called only for its side effect.
 */
package app.launch2;

public interface Callback {
    void invoke();
}
