package app.core.prefs.cluster;

import app.cluster.ClusterManager;

/**
 * The member's cluster as the app keeps it (ClusterManager).
 */
public final class ClusterPreferences {
    private ClusterPreferences() {
    }

    /** Keeps the cluster code, its type unchanged; before the app has started, nothing. */
    public static void saveClusterCd(String clusterCd) {
        ClusterManager manager = ClusterManager.instance;
        if (manager != null) {
            manager.updateCluster(clusterCd, manager.clusterType);
        }
    }
}
