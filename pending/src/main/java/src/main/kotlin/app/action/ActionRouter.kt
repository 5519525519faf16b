package app.action

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Format
import app.area.TransportContext
import app.clip.ClipParams
import app.clip.FairClipCallback
import app.clip.ScoreProvider
import com.google.common.collect.ImmutableList
import app.collect.ListBuilders
import app.coroutines.ClientUtils
import app.coroutines.Job
import app.datastore.ResultCallback
import app.events.EventHandler
import app.guide.ArticleViewHolder
import app.player.events.MultiRoleHolder
import app.launch2.IntentConsumer
import app.media.LoadCallback
import app.media.LoadError
import app.metrics.ClientMetrics
import app.metrics.DropReason
import app.guide3.GuideCategoryApi
import app.priority.PriorityMapping
import app.result.ActivityResultCallback
import app.ui2.ScrollListener
import app.source.TrackGroupInfo
import task.Task2
import app.tabs.PhotoLoader
import app.tabs.TabConfigurator
import app.tasks.SuccessTaskContinuation
import app.tasks.TaskContinuation
import app.trackselection.FormatInfo
import app.trackselection.TrackCandidate
import app.trackselection.TrackFilter
import app.transport.TransportContextBuilder
import app.upload.Uploader
import app.display.Consumer2
import app.util2.LoginAction
import app.util2.PresetRegistAction
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import core.wrapper.SQLiteEventStore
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
import net.Zenrorex.ui.ObservableHorizontalScrollView
import java.util.concurrent.CountDownLatch

/**
 * One callback type whose behaviour is chosen by kind and target. Each method casts target to the
 * type its kind expects, so a mismatched pair throws ClassCastException.
 */
