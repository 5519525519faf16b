/*
 * Holds six untyped slots whose meaning depends on which constructor filled them: API dependencies
 * with Dispatchers.IO, a list with a tagged holder, the suffix-list loader state, codec
 * configuration, SSO authentication inputs, a ListView header and footer, or media period
 * tracking. The AuthCallback methods read the SSO slots and write every outcome into the result
 * bundle in fifth, either as an error code through DeepLinkRule.putError or as an "intent"
 * parcelable. updateTimelines rebuilds the period-to-timeline map in fourth through putTimeline,
 * and the companion functions match the player's position against queued period ids. Every
 * instance method casts the slots to the types it expects, so it only works on an instance built
 * by the matching constructor.
 */
package app.auth

import android.accounts.AccountAuthenticatorResponse
import android.content.Intent
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar

import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId

import app.account.RsoAuthenticator
import app.accountflow.AuthFlowListener
import app.dispatch3.AuthCallback
import app.dispatch3.AuthResult
import app.dispatch3.SessionResult
import app.dispatch3.SuccessResult
import app.config.ApiConfig
import http.HttpError
import http.HttpResponse
import app.support.TaggedHolder
import app.util2.DeepLinkRule
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import kotlinx.coroutines.Dispatchers
import com.google.android.gms.internal.measurement.DescriptorKind
import com.google.android.gms.maps.GoogleMap
import jp.co.prilelor.ridsso.RSOClientParam
import jp.co.prilelor.ridsso.account.RSOAccountAuthenticatorService
import jp.co.prilelor.ridsso.view.addaccount.RSOAddAccountActivity
import net.Zenrorex.R
import java.security.SecureRandom
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared holder whose slots are filled differently by each constructor: the public suffix list
 * loader, the SSO availability callback, a list view footer helper, media period tracking and
 * codec configuration. The list loader's reading (OkHttp's own, from its asset through the
 * platform context) is not kept: nothing in the app reads the list.
 */
class PublicSuffixDatabase : AuthCallback {

  @JvmField val first: Any?
  @JvmField var second: Any? = null
  @JvmField var third: Any? = null
  @JvmField var fourth: Any? = null
  @JvmField var fifth: Any? = null
  @JvmField var sixth: Any? = null

  constructor(
    primarySource: Any?,
    secondarySource: Any?,
    config: ApiConfig?,
    repository: Any?,
    settings: Any?
  ) {
    // The dispatcher is stored in third rather than a caller argument, so third holds
    // Dispatchers.IO for instances built this way.
    val dispatchers = Dispatchers.IO
    first = primarySource
    second = secondarySource
    fourth = config
    fifth = repository
    sixth = settings
    third = dispatchers
  }

  /**
   * Kind 6 sets up the list and tagged holder that clear() uses. Any other kind sets up the loader
   * state of the public suffix list.
   */
  constructor(kind: Int) {
    when (kind) {
      6 -> {
        first = ArrayList<Any?>()
        third = TaggedHolder(8, this)
      }
      else -> {
        // 読み込み済みフラグ、読み込み完了待ちのラッチ、アセット名
        first = AtomicBoolean(false)
        // A count of one means a single countDown releases every thread waiting on the latch.
        second = CountDownLatch(1)
        // The asset name of the list.
        third = "PublicSuffixDatabase.list"
      }
    }
  }

  constructor(
    codecInfo: MediaCodecInfo?,
    mediaFormat: MediaFormat?,
    format: Format?,
    surface: Surface?,
    crypto: MediaCrypto?,
    loudness: LoudnessCodecController?
  ) {
    first = codecInfo
    second = mediaFormat
    fourth = format
    fifth = surface
    sixth = crypto
    third = loudness
  }

  constructor(
    authenticator: RsoAuthenticator?,
    options: Bundle?,
    clientParam: RSOClientParam?,
    response: AccountAuthenticatorResponse?,
    result: Bundle?,
    target: String?,
    listener: AuthFlowListener?
  ) {
    // The slot order here is what the callbacks rely on: onError casts first to Bundle, second to
    // RSOClientParam, third to RsoAuthenticator and fourth to the response, all three callbacks
    // write into the bundle in fifth, and onCancel reads sixth as the target.
    third = authenticator
    first = options
    second = clientParam
    fourth = response
    fifth = result
    sixth = target
  }

