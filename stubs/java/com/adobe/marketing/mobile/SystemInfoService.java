// Stand-in for the legacy Adobe mobile core (ACPCore) SystemInfoService (com.adobe.marketing.mobile, not served): bundled assets and the cache folder of the application.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SystemInfoService {
    final Application application;

    SystemInfoService(Application application) {
        this.application = application;
    }

    /** The bundled asset of that name, or null when there is none. */
    public InputStream h(String fileName) {
        try {
            return application.getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }

    File cacheDir() {
        return application.getCacheDir();
    }
}
