/*
 * At class load, calls ActivityTransitions.ensureInitialized() first, then sets a platform code,
 * two integer flags and a user-agent string ending with the app's version code.
 */
package app.home2;

import app.util2.AppUtils;

import app.task.ActivityTransitions;


public abstract class UserAgentConstants {
    public static final String platformCode;
    public static final Integer defaultFlag;
    public static final Integer enabledFlag;
    public static final String userAgent;

    static {
        ActivityTransitions.ensureInitialized();
        platformCode = "11";
        defaultFlag = 0;
        enabledFlag = 1;
        userAgent = "Android XYAPP like iPhone Version/" + AppUtils.getVersionCode();
    }
}
