/*
 * Fills the hall information block from a ClientBasicDto and an optional HallInfoSpec.
 * bindHallInfo writes the header, station, traffic, guest-count and capacity texts. It then
 * delegates the best-review badge and the news line to private helpers and finally picks at most
 * one route button. Clicks are wired through HallInfoClickListener or SwitchClickListener objects
 * built with this view, while the public callbacks are plain fields set by the setOn methods. The
 * constructor only inflates the layout and looks up the route buttons; the other views are looked
 * up by id on each bind.
 */
package net.Zenrorex.activity.hall.ui.weddingClientTop

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import booking.BookingType
import app.callback.OneArgCallback
import app.callback.ZeroArgCallback
import app.callbacks.BaselineImageSpan
import app.callbacks.HallInfoClickListener
import app.callbacks.SwitchClickListener
import app.common.MiscUtils
import app.util2.AppUtils
import app.util2.CommonUtil
import net.Zenrorex.R
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.hall.weddingClientTop.HallInfoSpec
import net.Zenrorex.dto.ws.client.kuchikomi.BestKuchikomiType
import net.Zenrorex.ui.BestKuchikomiTypeView
import net.Zenrorex.ui.ResizableDrawableTextView

class HallInfoSpecLayout (
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {
  /**
   * This is a getter rather than a stored value: each read builds a new BaselineImageSpan, so
   * every text that receives it gets its own span instance.
   */
  private val imageSpanAlignCenter:
      ImageSpan
    get() {
      return BaselineImageSpan(context, R.drawable.ic_chevron_right_base_light_size12, 0)
    }

  /**
   * With a null type nothing is touched, so the badge keeps whatever visibility it already had. A
   * non-null type fills the text, wires the click and shows the badge.
   */
  private fun setKumikochiArea(bestKuchikomiType: BestKuchikomiType?) {
    if (bestKuchikomiType != null) {
      val kumiKochi = findViewById<BestKuchikomiTypeView>(R.id.hall_clientbasic_item_kuchikomi_area)
      kumiKochi.setBestKuchikomiText(bestKuchikomiType.kuchikomiTypeNm)
      kumiKochi.setOnClickListener(HallInfoClickListener(this, 0))
      kumiKochi.visibility = VISIBLE
    }
  }

  private fun setNewArrivalArea(newsInfo: ClientBasicDto.NewsInfo?) {
    val newsWrapLayout = findViewById<LinearLayout>(R.id.hall_clientbasic_news_wrap_layout)
    // Hidden up front, so every early return below leaves the news row out of view.
    newsWrapLayout.visibility = GONE

    // For example, a news item with a start date but a null message stays hidden.
    if (newsInfo == null
      || newsInfo.startDate == null
      || newsInfo.message == null
    ) {
      return
    }
    val titleView = findViewById<ResizableDrawableTextView>(R.id.title_new_arrival_textview)
    val textView = findViewById<TextView>(R.id.wording_new_arrival_textview)

    newsWrapLayout.visibility = VISIBLE
    titleView.text = newsInfo.startDate
    val text = CommonUtil.replaceBackslashWithYen(newsInfo.message)
    // The line is plain text when there is neither a clazz nor a non-blank url; otherwise it gets
    // a trailing chevron and becomes clickable. In the plain case no click listener is set here.
    if (newsInfo.clazz == null && MiscUtils.isBlank(newsInfo.url)) {
      textView.text = text
    } else {
      val builder = SpannableStringBuilder(text)
      // The appended space is the character the image span covers. For a 4-character message the
      // builder length becomes 5, and the span runs from index 4 to 5.
      builder.append(" ")
      builder.setSpan(imageSpanAlignCenter, builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      textView.text = builder

      textView.setOnClickListener(SwitchClickListener(2, this, newsInfo))
    }
  }

  private val routeButtonArea: FrameLayout
  private val routeToFairButton: LinearLayout
  private val routeBookingVisitButton: LinearLayout
  private val routeBookingTELButton: LinearLayout
  @JvmField var routeToRalneZoListener: ZeroArgCallback? = null
  @JvmField var accessTelButtonListener: ZeroArgCallback? = null
  @JvmField var newArrivalListener: OneArgCallback? = null
  @JvmField var bestKuchikomiListener: ZeroArgCallback? = null
  @JvmField var bookingVisitListener: ZeroArgCallback? = null
  @JvmField var bookingTelListener: ZeroArgCallback? = null

  fun bindHallInfo(
    clientBasicDto: ClientBasicDto,
    hallInfoSpec: HallInfoSpec?
  ) {
    findViewById<TextView>(R.id.hall_clientbasic_bridal_header_textview).text = clientBasicDto.hallHeader
    // The group name row is shown here only when the name is not blank, and this method does not
    // hide it again.
    if (MiscUtils.isNotBlank(clientBasicDto.groupNm)) {
      val v = findViewById<TextView>(R.id.hall_clientbasic_group_name_textview)
      v.visibility = VISIBLE
      v.text = clientBasicDto.groupNm
    }
    findViewById<TextView>(R.id.hall_clientbasic_bridal_header_sub_textview).text = clientBasicDto.areaAndHallFeature
    val nearestStation = clientBasicDto.nearestStation
    CommonUtil.setOptionalText(findViewById<TextView>(R.id.hall_clientbasic_station_nearst_textview), nearestStation)
    findViewById<ResizableDrawableTextView>(R.id.hall_clientbasic_access_tel_btn).setOnClickListener(HallInfoClickListener(this, 1))
    val trafficHallSpec = clientBasicDto.trafficHallSpec
    CommonUtil.setOptionalText(findViewById<TextView>(R.id.hall_clientbasic_traffic_info_textView), trafficHallSpec)

    //挙式人数
    val ninzuLayout = findViewById<View>(R.id.hall_clientbasic_estimate_ninzu_layout)
    // TextUtils.isEmpty is true for both null and an empty string, so either one hides the whole
    // guest-count row.
    ninzuLayout.visibility = if (TextUtils.isEmpty(clientBasicDto.estimateNinzu)) GONE else VISIBLE
    CommonUtil.setOptionalText(findViewById<TextView>(R.id.hall_clientbasic_estimate_ninzu_textView),
      clientBasicDto.estimateNinzu)

    val leadingCopy = clientBasicDto.capacityDetection
    CommonUtil.setOptionalText(findViewById<TextView>(R.id.hall_clientbasic_capacity_discovery_textView), leadingCopy)

    setKumikochiArea(hallInfoSpec?.bestKuchikomiType)
    setNewArrivalArea(hallInfoSpec?.newsInfo)
    // A null hallInfoSpec counts as no fair and gives a null kengakuUketsukeKbn.
    val isFairAvailable = hallInfoSpec?.isFairAvailable ?: false
    val kengakuUketsukeKbn= hallInfoSpec?.kengakuUketsukeKbn
    // Resets the area to visible and all three buttons to gone, so a rebind starts from a known
    // state and at most one button ends up visible.
    routeButtonArea.visibility = VISIBLE
    routeToFairButton.visibility = GONE
    routeBookingTELButton.visibility = GONE
    routeBookingVisitButton.visibility = GONE
    // A fair takes precedence: when isFairAvailable is true, the fair button is shown whatever
    // kengakuUketsukeKbn holds.
    if (isFairAvailable) {
      routeToFairButton.visibility = VISIBLE
      routeToFairButton.background = CommonUtil.createRoundedPinkBackground(
        routeToFairButton
      )
      routeToFairButton.setOnClickListener(HallInfoClickListener(this, 2))
    } else {
      val bookingMethod = AppUtils.toBookingMethod(kengakuUketsukeKbn)

      when (bookingMethod) {
        BookingType.BOOKING_TEL -> {
          routeBookingTELButton.visibility = VISIBLE
          routeBookingTELButton.background = CommonUtil.createRoundedPinkBackground(
            routeBookingTELButton
          )
          routeBookingTELButton.setOnClickListener(HallInfoClickListener(this, 3))
        }

        BookingType.BOOKING_VISIT -> {
          routeBookingVisitButton.visibility = VISIBLE
          routeBookingVisitButton.background = CommonUtil.createRoundedPinkBackground(
            routeBookingVisitButton
          )
          routeBookingVisitButton.setOnClickListener(HallInfoClickListener(this, 4))
        }

        else -> {
          // Any other booking method hides the whole route area, not just the buttons.
          routeButtonArea.visibility = GONE
        }
      }
    }
  }

  /**
   * Each setter below only stores its callback in the matching public field.
   */
  fun setOnRouteToRalneZoButtonClicked(listener: ZeroArgCallback?) {
    routeToRalneZoListener = listener
  }

  fun setOnAccessTelButtonClicked(listener: ZeroArgCallback?) {
    accessTelButtonListener = listener
  }

  fun setOnNewArrivalViewClicked(listener: OneArgCallback?) {
    newArrivalListener = listener
  }

  fun setOnBestKuchikomiViewClicked(listener: ZeroArgCallback?) {
    bestKuchikomiListener = listener
  }

  fun setOnBookingVisitButtonClicked(listener: ZeroArgCallback?) {
    bookingVisitListener = listener
  }

  fun setOnBookingTELButtonClicked(listener: ZeroArgCallback?) {
    bookingTelListener = listener
  }

  /**
   * Placed after the route button declarations because a Kotlin init block may only assign
   * properties declared above it.
   */
  init {
    inflate(context,  R.layout.wedding_client_top_area_hall_info_spec_layout, this)
    // Stacks the inflated sections from top to bottom.
    orientation = VERTICAL

    // ルートボタン
    routeButtonArea = findViewById(R.id.route_button_area)
    // フェア専用ルートボタン
    routeToFairButton = findViewById(R.id.fair_button)
    //  予約・訪問ルートボタン
    routeBookingVisitButton = findViewById(R.id.booking_visit_button)
    // 予約・TEL
    routeBookingTELButton = findViewById(R.id.booking_tel_button)
  }
}
