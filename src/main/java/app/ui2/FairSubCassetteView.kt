/*
 * Inflates a fair cassette layout into itself and keeps its child views. bind fills the image,
 * name, date and time from one fair item, and sends taps on the image or the contents area to the
 * listener with that item's product code. The click lambda reads the listener field at tap time,
 * so setListener works before or after bind.
 */
package app.ui2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.imageview.ShapeableImageView

import app.common.MiscUtils
import app.feed4.ProductSelectionListener
import app.imageconfig.EmptyList
import app.media.ImageLoadOptions
import app.media.ImageTransform
import coil3.dispose

import net.Zenrorex.R

class FairSubCassetteView constructor(
	context: Context,
	defStyleAttr: Int,
) : ConstraintLayout(context, null) {
	private val contentsView: View
	@JvmField
	val imageView: ShapeableImageView
	private val nameView: TextView
	private val dateView: TextView
	private val timeView: TextView
	/**
	 * While null, taps do nothing.
	 */
	private var listener: ProductSelectionListener? = null

	/** Told the fair's product code when the cassette is tapped. */
	fun setListener(listener: ProductSelectionListener?) {
		this.listener = listener
	}

	init {
		inflate(context, R.layout.ui_fair_sub_cassette_m, this)
		contentsView = findViewById(R.id.fair_sub_cassette_m_contents)
		imageView = findViewById(R.id.fair_sub_cassette_m_image)
		nameView = findViewById(R.id.fair_sub_cassette_m_name)
		dateView = findViewById(R.id.fair_sub_cassette_m_date)
		timeView = findViewById(R.id.fair_sub_cassette_m_time)
	}

	fun bind(item: FairItem) {
		val date = item.date
		val productCd = item.productCd
		val dayOfWeek = item.dayOfWeek
		// タップリスナ
		val onClickListener = OnClickListener {
			listener?.onProductSelected(productCd)
		}
		// イメージ
		val image = item.fairImageUrl
		// Cancels any image request still pending from an earlier bind, so a reused view can't get
		// a stale image later.
		imageView.dispose()
		imageView.visibility = VISIBLE
		// Clears any stroke width left on the reused image view.
		imageView.strokeWidth = 0f
		MiscUtils.loadImageSized(
			image, imageView, ImageLoadOptions(
				R.color.base_bg,
				R.color.base_bg,
				R.color.base_bg,
				MiscUtils.singletonList(ImageTransform),
				false,
				EmptyList,
				null,
				{ },
				{ }
			)
		)
		imageView.setOnClickListener(onClickListener)
		contentsView.setOnClickListener(onClickListener)
		// フェア名
		nameView.text = item.name
		// 開催日時（曜日部分は小さい文字サイズ）
		val dateWithDayOfWeek = SpannableString(date + dayOfWeek)
		// Shrinks only the day-of-week suffix to 10dp. For date "12/7" and dayOfWeek "(Sat)", the
		// span covers indices 4 to 9. An empty dayOfWeek gives a zero-length span.
		dateWithDayOfWeek.setSpan(
			AbsoluteSizeSpan(10, true),
			date.length,
			dateWithDayOfWeek.length,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		dateView.text = dateWithDayOfWeek
		// 開催時間
		timeView.text = item.time
	}
}
