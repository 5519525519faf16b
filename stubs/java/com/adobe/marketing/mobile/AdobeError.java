// Stand-in for Adobe Experience Platform mobile core's AdobeError (com.adobe.marketing.mobile, not served); d is the unexpected-error constant the tree reads.
package com.adobe.marketing.mobile;

public final class AdobeError {
    public static final AdobeError a = new AdobeError(0, "general.unexpected");
    public static final AdobeError b = new AdobeError(1, "general.callback.timeout");
    public static final AdobeError c = new AdobeError(2, "general.callback.null");
    public static final AdobeError d = new AdobeError(3, "general.unexpected");

    public final int code;
    public final String name;

    private AdobeError(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
