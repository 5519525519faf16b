package app.feed4;

/**
 * Called once a screen transition has finished, so the caller can apply its own animation.
 */
public interface TransitionListener {
    void invoke();
}
