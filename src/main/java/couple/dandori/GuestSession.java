package couple.dandori;

import app.interceptor.RequestCallback;

/**
 * Receives the answer of the member's guide settings request (guide/config: whether the member
 * uses the guide).
 */
public interface GuestSession extends RequestCallback {
}
