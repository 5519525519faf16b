/*
 * Builds one HttpRequest whose results are delivered to the given CallbackWrapper.
 */
package app.search4;

import app.interceptor.HttpRequest;

public interface RequestCreator {
    HttpRequest createRequest(CallbackWrapper callbackWrapper);
}
