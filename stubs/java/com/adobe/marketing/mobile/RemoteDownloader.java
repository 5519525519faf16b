// Stand-in for the legacy Adobe mobile core (ACPCore) RemoteDownloader (com.adobe.marketing.mobile, not served): reads what is cached for a URL; downloads nothing.
package com.adobe.marketing.mobile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RemoteDownloader {

    /** The cache of downloaded files, one folder per directory name. */
    public static final class CacheManager {
        private final File root;

        CacheManager(File root) {
            this.root = root;
        }

        /** The cached content for url in directory, or null; nothing is fetched, so isForced has no effect here. */
        public String e(String url, String directory, boolean isForced) {
            File file = new File(new File(root, directory), Integer.toHexString(url.hashCode()));
            if (!file.isFile()) {
                return null;
            }
            try {
                return StringUtils.b(new FileInputStream(file));
            } catch (IOException e) {
                return null;
            }
        }
    }

    public final CacheManager a_4;
    /** url */
    public final String c;
    /** directory */
    public final String d;

    public RemoteDownloader(SystemInfoService systemInfoService, String url, String directory)
            throws MissingPlatformServicesException {
        if (systemInfoService == null) {
            throw new MissingPlatformServicesException("Remote Downloader - System Info Service not available");
        }
        this.a_4 = new CacheManager(new File(systemInfoService.cacheDir(), "adbdownloadcache"));
        this.c = url;
        this.d = directory;
    }
}
