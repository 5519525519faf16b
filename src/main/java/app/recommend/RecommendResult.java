/*
 * Carries a kbn id, a message and a client list.
 */
package app.recommend;

import java.util.ArrayList;

public final class RecommendResult {

    public final String kbnId;
    public final String message;
    public final ArrayList clients;

    public RecommendResult(String kbnId, String message, ArrayList clients) {
        this.kbnId = kbnId;
        this.message = message;
        // The constructor takes a shallow copy, so later edits to the passed list don't reach this
        // object; a null list throws.
        this.clients = new ArrayList(clients);
    }

}
