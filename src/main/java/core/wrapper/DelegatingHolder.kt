/*
 * Wraps an untyped delegate and implements several callback interfaces at once. Each method that
 * uses the delegate casts it to the type that method needs, so which methods work depends on what
 * was wrapped. The subtitle overrides describe one event at time 0 whose cues are the delegate
 * list. The registration callbacks drive a MemberRegisterWebviewActivity. Kind 24 reads the
 * delegate as a flat name/value array, which toString lists. A companion keeps one lazily built
 * kind-27 holder around a ClipAndCellHolder.
 */
package core.wrapper

import app.delegate.MultiTypeDelegate
import android.app.NotificationManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.text.Subtitle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkDatabase
import app.account.ResultCallback
import app.home.loader.HistoryLoader
import app.preference.PreferenceSaver
import app.tracking.listener.ItemListener
import app.ui2.ClientSliderItem
import app.ui2.SliderCallback
import app.util2.AppUtils
import auth.LoginCallback
import com.google.android.gms.internal.measurement.ClipAndCellHolder
import datastore.DataQueueManager
import java.util.Collections
import member.MemberCallback
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.guide.fragment.DandoriFragment
import net.Zenrorex.activity.hall.ClientBasicActivity
import net.Zenrorex.activity.hall.HallDetailTabBaseActivity
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.ws.member.Member
import net.Zenrorex.preference.DandoriPreference
import holder.ContextHolder

/**
 * Multi-purpose holder: [kind] selects which behaviour applies to the wrapped [delegate].
 */
