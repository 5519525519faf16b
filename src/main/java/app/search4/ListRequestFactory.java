/*
 * RequestCreator with two request kinds. Type 0 builds a hall feed client search and every other
 * type a fair search. Both use the stored Context and query items and report to the given
 * CallbackWrapper.
 */
package app.search4;

import android.content.Context;

import app.interceptor.HttpRequest;

import java.util.List;


import app.api.ApiRequests;

public final class ListRequestFactory implements RequestCreator {
    /**
     * Only 0 is tested, so every other value, not just 1, falls through to searchFair.
     */
    public final int type;
    public final Context context;
    public final List items;

    public ListRequestFactory(int i, Context context, List list) {
        this.type = i;
        this.context = context;
        this.items = list;
    }

    @Override // app.search4.RequestCreator
    public final HttpRequest createRequest(CallbackWrapper callbackWrapper) {
        int i = this.type;
        List queryItems = this.items;
        Context context = this.context;
        switch (i) {
            case 0:
                return ApiRequests.searchHallFeedClient(context, callbackWrapper, queryItems);
            default:
                return ApiRequests.searchFair(context, callbackWrapper, queryItems);
        }
    }
}
