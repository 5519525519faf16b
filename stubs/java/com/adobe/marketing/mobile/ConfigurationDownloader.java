// Stand-in for the legacy Adobe mobile core (ACPCore) ConfigurationDownloader (com.adobe.marketing.mobile, not served): the cached configuration of one app id; downloads nothing.
package com.adobe.marketing.mobile;

public class ConfigurationDownloader extends RemoteDownloader {
    public ConfigurationDownloader(SystemInfoService systemInfoService, String url)
            throws MissingPlatformServicesException {
        super(systemInfoService, url, "config");
    }

    /** The cached configuration, or null. */
    public String i() {
        return a_4.e(c, d, false);
    }
}
