/*
 * Routes clip-screen callbacks to the object held in target, and the integer kind fixed at
 * construction chooses what each callback does. Delete, result and error callbacks update a
 * ClipRingFragment, ClipEsteFragment, CoupleNoteClipFragment or onboarding fragment. They remove a
 * deleted row together with the child clips that follow it, fill lists from loaded pages, or show
 * error and empty states. In the shown code, kind 4 marks este deletes and errors, 6 and 15 ring
 * errors, 9 onboarding, 14 este results and 0 a MultiRoleHolder listener. The Context constructor
 * instead holds a WorkManager, which scheduleAbTest uses to enqueue and watch a one-off worker.
 */
package app.clip

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.work.Data.Builder as ProductClipCallback
import collection.CollectionUtils
import com.google.android.gms.internal.measurement.StaticHelpers
import com.google.android.gms.internal.measurement.ClientPageHelpers
import app.player.events.MultiRoleHolder
import app.launch2.MemberRegisterLauncher
import androidx.lifecycle.MediatorLiveData as ResultLiveData
import app.adapters.MultiListenerAdapter
import app.common.MiscUtils
import net.Zenrorex.R
import net.Zenrorex.activity.clip.fragment.ClipEsteFragment
import net.Zenrorex.activity.clip.fragment.ClipRingFragment
import net.Zenrorex.activity.couple.fragment.CoupleNoteClipFragment
import net.Zenrorex.activity.hall.LiveDataObserver
import net.Zenrorex.activity.other.onboarding.OnboardingStatusFromNowFragment
import net.Zenrorex.dto.clip.RingListDto
import net.Zenrorex.dto.history.HistoryListDto
import app.delete.ClipDeleteListener
import kotlin.Pair as KeyValue
import calvizo.sds.internal.data.workers.AbTestWorker
import app.callback3.ResultCallback
import app.clip2.CassetteClipType
import app.clip2.RingClipType
import net.Zenrorex.dto.clip.EstheListDto
import app.lifecycle3.Lifecycle
import app.launch2.LaunchRequest
import app.util2.AppUtils
import app.util2.CommonUtil
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy as ExistingPolicy
import androidx.work.OneTimeWorkRequest.Builder as NamedTimer
import androidx.work.NetworkType as NetworkRequirement
import androidx.work.WorkManager as WorkScheduler
import zexy.domain.clip.ClipErrorException
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each callback casts target to the type its kind expects, so a delegate must only receive the
 * callbacks its kind handles; a mismatched target throws ClassCastException.
 */
class TaggedDelegate : ResultCallback, Lifecycle, ClipExtListener, ClipDeleteListener {
    /**
     * Selector read by finish, onError, onSuccess and onResults; the Context constructor sets 1
     * and the adapter constructor 17.
     */
    @JvmField val kind: Int
    /**
     * The object acted on: a fragment, a MultiRoleHolder, another TaggedDelegate or a WorkManager,
     * depending on the constructor and kind.
     */
    @JvmField var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun onCancel() {
    }

