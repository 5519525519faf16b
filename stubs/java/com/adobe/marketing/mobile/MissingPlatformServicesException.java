// Stand-in for the legacy Adobe mobile core (ACPCore) MissingPlatformServicesException (com.adobe.marketing.mobile, not served).
package com.adobe.marketing.mobile;

public class MissingPlatformServicesException extends Exception {
    public MissingPlatformServicesException(String message) {
        super(message);
    }
}
