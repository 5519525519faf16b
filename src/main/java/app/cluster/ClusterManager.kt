package app.cluster

import app.adapters.MultiListenerAdapter
import clusterinfo.PlanDefaults as PlanDefaultsLookup
import app.cluster2.PlanSettings as PlanSettingsLookup
import app.adapters.SessionHelper
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.api.ApiClient
import app.binding.ClientBindingCollector
import app.cluster2.syncClusters
import clusterinfo.PlanDefaults
import app.cluster2.PlanSettings
import app.common.MiscUtils
import app.fentatia.SCChangeFentaTia as FentaTiaChange
import app.date.CalendarDate
import app.dispatch4.TaskRouter
import app.helpers.TaggedHandler
import holder.ActivityHolder
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import params.ParamUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.jalmevel.FentaTiaPreferences
import prefs.PreferencesHolder
import app.util2.AppUtils

//------[ Cluster cache manager ]--------------------------------------------------------------------------------------------------------

/**
 * Manages the customer cluster state for the application.
 *
 * ## Behavior
 * The cluster code and type are kept in memory and in SharedPreferences
 * (clusterCd, clusterType, finalAccessTimestamp, clusterUpdateLoginStatus).
 * A cached code is reused for 30 minutes while the login state is unchanged and the code is valid;
 * otherwise cluster info is fetched from the API again.
 *
 * A [FentaTiaChange] tracking event is recorded once the saved cluster matches a newly received one.
 *
 * ## Companion APIs
 * - [getClusterCd]: Returns the cluster code. May trigger an async refresh when callAlways=true.
 * - [getClusterType]: Returns the cluster type from memory.
 * - [setRefreshListener]: Registers a refresh listener and fetches cluster info.
 */
class ClusterManager(val context: Context) {

    // 0 = idle, 1 = fetching from the API
    var state: Int = 0
    val api = SessionHelper(11, TaskRouter(6, ClientBindingCollector(ApiClient(context.applicationContext as Application))))
    var loginStatus: Boolean = false
    val storage: TaggedHandler
    @JvmField
    var refreshListener: ActivityHolder? = null
    var pendingTrack: FentaTiaChange? = null
    /**
     * In-memory copies of the four saved preference values. getClusterCd and getClusterType read
     * these copies and never read preferences.
     */
    @JvmField
    var clusterCd: String
    @JvmField
    var clusterType: String
    @JvmField
    var finalAccessTimestamp: Long
    var clusterUpdateLoginStatus: Boolean

    init {
        val savedPreferences = FentaTiaPreferences.getInstance(context)
        storage = TaggedHandler(29, FentaTiaPreferences(PreferencesHolder(savedPreferences)))
        val preferences = savedPreferences.sp as SharedPreferences
        // Saved strings go through the lookups, so the fields hold the codes those lookups return.
        // With nothing saved, "10" and "None" are used.
        clusterCd = PlanSettingsLookup.fromCode(preferences.getString("clusterCd", "10")).code
        clusterType = PlanDefaultsLookup.fromType(preferences.getString("clusterType", "None")).code
        finalAccessTimestamp = preferences.getLong("finalAccessTimestamp", 0L)
        clusterUpdateLoginStatus = preferences.getBoolean("clusterUpdateLoginStatus", false)
    }

    /**
     * All writes go through clusterStore, while isCurrentCluster reads through storage. Both wrap
     * FentaTiaPreferences.getInstance(context).
     */
    @JvmField
    val clusterStore = MultiListenerAdapter(9, FentaTiaPreferences(PreferencesHolder(FentaTiaPreferences.getInstance(context))))

    val lock = Any()

    // Returns true if the saved state matches the given cluster code/type pair
    fun isCurrentCluster(clusterCode: String, type: String): Boolean {
        // Compares against the persisted values, not the in-memory fields. The result therefore
        // reflects the last saveClusterInfo call.
        val savedCode = (((storage.target as FentaTiaPreferences).sp as PreferencesHolder).preferences.sp as SharedPreferences)
            .getString("clusterCd", "10")
        if (clusterCode == PlanSettingsLookup.fromCode(savedCode).code) {
            val savedType = (((storage.target as FentaTiaPreferences).sp as PreferencesHolder).preferences.sp as SharedPreferences)
                .getString("clusterType", "None")
            return type == PlanDefaultsLookup.fromType(savedType).code
        }
        return false
    }

