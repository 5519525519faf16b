package app.search4;

import android.content.Context;

import app.interceptor.HttpRequest;

import java.util.List;

import net.Zenrorex.activity.BaseActivity;

import app.api.ApiRequests;

/**
 * Type 0 builds the hall feed search. Every other type, negative values included, builds the fair
 * top search. Both receive the same items.
 */
public final class ListRequestFactory implements RequestCreator {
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
        List list2 = this.items;
        Context context = this.context;
        switch (i) {
            case 0:
                int i2 = BaseActivity.DEFAULT_TAB;
                return ApiRequests.searchHallFeedClient(context, callbackWrapper, list2);
            default:
                int i3 = BaseActivity.DEFAULT_TAB;
                return ApiRequests.searchFair(context, callbackWrapper, list2);
        }
    }
}
