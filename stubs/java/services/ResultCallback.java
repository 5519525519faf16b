// Stand-in for Adobe mobile core's network callback (not served): receives the opened connection, or null when the request could not be sent.
package services;

public interface ResultCallback {
    void onResult(Object connection);
}