    // Updates the cluster from an API response
    fun updateCluster(clusterCd: String, clusterType: String) {
        synchronized(lock) {
            // Stores the login state captured when the fetch started. getClusterCd compares it
            // with the current login state to detect a login or logout since then.
            this.clusterUpdateLoginStatus = this.loginStatus   // Capture at start of update
            val editor = (((clusterStore.target as FentaTiaPreferences).sp as PreferencesHolder).preferences.sp as SharedPreferences).edit()
            editor.putBoolean("clusterUpdateLoginStatus", this.clusterUpdateLoginStatus)
            editor.apply()

            // Determine the cluster from the strings, falling back to the defaults when the code is invalid
            val cluster: PlanSettings
            val type: PlanDefaults
            if (PlanSettings.isValid(clusterCd)) {
                cluster = PlanSettingsLookup.fromCode(clusterCd)
                type = PlanDefaultsLookup.fromType(clusterType)
                // Remember a cluster change to track when no refresh listener is waiting and the saved cluster differs
                if (refreshListener == null && !isCurrentCluster(cluster.code, type.code)) {
                    pendingTrack = FentaTiaChange(this.clusterCd, this.clusterType, cluster.code, type.code)
                }
            } else {
                // An invalid code resets to the defaults and never creates a pending tracking
                // event.
                cluster = PlanSettings.CLUSTER_10
                type = PlanDefaults.NONE
            }

            // Assign and persist the determined values
            if (cluster.code != this.clusterCd) {
                this.clusterCd = cluster.code
            }
            if (type.code != this.clusterType) {
                this.clusterType = type.code
            }
            clusterStore.saveClusterInfo(cluster, type)

            // Log cluster-change analytics if pending and matches the saved state
            if (pendingTrack != null && isCurrentCluster(cluster.code, type.code)) {
                // Requires the constructor context to be an Application. Otherwise this cast
                // throws ClassCastException.
                TrackingHelper.track(context as Application, pendingTrack!!)
                pendingTrack = null
            }

            // Save finalAccessTimestamp
            finalAccessTimestamp = CalendarDate().let { dateTimeProvider ->
                dateTimeProvider.timeInMillis
            }.also { timestamp ->
                clusterStore.saveFinalAccessTimestamp(timestamp)
            }
        }
    }

    // Fetches cluster info from the API
    fun fetchClusterInfo() {
        // Callers only get here when state is 0, checked under lock. While state is 1 they skip
        // further fetches.
        state = 1
        val loginManager = EncryptionHallPreference(context, 0)

        // Set loginStatus
        loginStatus = MiscUtils.isNotBlank(loginManager.token)
        val deviceId = AppUtils.getOrCreateUuid(context)
        val tokenString = loginManager.token
        val callback = MultiListenerAdapter(4, this@ClusterManager)

        // Build the request parameters
        val requestParams = ApiClient.newParams()
        requestParams.add(deviceId, "deviceId")
        val params = requestParams.items
        // The token is sent only when it is non-blank. Logged-out requests carry only deviceId.
        if (MiscUtils.isNotBlank(tokenString)) {
            ParamUtils.addParam("token", tokenString, params)
        }
        api.job = CoroutineScope(Dispatchers.IO).launch { syncClusters(callback, api, params) }
    }

    companion object {

        /** Singleton instance */
        @JvmField
        var instance: ClusterManager? = null

        /**
         * Returns the customer cluster code.
         *
         * @param callAlways If true, refreshes the cluster info when the cache can no longer be used
         * @return Customer cluster code (from memory)
         */
        @JvmStatic
        fun getClusterCd(callAlways: Boolean): String {
            // Check uninitialized state (instance == null)
            val clusterManager = instance ?: return "10"

            val clusterInfo: String

            // Return immediately when the customer is a store cluster
            if ("CS" == clusterManager.clusterType) {
                return clusterManager.clusterCd
            }

            // Only proceed when callAlways == true
            if (callAlways) {
                // Shares lock with updateCluster and setRefreshListener, so the state check and
                // the cache decision cannot interleave with an update.
                synchronized(clusterManager.lock) {
                    // Get the current time (long)
                    val currentTimestamp = CalendarDate().let { dateTimeProvider ->
                        dateTimeProvider.timeInMillis
                    }

                    // Get login status
                    val currentLoginStatus = AppUtils.isLoggedIn(clusterManager.context)

                    // Only when no fetch is running
                    if (clusterManager.state == 0) {
                        // Reuse the cached code while the login state is unchanged,
                        // it is at most 30 minutes old and still valid; otherwise fetch it again.
                        if (
                            currentLoginStatus == clusterManager.clusterUpdateLoginStatus
                            &&
                            currentTimestamp <= (clusterManager.finalAccessTimestamp + 30 * 60 * 1000L)
                            &&
                            PlanSettings.isValid(clusterManager.clusterCd)
                        ) {
                            clusterManager.finalAccessTimestamp = currentTimestamp
                            clusterManager.clusterStore.saveFinalAccessTimestamp(currentTimestamp)
                        } else {
                            // Clearing the listener lets updateCluster record a pending tracking
                            // event for this background refresh.
                            clusterManager.refreshListener = null
                            clusterManager.fetchClusterInfo()
                        }
                    }
                }
            }

            // Return the current value from memory
            clusterInfo = clusterManager.clusterCd
            // The fetch runs asynchronously, so this returns the value held before the refresh
            // finishes.
            return clusterInfo
        }

        /**
         * Returns the customer cluster type.
         * @return Cluster type (from memory)
         */
        @JvmStatic
        fun getClusterType(): String {
            // Check uninitialized state (instance == null)
            val clusterManager = instance ?: return "None"
            return clusterManager.clusterType
        }

        /**
         * Registers the refresh listener and fetches cluster info when no fetch is running.
         * @param listener The listener to register
         */
        @JvmStatic
        fun setRefreshListener(listener: ActivityHolder?) {
            // Check uninitialized state (instance == null)
            val clusterManager = instance ?: return
            synchronized(clusterManager.lock) {
                // If a fetch is already running, the listener is not registered and the call does
                // nothing.
                if (clusterManager.state == 0) {
                    clusterManager.refreshListener = listener
                    clusterManager.fetchClusterInfo()
                }
            }
        }
    }
}
