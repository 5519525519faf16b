/*
 * Routes many callback interfaces through one class. Each instance holds a kind and a target, and
 * each callback casts target to the type it expects; where several kinds share a method, it
 * branches on kind. A kind paired with the wrong target type fails with a ClassCastException at
 * the cast. The check-list callbacks share state on the activity: onError and onSuccess both clear
 * pendingTask, and onSuccess passes failures on to onError.
 */
package app.action

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.common.MiscUtils
import app.datastore.ResultCallback
import app.guide.ArticleViewHolder
import app.home.jewelry.JewelryViewHolder
import app.interceptor.RequestCallback
import app.launch2.IntentConsumer
import app.launch2.MemberRegisterLauncher
import app.media.LoadCallback
import app.media.LoadError
import app.guide3.GuideCategoryApi
import app.ui2.ScrollListener
import app.util2.AppUtils
import app.util2.CommonUtil
import app.util2.Login
import app.util2.PresetRegist
import banner.ClipCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Deferred
import task.Task2
import net.Zenrorex.R
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment
import net.Zenrorex.activity.guide.GuideBasicArticleActivity
import net.Zenrorex.activity.guide.GuideCategoryTopActivity
import net.Zenrorex.activity.guide.GuideTaskCheckListActivity
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.activity.web.WebviewAction
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.guide.GuidePhaseDto
import net.Zenrorex.dto.ws.GuideTaskResults
import net.Zenrorex.ui.ObservableHorizontalScrollView

