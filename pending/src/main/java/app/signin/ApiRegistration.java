/*
 * Immutable holder that ties an owning ApiCallBase to a numeric client id and a listener.
 */
package app.signin;

import com.google.android.gms.common.api.j_2;

public final class ApiRegistration {
    public final ApiCallBase owner;
    public final int clientId;
    public final j_2 listener;

    public ApiRegistration(ApiCallBase owner, int clientId, j_2 listener) {
        this.owner = owner;
        this.clientId = clientId;
        this.listener = listener;
    }
}
