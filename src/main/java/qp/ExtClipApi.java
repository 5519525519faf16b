package qp;

import android.content.Context;

/**
 * The service a clip add is sent through: the context the request runs in.
 */
public final class ExtClipApi {
    public final Context service;

    public ExtClipApi(Context service) {
        this.service = service;
    }
}
