package app.adapters

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.View

import app.adobe.Logger2
import app.adobe.ServiceHolder
import app.signin.ApiMethodCall
import app.signin.ClientCallbacks2
import app.apiclient.ClientConnection
import app.signin.ClientState2
import app.signin.ConnectionCallbacks2
import app.signin.ConnectionFailedListener
import app.signin.GoogleApiClientImpl
import app.audio.AudioEventTask
import app.audio.AudioRenderer
import app.clipcount.ClipCountSummary
import app.tracking.listener.ItemListener
import app.cluster.ClusterManager
import app.clustertype.ClusterCode
import app.clustertype.ClusterType
import app.util3.AppUtils2
import app.collections.AppUtils3
import app.common.ValidationResult
import app.config.AppConfig
import couple.dandori.ProfileDataCallback
import app.fentatia.ClusterStore
import app.jalmevel.FentaTiaPreferences
import app.database.Database
import guide.DialogClickListener
import app.drm.SessionManager
import app.drm.StoreProvider
import app.fairsearch.ConditionItem
import app.checklist.ItemChangeListener
import app.insets.WindowInsetsData
import app.helpers.WindowInsetsListener
import app.insetsview.InsetAwareLayout
import app.launch2.MemberRegisterLauncher
import app.lazyvalue.LazyValue
import app.log.AppLog
import app.logging.LogWriter
import app.measurement.AppMeasurementCachePreferencesProvider
import app.measurement.LegacyDatabaseNames
import member.MemberCallback
import app.lifecycle3.Lifecycle
import app.dispatch5.CursorAdapter
import app.dispatch5.RowData
import app.register.RegisterCompletion
import app.registry.RegistryEntry
import app.feed.callback.RetryCallback
import app.runnables.PendingTask
import app.schema.ColumnInfo
import app.schema.TableInfo
import app.sqlite.CursorSink
import app.sqlite.RowWriter
import app.support.MediaEntry
import app.support.StringUtils
import app.util4.AppHelpers
import app.tasks.ResultHolder
import app.tasks.ServiceHelper
import app.telemetry.TelemetryClient
import app.telemetry.TelemetryServiceProxy
import app.text.AppCommonUtils
import app.tracking.hall.HallTrackLink
import app.util.AppUtils
import app.api.WeddingUtils

import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.TelemetryData

import java.io.File
import java.util.Collections

import net.Zenrorex.R
import net.Zenrorex.activity.clip.fragment.ClipEsteFragment
import net.Zenrorex.activity.clip.fragment.ClipHallFragment
import net.Zenrorex.activity.clip.fragment.ClipRingFragment
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import net.Zenrorex.activity.other.onboarding.OnboardingAreaHanFragment
import net.Zenrorex.activity.web.MemberRegisterCallback
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.ws.ClusterResults
import net.Zenrorex.dto.ws.member.Member
import net.Zenrorex.preference.DokidokiClipPreference
import net.Zenrorex.sc.TrackingHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * One adapter serves many callback interfaces. Each method casts target to the type its callback
 * belongs to, so a method called on an instance built for a different target throws
 * ClassCastException.
 */
class MultiListenerAdapter : Lifecycle, RowWriter, ConnectionCallbacks2, ConnectionFailedListener, ItemListener, WindowInsetsListener, ClientCallbacks2, MemberCallback, ItemChangeListener {