class ActionRouter(val kind: Int, val target: Any?) : TabConfigurator, IntentConsumer, ScoreProvider,
    CallbackToFutureAdapter.Resolver<Any?>, Deferred.DeferredHandler<Any?>, TaskContinuation, SuccessTaskContinuation,
    ScrollListener, LoadCallback, Task2, ActivityResultCallback, TrackFilter, EventHandler, Consumer2 {

  /**
   * Returns 1 only when the codec's mime type equals the format's sample type or its alternative,
   * and the codec both supports and is compatible with the format. Otherwise it returns 0.
   */
  override fun test(codecInfo: Any?): Int {
    val format = target as Format
    val classKeyAndUsage = codecInfo as FairClipCallback
    val feature = classKeyAndUsage.mimeType
    if (feature != format.sampleMimeType && feature != ClipParams.alternativeMimeType(format)) {
      return 0
    }
    return if (classKeyAndUsage.isSupported(format, false) && classKeyAndUsage.isCompatible(format)) 1 else 0
  }

  override fun accept(`object`: Any?) {
    (target as ImmutableList.Builder<Any?>).add(`object`)
  }

  /**
   * Kind 0 inflates a fresh tab titled from the fragment at position. Other kinds reuse
   * HomeActivity's prebuilt view. Position must be valid for that list.
   */
  override fun bind(tab: PhotoLoader, position: Int) {
    when (kind) {
      0 -> {
        val activity = target as FeedTopActivity
        val pagerAdapter = activity.pagerAdapter
        val tabLayout = activity.tabLayout
        val v: View = LayoutInflater.from(activity).inflate(R.layout.tab_feed_item, tabLayout, false)
        val title = (pagerAdapter.fragments[position] as AbstractFeedFragment).titleRes
        v.findViewById<TextView>(R.id.item_tab_feed_text).text = activity.getString(title)

        tab.setView(v)
      }
      else -> tab.setView((target as HomeActivity).tabItems[position].view)
    }
  }

  /**
   * The filter changes only on RESULT_OK with data. "all" expands to every phase code in ascending
   * disp_order, and any other value becomes the single code.
   */
  override fun onActivityResult(result: Any?) {
    val activity = target as GuideTaskCheckListActivity
    val activityResult = result as ActivityResult
    val INITIAL_INDEX = GuideTaskCheckListActivity.INITIAL_INDEX
    if (activityResult.resultCode == Activity.RESULT_OK) {
      val data = activityResult.data
      if (data != null) {
        activity.phaseCodes.clear()
        activity.phaseFilterCondition = data.getStringExtra("resultKeyPhaseFilterCondition")
        if (TextUtils.equals(activity.phaseFilterCondition, "all")) {
          val contentResolver = activity.applicationContext.contentResolver
          val phases = ArrayList<GuidePhaseDto>()
          var cursor: Cursor? = null

          try {
            cursor = contentResolver.query(ZexyContentProvider.GUIDE_PHASE_URI, GuideCategoryApi.guidePhaseColumns, null, null, "disp_order ASC")
            if (cursor != null) {
              while (cursor.moveToNext()) {
                phases.add(GuideCategoryApi.readPhase(cursor))
              }
            }
          } finally {
            // The cursor is closed even if reading a row throws.
            cursor?.close()
          }

          for (phase in phases) {
            activity.phaseCodes.add(phase.phaseCd)
          }
        } else {
          activity.phaseCodes.add(activity.phaseFilterCondition)
        }

        activity.updateListLayout()
        // 33 is View.FOCUS_UP, so the list scrolls back to the top after refiltering.
        activity.scrollView.fullScroll(33)
      }
    }
  }

  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    val deferred: Job = target as ClientUtils
    deferred.action(ResultCallback(0, completer, deferred))
    // The returned string only labels the future. The completer is resolved later by the
    // ResultCallback.
    return "Deferred.asListenableFuture"
  }

  /**
   * Kind 2 opens login and any other kind opens preset registration. uketsukeKey is added only
   * when a key exists.
   */
  override fun accept2(intent: Intent) {
    when (kind) {
      2 -> {
        val loginKey = (target as LoginAction).receptionKey
        intent.putExtra("IntentClass", MemberRegisterWebviewActivity::class.java)
        intent.putExtra("loginType", WebviewAction.LOGIN)
        if (loginKey != null) {
          intent.putExtra("uketsukeKey", loginKey)
        }
      }
      else -> {
        val receptionKey = (target as PresetRegistAction).receptionKey
        intent.putExtra("IntentClass", MemberRegisterWebviewActivity::class.java)
        intent.putExtra("loginType", WebviewAction.PRESET_REGIST)
        if (receptionKey != null) {
          intent.putExtra("uketsukeKey", receptionKey)
        }
      }
    }
  }

  override fun execute(): Any? {
    when (kind) {
      17 -> {
        val store = (target as Uploader).metricsStore as SQLiteEventStore
        val db = store.getDatabase()

        // Clearing the dropped counts and stamping the upload time share one transaction, so
        // either both apply or neither does.
        db.beginTransaction()
        try {
          db.compileStatement("DELETE FROM log_event_dropped").execute()

          val currentTimeMillis = store.clock.getTime()

          db.compileStatement(
              "UPDATE global_log_event_state SET last_metrics_upload_ms=$currentTimeMillis").execute()

          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
        return null
      }
      18 -> {
        val store = target as SQLiteEventStore
        val defaultState = ClientMetrics.DEFAULT_STATE

        // The holder starts with an empty list and an empty label before the cursor callback fills
        // in the counts.
        val holder = MultiRoleHolder(7)
        holder.primary = null
        holder.secondary = ArrayList<Any?>()
        holder.tertiary = null
        holder.label = ""

        val sourceMap = HashMap<Any?, Any?>()
        val db = store.getDatabase()

        db.beginTransaction()
        try {
          val metrics = SQLiteEventStore.useCursor(
              db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
              com.google.firebase.crashlytics.internal.concurrency.a_2(store, sourceMap, holder, 9)) as ClientMetrics
          db.setTransactionSuccessful()
          return metrics
        } finally {
          db.endTransaction()
        }
      }
      19 -> {
        val store = target as SQLiteEventStore
        // Example: a clock of 1,000,000 ms and a cleanup age of 600,000 ms give a cutoff of
        // 400,000. Only events strictly older than that are dropped.
        val cutoffWindow = store.clock.getTime() - store.config.eventCleanUpAge
        val db = store.getDatabase()

        db.beginTransaction()
        try {
          val cutoffArg = arrayOf(cutoffWindow.toString())

          // Find expired events, count them, log metrics and then delete
          val countByContextCursor =
              db.rawQuery(
                  "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                  cutoffArg)
          try {
            while (countByContextCursor.moveToNext()) {
              val count = countByContextCursor.getInt(0)
              val backendName = countByContextCursor.getString(1)
              store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, backendName)
            }
          } finally {
            countByContextCursor.close()
          }

          // Counting and deleting use the same cutoff inside one transaction, so the recorded
          // MESSAGE_TOO_OLD totals match the rows deleted. The deleted count is returned.
          val deletedEvents = db.delete("events", "timestamp_ms < ?", cutoffArg)
          db.setTransactionSuccessful()
          return deletedEvents
        } finally {
          db.endTransaction()
        }
      }
      else -> {
        val holder = target as MultiRoleHolder
        val sqLiteEventStore = holder.secondary as SQLiteEventStore
        val sqLiteDatabase = sqLiteEventStore.getDatabase()

        sqLiteDatabase.beginTransaction()
        val activeTransportContexts = ArrayList<TransportContext>()
        try {
          // Only contexts with at least one stored event are selected. DISTINCT keeps each context
          // once.
          val cursor = sqLiteDatabase.rawQuery(
              "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
              arrayOf<String>())
          try {
            while (cursor.moveToNext()) {
              val transportContext = TransportContext.builder()
              transportContext.setBackendName(cursor.getString(1))
              transportContext.priority = PriorityMapping.valueOf(cursor.getInt(2))
              val encodedExtras = cursor.getString(3)
              if (encodedExtras == null) {
                transportContext.extras = null
              } else {
                // Extras are stored Base64-encoded. A null column stays null rather than becoming
                // an empty array.
                transportContext.extras = Base64.decode(encodedExtras, (0))
              }
              activeTransportContexts.add(transportContext.build())
            }
          } finally {
            cursor.close()
          }
          sqLiteDatabase.setTransactionSuccessful()
        } finally {
          sqLiteDatabase.endTransaction()
        }

        // Scheduling runs after the transaction has ended, so the database is not held open while
        // uploads are scheduled.
        for (context in activeTransportContexts) {
          (holder.tertiary as TransportContextBuilder).schedule(context, 1, false)
        }
        return null
      }
    }
  }

  /**
   * One candidate is built per track, so supportedTrackFlags needs at least formatInfo.length
   * entries.
   */
  override fun buildGroup(rendererIndex: Int, formatInfo: TrackGroupInfo, supportedTrackFlags: IntArray): ImmutableList {
    val parameters = target as FormatInfo
    val formats: ImmutableList.Builder<Any?> = ListBuilders.newBuilder()
    for (j in 0 until formatInfo.length) {
      formats.add(TrackCandidate(rendererIndex, formatInfo, j, parameters, supportedTrackFlags[j]))
    }
    return formats.build()
  }

  override fun handle(provider: Provider<Any?>) {
    when (kind) {
      // Kind 6 forwards to the native-component proxy and any other kind to the remote-config
      // proxy.
      6 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
      else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }
  }

  override fun onTaskComplete(task: Task<*>): Any? {
    return when (kind) {
      // Kinds 8 to 10 each have their own handler. Anything else goes to the success-continuation
      // handler.
      8 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
      9 -> Utils.a(target as CountDownLatch, task)
      10 -> CrashlyticsWorker.d(target as Runnable, task)
      else -> CrashlyticsWorker.e(target as SuccessTaskContinuation, task)
    }
  }

  override fun deliver(error: LoadError) {
    when (kind) {
      // Kind 15 removes the container from layout. The default branch uses INVISIBLE, which keeps
      // the progress view's space.
      15 -> (target as ViewGroup).setVisibility(View.GONE)
      21 -> {
        val activity = target as GuideBasicArticleActivity
        val initialIndex = GuideBasicArticleActivity.INITIAL_INDEX
        activity.showImageLoading(false)
        // The loading indicator is turned off before the error view is shown.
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

  override fun onScrollChanged(view: ObservableHorizontalScrollView) {
    (target as AbstractFeedFragment).impressionTracker.track(view)
  }

  override fun then(container: Any?): Task<*> {
    return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, container as ConfigContainer)
  }
}
