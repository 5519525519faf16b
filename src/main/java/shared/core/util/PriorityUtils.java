package shared.core.util;

import androidx.core.app.NotificationCompat;

/**
 * The notification priority of a push by its kind (the first letter of personalizedRecomKbnId).
 */
public final class PriorityUtils {
    private PriorityUtils() {
    }

    /** Get-back pushes ('G') are high priority, every other kind default. */
    public static int fromKbnId(char kbnId) {
        return kbnId == 'G' ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT;
    }
}
