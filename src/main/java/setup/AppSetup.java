package setup;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Called by a screen before super.onCreate: the window is drawn edge to edge, and the screen pads
 * its root view by the system bars through its insets listener.
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static void init(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
