package source;

/**
 * A preference store handed to a repository; kind tells which store source holds.
 */
public final class PreferenceSource {
    public final int kind;
    public final Object source;

    public PreferenceSource(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
