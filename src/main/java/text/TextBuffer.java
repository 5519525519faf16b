package text;

/**
 * The outcome of a sign-on flow that ended without a result: an error code and its message.
 */
public final class TextBuffer {
    public final int code;
    public final Object message;
    public final int kind;

    public TextBuffer(int code, Object message, int kind) {
        this.code = code;
        this.message = message;
        this.kind = kind;
    }
}
