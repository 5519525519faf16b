// Stand-in for Adobe Experience Platform mobile core's DataReaderException (com.adobe.marketing.mobile.util, not served).
package com.adobe.marketing.mobile.util;

public class DataReaderException extends Exception {
    public DataReaderException(String message) {
        super(message);
    }

    public DataReaderException(Throwable cause) {
        super(cause);
    }
}
