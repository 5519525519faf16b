// Stand-in for Adobe mobile core's network send task (not served): opens the request's URL and hands the connection to the callback.
package sender;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.support.ClientSearchCounter;
import datastore.DataQueueManager;
import services.ResultCallback;

public final class SendTask implements Runnable {
    public final DataQueueManager manager;
    public final ClientSearchCounter request;
    public final ResultCallback callback;

    public SendTask(DataQueueManager manager, ClientSearchCounter request, ResultCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.connect();
        } catch (IOException e) {
            connection = null;
        }
        callback.onResult(connection);
    }
}
