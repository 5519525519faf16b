// Stand-in for the Google app-indexing API client (a Play services connection); it only tracks whether it is connected.
package indexclient;

import android.app.Activity;

public final class IndexingClient {
    public final Activity activity;
    public boolean connected;

    public IndexingClient(Activity activity) {
        this.activity = activity;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }
}
