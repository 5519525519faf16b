// Stand-in for the Google app-indexing API; it keeps the pages started for indexing while their client is connected.
package indexing;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import indexclient.IndexingClient;

public final class IndexingApi {
    public static final IndexingApi INSTANCE = new IndexingApi();

    /** The pages started on a connected client: app address, title, web address. */
    public final List<Object[]> startedPages = new ArrayList<>();

    public void start(IndexingClient client, Uri appUri, String title, Uri webUri) {
        if (client.connected) {
            startedPages.add(new Object[]{appUri, title, webUri});
        }
    }

    /** Ends the indexing of a page started before. */
    public void end(IndexingClient client, Uri appUri) {
        startedPages.removeIf(page -> page[0].equals(appUri));
    }
}
