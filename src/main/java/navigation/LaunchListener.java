package navigation;

/**
 * Told after a launcher has started its screen.
 */
public interface LaunchListener {
    void onLaunched();
}