  constructor(listView: ListView) {
    first = listView
    val inflater = LayoutInflater.from(listView.context)
    // Both views are inflated with attachToRoot false so that addHeaderView and addFooterView do
    // the attaching.
    val view = inflater.inflate(R.layout.common_condition_button, listView, false)
    second = view
    val footer = inflater.inflate(R.layout.common_list_footer, listView, false)
    fourth = footer
    // The footer's progress bar and retry button are kept in fifth and sixth so callers can toggle
    // them without another lookup.
    fifth = footer.findViewById<ProgressBar>(R.id.common_list_footer_progress)
    sixth = footer.findViewById<Button>(R.id.empty_more_load_retry_button)
    // INVISIBLE keeps the header's layout space, unlike GONE, and the header is added as not
    // selectable.
    view.visibility = View.INVISIBLE
    listView.addHeaderView(view, null, false)
    listView.addFooterView(footer)
  }

  constructor(period: Timeline.Period?) {
    first = period
    // Starting with an empty queue and map means the first updateTimelines call takes the
    // empty-queue branch and putTimeline's fallback lookup finds nothing.
    second = ImmutableList.of<MediaPeriodId>()
    fourth = ImmutableMap.of<MediaPeriodId, Timeline>()
  }

  /**
   * The check failed in transport. Like every outcome of the check, it is written into the result
   * bundle that addAccount answers with (the check runs before addAccount returns).
   */
  override fun onRedirect(res: SuccessResult) {
    val cause = (res.response as HttpError).exception
    // A transport failure gets code 6, the same code onCancel gives to statuses below 500, with
    // the exception's message appended.
    DeepLinkRule.putError(fifth as Bundle, 6, "[Authenticator] [CheckAvailabilityAppApi] " + cause.message)
  }

  override fun onError(result: AuthResult) {
    val availability = result as SessionResult
    val response = fourth as AccountAuthenticatorResponse?
    if (availability.autoLogin && availability.newRegistFlag) {
      // Eight random bytes encoded as URL-safe Base64 without padding or wrapping give an
      // 11-character token.
      val tokenBytes = ByteArray(8)
      SecureRandom().nextBytes(tokenBytes)
      val oneTimeToken = Base64.encodeToString(tokenBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
      val service: RSOAccountAuthenticatorService = (third as RsoAuthenticator).service
      // The same token is stored in the preferences and passed as an intent extra.
      DescriptorKind.saveSignInValue(service, "ridsso_prefKey_oneTimeToken", oneTimeToken)
      // A missing key yields an empty string rather than null.
      val baseUri = (first as Bundle).getString("baseAuthZRequestUriString", "")
      val clientParam = second as RSOClientParam?
      val intent = Intent(service, RSOAddAccountActivity::class.java).putExtra("ssoClientParam", clientParam)
          .putExtra("oneTimeToken", oneTimeToken).putExtra("authenticatorResponse", response)
          .putExtra("baseAuthZRequestUriString", baseUri)
      (fifth as Bundle).putParcelable("intent", intent)
      // Returning here keeps the error below from also being written into the same bundle.
      return
    }
    // This is reached only when the service is unavailable or disabled.
    DeepLinkRule.putError(fifth as Bundle, 1, "[Authenticator] [CheckAvailabilityAppApi] sso not available.")
  }

  override fun onCancel(result: AuthResult) {
    val bundle = fifth as Bundle
    val response = result.response as HttpResponse
    val statusCode = response.statusCode
    val message = "HTTP status code:${statusCode}body:${response.body} target:${sixth as String?}"
    // For example, 503 gives code 1, the same as an unavailable service, while 404 or 302 gives
    // code 6.
    if (statusCode >= 500) {
      DeepLinkRule.putError(bundle, 1, "[Authenticator] [CheckAvailabilityAppApi] $message")
    } else {
      DeepLinkRule.putError(bundle, 6, "[Authenticator] [CheckAvailabilityAppApi] $message")
    }
  }

  /** Puts the timeline for [periodId], falling back to the previously known one for that period. */
  fun putTimeline(builder: ImmutableMap.Builder<MediaPeriodId, Timeline>, periodId: MediaPeriodId?, timeline: Timeline) {
    // A null id adds no entry.
    if (periodId != null) {
      // If the new timeline still contains the period, it maps to the new timeline; otherwise the
      // mapping from the previous map in fourth is kept, and with neither the id drops out of the
      // rebuilt map.
      if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
        builder.put(periodId, timeline)
        return
      }
      val knownTimeline = (fourth as ImmutableMap<*, *>).get(periodId) as Timeline?
      if (knownTimeline != null) {
        builder.put(periodId, knownTimeline)
      }
    }
  }

