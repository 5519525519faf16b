// Stand-in for Adobe Experience Platform mobile core's MobilePrivacyStatus (com.adobe.marketing.mobile, not served).
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN("optedin"), OPT_OUT("optedout"), UNKNOWN("optunknown");

    private final String value;

    MobilePrivacyStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
