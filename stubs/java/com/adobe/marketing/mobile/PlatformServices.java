// Stand-in for the legacy Adobe mobile core (ACPCore) PlatformServices (com.adobe.marketing.mobile, not served): no network or compression service (nothing is downloaded), a system info service over the application.
package com.adobe.marketing.mobile;

import android.app.Application;

public class PlatformServices {
    private final SystemInfoService systemInfoService;

    public PlatformServices(Application application) {
        this.systemInfoService = new SystemInfoService(application);
    }

    /** network service: none */
    public Object a() {
        return null;
    }

    /** compressed file service: none */
    public Object b() {
        return null;
    }

    public SystemInfoService e() {
        return systemInfoService;
    }
}
