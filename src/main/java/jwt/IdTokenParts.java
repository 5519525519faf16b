package jwt;

/**
 * The decoded header and payload of an ID token, gathered before its signature is attached.
 */
public final class IdTokenParts {
    public final int kind;
    public Object header;
    public Object payload;

    public IdTokenParts(int kind) {
        this.kind = kind;
    }
}
