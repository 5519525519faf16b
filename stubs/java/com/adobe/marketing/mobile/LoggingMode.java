// Stand-in for Adobe Experience Platform mobile core's LoggingMode (com.adobe.marketing.mobile, not served).
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
