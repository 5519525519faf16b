// Stand-in for Adobe Experience Platform mobile core's AdobeCallback (com.adobe.marketing.mobile, not served).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
