/*
 * Routes callbacks from clip lists, cluster lookup, onboarding and couple profile settings to
 * whichever object is held in target, casting it to the type that callback serves. Clip results
 * refill a fragment's pending list, either from a server page or from locally cached bookmarks cut
 * into pages, then refresh the UI and send a tracking event. Cluster results update the manager,
 * finish any member registration waiting on it, and reset its state. Profile callbacks end loading
 * and then send a failure to login, a retry dialog or an error dialog, or send a loaded member on
 * to a profile request.
 */
package app.adapters

import android.view.View
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.text.TextUtils

import app.player.events.MultiRoleHolder
import app.tracking.listener.ItemListener
import app.cluster.ClusterManager
import app.cluster2.PlanSettings
import clusterinfo.PlanDefaults
import prefs.PreferencesHolder
import couple.dandori.ProfileDataCallback
import app.jalmevel.FentaTiaPreferences
import guide.DialogClickListener
import app.launch2.MemberRegisterLauncher
import member.MemberCallback
import app.lifecycle3.Lifecycle
import app.feed.callback.RetryCallback
import app.text.AppCommonUtils
import app.tracking.hall.HallTrackLink
import app.util2.AppUtils
import app.util3.AppUtils2
import app.api.WeddingUtils

import net.Zenrorex.R
import net.Zenrorex.activity.clip.fragment.ClipHallFragment
import net.Zenrorex.activity.clip.fragment.ClipEsteFragment
import net.Zenrorex.activity.clip.fragment.ClipRingFragment
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity
import net.Zenrorex.activity.other.onboarding.OnboardingAreaHanFragment
import net.Zenrorex.activity.web.MemberRegisterCallback
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.ws.ClusterResults
import net.Zenrorex.dto.ws.member.Member
import net.Zenrorex.preference.DokidokiClipPreference
import net.Zenrorex.sc.TrackingHelper


/**
 * Implements three listener interfaces so one instance can be passed wherever any of them is
 * expected. Each method casts target without a check, so a method called on an instance holding a
 * different type throws ClassCastException.
 */
class MultiListenerAdapter : Lifecycle, ItemListener, MemberCallback {


    @JvmField
    val kind: Int

