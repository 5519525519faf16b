package web.client.message;

import app.util6.QueryParam;

/**
 * One name and value of a web API request's parameters, built name first as the planning screens
 * write it; the request layer reads it as the QueryParam it is.
 */
public final class RequestParam extends QueryParam {
    public RequestParam(String name, String value) {
        super(name, value);
    }
}
