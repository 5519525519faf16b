package result;

/**
 * Receives one result.
 */
public interface ResultConsumer {
    void onResult(Object result);
}
