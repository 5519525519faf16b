package callefen;

import source.PreferenceSource;

/**
 * Reads and writes the coach navi (callefen) flags through its preference source.
 */
public final class CalleFenRepository {
    public final int kind;
    public final PreferenceSource source;

    public CalleFenRepository(int kind, PreferenceSource source) {
        this.kind = kind;
        this.source = source;
    }
}
