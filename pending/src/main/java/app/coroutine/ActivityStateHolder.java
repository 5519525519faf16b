/*
 * Holds a static, mutable ApiClient slot that starts as null, plus one shared default ApiClient
 * instance.
 */
package app.coroutine;

import net.Zenrorex.activity.hall.ApiClient;

public abstract class ActivityStateHolder {
    public static ApiClient current = null;
    public static final ApiClient DEFAULT = new ApiClient(null, null, null, 20);
}
