/*
 * Holds what one article clip needs until execute runs. execute builds the token and article code
 * list from the params and passes it with the callback to ApiRequests.addArticleClip, which sends
 * it.
 */
package shared.core.api.clip;

import android.content.Context;

import app.api.ApiRequests;
import app.interceptor.RequestCallback;

import shared.core.params.clip.ClipParams;

/**
 * Clips the article of a push for the member.
 */
public final class ClipRequest {
    private final Context context;
    private final RequestCallback callback;
    private final ClipParams params;
    public final int kind;

    public ClipRequest(Context context, RequestCallback callback, ClipParams params, int kind) {
        this.context = context;
        this.callback = callback;
        this.params = params;
        this.kind = kind;
    }

    public void execute() {
        ApiRequests.addArticleClip(context, callback, params.toList(context));
    }
}
