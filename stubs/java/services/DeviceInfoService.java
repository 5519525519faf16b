// Stand-in for Adobe mobile core's device-info service (not served): the application cache directory it reports.
package services;

import java.io.File;

public interface DeviceInfoService {
    File getCacheDirectory();
}