    /**
     * Called when a delete completes: kind 4 goes to esteClipDeleted, kind 9 to the onboarding
     * fragment, and any other kind treats target as a ClipRingFragment whose current ringInfo was
     * deleted.
     */
    override fun finish() {
        if (kind == 4) {
            esteClipDeleted(target as ClipEsteFragment)
            return
        }
        if (kind != 9) {
            val fragment = target as ClipRingFragment
            fragment.showProgress(false)
            fragment.requesting = false
            fragment.loadingMore = false
            // The index is read before removal and serves below as the start of the removed range.
            val indexOf = fragment.items.indexOf(fragment.ringInfo)
            var count: Int
            val dto = fragment.ringInfo
            // A brand clip is removed together with the product and shop clips right after it, and
            // both loadedCount and pageCount drop by one for it.
            if (dto.type == RingClipType.RING_TYPE_CASSETTE_BRAND_CLIP) {
                fragment.items.remove(dto)
                count = 1
                // the product and shop clips that follow a brand clip belong to it
                val listIterator = fragment.items.listIterator(indexOf)
                // After remove(dto), the iterator started at indexOf sits on the item that
                // followed the brand clip, and the loop stops at the first item of another type; a
                // brand at 5 followed by product, shop and brand gives count 3.
                while (listIterator.hasNext()) {
                    val type = (listIterator.next() as RingListDto).type
                    if (type == RingClipType.RING_TYPE_CASSETTE_PRODUCT_CLIP || type == RingClipType.RING_TYPE_CASSETTE_SHOP_CLIP) {
                        listIterator.remove()
                        count++
                    } else {
                        break
                    }
                }
                fragment.loadedCount--
                fragment.pageCount--
                val historyIterator = fragment.historyList.iterator()
                // Only the first history entry with the same clientCd is dropped.
                while (true) {
                    if (historyIterator.hasNext()) {
                        if (TextUtils.equals(fragment.ringInfo.clientCd, (historyIterator.next() as HistoryListDto).clientCd)) {
                            historyIterator.remove()
                            break
                        }
                    } else {
                        break
                    }
                }
            } else {
                // Any other ring clip is a single row.
                fragment.items.removeAt(indexOf)
                count = 1
            }
            fragment.adapter.notifyItemRangeRemoved(indexOf, count)
            // The changed range starts one row earlier and covers one more, so the row above the
            // gap is rebound too; with indexOf 5 and count 3 it covers rows 4 to 7.
            fragment.adapter.notifyItemRangeChanged(indexOf - 1, count + 1, null)
            // State 3 is shown only when the list is empty and no pages remain to load.
            if (fragment.items.size == 0 && fragment.pageCount <= fragment.loadedCount) {
                fragment.showState(3)
            }
            // If the removal leaves the list scrolled to the bottom and more pages exist, the next
            // page is requested, unless a load-more row is already present.
            if (CommonUtil.isScrolledToBottom(fragment.getRecyclerView()) && !fragment.items.contains(fragment.loadMoreItem) && fragment.pageCount > fragment.loadedCount) {
                fragment.loadNextPage()
                return
            }
            return
        }
        OnboardingStatusFromNowFragment.trackAndContinue(target as OnboardingStatusFromNowFragment)
    }

    /**
     * Always forwards to the onboarding fragment, whatever kind is set.
     */
    override fun onRefresh() {
        OnboardingStatusFromNowFragment.trackAndContinue(target as OnboardingStatusFromNowFragment)
    }

    /**
     * Sets kind 17 and keeps parent as target; the adapter argument is not stored.
     */
    constructor(adapter: MultiListenerAdapter, parent: TaggedDelegate?) {
        kind = 17
        target = parent
    }

    /**
     * Kind 1 holds the WorkManager for this context, which scheduleAbTest needs as target.
     */
    constructor(context: Context) {
        kind = 1
        target = WorkScheduler.getInstance(context)
    }

    /**
     * Reports a failed request by code: kind 4 goes to an este fragment, kinds 6 and 15 to a ring
     * fragment, and any other kind to a couple note fragment.
     */
    override fun onError(i: Int) {
        if (kind == 4) {
            // An este clip delete failed: the progress goes and the error is shown.
            val fragment = target as ClipEsteFragment
            fragment.showProgress(false)
            AppUtils.showApiError(fragment.context, i)
            // Code 101 also opens member registration after the error is shown.
            if (i == 101) {
                MemberRegisterLauncher(fragment.requireActivity()).prepare().launch()
            }
            return
        }
        var message: String?
        if (kind != 15 && kind != 6) {
            val fragment = target as CoupleNoteClipFragment
            // The no-data view is shown for every error code before the message is chosen.
            CoupleNoteClipFragment.setNoDataVisible(fragment, true)

            if (i == 101) {
                CoupleNoteClipFragment.setNoDataVisible(fragment, true)
                MemberRegisterLauncher(fragment.requireActivity()).prepare().launch()
            } else if (i != -101 && i != -105 && i != -102) {
                message = fragment.getString(R.string.couple_note_can_not_load)
                fragment.noteText.setText(message)
            } else {
                message = fragment.getString(R.string.toast_network_error)
                fragment.noteText.setText(message)
            }
        } else {
            val ringFragment = target as ClipRingFragment
            ringFragment.showProgress(false)
            AppUtils.showApiError(ringFragment.context, i)
            if (i == 101) {
                MemberRegisterLauncher(ringFragment.requireActivity()).prepare().launch()
            }
            // A visible load-more row is hidden before the requesting flag is cleared.
            if (ringFragment.items.contains(ringFragment.loadMoreItem)) {
                ringFragment.setLoadMoreVisible(false)
            }
            ringFragment.requesting = false
        }
    }

