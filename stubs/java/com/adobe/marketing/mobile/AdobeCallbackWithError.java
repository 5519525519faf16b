// Stand-in for Adobe Experience Platform mobile core's AdobeCallbackWithError (com.adobe.marketing.mobile, not served).
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
