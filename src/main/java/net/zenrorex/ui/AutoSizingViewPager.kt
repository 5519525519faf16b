/*
 * Sizes a pager's height to its tallest child. Each child is measured with the pager's width minus
 * horizontal padding and a height limited by the space the parent offers. The pager is then
 * measured with an exact height: the tallest child plus vertical padding, clamped to the parent's
 * limit.
 */
package net.Zenrorex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import kotlin.math.max

/**
 * ViewPagerの縦サイズをcontentにサイジングするViewPager.
 *
 */
class AutoSizingViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager4ListView(context, attrs) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)

        //内側ViewはViewPagerの余白を削った横サイズで計測させる
        val widthSpec: Int = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight,
            MeasureSpec.getMode(widthMeasureSpec))
        val heightSpec: Int
        //ViewPagerの縦サイズが指定可能な場合は、内側Viewの縦幅計測の最大値をheightSizeに制限する(0未満にはしない)
        //指定可能でない場合は、内側Viewは縦幅無制限で計測される
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(
                max(0,
                    heightSize - paddingTop - paddingBottom),
                MeasureSpec.AT_MOST)
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED)
        }

        //子Viewの縦サイズの最大値を求める
        val childCount: Int = getChildCount()
        var childMeasuredHeight: Int
        var childMaxHeight: Int = 0
        for (i: Int in 0 until childCount) {
            val child: View = getChildAt(i)
            child.measure(widthSpec, heightSpec)
            childMeasuredHeight = child.getMeasuredHeight()
            if (childMeasuredHeight > childMaxHeight) {
                childMaxHeight = childMeasuredHeight
            }
        }
        //子Viewの縦サイズの最大値をセットして再計測
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                if (heightMode == MeasureSpec.AT_MOST &&
                    childMaxHeight + paddingTop + paddingBottom > heightSize) heightSize
                else if (heightMode == MeasureSpec.EXACTLY) heightSize
                else childMaxHeight + paddingTop + paddingBottom,
                MeasureSpec.EXACTLY
            )
        )
    }
}
