/*
 * Holds serializable launch statistics for one app version: the version is fixed at construction,
 * while counts and the last launch time are filled in afterwards through setters.
 */
package io;

import java.io.Serializable;

/**
 * 起動状況の統計
 *
 */
public final class LaunchStats implements Serializable {

    private String appVersion;
    private Integer totalLaunchCount;
    private Integer currentLaunchCount;
    private Long lastLaunchAt;
    private Long lastPushLaunchAt;

    /**
     * Every field besides the version starts as null, so an unset count or timestamp stays
     * distinguishable from zero.
     */
    public LaunchStats(String appVersion) {
        this.appVersion = appVersion;
        this.totalLaunchCount = null;
        this.currentLaunchCount = null;
        this.lastLaunchAt = null;
        this.lastPushLaunchAt = null;
    }

    public final void setTotalLaunchCount(Integer totalLaunchCount) {
        this.totalLaunchCount = totalLaunchCount;
    }

    public final void setCurrentLaunchCount(Integer currentLaunchCount) {
        this.currentLaunchCount = currentLaunchCount;
    }

    public final void setLastLaunchAt(Long lastLaunchAt) {
        this.lastLaunchAt = lastLaunchAt;
    }
}
