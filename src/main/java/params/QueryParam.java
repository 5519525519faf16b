package params;

/**
 * One name and value of a request's query or form parameters, or of its headers.
 */
public final class QueryParam {
    public final String key;
    public final String value;

    public QueryParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
