/*
 * Callbacks for a connection that is made, with a Bundle, or suspended, with a reason code.
 */
package app.signin;

import android.os.Bundle;

public interface ConnectionCallbacks {
    
    void onConnectionSuspended(int reason);
    
    void onConnected(Bundle bundle);
}