    companion object {

        @JvmStatic
        fun checkFeedbackSchema(database: Database): ValidationResult {
            // The expected schema has four columns with no foreign keys or indices. Any difference
            // from the table read back fails validation and reports both sides.
            val columns = HashMap<String, ColumnInfo>(4)
            columns["opinion"] = ColumnInfo(0, 1, "opinion", "TEXT", null, false)
            columns["rate"] = ColumnInfo(0, 1, "rate", "INTEGER", null, false)
            columns["ext"] = ColumnInfo(0, 1, "ext", "TEXT", null, false)
            columns["id"] = ColumnInfo(1, 1, "id", "INTEGER", null, true)
            val foreignKeys = HashSet<Any?>(0)
            val indices = HashSet<Any?>(0)
            val expected = TableInfo("feedback", columns, foreignKeys, indices)
            val found = AppHelpers.readTableInfo(CursorAdapter(database), "feedback")
            return if (expected != found) {
                ValidationResult(
                    false,
                    "feedback(calvizo.sds.internal.data.persistence.Feedback).\n Expected:\n$expected\n Found:\n$found"
                )
            } else ValidationResult(true, null)
        }

        @JvmStatic
        fun createStoreProvider(source: AppUtils3): StoreProvider {
            SessionHelper(9)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }


    }

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * flag is ignored here, and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 18 gets a ServiceHelper, kind 27 a plain object, and every other kind the lazily
        // created preferences provider.
        this.target = when (kind) {
            18 -> ServiceHelper()
            27 -> Any()
            else -> AppConfig.lazyOf(AppMeasurementCachePreferencesProvider.instance)
        }
    }

    override fun getName(): String {
        return (target as RowData).sql
    }

    fun acceptNoop(entry: MediaEntry): SessionManager {
        entry.configuration!!
        entry.configuration!!
        return SessionManager.DISABLED
    }

    /**
     * SQLite parameter indices are 1-based, so slot 0 of each binding array is never read. Type
     * codes are 1 long, 2 double, 3 string, 4 blob and 5 null; any other code leaves that
     * parameter unbound. A null string or blob under code 3 or 4 throws.
     */
    override fun writeFields(statement: CursorSink) {
        val query = target as RowData
        for (index in 1 until query.bindingTypes.size) {
            when (query.bindingTypes[index]) {
                1 -> statement.bindLong(index, query.longBindings[index])
                2 -> statement.bindDouble(index, query.doubleBindings[index])
                3 -> statement.bindString(index, query.stringBindings[index]!!)
                4 -> statement.bindBlob(index, query.blobBindings[index]!!)
                5 -> statement.bindNull(index)
            }
        }
    }


    // region ClipEsteFragment

    fun onEsteClipFailed(errorCode: Int) {
        val fragment = target as ClipEsteFragment
        fragment.setLoadState(2)
        AppUtils.showErrorMessage(fragment.appContext, errorCode)
        // Code 101 opens member registration after the error message is shown.
        if (errorCode == 101) {
            MemberRegisterLauncher(fragment.requireActivity())
                .createRequest()
                .launch()
        }
    }

    // endregion ClipEsteFragment

    // region ClipHallFragment

    @Suppress("UNCHECKED_CAST")
    override fun onItemsUpdated(items: ArrayList<Any?>, index: Int) {
        val fragment = target as ClipHallFragment
        // A detached fragment only drops its request; nothing below may touch its context.
        if (!fragment.isAdded) {
            ClipHallFragment.clearRequest(fragment)
            return
        }
        fragment.isLoggedIn =
            AppUtils.isLoggedIn(fragment.appContext)
        // This is computed from savedItems before the list is rebuilt. Stored product codes are
        // rewritten only when there are no saved items.
        val isFavoriteList: Boolean = AppUtils3.isEmpty(fragment.savedItems)
        fragment.displayItems.clear()
        if (items.size == 0) {
            fragment.showNoItems()
        } else {
            fragment.loadedIndex = index
            if (fragment.isLoggedIn) {
                fragment.displayItems.addAll(items)
                // When logged in, items are shown directly only if nothing saved or local exists.
                if (fragment.savedItems.size == 0 && !fragment.hasLocalItems()) {
                    fragment.showItems(fragment.displayItems)
                }
            } else {
                // When logged out, the received items replace the local cache, and the display
                // list is rebuilt from position 0.
                fragment.localItems.clear()
                fragment.localItems.addAll(items)
                fragment.displayItems.addAll(
                    fragment.buildDisplayList(0)
                )
            }
            fragment.loadedAt =
                AppUtils.getCurrentTime(fragment.appContext)
            fragment.render()
        }


        if (isFavoriteList) {
            val dokidokiClipPreference =
                DokidokiClipPreference(fragment.appContext)

            // displayItems is assumed to hold HistoryListDto entries here.
            val lists = fragment.displayItems as ArrayList<HistoryListDto>

            // rebuild the stored product codes from the current list
            dokidokiClipPreference.productCodes.clear()
            // Histories with no products, and products with an empty code, are skipped.
            if (!AppUtils3.isEmpty(lists)) {
                for (history in lists) {
                    if (AppUtils3.isEmpty(history.productHistoryDto)) {
                        continue
                    }
                    for (product in history.productHistoryDto) {
                        if (!TextUtils.isEmpty(product.productCd)) {
                            dokidokiClipPreference.productCodes.add(product.productCd)
                        }
                    }
                }
            }
            // Saved even when nothing was added, so an empty list leaves no stored codes.
            dokidokiClipPreference.save()
        }

        val activity = fragment.activity
        if (activity != null) {
            // The link name is "hakoclip_" with the index appended, and prop1 is that name with
            // the app prefix. It is sent only while an activity is attached.
            val link = HallTrackLink(0)
            link.id = 35789
            link.prop1 = StringUtils.concat("zexy:android:",
                AppCommonUtils.appendIndex(index, "hakoclip_").also { link.linkName = it }
            )

            link.isTrackLink = true
            TrackingHelper.trackWithoutGetParam(activity.application, link)
        }
    }

    override fun onIndexChanged(errorCode: Int) {
        val fragment = target as ClipHallFragment
        // With nothing saved or local to fall back on, the empty view is shown instead of an error
        // message.
        if (fragment.savedItems.size < 1 && !fragment.hasLocalItems()) {
            fragment.loadedAt = 0L
            fragment.setProgressVisibility(8)
            fragment.setLoadState(2)
            fragment.showEmptyView()
        } else {
            AppUtils.showErrorMessage(fragment.appContext, errorCode)
        }
        // Cleared on both paths so another request can start.
        fragment.isRequesting = false
        fragment.refreshView()

        // Code 101 opens member registration here as in the other failure handlers.
        if (errorCode == 101) {
            MemberRegisterLauncher(fragment.requireActivity())
                .createRequest()
                .launch()
        }
    }

    // endregion ClipHallFragment

    // region ClipRingFragment

    fun updateClipList(items: ArrayList<Any?>, index: Int) {
        val fragment = target as ClipRingFragment
        val localItems = fragment.localItems
        val clipItems = fragment.clipItems

        // Cleared before the attachment check, so a detached fragment is not left marked as
        // requesting.
        fragment.isRequesting = false
        val view = fragment.view
        if (!fragment.isAdded || view == null) return
        fragment.needsRefresh = false
        fragment.isLoggedIn = AppUtils.isLoggedIn(fragment.appContext)
        clipItems.clear()
        fragment.isPaging = false
        // An empty result clears clipItems but leaves displayRows as they were; the tab counts
        // below are taken from displayRows.
        if (items.size == 0) {
            fragment.setProgressVisibility(8)
            fragment.setLoadState(3)
        } else {
            fragment.loadedIndex = index
            if (fragment.isLoggedIn) {
                clipItems.addAll(items)
            } else {
                localItems.clear()
                localItems.addAll(items)
                clipItems.addAll(fragment.buildDisplayList(0))
            }
            fragment.loadedAt = AppUtils.getCurrentTime(fragment.appContext)
            fragment.displayRows.clear()
            fragment.displayRows.addAll(
                AppUtils2.toDisplayRows(clipItems, fragment.isLoggedIn)
            )
            fragment.adapter.d()
            fragment.clipCount = clipItems.size
            fragment.setProgressVisibility(8)
            fragment.setLoadState(1)
            val recyclerView = fragment.getRecyclerView()
            if (recyclerView != null) recyclerView.d0(0)
        }
        // Each tab count is a lazily computed Number.
        val summary = ClipCountSummary(fragment.displayRows)
        fragment.updateTabCounts(
            ((summary.firstTabCount as LazyValue).value as Number).toInt(),
            ((summary.secondTabCount as LazyValue).value as Number).toInt(),
            ((summary.thirdTabCount as LazyValue).value as Number).toInt()
        )
    }

    // endregion ClipRingFragment



    // region ClusterManager


    fun applyClusterResult(results: ClusterResults?) {
        val manager = target as ClusterManager
        // When sourceType is "CS", no cluster is saved. Otherwise a missing code, or a code
        // without a kind, is stored as "10"/"None"; in the second case the received code is
        // discarded.
        if ("CS" != manager.sourceType) {
            if (results != null && results.clusterCd != null) {
                if (results.clusterKind != null) manager.saveCluster(
                    results.clusterCd!!,
                    results.clusterKind!!
                ) else manager.saveCluster(
                    "10",
                    "None"
                )
            } else {
                manager.saveCluster("10", "None")
            }
        }
        // The pending registration is completed once and then cleared so it cannot fire again. The
        // retry count is reset on every result.
        val pending = manager.pendingCallback
        if (pending != null) {
            val activity = (pending.listener as RegisterCompletion).hostActivity as MemberRegisterWebviewActivity
            activity.dismissLoading()
            activity.onRegistered()
            WeddingUtils.fetchMember(
                activity.applicationContext,
                MemberRegisterCallback(activity, 1)
            )
            manager.pendingCallback = null
        }
        manager.retryCount = 0
    }

    fun storeCluster(code: ClusterCode, type: ClusterType) {
        val repository = target as FentaTiaPreferences
        val clusterCd = code.code
        val store = repository.store as ClusterStore
        // Each key uses its own editor and apply, so the two writes are queued separately.
        val editor = (store.holder.preferences as SharedPreferences).edit()
        editor.putString("clusterCd", clusterCd)
        editor.apply()
        val clusterType = type.value
        val editor2 = (store.holder.preferences as SharedPreferences).edit()
        editor2.putString("clusterType", clusterType)
        editor2.apply()
    }

    fun saveFinalAccessTimestamp(timestamp: Long) {
        val store = (target as FentaTiaPreferences).store as ClusterStore
        val editor = (store.holder.preferences as SharedPreferences).edit()
        editor.putLong("finalAccessTimestamp", timestamp)
        editor.apply()
    }

    // endregion ClusterManager

    @Suppress("UNCHECKED_CAST")
    fun putEntry(key: String, entry: RegistryEntry) {
        (target as HashMap<String, RegistryEntry>)[key] = entry
    }


    override fun reset() {
        (target as OnboardingAreaHanFragment).parentActivity.finish()
    }

    override fun finish() {
        (target as OnboardingAreaHanFragment).parentActivity.finish()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val layout = target as InsetAwareLayout
        // The bottom inset is not copied. The same insets are returned, so later listeners see
        // them too.
        layout.insetLeft = insets.getInsetLeft()
        layout.insetTop = insets.getInsetTop()
        layout.insetRight = insets.getInsetRight()
        layout.applyInsets()
        return insets
    }

    // region CoupleProfileSettingActivity

    override fun onFinished() {
        (target as CoupleProfileSettingActivity).showProgress(false)
    }

    override fun error(code: Int, message: String) {
        val activity = target as CoupleProfileSettingActivity
        activity.showProgress(false)
        // Code 101 shows the login prompt and no dialog.
        if (code == 101) {
            activity.showLoginRequired()
            return
        }
        // These three codes get the network-error dialog with a retry; any other code gets the
        // generic dialog.
        if (code == -101 || code == -105 || code == -102) {
            activity.showErrorDialog(
                activity.getString(R.string.toast_network_error),
                RetryCallback(10, this)
            )
            return
        }
        activity.showErrorDialog(
            activity.getString(R.string.couple_note_other_error),
            DialogClickListener(8, this)
        )
    }

    override fun onMemberLoaded(member: Member) {
        val normalMember = member.normalMember
        val activity = target as CoupleProfileSettingActivity
        // A couple connection takes precedence over a pre-connection.
        activity.connectStatus =
            if (normalMember.coupleConnect != null) { //コネクト済み
                3
            } else if (normalMember.preConnect != null) { //プレコネクト
                2
            } else { //その他
                1
            }
        // Member data is fetched again after the status is set.
        WeddingUtils.fetchMember(activity.applicationContext, ProfileDataCallback(activity, 1))
    }

    // endregion CoupleProfileSettingActivity

    // region SearchFairConditionModal

    override fun onItemChanged(position: Int, item: ConditionItem) {
        (target as SearchFairConditionModal).presenter.onConditionChanged(position, item)
    }

    // endregion SearchFairConditionModal

    // region GoogleApiClientImpl

    override fun onConnectionSuspended(cause: Int) {
        val connection = target as ClientConnection
        val lock = connection.lock
        lock.lock()
        try {
            // The first suspension while a remote result exists and passes its check goes only to
            // the callbacks and sets handlingSuspend. Any other suspension clears the flag and is
            // dispatched normally. All of this runs under the connection lock.
            if (!connection.handlingSuspend && connection.remoteResult != null && connection.remoteResult!!.z()) {
                connection.handlingSuspend = true
                connection.callbacks.onConnectionSuspended(cause)
                return
            }
            connection.handlingSuspend = false
            ClientConnection.dispatchSuspended(connection, cause)
        } finally {
            lock.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun disconnectAllClients() {
        val clientState = target as ClientState2
        // Every client is disconnected before the scopes are reset to an empty set.
        for (client in clientState.clients.values as Collection<com.google.android.gms.common.api.f_2>) {
            client.disconnect()
        }
        clientState.apiClient.scopes =
            Collections.EMPTY_SET
    }

    override fun throwNotConnected(call: ApiMethodCall): ApiMethodCall {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    override fun addPendingCall(call: com.google.android.gms.internal.icing.d_2): ApiMethodCall {
        (target as ClientState2).apiClient.pendingCalls.add(call)
        return call
    }

    override fun tryDisconnect(): Boolean {
        return true
    }

    override fun onConnected(hint: Bundle?) {
        val connection = target as ClientConnection
        connection.lock.lock()
        try {
            // The first hint is stored as given. Later hints are merged into it, so their keys
            // overwrite earlier values.
            val currentHint = connection.connectionHint
            if (currentHint == null) {
                connection.connectionHint = hint
            } else if (hint != null) {
                currentHint.putAll(hint)
            }
            // The local side is marked successful and then checked for completion under the same
            // lock, so the check sees a consistent pair of results.
            connection.localResult = ConnectionResult.RESULT_SUCCESS
            ClientConnection.checkConnectionComplete(connection)
        } finally {
            connection.lock.unlock()
        }
    }

    override fun sendTelemetryData(client: com.google.android.gms.common.api.b_2, result: ResultHolder) {
        val service = (client as TelemetryClient).service as TelemetryServiceProxy
        val telemetryData = target as TelemetryData?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.g)
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            // one-way call
            service.f.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        result.setResult(null)
    }

    override fun setConnectionResult(result: ConnectionResult) {
        val connection = target as ClientConnection
        connection.lock.lock()
        try {
            connection.localResult = result
            ClientConnection.checkConnectionComplete(connection)
        } finally {
            connection.lock.unlock()
        }
    }

    override fun rebuildClient() {
        val clientState = target as ClientState2
        clientState.lock.lock()
        try {
            // The new state is installed and disconnected while the lock is held. signalAll must
            // also run under the lock, and it wakes threads waiting on the condition for this
            // change.
            clientState.state = GoogleApiClientImpl(
                clientState,
                clientState.clientSettings,
                clientState.apiRequiredMap,
                clientState.apiAvailability,
                clientState.clientBuilder,
                clientState.lock,
                clientState.context
            )
            clientState.state.disconnectAllClients()
            clientState.condition.signalAll()
        } finally {
            clientState.lock.unlock()
        }
    }

    override fun onConnectionFailed(
        result: ConnectionResult,
        api: com.google.android.gms.common.api.h_2,
        isOptional: Boolean
    ) {
    }

    override fun onRestoreState(bundle: Bundle?) {}

    override fun onConnectionStatus(cause: Int) {
    }

    // endregion GoogleApiClientImpl

    // region MeasurementService

    fun onAppEvent(appId: String?, eventName: String, params: Bundle) {
        // Kind 1 is client side. A non-empty appId is rejected there, and the event is logged as
        // "_err" with origin "auto". Other kinds drop an event without an appId after logging it,
        // and post the rest to the worker.
        when (kind) {
            1 -> {
                val logger = target as ClientEventLogger
                if (!TextUtils.isEmpty(appId)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                logger.logEvent(
                    "auto",
                    "_err",
                    params,
                    true,
                    true,
                    System.currentTimeMillis()
                )
            }
            else -> {
                val forwarder = target as EventForwarder
                if (TextUtils.isEmpty(appId)) {
                    val service = forwarder.service
                    if (service != null) {
                        val log = service.log
                        MeasurementService.checkInitialized(log)
                        log.error.logWithArg(eventName, "AppId not known when logging event")
                    }
                } else {
                    forwarder.worker().post(PendingTask(this, appId, eventName, params, 9))
                }
            }
        }
    }

    fun isSessionExpired(): Boolean {
        // A zero timestamp means no session was started, so this returns false without reading the
        // timeout.
        if (this.hasSessionStarted()) {
            val service = this.target as MeasurementService
            val currentTimeMillis = System.currentTimeMillis()
            val state = service.persistedState
            MeasurementService.checkStateInitialized(state)
            // A session is expired when the time since its start exceeds the configured timeout.
            // For example, a start of 1,000,000 ms, a current time of 2,900,000 ms and a timeout
            // of 1,800,000 ms give 1,900,000 > 1,800,000, so the session is expired.
            if (currentTimeMillis - state.sessionTimestamp.getValue() > service.config.getLong(null, MeasurementFlags.sessionTimeoutMillis)) {
                return true
            }
        }
        return false
    }

    fun hasSessionStarted(): Boolean {
        val state = (this.target as MeasurementService).persistedState
        MeasurementService.checkStateInitialized(state)
        return state.sessionTimestamp.getValue() > 0L
    }

    fun recordScreenView(origin: String, params: Bundle) {
        val service = this.target as MeasurementService
        val scheduler = service.scheduler
        val state = service.persistedState
        MeasurementService.checkInitialized(scheduler)
        // Must run on the worker thread.
        scheduler.checkOnWorkerThread()
        if (!service.isSuppressed()) {
            val uri: String?
            if (params.isEmpty) {
                uri = null
            } else {
                // An empty origin becomes the path "auto". For example, origin "" with params
                // {a="1"} gives "auto?a=1".
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                uri = builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                MeasurementService.checkStateInitialized(state)
                state.sessionUri.setValue(uri)
                state.sessionTimestamp.setValue(System.currentTimeMillis())
            }
        }
    }

    fun logEventByArgCount(level: Int, message: String, args: List<*>, isMonitored: Boolean, isReported: Boolean) {
        val bridge = target as MeasurementLogBridge
        val writer: LogWriter
        // The level is shifted by one: 1 is debug, 2 is error, 4 is verbose, 5 is warn, and 3 or
        // anything else is info. For error and warn, isMonitored wins first, then a non-reported
        // flag picks the not-monitored writer.
        when (level - 1) {
            0 -> {
                val log = (bridge.service as MeasurementService).log
                MeasurementService.checkInitialized(log)
                writer = log.debug
            }
            1 -> {
                val log = (bridge.service as MeasurementService).log
                MeasurementService.checkInitialized(log)
                writer = if (isMonitored) {
                    log.errorMonitored
                } else if (!isReported) {
                    log.errorNotMonitored
                } else {
                    log.error
                }
            }
            3 -> {
                val log = (bridge.service as MeasurementService).log
                MeasurementService.checkInitialized(log)
                writer = log.verbose
            }
            4 -> {
                val log = (bridge.service as MeasurementService).log
                MeasurementService.checkInitialized(log)
                writer = if (isMonitored) {
                    log.warnMonitored
                } else if (!isReported) {
                    log.warnNotMonitored
                } else {
                    log.warn
                }
            }
            else -> {
                val log = (bridge.service as MeasurementService).log
                MeasurementService.checkInitialized(log)
                writer = log.info
            }
        }
        // Only one to three args are passed through, and each overload takes them in a different
        // position. With zero or more than three args, only the message is logged and the args are
        // dropped.
        when (args.size) {
            1 -> {
                writer.logWithArg(args[0], message)
            }
            2 -> {
                writer.logWithTwoArgs(args[0], message, args[1])
            }
            3 -> {
                writer.logWithThreeArgs(message, args[0], args[1], args[2])
            }
            else -> {
                writer.log(message)
            }
        }
    }

    // endregion MeasurementService

    // region MigrationFeature

    @Suppress("UNCHECKED_CAST")
    fun migrateLegacyPreferences() {

        // A null preferences value is only logged. The v4 branches are then skipped, but the
        // visitor id move below still runs.
        val preferencesValue = target as LazyValue
        if (preferencesValue.value as SharedPreferences? == null) {
            Logger2.debug("%s (v4 shared preferences), failed to migrate v4 storage", "Unexpected Null Value")
        }

        val sharedPreferences = preferencesValue.value as SharedPreferences?

        if (sharedPreferences?.contains("ADMS_InstallDate") == true) {
            Logger2.debug("Migrating Adobe SDK v4 SharedPreferences for use with AEP SDK.")
            val preferences = preferencesValue.value as SharedPreferences?
            if (preferences != null) {
                val edit = preferences.edit()
                // Read before any removal, since later applies delete this key.
                val installDate = preferences.getLong("ADMS_InstallDate", 0L)
                edit.remove("utm_source")
                edit.remove("utm_medium")
                edit.remove("utm_term")
                edit.remove("utm_content")
                edit.remove("utm_campaign")
                edit.remove("trackingcode")
                edit.remove("messagesBlackList")
                // Each apply commits every removal queued on this editor so far, so a failure
                // partway leaves earlier groups already migrated.
                edit.apply()
                Logger2.debug("Migration complete for Mobile Services data.")
                val dataService = ServiceHolder.instance.d as RecommendationType
                val acquisition = dataService.getNamedCollection("Acquisition")

                acquisition.setString("ADMS_Referrer_ContextData_Json_String", preferences.getString("ADMS_Referrer_ContextData_Json_String", null))
                edit.remove("ADMS_Referrer_ContextData_Json_String")
                edit.apply()
                Logger2.debug("Migration complete for Acquisition data.")
                val analytics = dataService.getNamedCollection("AnalyticsDataStorage")
                analytics.setString("ADOBEMOBILE_STOREDDEFAULTS_AID", preferences.getString("ADOBEMOBILE_STOREDDEFAULTS_AID", null))
                analytics.setBoolean("ADOBEMOBILE_STOREDDEFAULTS_IGNORE_AID", preferences.getBoolean("ADOBEMOBILE_STOREDDEFAULTS_IGNORE_AID", false))
                // The visitor id is copied under a different key name from the one it is read
                // from.
                analytics.setString("ADOBEMOBILE_STOREDDEFAULTS_VISITOR_IDENTIFIER", preferences.getString("APP_MEASUREMENT_VISITOR_ID", null))
                edit.remove("ADOBEMOBILE_STOREDDEFAULTS_AID")
                edit.remove("ADOBEMOBILE_STOREDDEFAULTS_IGNORE_AID")
                edit.remove("ADBLastKnownTimestampKey")
                edit.apply()
                Logger2.debug("Migration complete for Analytics data.")
                val aam = dataService.getNamedCollection("AAMDataStore")
                aam.setString("AAMUserId", preferences.getString("AAMUserId", null))
                edit.remove("AAMUserId")
                edit.remove("AAMUserProfile")
                edit.apply()
                Logger2.debug("Migration complete for Audience Manager data.")
                val identity = dataService.getNamedCollection("visitorIDServiceDataStore")
                identity.setString("ADOBEMOBILE_PERSISTED_MID", preferences.getString("ADBMOBILE_PERSISTED_MID", null))
                identity.setString("ADOBEMOBILE_PERSISTED_MID_BLOB", preferences.getString("ADBMOBILE_PERSISTED_MID_BLOB", null))
                identity.setString("ADOBEMOBILE_PERSISTED_MID_HINT", preferences.getString("ADBMOBILE_PERSISTED_MID_HINT", null))
                identity.setString("ADOBEMOBILE_VISITORID_IDS", preferences.getString("ADBMOBILE_VISITORID_IDS", null))
                identity.setBoolean("ADOBEMOBILE_PUSH_ENABLED", preferences.getBoolean("ADBMOBILE_KEY_PUSH_ENABLED", false))
                edit.remove("ADBMOBILE_PERSISTED_MID")
                edit.remove("ADBMOBILE_PERSISTED_MID_BLOB")
                edit.remove("ADBMOBILE_PERSISTED_MID_HINT")
                edit.remove("APP_MEASUREMENT_VISITOR_ID")
                edit.remove("ADBMOBILE_VISITORID_IDS")
                edit.remove("ADBMOBILE_VISITORID_SYNC")
                edit.remove("ADBMOBILE_VISITORID_TTL")
                edit.remove("ADOBEMOBILE_STOREDDEFAULTS_ADVERTISING_IDENTIFIER")
                edit.remove("ADBMOBILE_KEY_PUSH_TOKEN")
                edit.remove("ADBMOBILE_KEY_PUSH_ENABLED")
                edit.remove("ADOBEMOBILE_STOREDDEFAULTS_AID_SYNCED")
                edit.apply()
                Logger2.debug("Migration complete for Identity (Visitor ID Service) data.")
                val lifecycle = dataService.getNamedCollection("AdobeMobile_Lifecycle")
                if (installDate > 0L) {
                    // Stored values are milliseconds and are written as seconds. For example,
                    // 1,500,000,000,000 ms becomes 1,500,000,000. Zero or missing values are not
                    // written.
                    lifecycle.setLong(installDate / 1000, "InstallDate")
                }
                lifecycle.setString("LastVersion", preferences.getString("ADMS_LastVersion", null))
                val lastDateUsed = preferences.getLong("ADMS_LastDateUsed", 0L)
                if (lastDateUsed > 0L) {
                    lifecycle.setLong(lastDateUsed / 1000, "LastDateUsed")
                }
                val launches = preferences.getInt("ADMS_Launches", 0)
                (lifecycle.editor as SharedPreferences.Editor).putInt("Launches", launches)
                lifecycle.commitChanges()
                lifecycle.setBoolean("SuccessfulClose", preferences.getBoolean("ADMS_SuccessfulClose", false))
                edit.remove("ADMS_InstallDate")
                edit.remove("ADMS_LastVersion")
                edit.remove("ADMS_LastDateUsed")
                edit.remove("ADMS_Launches")
                edit.remove("ADMS_SuccessfulClose")
                edit.remove("ADMS_LifecycleData")
                edit.remove("ADMS_SessionStart")
                edit.remove("ADMS_PauseDate")
                edit.remove("ADMS_LaunchesAfterUpgrade")
                edit.remove("ADMS_UpgradeDate")
                edit.remove("ADOBEMOBILE_STOREDDEFAULTS_OS")
                edit.remove("ADOBEMOBILE_STOREDDEFAULTS_APPID")
                edit.apply()
                Logger2.debug("Migration complete for Lifecycle data.")
                val targetStore = dataService.getNamedCollection("ADOBEMOBILE_TARGET")
                targetStore.setString("TNT_ID", preferences.getString("ADBMOBILE_TARGET_TNT_ID", null))
                targetStore.setString("THIRD_PARTY_ID", preferences.getString("ADBMOBILE_TARGET_3RD_PARTY_ID", null))
                targetStore.setString("SESSION_ID", preferences.getString("ADBMOBILE_TARGET_SESSION_ID", null))
                targetStore.setString("EDGE_HOST", preferences.getString("ADBMOBILE_TARGET_EDGE_HOST", null))
                edit.remove("ADBMOBILE_TARGET_TNT_ID")
                edit.remove("ADBMOBILE_TARGET_3RD_PARTY_ID")
                edit.remove("ADBMOBILE_TARGET_SESSION_ID")
                edit.remove("ADBMOBILE_TARGET_EDGE_HOST")
                edit.remove("ADBMOBILE_TARGET_LAST_TIMESTAMP")
                edit.remove("mboxPC_Expires")
                edit.remove("mboxPC_Value")
                edit.apply()
                Logger2.debug("Migrating complete for Target data.")
            }

            // migrate privacy status data
            migrateConfigPreferences()

            // delete old SQLite databases in the V4 format
            val cacheDir = (ServiceHolder.instance.a as CacheDirProvider).getCacheDirectory()
            if (cacheDir == null) {
                Logger2.debug("%s (cache directory), failed to delete V4 databases", "Unexpected Null Value")
            } else {
                val deleteDatabases = LegacyDatabaseNames.names as ArrayList<String>
                for (databaseName in deleteDatabases) {
                    // A SecurityException on one file is logged, and the remaining files are still
                    // tried.
                    try {
                        val databaseFile = File(cacheDir, databaseName)
                        if (databaseFile.exists() && databaseFile.delete()) {
                            Logger2.debug("Removed V4 database %s successfully", databaseName)
                        }
                    } catch (e: SecurityException) {
                        Logger2.debug("Failed to delete V4 database with name %s (%s)", databaseName, e)
                    }
                }
            }
            Logger2.debug("Full migration of v4 SharedPreferences successful.")
        } else {
            // Without v4 install data, only the privacy setting is migrated, and only if present.
            val configPreferences = preferencesValue.value as SharedPreferences?
            if (configPreferences?.contains("PrivacyStatus") == true) {
                Logger2.debug("Migrating Adobe SDK v4 Configuration SharedPreferences for use with AEP SDK.")
                migrateConfigPreferences()
                Logger2.debug("Full migration of v4 Configuration SharedPreferences successful.")
            }
        }

        // move visitor id from Identity to Analytics
        val provider = ServiceHolder.instance
        val dataService = provider.d as RecommendationType
        val dataServiceCore = provider.d as RecommendationType
        val identity = dataService.getNamedCollection("visitorIDServiceDataStore")
        if (identity != null && (identity.preferences as SharedPreferences).contains("ADOBEMOBILE_VISITOR_ID")) {
            Logger2.debug("Migrating visitor identifier from Identity to Analytics.")
            val identityCore = dataServiceCore.getNamedCollection("visitorIDServiceDataStore")
            val analyticsCore = dataServiceCore.getNamedCollection("AnalyticsDataStorage")
            if (identityCore != null && analyticsCore != null) {
                // only migrate if no data exists in the new storage location yet
                if (!(analyticsCore.preferences as SharedPreferences).contains("ADOBEMOBILE_STOREDDEFAULTS_VISITOR_IDENTIFIER")) {
                    analyticsCore.setString(
                        "ADOBEMOBILE_STOREDDEFAULTS_VISITOR_IDENTIFIER",
                        (identityCore.preferences as SharedPreferences).getString("ADOBEMOBILE_VISITOR_ID", null)
                    )
                }
                // The identity copy is removed even when Analytics already held an id and was not
                // overwritten.
                identityCore.remove("ADOBEMOBILE_VISITOR_ID")
            } else {
                Logger2.debug("%s (Identity or Analytics data store), failed to migrate visitor id.", "Unexpected Null Value")
            }
            Logger2.debug("Full migration of visitor identifier from Identity to Analytics successful.")
        }
    }

    fun migrateConfigPreferences() {
        // Null preferences skip the migration entirely.
        val sharedPreferences = (target as LazyValue).value as SharedPreferences? ?: return
        val edit = sharedPreferences.edit()
        val configStateDataStore = (ServiceHolder.instance.d as RecommendationType).getNamedCollection("AdobeMobile_ConfigState")

        val privacyStatusOption = sharedPreferences.getInt("PrivacyStatus", -1)
        // Only migrate PrivacyStatus values between 0 and 2 inclusive.
        if (privacyStatusOption in 0..2) {
            // Stored 0 maps to OPT_IN, 1 to OPT_OUT and 2 to UNKNOWN.
            val privacyStatus: MobilePrivacyStatus = when (privacyStatusOption) {
                0 -> MobilePrivacyStatus.OPT_IN
                1 -> MobilePrivacyStatus.OPT_OUT
                else -> MobilePrivacyStatus.UNKNOWN
            }

            // update configState with the global privacy status
            val rawData = (configStateDataStore.preferences as SharedPreferences).getString("config.overridden.map", null)
            // if it exists, append privacy data to the configState data store
            if (rawData != null) {
                try {
                    val existingJson = JSONObject(rawData)
                    // A privacy value already set in the new configuration wins over the v4 value.
                    if (!existingJson.has("global.privacy")) {
                        existingJson.put("global.privacy", privacyStatus.value)
                        configStateDataStore.setString("config.overridden.map", existingJson.toString())
                    } else {
                        Logger2.debug("V5 configuration data already contains setting for global privacy. V4 global privacy not migrated.")
                    }
                } catch (ex: JSONException) {
                    // Unparseable JSON leaves the stored map unchanged.
                    Logger2.error("Failed to serialize v5 configuration data. Unable to migrate v4 configuration data to v5. %s", ex.localizedMessage)
                }
            } else {
                // create a new JSON object with only global privacy and store it under config.overridden.map
                val overriddenJson: MutableMap<String, Any> = hashMapOf("global.privacy" to privacyStatus.value)
                configStateDataStore.setString("config.overridden.map", JSONObject(overriddenJson).toString())
            }
        }

        // The key is removed even when its value was outside 0..2 and nothing was migrated.
        edit.remove("PrivacyStatus")
        edit.apply()
        Logger2.debug("Migration complete for Configuration data.")
    }

    // endregion MigrationFeature

    fun onAudioSinkError(error: Exception) {
        AppLog.error("Audio sink error", error)
        // Errors are logged first. They are forwarded only if the dispatcher has a handler.
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(
                AudioEventTask(
                    dispatcher,
                    error,
                    8
                )
            )
        }
    }
}