    /**
     * Only kind 0 reacts, telling the holder's ClipLoadListener, if one is set, that loading is
     * done.
     */
    override fun onSuccess(obj: Any?) {
        if (kind != 0) {
        } else {
            val listener = (target as MultiRoleHolder).listener as ClipLoadListener?
            listener?.onDone()
        }
    }

    /**
     * Delivers a loaded list with a page count in i: kind 14 fills an este fragment and every
     * other kind a couple note fragment. A null list throws at the size check.
     */
    override fun onResults(results: ArrayList<*>?, i: Int) {
        @Suppress("UNCHECKED_CAST") val arrayList = results as ArrayList<Any>?
        if (kind != 14) {
            val fragment = target as CoupleNoteClipFragment
            if (arrayList!!.size == 0) {
                CoupleNoteClipFragment.setNoDataVisible(fragment, true)
                fragment.adapter.notifyDataSetChanged()
            } else {
                CoupleNoteClipFragment.setNoDataVisible(fragment, false)
                AppUtils.clearApiError(fragment.context)
                fragment.connectArea.setVisibility(View.VISIBLE)
                // historyList is replaced by a new list before it is filled, so earlier entries
                // are dropped.
                val historyList = ArrayList<HistoryListDto>()
                fragment.historyList = historyList
                for (historyListDto in arrayList as ArrayList<HistoryListDto>) {
                    val productHistoryDto = historyListDto.productHistoryDto ?: continue
                    var size = productHistoryDto.size
                    var index = 0
                    // Drops product history entries marked shimidashi in place, stepping index
                    // back after each removal so the entry shifted into that slot is checked. With
                    // flags [true, false], entry 0 is removed, size becomes 1 and the former entry
                    // 1 is checked at index 0.
                    while (index < size) {
                        if (historyListDto.productHistoryDto[index].shimidashi) {
                            historyListDto.productHistoryDto.removeAt(index)
                            index--
                            size--
                        }
                        index++
                    }
                }
                historyList.addAll(arrayList as ArrayList<HistoryListDto>)
                // The first entry's clientGyoshuCd decides the next step: an empty or unlisted
                // code expands all groups and shows the list, while 01 and 02 start a shimidashi
                // request with that code.
                if (MiscUtils.isEmpty((arrayList[0] as HistoryListDto).clientGyoshuCd)) {
                    CoupleNoteClipFragment.expandAll(fragment)
                    fragment.adapter.notifyDataSetChanged()
                    CoupleNoteClipFragment.setNoDataVisible(fragment, false)
                } else {
                    when ((arrayList[0] as HistoryListDto).clientGyoshuCd) {
                        "01" -> CoupleNoteClipFragment.requestShimidashi(fragment, arrayList[0] as HistoryListDto, "01")
                        "02" -> CoupleNoteClipFragment.requestShimidashi(fragment, arrayList[0] as HistoryListDto, "02")
                        else -> {
                            CoupleNoteClipFragment.expandAll(fragment)
                            fragment.adapter.notifyDataSetChanged()
                            CoupleNoteClipFragment.setNoDataVisible(fragment, false)
                        }
                    }
                }
            }
        } else {
            val estheFragment = target as ClipEsteFragment
            estheFragment.clipsLoading = false
            val view = estheFragment.getView()
            // A result that arrives after the fragment is detached or its view is gone only clears
            // clipsLoading.
            if (estheFragment.isAdded && view != null) {
                estheFragment.refreshing = false
                estheFragment.loggedIn = AppUtils.isLoggedIn(estheFragment.context)
                estheFragment.pageBuffer.clear()
                estheFragment.loading = false
                // An empty result hides the progress and shows state 3.
                if (arrayList!!.size == 0) {
                    estheFragment.setProgressVisibility(View.GONE)
                    estheFragment.showState(3)
                } else {
                    estheFragment.pageCount = i
                    // For a logged-in user the loaded page goes into the buffer as is; otherwise
                    // the result replaces historyList and the buffer is filled from buildPage(0).
                    if (estheFragment.loggedIn) {
                        estheFragment.pageBuffer.addAll(arrayList)
                    } else {
                        estheFragment.historyList.clear()
                        estheFragment.historyList.addAll(arrayList)
                        val displayClips = estheFragment.pageBuffer
                        displayClips.addAll(estheFragment.buildPage(0))
                    }
                    estheFragment.lastLoadedTime = System.currentTimeMillis()
                    estheFragment.historyItems.clear()
                    // Display rows are rebuilt from pageBuffer, and loadedCount follows its size,
                    // which esteClipDeleted later compares with pageCount.
                    estheFragment.historyItems.addAll(ClientPageHelpers.toEstheRows(estheFragment.pageBuffer))
                    estheFragment.adapter.notifyDataSetChanged()
                    estheFragment.loadedCount = estheFragment.pageBuffer.size
                    estheFragment.setProgressVisibility(View.GONE)
                    estheFragment.showState(1)
                    // Without a RecyclerView the scroll to the top is skipped.
                    val recyclerView = estheFragment.getRecyclerView() ?: return
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Forwards the failure to the holder's ClipLoadListener; exc must be a ClipErrorException or
     * null, because the cast throws otherwise.
     */
    override fun onFailure(exc: Exception?) {
        val clipErrorException = exc as ClipErrorException?
        val listener = (target as MultiRoleHolder).listener as ClipLoadListener?
        listener?.onLoadFailure(clipErrorException)
    }

    override fun onCancel2() {
        val fragment = target as CoupleNoteClipFragment
        CoupleNoteClipFragment.setNoDataVisible(fragment, true)
        fragment.adapter.notifyDataSetChanged()
    }

    override fun onFinish() {
        val fragment = target as CoupleNoteClipFragment
        CoupleNoteClipFragment.setNoDataVisible(fragment, false)
    }

    /**
     * An este clip is gone: its row leaves the list, and a shop clip takes the salon and course
     * clips under it along (the counts drop by one shop); the empty state shows once nothing is
     * left to load.
     */
    private fun esteClipDeleted(fragment: ClipEsteFragment) {
        fragment.showProgress(false)
        val items = fragment.historyItems
        val dto = fragment.currentEsthe
        val index = items.indexOf(dto)
        // A row that is not in the list is ignored, with only the progress hidden.
        if (index < 0) {
            return
        }
        items.removeAt(index)
        var count = 1
        if (dto.type == CassetteClipType.ESTHE_TYPE_CASSETTE_SHOP_CLIP) {
            // Removing at the same index walks forward, since each removal shifts the next row
            // into that position.
            while (index < items.size && ((items[index] as EstheListDto).type == CassetteClipType.ESTHE_TYPE_CASSETTE_SALON_CLIP
                    || (items[index] as EstheListDto).type == CassetteClipType.ESTHE_TYPE_CASSETTE_COURSE_CLIP)) {
                items.removeAt(index)
                count++
            }
            fragment.loadedCount--
            fragment.pageCount--
        }
        // Same range rule as the ring list: index 2 with count 3 removes rows 2 to 4 and rebinds
        // rows 1 to 4.
        fragment.adapter.notifyItemRangeRemoved(index, count)
        fragment.adapter.notifyItemRangeChanged(index - 1, count + 1)
        if (items.isEmpty() && fragment.pageCount <= fragment.loadedCount) {
            fragment.showState(3)
        }
    }

    /**
     * Enqueues one AbTestWorker run with validOnly false and the given interval as input,
     * requiring a connected network; target must be the WorkManager from the Context constructor.
     */
    fun scheduleAbTest(interval: Long, observer: LiveDataObserver) {
        val scheduler = target as WorkScheduler
        val requestBuilder = NamedTimer(AbTestWorker::class.java)
        val keyValues = arrayOfNulls<KeyValue<String, Any>>(2)
        keyValues[0] = KeyValue("validOnly", false)
        keyValues[1] = KeyValue("interval", interval)
        val dataBuilder = ProductClipCallback()
        var index = 0
        while (index < 2) {
            val keyValue = keyValues[index]!!
            index++
            val key = keyValue.first as String
            dataBuilder.put(key, keyValue.second)
        }
        requestBuilder.setInputData(dataBuilder.build())
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkRequirement.CONNECTED).build()
        requestBuilder.setConstraints(constraints)
        val request = requestBuilder.build()
        // The unique name abtest with REPLACE cancels any pending run under that name and starts
        // this one.
        scheduler.beginUniqueWork("abtest", ExistingPolicy.REPLACE, request).enqueue()
        // Progress is watched by the request id through a MediatorLiveData whose source observer
        // is LiveDataObserver(4, liveData).
        val workInfo = scheduler.getWorkInfoByIdLiveData(request.id)
        val liveData = ResultLiveData<Any?>()
        liveData.addSource(workInfo, LiveDataObserver(4, liveData))
        // observeForever keeps the observer attached without a lifecycle, and nothing here removes
        // it.
        liveData.observeForever(observer)
    }

}
