// Stand-in for the legacy Adobe mobile core (ACPCore) RulesRemoteDownloader (com.adobe.marketing.mobile, not served): the rules' cached copy; downloads nothing.
package com.adobe.marketing.mobile;

public class RulesRemoteDownloader extends RemoteDownloader {
    public RulesRemoteDownloader(Object networkService, SystemInfoService systemInfoService,
            Object compressedFileService, String url, String directory) throws MissingPlatformServicesException {
        super(systemInfoService, url, directory);
    }
}