    /**
     * Mutable receiver of every callback; whatever it holds must match the callbacks that will
     * arrive on this instance.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }



    // region ClipEsteFragment

    fun onEsteClipFailed(errorCode: Int) {
        val fragment = target as ClipEsteFragment
        fragment.showState(2)
        AppUtils.showError(fragment.context, errorCode)
        // Only code 101 goes on to open member registration; every code first shows state 2 and
        // the error.
        if (errorCode == 101) {
            MemberRegisterLauncher(fragment.requireActivity())
                .createRequest()
                .launch()
        }
    }

    // endregion ClipEsteFragment

    // region ClipHallFragment

    /**
     * The clipped halls (logged in: one page from the server; logged out: every local bookmark,
     * cut into pages here) are shown section by section.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onItemsUpdated(items: ArrayList<Any?>, index: Int) {
        val fragment = target as ClipHallFragment
        // A detached fragment gets no UI changes: its outstanding requests are cancelled and these
        // items are dropped.
        if (!fragment.isAdded) {
            fragment.cancelRequests()
            return
        }
        // Read fresh on each callback because it decides below between a server page and paging
        // the local cache.
        fragment.wasLoggedIn =
            AppUtils.isLoggedIn(fragment.context)
        // This is computed before the list is rebuilt. Stored product codes are rewritten only
        // when nothing was shown yet.
        val isFavoriteList: Boolean = fragment.loadedHistory.isEmpty()
        // Cleared before filling so repeated callbacks do not pile up entries.
        fragment.pendingHistory.clear()
        // Even on an empty result the preference block below still runs when nothing was shown
        // yet, so the stored product codes are cleared and saved empty.
        if (items.size == 0) {
            fragment.loading = false
            fragment.setProgressVisibility(View.GONE)
            fragment.showState(3)
        } else {
            if (fragment.wasLoggedIn) {
                fragment.pendingHistory.addAll(items)
            } else {
                // When logged out, the received items replace the local cache, and the page is
                // cut from position 0.
                fragment.allHistory.clear()
                fragment.allHistory.addAll(items)
                fragment.pendingHistory.addAll(
                    fragment.getHistoryPage(0)
                )
            }
            fragment.lastRefreshTime =
                AppUtils.getPrefTimeF(fragment.context)
            fragment.loadSections()
        }


        // Example: first load with two histories holding codes "A" and "", and one with no
        // products, stores only "A".
        if (isFavoriteList) {
            val dokidokiClipPreference =
                DokidokiClipPreference(fragment.context)

            // pendingHistory holds HistoryListDto entries here.
            val lists = fragment.pendingHistory as ArrayList<HistoryListDto>

            // rebuild the stored product codes from the current list
            dokidokiClipPreference.oldProductClipList.clear()
            for (history in lists) {
                if (history.productHistoryDto.isNullOrEmpty()) {
                    continue
                }
                for (product in history.productHistoryDto) {
                    if (!TextUtils.isEmpty(product.productCd)) {
                        dokidokiClipPreference.oldProductClipList.add(product.productCd)
                    }
                }
            }
            dokidokiClipPreference.save()
        }

        val activity = fragment.activity
        // Tracking is skipped when the fragment has no activity; the value returned by appendIndex
        // becomes linkName, and with the prefix added it becomes prop1.
        if (activity != null) {
            val link = HallTrackLink(0)
            link.id = 35789
            link.prop1 = "zexy:android:" +
                AppCommonUtils.appendIndex(index, "hakoclip_").also { link.linkName = it }

            link.isTrackLink = true
            TrackingHelper.trackWithoutGetParam(activity.application, link)
        }
    }

    override fun onIndexChanged(errorCode: Int) {
        val fragment = target as ClipHallFragment
        // With nothing shown, the error layout replaces the list; otherwise only a message is
        // shown. Loading ends either way so another request can start.
        ClipHallFragment.handleLoadError(fragment, errorCode)

        // Registration opens only after the shared handler has shown the error.
        if (errorCode == 101) {
            MemberRegisterLauncher(fragment.requireActivity())
                .createRequest()
                .launch()
        }
    }

    // endregion ClipHallFragment

    // region ClipRingFragment

    fun updateClipList(items: ArrayList<HistoryListDto>, index: Int) {
        val fragment = target as ClipRingFragment
        val localItems = fragment.historyList
        val clipItems = fragment.pendingList

        // Cleared before the attachment check, so a detached fragment is not left marked as
        // requesting.
        fragment.requesting = false
        val view = fragment.view
        if (!fragment.isAdded || view == null) return
        fragment.refreshing = false
        fragment.loggedIn = AppUtils.isLoggedIn(fragment.context)
        clipItems.clear()
        // Set even for an empty result, so a later callback is never treated as the first load.
        fragment.firstLoad = false
        if (items.size == 0) {
            fragment.setProgressVisible(View.GONE)
            fragment.showState(3)
        } else {
            // pageCount is only updated when items arrived.
            fragment.pageCount = index
            if (fragment.loggedIn) {
                clipItems.addAll(items)
            } else {
                localItems.clear()
                localItems.addAll(items)
                clipItems.addAll(fragment.getHistoryPage(0))
            }
            fragment.cacheTime = System.currentTimeMillis()
            fragment.items.clear()
            fragment.items.addAll(
                AppUtils2.toRingList(clipItems, fragment.loggedIn)
            )
            fragment.adapter.notifyDataSetChanged()
            // Both counters equal the number of pending items, e.g. a 20-item page sets each to
            // 20.
            fragment.currentPage = clipItems.size
            fragment.loadedCount = clipItems.size
            fragment.setProgressVisible(View.GONE)
            fragment.showState(1)
            val recyclerView = fragment.getRecyclerView()
            // Replacing the list resets scrolling to the top.
            if (recyclerView != null) recyclerView.scrollToPosition(0)
        }
        // Runs on empty results too; then items was not rebuilt, so the summary covers the list
        // already shown.
        val summary = MultiRoleHolder(fragment.items)
        fragment.trackRingView(
            summary.first.value,
            summary.second.value,
            summary.third.value
        )
    }

    // endregion ClipRingFragment



    // region ClusterManager


    fun applyClusterResult(results: ClusterResults?) {
        val manager = target as ClusterManager
        // A manager of type "CS" keeps its cluster. Otherwise a missing result or code falls back
        // to "10"/"None", and so does a present code with a null kind.
        if ("CS" != manager.clusterType) {
            if (results != null && results.clusterCd != null) {
                if (results.clusterKind != null) manager.updateCluster(
                    results.clusterCd!!,
                    results.clusterKind!!
                ) else manager.updateCluster(
                    "10",
                    "None"
                )
            } else {
                manager.updateCluster("10", "None")
            }
        }
        // A waiting member registration is completed here and the listener is cleared so it runs
        // only once.
        val pending = manager.refreshListener
        if (pending != null) {
            val activity = pending.target as MemberRegisterWebviewActivity
            activity.dismissLoading()
            activity.onRegistered()
            WeddingUtils.requestWithToken(
                activity.applicationContext,
                MemberRegisterCallback(activity, 1)
            )
            manager.refreshListener = null
        }
        // Reset on every path, whether or not the cluster was updated.
        manager.state = 0
    }

    /** Saves the cluster code and type, each with its own editor and apply. */
    fun saveClusterInfo(cluster: PlanSettings, type: PlanDefaults) {
        val preferences = ((target as FentaTiaPreferences).sp as PreferencesHolder).preferences.sp as SharedPreferences
        // Each key gets its own editor and apply, so the two writes are separate and not committed
        // together.
        preferences.edit().putString("clusterCd", cluster.code).apply()
        preferences.edit().putString("clusterType", type.code).apply()
    }

