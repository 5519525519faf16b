package params;

import app.util6.QueryParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of one API request, in order. The list is one object; its other field names are
 * the names its readers use.
 */
public final class RequestParams {
    public final ArrayList<QueryParam> params = new ArrayList<>();
    public final ArrayList<QueryParam> items = params;
    public final ArrayList<QueryParam> entries = params;
    public final ArrayList<QueryParam> queryParams = params;
    public final ArrayList<QueryParam> pairs = params;
    public final ArrayList<QueryParam> queries = params;
    public final ArrayList<QueryParam> values = params;
    public final ArrayList<QueryParam> queryList = params;

    public RequestParams() {
    }

    public RequestParams(List<QueryParam> initial) {
        params.addAll(initial);
    }

    /** Adds the parameter [key]=[value]; the value comes first, as the callers write it. */
    public RequestParams add(String value, String key) {
        params.add(new QueryParam(key, value));
        return this;
    }

    public RequestParams put(String value, String key) {
        return add(value, key);
    }

    public RequestParams addParam(String value, String key) {
        return add(value, key);
    }

    public RequestParams add(QueryParam param) {
        params.add(param);
        return this;
    }

    /** Sets [key] to [value], replacing an earlier value of the key. */
    public RequestParams setParam(String key, String value) {
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i).first.equals(key)) {
                params.set(i, new QueryParam(key, value));
                return this;
            }
        }
        return add(value, key);
    }
}
