/*
 * The first move of a gesture picks the drag edge, but only while the surface is closed.
 * ViewDragHelper then moves the surface, with SwipeDragCallback sharing this layout's public
 * fields. On every layout, dragDistance is taken from the bottom view's size, an open surface is
 * shifted back to its open position, and isOpened and the bottom view's visibility are refreshed
 * from getOpenStatus. open and close start a settle animation, which computeScroll keeps going
 * frame by frame.
 */
package net.Zenrorex.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.ui2.OpenStatus
import app.ui2.SwipeDragCallback
import app.ui2.SwipeEdge
import net.Zenrorex.activity.hall.HallDetailTarget
import widget.SwipeMode
import kotlin.math.abs

/**
 * A layout whose last child (the surface) can be dragged from an edge to uncover the bottom view
 * under it; released past the callback's threshold it opens, else it springs back. The drag rules
 * are in [SwipeDragCallback]; the photo detail screens close when the surface is swiped open.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField val swipeListeners = ArrayList<HallDetailTarget>()
    @JvmField var eventCounter = 0
    @JvmField var showMode = SwipeMode.PULLOUT
    /**
     * Starts as TOP; within this class it changes only in onInterceptTouchEvent while the surface
     * is closed, so an opened surface keeps the edge it was opened from.
     */
    @JvmField var currentDragEdge: SwipeEdge = SwipeEdge.TOP
    /**
     * Zero until the first layout; onLayout recomputes it each time.
     */
    @JvmField var dragDistance = 0
    /**
     * Written by updateBottomViews and read in onLayout, where it restores the open offset after
     * children are laid out again.
     */
    @JvmField var isOpened = false
    /**
     * The callback gets this layout, so it can read and change the public fields above.
     */
    @JvmField val dragHelper: ViewDragHelper = ViewDragHelper.create(this, SwipeDragCallback(this))

    private var bottomView: View? = null
    /**
     * All four edges start enabled; only RIGHT and TOP can be switched here.
     */
    private val enabledEdges = mutableSetOf(SwipeEdge.LEFT, SwipeEdge.TOP, SwipeEdge.RIGHT, SwipeEdge.BOTTOM)
    /**
     * Holds the ACTION_DOWN point, so later moves can be measured against it.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * The last child is the surface. An empty layout gives null, and each caller here returns
     * early in that case.
     */
    fun getSurfaceView(): View? = if (childCount == 0) null else getChildAt(childCount - 1)

    fun getBottomViews(): List<View> = listOfNotNull(bottomView)

    fun getCurrentBottomView(): View? = bottomView

    fun getDragEdge(): SwipeEdge = currentDragEdge

    fun setShowMode(mode: SwipeMode) {
        showMode = mode
        requestLayout()
    }

    fun setBottomView(view: View?) {
        bottomView = view
    }

    fun setBottomLayout(view: View?) = setBottomView(view)

    fun setRightSwipeEnabled(enabled: Boolean) = setEdgeEnabled(SwipeEdge.RIGHT, enabled)

    fun setTopSwipeEnabled(enabled: Boolean) = setEdgeEnabled(SwipeEdge.TOP, enabled)

    private fun setEdgeEnabled(edge: SwipeEdge, enabled: Boolean) {
        if (enabled) enabledEdges.add(edge) else enabledEdges.remove(edge)
    }

    /** OPEN when the surface has moved the whole drag distance, CLOSE when it is back in place. */
    fun getOpenStatus(): OpenStatus {
        val surface = getSurfaceView() ?: return OpenStatus.CLOSE
        // A surface at the padding origin counts as closed whatever the edge, even when
        // dragDistance is still zero.
        if (surface.left == paddingLeft && surface.top == paddingTop) return OpenStatus.CLOSE
        // Only the axis of the current edge counts, and abs lets the negative offsets of RIGHT and
        // BOTTOM count too. For example, LEFT with paddingLeft 0 and dragDistance 300 is OPEN at
        // left 300 and MIDDLE at 150.
        val moved = if (currentDragEdge == SwipeEdge.LEFT || currentDragEdge == SwipeEdge.RIGHT) {
            abs(surface.left - paddingLeft)
        } else {
            abs(surface.top - paddingTop)
        }
        return if (moved >= dragDistance) OpenStatus.OPEN else OpenStatus.MIDDLE
    }

    /** The bottom view is shown only while the surface is not closed. */
    fun updateBottomViews() {
        // isOpened is true only when fully OPEN, while the bottom view stays visible in both
        // MIDDLE and OPEN.
        isOpened = getOpenStatus() == OpenStatus.OPEN
        bottomView?.visibility = if (getOpenStatus() == OpenStatus.CLOSE) INVISIBLE else VISIBLE
    }

    fun open() = settleSurface(true)

    fun close() = settleSurface(false)

    /**
     * Closing targets the padding origin; opening shifts that point by dragDistance, so RIGHT
     * moves the surface left and BOTTOM moves it up. isOpened is not changed here.
     */
    private fun settleSurface(open: Boolean) {
        val surface = getSurfaceView() ?: return
        var left = paddingLeft
        var top = paddingTop
        if (open) {
            when (currentDragEdge) {
                SwipeEdge.LEFT -> left += dragDistance
                SwipeEdge.RIGHT -> left -= dragDistance
                SwipeEdge.TOP -> top += dragDistance
                SwipeEdge.BOTTOM -> top -= dragDistance
            }
        }
        // smoothSlideViewTo returns true while motion remains; the posted invalidation brings
        // computeScroll, which keeps the settle going.
        if (dragHelper.smoothSlideViewTo(surface, left, top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * The hit rectangle is in this layout's coordinates, so the event must use them too; the
     * coordinates are truncated to whole pixels.
     */
    fun isTouchInside(event: MotionEvent): Boolean {
        val surface = getSurfaceView() ?: return false
        val rect = Rect()
        surface.getHitRect(rect)
        return rect.contains(event.x.toInt(), event.y.toInt())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Vertical edges use heights and horizontal edges use widths. Without a bottom view, the
        // layout's own size is used; for example, TOP with a 400-pixel-tall bottom view gives 400.
        val vertical = currentDragEdge == SwipeEdge.TOP || currentDragEdge == SwipeEdge.BOTTOM
        dragDistance = bottomView?.let { if (vertical) it.measuredHeight else it.measuredWidth }
            ?: if (vertical) measuredHeight else measuredWidth
        val surface = getSurfaceView()
        // super.onLayout puts the surface back at its resting place, so an open surface is shifted
        // again; without this, a relayout such as the one setShowMode requests would snap it
        // closed.
        if (isOpened && surface != null) {
            when (currentDragEdge) {
                SwipeEdge.LEFT -> surface.offsetLeftAndRight(dragDistance)
                SwipeEdge.RIGHT -> surface.offsetLeftAndRight(-dragDistance)
                SwipeEdge.TOP -> surface.offsetTopAndBottom(dragDistance)
                SwipeEdge.BOTTOM -> surface.offsetTopAndBottom(-dragDistance)
            }
        }
        // Runs after the surface is repositioned, so isOpened and the bottom view's visibility
        // match its final offset.
        updateBottomViews()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The down point is only stored here; the event still reaches dragHelper below.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        } else if (ev.actionMasked == MotionEvent.ACTION_MOVE && getOpenStatus() == OpenStatus.CLOSE) {
            // The edge the surface is pulled away from follows the first move's main direction.
            val dx = ev.x - downX
            val dy = ev.y - downY
            // The larger axis wins, and a tie goes vertical. For example, dx 30 and dy -10 give
            // LEFT, while a move with no offset at all gives BOTTOM.
            val edge = if (abs(dx) > abs(dy)) {
                if (dx > 0) SwipeEdge.LEFT else SwipeEdge.RIGHT
            } else {
                if (dy > 0) SwipeEdge.TOP else SwipeEdge.BOTTOM
            }
            // A disabled edge returns false without asking dragHelper, so the children keep this
            // move; while the surface is closed, the next move is checked again.
            if (edge !in enabledEdges) return false
            currentDragEdge = edge
        }
        // Every event, ACTION_DOWN included, goes through dragHelper so it can follow the pointer
        // from the start.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps the rest of the gesture coming to this layout.
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        // continueSettling moves the surface one step; the method posts another frame until
        // settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