class ActionRouter(val kind: Int, val target: Any?) : TabLayoutMediator.TabConfigurationStrategy, IntentConsumer,
    CallbackToFutureAdapter.Resolver<Any?>, ScrollListener, LoadCallback, Task2, ActivityResultCallback<ActivityResult>,
    RequestCallback, ClipCallback {

  /**
   * Kind 0 builds a feed tab from a layout and titles it from the fragment at the same position,
   * so each tab matches its page. Any other kind reuses the prebuilt view from HomeActivity's tab
   * items at that position.
   */
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    when (kind) {
      0 -> {
        val activity = target as FeedTopActivity
        val pagerAdapter = activity.pagerAdapter
        val tabLayout = activity.tabLayout
        val v: View = LayoutInflater.from(activity).inflate(R.layout.tab_feed_item, tabLayout, false)
        val title = (pagerAdapter.fragments[position] as AbstractFeedFragment).titleRes
        v.findViewById<TextView>(R.id.item_tab_feed_text).text = activity.getString(title)

        tab.customView = v
      }
      else -> tab.customView = ((target as HomeActivity).tabItems[position] as JewelryViewHolder).view
    }
  }

  /**
   * Only an OK result that carries data changes anything; a cancel or missing data leaves the
   * current filter and list as they are.
   */
  override fun onActivityResult(result: ActivityResult) {
    val activity = target as GuideTaskCheckListActivity
    val activityResult = result
    val INITIAL_INDEX = GuideTaskCheckListActivity.INITIAL_INDEX
    if (activityResult.resultCode == Activity.RESULT_OK) {
      val data = activityResult.data
      if (data != null) {
        // Cleared first so codes from the previous filter do not mix with the new ones.
        activity.phaseCodes.clear()
        activity.selectedFilter = data.getStringExtra("resultKeyPhaseFilterCondition")
        // The value "all" expands to every phase from the content provider; any other value
        // becomes the only phase code.
        if (TextUtils.equals(activity.selectedFilter, "all")) {
          val contentResolver = activity.applicationContext.contentResolver
          val phases = ArrayList<GuidePhaseDto>()
          var cursor: Cursor? = null

          try {
            // Sorted by disp_order so phaseCodes follow display order; a null cursor leaves phases
            // empty.
            cursor = contentResolver.query(ZexyContentProvider.GUIDE_PHASE_URI, GuideCategoryApi.guidePhaseColumns, null, null, "disp_order ASC")
            if (cursor != null) {
              while (cursor.moveToNext()) {
                phases.add(GuideCategoryApi.readPhase(cursor))
              }
            }
          } finally {
            cursor?.close()
          }

          for (phase in phases) {
            activity.phaseCodes.add(phase.phaseCd)
          }
        } else {
          activity.phaseCodes.add(activity.selectedFilter)
        }

        activity.updateListLayout()
        activity.scrollView.fullScroll(33)
      }
    }
  }

  /**
   * Bridges the Deferred into a future. Its completion handler gets the failure cause, or null on
   * success, and hands it with the completer to ResultCallback. The returned string is the
   * future's debug label.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    val deferred = target as Deferred<*>
    deferred.invokeOnCompletion { ResultCallback(0, completer, deferred).invoke(it) }
    return "Deferred.asListenableFuture"
  }

  /**
   * Kind 2 marks the webview intent as a login, and any other kind marks it as a preset
   * registration. Each reads the key from its own target type, and the key extra is set only when
   * it is non-null.
   */
  override fun accept2(intent: Intent) {
    when (kind) {
      2 -> {
        val loginKey = (target as Login).uketsukeKey
        intent.putExtra("IntentClass", MemberRegisterWebviewActivity::class.java)
        intent.putExtra("loginType", WebviewAction.LOGIN)
        if (loginKey != null) {
          intent.putExtra("uketsukeKey", loginKey)
        }
      }
      else -> {
        val receptionKey = (target as PresetRegist).uketsukeKey
        intent.putExtra("IntentClass", MemberRegisterWebviewActivity::class.java)
        intent.putExtra("loginType", WebviewAction.PRESET_REGIST)
        if (receptionKey != null) {
          intent.putExtra("uketsukeKey", receptionKey)
        }
      }
    }
  }

  // The execute kinds (17 to 19 and the default) were the transport runtime's own event store
  // work (metrics reset and read, expired event cleanup, rescheduling of stored contexts); the
  // served transport-runtime runs its own.
  override fun execute(): Any? = throw UnsupportedOperationException("library kind $kind")

  /**
   * Each kind hides a different loading indicator after a failed load. Kind 15 removes the whole
   * group from layout, 21 also shows the error view, and 22 hides the category progress bar. Other
   * kinds make the holder's progress invisible, so it keeps its space.
   */
  override fun deliver(error: LoadError) {
    when (kind) {
      15 -> (target as ViewGroup).setVisibility(View.GONE)
      21 -> {
        val activity = target as GuideBasicArticleActivity
        val initialIndex = GuideBasicArticleActivity.INITIAL_INDEX
        activity.showImageLoading(false)
        activity.showLoadError(true)
      }
      22 -> {
        val activity: AppCompatActivity = target as GuideCategoryTopActivity
        val initialIndex = GuideCategoryTopActivity.INITIAL_INDEX
        activity.findViewById<View>(R.id.guide_category_top_basic_article_progress_bar).setVisibility(View.GONE)
      }
      else -> (target as ArticleViewHolder).progress.setVisibility(View.INVISIBLE)
    }
  }

  /**
   * Forwards each horizontal scroll to the fragment's impression tracker.
   */
  override fun onScrolled(view: ObservableHorizontalScrollView) {
    (target as AbstractFeedFragment).impressionTracker.track(view)
  }

  /**
   * Kind 8: the member's task states for the check list. A token error opens member registration;
   * "no task found" is an empty list, so every category shows 0 completed.
   */
  override fun onStart2() {
    val activity = target as GuideTaskCheckListActivity
    activity.pendingTask = null
    activity.showLoading(false)
  }

  /**
   * Code 101 opens the member registration dialog, and any other code shows the network error; the
   * pending task is cleared and loading hidden before either branch.
   */
  override fun onError(code: Int) {
    val activity = target as GuideTaskCheckListActivity
    activity.pendingTask = null
    activity.showLoading(false)
    if (code == 101) {
      MemberRegisterLauncher(activity, 2).build().show()
    } else {
      activity.showNetworkError(true)
    }
  }

  /**
   * A result error with a non-blank message other than the not-found text counts as a failure. A
   * token error that clears the session becomes code 101, anything else becomes 0, and the task
   * state is left untouched.
   */
  override fun onSuccess(result: Any?) {
    val activity = target as GuideTaskCheckListActivity
    val results = result as GuideTaskResults?
    activity.pendingTask = null
    val error = results?.error
    // For example, an error whose message equals guide_error_not_found skips this branch, so a
    // null task list gives an empty completed set.
    if (error != null && MiscUtils.isNotBlank(error.message)
        && !TextUtils.equals(error.message, activity.getString(R.string.guide_error_not_found))) {
      if (AppUtils.clearSessionOnTokenError(activity.applicationContext, error)) {
        onError(101)
      } else {
        onError(0)
      }
      return
    }
    val tasks = results?.guideTaskList?.guideTasks
    CommonUtil.updateGuideTasks(activity.applicationContext, tasks)
    // A fresh set drops completions from earlier loads. Only tasks with taskCheckFlag 1 are added,
    // and null tasks or a null list leave the set empty.
    activity.completedTaskCds = HashSet()
    tasks?.filter { it != null && it.taskCheckFlag == 1 }?.mapTo(activity.completedTaskCds) { it.taskCd }
    GuideTaskCheckListActivity.resetCompleteCounts(activity)
    GuideTaskCheckListActivity.refreshAdapters(activity)
    activity.bindPhaseViews()
    activity.showLoading(false)
  }
}