    fun saveFinalAccessTimestamp(timestamp: Long) {
        val preferences = ((target as FentaTiaPreferences).sp as PreferencesHolder).preferences.sp as SharedPreferences
        preferences.edit().putLong("finalAccessTimestamp", timestamp).apply()
    }

    // endregion ClusterManager


    override fun onRefresh() {
        (target as OnboardingAreaHanFragment).activity.finish()
    }

    /**
     * Both this and onRefresh only close the fragment's host activity.
     */
    override fun finish() {
        (target as OnboardingAreaHanFragment).activity.finish()
    }

    // region CoupleProfileSettingActivity

    override fun onFinished() {
        (target as CoupleProfileSettingActivity).setLoading(false)
    }

    /**
     * Loading ends first on every path. Code 101 opens login, codes -101, -102 and -105 get a
     * network error dialog with a retry listener, and every other code gets a generic error
     * dialog.
     */
    override fun onFailed(code: Int, message: String) {
        val activity = target as CoupleProfileSettingActivity
        activity.setLoading(false)
        if (code == 101) {
            MemberRegisterLauncher(activity).loginMode().launch()
            return
        }
        if (code == -101 || code == -105 || code == -102) {
            showErrorDialog(activity, activity.getString(R.string.toast_network_error), RetryCallback(10, this))
            return
        }
        showErrorDialog(activity, activity.getString(R.string.couple_note_other_error), DialogClickListener(8, this))
    }

    override fun onMemberLoaded(member: Member) {
        val normalMember = member.normalMember
        val activity = target as CoupleProfileSettingActivity
        // Checked in order, so a member with both a coupleConnect and a preConnect gets 3.
        activity.pendingState =
            if (normalMember.coupleConnect != null) { //コネクト済み
                3
            } else if (normalMember.preConnect != null) { //プレコネクト
                2
            } else { //その他
                1
            }
        // The profile request follows only after pendingState has been set, so its callback can
        // read the state.
        WeddingUtils.requestWithToken(activity.applicationContext, ProfileDataCallback(activity, 1))
    }

    /**
     * Shows a single OK button; the given listener decides what pressing it does, such as
     * retrying.
     */
    private fun showErrorDialog(activity: CoupleProfileSettingActivity, message: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .show()
    }

    // endregion CoupleProfileSettingActivity
}
