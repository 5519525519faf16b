package policy;

/**
 * How often a failed request is sent again; 0 sends it once.
 */
public final class RetryPolicy {
    public final int kind;
    public final byte flags;
    public int retryCount = 1;

    public RetryPolicy(int kind, byte flags) {
        this.kind = kind;
        this.flags = flags;
    }
}
