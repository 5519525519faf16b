package clip;

/**
 * Receives one result value; what the value is depends on the implementation's mode.
 */
public interface ResultConsumer {
    void accept(Object value);
}