class DelegatingHolder(val kind: Int, @JvmField val delegate: Any?) :
    MemberCallback, SwipeRefreshLayout.OnRefreshListener, Subtitle, SliderCallback, LoginCallback, ItemListener {

    /**
     * Each kind pairs with one delegate type: 8 NotificationManager, 28 WorkDatabase, 24 header
     * array, 27 the ClipAndCellHolder component. Methods cast the delegate, so calling one meant for another
     * kind throws ClassCastException.
     *
     * A missing notification service throws here, so a kind-8 holder never has a null delegate.
     */
    constructor(application: ZexyApplication) : this(
        8,
        application.getSystemService("notification") as NotificationManager?
            ?: throw IllegalStateException("not found NotificationManager")
    )

    constructor(workDatabase: WorkDatabase) : this(28, workDatabase)

    /**
     * The kind is stored as given, while the delegate comes from defaultDelegateFor.
     */
    constructor(kind: Int) : this(kind, defaultDelegateFor(kind))

    fun getDelegate(): Any? = delegate

    /**
     * position and animate pass straight to applyTabFlags. visible chooses View.VISIBLE, otherwise
     * View.GONE, so a hidden tab takes no layout space.
     */
    fun updateTabVisibility(position: Int, visible: Boolean, animate: Boolean) {
        val activity = delegate as HallDetailTabBaseActivity

        if (visible) {
            HallDetailTabBaseActivity.applyTabFlags(activity, position, View.VISIBLE, animate)
        } else {
            HallDetailTabBaseActivity.applyTabFlags(activity, position, View.GONE, animate)
        }
    }

    /**
     * onSuccess, onError and onCancel all close the progress dialog and then call
     * completeRegistration, so the flow ends the same way whatever the outcome.
     */
    override fun onSuccess() {
        val activity = (delegate as MemberRegisterWebviewActivity)
        activity.dismissProgressDialog()
        MemberRegisterWebviewActivity.completeRegistration(activity)
    }

    /**
     * The only event is at time 0. A negative time therefore returns index 0 as the next event,
     * and any time of 0 or later returns -1, meaning no later event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0) 0 else -1
    }

    /**
     * Shows progress while registration runs. It is dismissed by onSuccess, onError or onCancel.
     */
    override fun onStarted() {
        val activity: BaseActivity = (delegate as MemberRegisterWebviewActivity)
        val state = MemberRegisterWebviewActivity.NO_STATE
        activity.showProgress()
    }

    /**
     * The ClientDto is filled from the item's two codes and its name only. Every other field keeps
     * its default when the recommended client opens.
     */
    override fun onItemClick(item: ClientSliderItem) {
        val value = ClientDto()
        value.gyoshuCd = item.gyoshuCd
        value.clientCd = item.clientCd
        value.clientName = item.clientName

        val activity = (delegate as ClientBasicActivity)
        val none = ClientBasicActivity.NONE_VALUE
        activity.openRecommendClient(value)
    }

    override fun onLoadMore() {}

    override fun onReload2() {}

    override fun onIndexChanged(progress: Int) {}

    /**
     * Only index 0 is valid because getEventTimeCount reports one event. Any other index makes
     * checkArgument throw IllegalArgumentException.
     */
    override fun getEventTime(index: Int): Long {
        Assertions.checkArgument(index == 0)
        return 0
    }

    override fun onFinished() {}

    override fun onFailed(code: Int, message: String) {}

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Cue> {
        // From time 0 onward the delegate list is the cue list. Before time 0 there are no cues,
        // matching the single event at 0.
        return if (timeUs >= 0) delegate as List<Cue> else Collections.emptyList()
    }

    override fun onMemberLoaded(member: Member) {
        val activity = (delegate as HomeActivity)
        val badge = activity.coupleBadge
        val context = activity.applicationContext
        val preference = DandoriPreference(context.applicationContext)
        // Maps a stored connection state of 0, 1 or 2 to 1, 2 or 3. For example, a stored 1 gives
        // 2, which shows the badge when the connect kind is 1. A stored value outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        val connectState = intArrayOf(1, 2, 3)[preference.coupleConnectionState]
        val concurrent = preference.coupleConnectKind == 1

        // Shown only to logged-in members without a couple note whose connection state matches the connect kind.
        if (!preference.coupleNoteCreated &&
            AppUtils.isLoggedIn(context)
            &&
            ((connectState == 2 && concurrent)
                    ||
                    (connectState == 3 && !concurrent))
        ) {
            badge.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            badge.visibility = View.INVISIBLE
        }
    }

    override fun onError(error: Int) {
        val activity = (delegate as MemberRegisterWebviewActivity)
        activity.dismissProgressDialog()
        MemberRegisterWebviewActivity.completeRegistration(activity)
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun onItemLongClick(item: ClientSliderItem) {}

    override fun onCancel() {
        val activity = (delegate as MemberRegisterWebviewActivity)
        activity.dismissProgressDialog()
        MemberRegisterWebviewActivity.completeRegistration(activity)
    }

    /**
     * Pull-to-refresh rebuilds the fragment's content through setupContent.
     */
    override fun onRefresh() {
        val fragment = (delegate as DandoriFragment)
        fragment.setupContent()
    }

    /**
     * Reads every stored hall search condition through the content provider, newest date first. A
     * null cursor gives an empty list, and use closes the cursor even if reading throws.
     */
    fun loadHistory(): ArrayList<Any?> {
        val database = (delegate as app.db2.ZexyDatabaseHelper)

        val list = ArrayList<Any?>()
        val cursor = database.resolver.query(
            ZexyContentProvider.hallSearchConditionUri,
            app.db2.ZexyDatabaseHelper.hallSearchConditionColumns,
            null, null, "date DESC"
        )
        cursor?.use {
            while (it.moveToNext()) {
                val condition = app.db2.ZexyDatabaseHelper.readHallSearchCondition(it)
                list.add(condition)
            }
        }
        return list
    }

    override fun toString(): String {
        // For kind 24 the delegate ["A","1","B","2"] prints as "A: 1\nB: 2\n". Kind 5 prints the
        // delegate inside braces.
        return when (kind) {
            22 -> super.toString()
            5 -> "ContentInfoCompat{$delegate}"
            28 -> super.toString()
            8 -> super.toString()
            24 -> {
                val builder = StringBuilder()
                val pairCount = getPairCount()
                for (i in 0 until pairCount) {
                    builder.append(getNameAt(i))
                    builder.append(": ")
                    builder.append(getValueAt(i))
                    builder.append("\n")
                }
                builder.toString()
            }

            29 -> super.toString()
            else -> super.toString()
        }
    }

    override fun onItemsUpdated(history: ArrayList<*>?, count: Int) {
        HistoryLoader.setHistory(delegate as HistoryLoader, history)
    }

    /**
     * Pair i keeps its name at 2i and its value at 2i+1. For example, index 1 reads element 2. A
     * negative or too-large index returns null instead of throwing.
     */
    fun getNameAt(index: Int): String? {
        val nameIndex = index * 2
        return if (nameIndex < 0 || nameIndex >= (delegate as Array<String?>).size
        ) null else (delegate as Array<String?>)[nameIndex]
    }

    /**
     * Integer division drops an odd trailing element, so 5 elements give 2 pairs.
     */
    fun getPairCount(): Int {
        return (delegate as Array<String?>).size / 2
    }

    fun getValueAt(index: Int): String? {
        val valueIndex = index * 2 + 1
        return if (valueIndex < 0 || valueIndex >= (delegate as Array<String?>).size
        ) null else (delegate as Array<String?>)[valueIndex]
    }

    /**
     * Scans name slots from the end, so the last pair whose name matches ignoring case wins. For
     * example, ["A","1","a","2"] with name "A" returns "2".
     */
    fun getLastValue(name: String): String? {
        val delegate = delegate as Array<String?>
        for (i in delegate.size - 2 downTo 0 step 2) {
            if (name.equals(delegate[i], ignoreCase = true)) {
                return delegate[i + 1]
            }
        }
        return null
    }

    /**
     * Collects every matching value in pair order. The list is allocated only on the first match
     * and returned read-only. No match returns the empty list from Collections.emptyList.
     */
    fun getValues(name: String): List<String?> {
        val size = getPairCount()
        var valuesList: MutableList<String?>? = null
        for (i in 0 until size) {
            if (name.equals(getNameAt(i), ignoreCase = true)) {
                if (valuesList == null) {
                    valuesList = ArrayList(2)
                }
                valuesList.add(getValueAt(i))
            }
        }
        return if (valuesList != null) {
            Collections.unmodifiableList(
                valuesList
            )
        } else {
            Collections.emptyList<String?>()
        }
    }

    companion object {
        private var instance: DelegatingHolder? = null

        /** The application component shared by the screens, built on first use. */
        @JvmStatic
        fun getInstance(): DelegatingHolder = instance ?: createApplicationComponent().also { instance = it }

        /**
         * Builds a kind-27 holder from the application singleton. Each call creates new
         * collaborators, and only getInstance keeps one shared copy.
         */
        @JvmStatic
        fun createApplicationComponent(): DelegatingHolder {
            val application = ZexyApplication.getInstance()
            return DelegatingHolder(
                27,
                ClipAndCellHolder(
                    DataQueueManager(application, 0), ResultCallback(application),
                    PreferenceSaver(application), MultiTypeDelegate(8, application),
                    MultiTypeDelegate(application),
                    PreferenceSaver(application), ContextHolder(application)
                )
            )
        }

        /** The delegate created for a holder that is built from its [kind] alone. */
        private fun defaultDelegateFor(kind: Int): Any {
            // Every kind gets an asynchronous Handler on the main looper (kinds 4 and 21 were the
            // HTTP connection pool and the ID3 peek buffer of library code the served libraries hold).
            return Handler.createAsync(Looper.getMainLooper())
        }
    }
}
