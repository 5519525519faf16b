package request;

import java.util.ArrayList;

import app.util6.QueryParam;

/**
 * The query or form parameters of one web API request, kept in the order they are added.
 */
public final class RequestParams {
    public final ArrayList items = new ArrayList();

    /**
     * Takes the value first and the parameter name second.
     */
    public final void add(Object value, Object name) {
        items.add(new QueryParam(name, value));
    }
}
