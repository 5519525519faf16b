// Stand-in for Adobe mobile core's network send task (not served): opens the request's URL and hands the connection to the callback.
// Like the app's HTTP client, it sends the *.example hosts to the stand-in server when zexy.api.server names one.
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
            URL url = new URL(request.url);
            String server = System.getProperty("zexy.api.server");
            boolean standIn = server != null && !server.isEmpty() && url.getHost().endsWith(".example");
            connection = (HttpURLConnection) (standIn ? new URL(server + url.getFile()) : url).openConnection();
            if (standIn) {
                connection.setRequestProperty("X-Original-Host", url.getHost());
            }
            connection.connect();
        } catch (IOException e) {
            connection = null;
        }
        callback.onResult(connection);
    }
}
