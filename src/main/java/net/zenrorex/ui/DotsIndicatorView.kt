/*
 * Draws a row of circular page dots straight onto the canvas, one per ViewPager2 page, with the
 * current page's dot in its own color and radius. attachViewPager reads the page count once and
 * follows page changes through a callback to setCurrentPage, which redraws and re-measures. Sizes
 * and colors come from styled attributes, and onMeasure and onDraw both derive the row's extent
 * from dotCount, the two dot sizes and dotSpacing.
 */
package net.Zenrorex.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import config.AppConfig
import app.home2.HomeResourceIds
import kotlin.math.max
import net.Zenrorex.R

class DotsIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val paint = Paint()
    /**
     * An index outside 0 until dotCount leaves no dot in the selected style.
     */
    private var currentPage = 0
    private var dotCount = 0
    private var dotSize = 0f
    private var selectedDotSize = 0f
    private var dotSpacing = 0f
    private var dotScale = 0f
    var dotsColor = 0
    var selectedDotsColor = 0

    init {
        // Kotlin runs the field initializers above first, so this call must stay after them; moved
        // earlier, their zero defaults would overwrite the attribute values.
        setupAttributes(attrs)
        paint.isAntiAlias = true
        // A layout skips onDraw unless told it draws; the dots are drawn there.
        setWillNotDraw(false)
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        invalidate()
        requestLayout()
    }

    private fun setDotCount(count: Int) {
        dotCount = count
        invalidate()
        requestLayout()
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // Indices: 0 dot color, 4 selected color, 1 dot size, 3 scale, 2 spacing (6 dp when
        // absent). With no size attribute dotSize is 0, so both radii are 0 and nothing visible is
        // drawn.
        val a = context.obtainStyledAttributes(attrs, HomeResourceIds.fourthStyleIds)
        dotsColor = a.getColor(0, context.getColor(R.color.white_80ffffff))
        selectedDotsColor = a.getColor(4, context.getColor(R.color.base_bright))
        dotSize = a.getDimension(1, 0f)
        dotScale = a.getFloat(3, 1f)
        dotSpacing = a.getDimension(
            2,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics
            )
        )
        a.recycle()
        // Example: dotSize 8 and dotScale 1.5 give 12; both inputs are set only here, so this
        // never goes stale.
        selectedDotSize = dotSize * dotScale
    }


    fun attachViewPager(viewPager2: ViewPager2) {
        viewPager2.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    setCurrentPage(position)
                }
            }
        )
        // The count is read only now, so pages added later are not counted and the adapter must be
        // set before this call; with no adapter the count stays 0.
        val adapter = viewPager2.adapter
        adapter?.let { setDotCount(it.itemCount) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val widthHalf = this.width
        val heightHalf = this.height
        // Every slot is selectedDotSize wide. Example: width 300, height 20, three dots, dotSize
        // 8, dotScale 1.5 and spacing 6 give 3×12 + 2×6 = 48, startX 126 and startY 4.
        val totalDotsWidth = dotCount * selectedDotSize + (dotCount - 1) * dotSpacing
        val startX = (widthHalf - totalDotsWidth) / 2
        val startY = (heightHalf - selectedDotSize) / 2
        for (j in 0 until dotCount) {
            // In the example, slot 1 starts at 126 + 18 = 144 and its centre is 150, the middle of
            // the view.
            val cx = startX + j * (selectedDotSize + dotSpacing)
            val cy = startY
            // The dot at currentPage gets radius dotSize / 2 (4 in the example); the others get
            // selectedDotSize / 2 (6).
            if (j == currentPage) {
                paint.color = selectedDotsColor
                canvas.drawCircle(
                    cx + selectedDotSize / 2,
                    cy + selectedDotSize / 2,
                    dotSize / 2,
                    paint
                )
            } else {
                paint.color = dotsColor
                canvas.drawCircle(
                    cx + selectedDotSize / 2,
                    cy + selectedDotSize / 2,
                    selectedDotSize / 2,
                    paint
                )
            }
        }
    }

    // コンテンツが大きすぎる場合や親ビューが解放している領域より大きくならないように制限する
    @SuppressLint("MissingSuperCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 幅と高さを設定
        val w = AppConfig.roundToInt((dotCount * max(dotSize, selectedDotSize)) + (dotCount - 1) * dotSpacing)
        // With the example values the wanted width is 3×12 + 2×6 = 48 and the height 12 + 1 = 13,
        // both passed through AppConfig.roundToInt.
        val h = AppConfig.roundToInt(max(dotSize, selectedDotSize) + 1)

        // 幅の計算
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // EXACTLY takes the parent's size; AT_MOST takes the smaller of wanted and offered, so 48
        // offered 30 gives 30; UNSPECIFIED takes the wanted size.
        val measuredWidth = when(widthMode) {
            MeasureSpec.UNSPECIFIED -> w
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> if(w > widthSize) widthSize else w
            else -> w
        }

        // 高さの計算
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val measuredHeight = when(heightMode) {
            MeasureSpec.UNSPECIFIED -> h
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> if(h > heightSize) heightSize else h
            else -> h
        }

        // プロパティ設定
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