  fun clear() {
    (fifth as GoogleMap?)?.clear()
    (first as ArrayList<*>).clear()
  }

  fun updateTimelines(timeline: Timeline) {
    val builder = ImmutableMap.builder<MediaPeriodId, Timeline>()
    val queue = second as ImmutableList<MediaPeriodId?>
    // With no queue, the ids in sixth, third and fifth are added in that order; the equality
    // checks skip an id already added, so if third equals sixth only sixth's entry is written.
    if (queue.isEmpty()) {
      putTimeline(builder, sixth as MediaPeriodId?, timeline)
      if (!Objects.equals(third as MediaPeriodId?, sixth as MediaPeriodId?)) {
        putTimeline(builder, third as MediaPeriodId?, timeline)
      }
      if (!Objects.equals(fifth as MediaPeriodId?, sixth as MediaPeriodId?) && !Objects.equals(fifth as MediaPeriodId?, third as MediaPeriodId?)) {
        putTimeline(builder, fifth as MediaPeriodId?, timeline)
      }
    } else {
      // With a queue, every queued id is added first, then fifth only if the queue lacks it.
      for (index in 0 until queue.size) {
        putTimeline(builder, queue[index] as MediaPeriodId, timeline)
      }
      if (!queue.contains(fifth as MediaPeriodId?)) {
        putTimeline(builder, fifth as MediaPeriodId?, timeline)
      }
    }
    // buildKeepingLast keeps the last value for a duplicate key instead of throwing.
    fourth = builder.buildKeepingLast()
  }

  companion object {

    /** Returns the queued period the player is currently in, or [playingPeriod] when the queue is empty. */
    @JvmStatic
    fun findCurrentPeriodId(
      player: Player,
      queue: ImmutableList<*>,
      playingPeriod: MediaPeriodId?,
      period: Timeline.Period
    ): MediaPeriodId? {
      val controller = player
      val timeline = controller.currentTimeline
      val periodIndex = controller.currentPeriodIndex
      // An empty timeline gives a null uid, and then no id matches because equals(null) is false.
      val periodUid: Any? = if (timeline.isEmpty()) {
        null
      } else {
        timeline.getUidOfPeriod(periodIndex)
      }
      // The content position is converted to microseconds and made relative to the period; for
      // example 10,000 ms with positionInWindowUs 2,000,000 gives 8,000,000 µs. During an ad or on
      // an empty timeline the value is -1.
      val nextAdGroupIndex = if (!controller.isPlayingAd && !timeline.isEmpty()) {
        timeline.getPeriod(periodIndex, period, false)
            .getAdGroupIndexAfterPositionUs(Util.msToUs(controller.contentPosition) - period.positionInWindowUs)
      } else {
        -1
      }
      // The first matching id in queue order wins.
      for (index in 0 until queue.size) {
        val periodId = queue[index] as MediaPeriodId
        if (isMatchingPeriod(periodId, periodUid, controller.isPlayingAd, controller.currentAdGroupIndex,
                controller.currentAdIndexInAdGroup, nextAdGroupIndex)) {
          return periodId
        }
      }
      // playingPeriod is consulted only when the queue is empty.
      if (queue.isEmpty() && playingPeriod != null && isMatchingPeriod(playingPeriod, periodUid,
              controller.isPlayingAd, controller.currentAdGroupIndex, controller.currentAdIndexInAdGroup,
              nextAdGroupIndex)) {
        return playingPeriod
      }
      return null
    }

    @JvmStatic
    fun isMatchingPeriod(
      periodId: MediaPeriodId,
      periodUid: Any?,
      isPlayingAd: Boolean,
      adGroupIndex: Int,
      adIndexInAdGroup: Int,
      nextAdGroupIndex: Int
    ): Boolean {
      val uid = periodId.periodUid
      val groupIndex = periodId.adGroupIndex
      if (!uid.equals(periodUid)) {
        return false
      }
      // During an ad, the id's ad group and ad index must both equal the player's; during content,
      // the id must be a content id (group -1) whose next ad group equals the computed one.
      return isPlayingAd && groupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup ||
          !isPlayingAd && groupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex
    }
  }
}
