// Stand-in for Adobe Experience Platform mobile core's SharedStateStatus (com.adobe.marketing.mobile, not served).
package com.adobe.marketing.mobile;

public enum SharedStateStatus {
    SET, PENDING, NONE
}
