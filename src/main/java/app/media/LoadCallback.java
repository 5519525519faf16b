/*
 * Callback whose deliver method is handed a LoadError result.
 */
package app.media;

public interface LoadCallback {

    void deliver(LoadError result);
}
