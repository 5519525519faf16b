/*
 * Declares one action to run against a DeepLinkActivity.
 */
package app.util2;

import net.Zenrorex.activity.DeepLinkActivity;

public interface DeepLinkHandler {

    void handle(DeepLinkActivity activity);
}
