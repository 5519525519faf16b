/*
 * Drives a SwipeLayout through ViewDragHelper. It decides which children may be grabbed and limits
 * each drag to the padding origin plus dragDistance along the current edge. It keeps the surface
 * and the bottom view moving together, and on release opens or closes the layout by fling speed or
 * by the share already dragged. Position changes also notify the layout's swipe listeners, which
 * are photo-detail screens. The first move of a drag that heads toward open sets a completion
 * value on the screen, and reaching OPEN finishes each screen, some after tracking or reloading.
 * closedAtStart links the capture step to the release threshold.
 */
package app.ui2;

import android.app.Application;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import androidx.customview.widget.ViewDragHelper;

import widget.SwipeMode;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientKuchikomiPhotoDetailActivity;
import net.Zenrorex.activity.hall.ClientPhotoDetailNewDesignActivity;
import net.Zenrorex.activity.hall.HallDetailTarget;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallDetailGalleryDto;
import net.Zenrorex.ui.SwipeLayout;

public final class SwipeDragCallback extends ViewDragHelper.Callback {
    public final SwipeLayout swipeLayout;

    public SwipeDragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        // Assumed closed until tryCaptureView records the real state of a drag.
        this.closedAtStart = true;
    }

    /**
     * Whether the layout was CLOSE when the current drag captured a view; onViewReleased picks its
     * open threshold from it.
     */
    public boolean closedAtStart;

    @Override
    public final boolean tryCaptureView(View view, int index) {
        SwipeLayout swipeLayout = this.swipeLayout;
        View surfaceView = swipeLayout.getSurfaceView();
        // Only the surface or one of the bottom views can be grabbed; any other view is refused,
        // so ViewDragHelper ignores that touch.
        boolean capturable = view == surfaceView;
        if (!capturable) {
            capturable = swipeLayout.getBottomViews().contains(view);
        }
        if (capturable) {
            // Recorded only on a successful capture, so a refused touch leaves the previous drag's
            // value in place.
            this.closedAtStart = swipeLayout.getOpenStatus() == OpenStatus.CLOSE;
        }
        return capturable;
    }

    // edge ordinals: 0 = LEFT, 1 = TOP, 2 = RIGHT, 3 = BOTTOM
    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        SwipeLayout swipeLayout = this.swipeLayout;
        SwipeEdge edge = swipeLayout.currentDragEdge;
        // Surface view: the LEFT edge keeps left in [paddingLeft, paddingLeft + dragDistance] and
        // RIGHT keeps it in [paddingLeft - dragDistance, paddingLeft]. TOP or BOTTOM pins it to
        // paddingLeft, so a vertical swipe cannot shift it sideways.
        if (view == swipeLayout.getSurfaceView()) {
            int edgeOrdinal = edge.ordinal();
            if (edgeOrdinal != 0) {
                if (edgeOrdinal != 1) {
                    if (edgeOrdinal == 2) {
                        if (left > swipeLayout.getPaddingLeft()) {
                            return swipeLayout.getPaddingLeft();
                        }
                        if (left < swipeLayout.getPaddingLeft() - swipeLayout.dragDistance) {
                            return swipeLayout.getPaddingLeft() - swipeLayout.dragDistance;
                        }
                        return left;
                    }
                    if (edgeOrdinal != 3) {
                        return left;
                    }
                }
                // Reached for the TOP and BOTTOM edges only.
                return swipeLayout.getPaddingLeft();
            }
            // LEFT edge, where the surface opens rightwards. With paddingLeft 0 and dragDistance
            // 200, a proposed left of 250 returns 200 and -10 returns 0.
            if (left < swipeLayout.getPaddingLeft()) {
                return swipeLayout.getPaddingLeft();
            }
            if (left > swipeLayout.getPaddingLeft() + swipeLayout.dragDistance) {
                return swipeLayout.getPaddingLeft() + swipeLayout.dragDistance;
            }
        } else if (swipeLayout.getCurrentBottomView() == view) {
            int edgeOrdinal2 = edge.ordinal();
            if (edgeOrdinal2 != 0) {
                if (edgeOrdinal2 != 1) {
                    if (edgeOrdinal2 == 2) {
                        if (swipeLayout.showMode == SwipeMode.PULLOUT && left < swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance) {
                            return swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance;
                        }
                        return left;
                    }
                    if (edgeOrdinal2 != 3) {
                        return left;
                    }
                }
                return swipeLayout.getPaddingLeft();
            }
            if (swipeLayout.showMode == SwipeMode.PULLOUT && left > swipeLayout.getPaddingLeft()) {
                return swipeLayout.getPaddingLeft();
            }
        }
        // Other views, and bottom views outside PULLOUT, pass through unchanged; in that mode
        // onViewPositionChanged re-lays the bottom view at a fixed rectangle.
        return left;
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        SwipeLayout swipeLayout = this.swipeLayout;
        SwipeEdge edge = swipeLayout.currentDragEdge;
        // Surface view: TOP keeps top in [paddingTop, paddingTop + dragDistance] and BOTTOM keeps
        // it in [paddingTop - dragDistance, paddingTop]. LEFT and RIGHT pin it to paddingTop.
        if (view == swipeLayout.getSurfaceView()) {
            int edgeOrdinal = edge.ordinal();
            if (edgeOrdinal != 0) {
                if (edgeOrdinal == 1) {
                    if (top < swipeLayout.getPaddingTop()) {
                        return swipeLayout.getPaddingTop();
                    }
                    if (top > swipeLayout.getPaddingTop() + swipeLayout.dragDistance) {
                        return swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                    }
                    return top;
                }
                if (edgeOrdinal != 2) {
                    if (edgeOrdinal != 3) {
                        return top;
                    }
                    if (top < swipeLayout.getPaddingTop() - swipeLayout.dragDistance) {
                        return swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                    }
                    if (top > swipeLayout.getPaddingTop()) {
                        return swipeLayout.getPaddingTop();
                    }
                    return top;
                }
            }
            // The LEFT and RIGHT edges end here.
            return swipeLayout.getPaddingTop();
        }
        // Any view that is not the surface is handled as a bottom view in the vertical clamp.
        View surfaceView = swipeLayout.getSurfaceView();
        // Falls back to 0 when the layout has no surface view.
        int surfaceTop = surfaceView == null ? 0 : surfaceView.getTop();
        int edgeOrdinal2 = edge.ordinal();
        if (edgeOrdinal2 != 0) {
            if (edgeOrdinal2 == 1) {
                // PULLOUT from the top: the bottom view slides down and may not pass paddingTop.
                if (swipeLayout.showMode == SwipeMode.PULLOUT) {
                    if (top > swipeLayout.getPaddingTop()) {
                        return swipeLayout.getPaddingTop();
                    }
                    return top;
                }
                // Other modes test where the surface would land, surfaceTop + dy, rather than the
                // bottom view's own top. With paddingTop 0, dragDistance 150, surfaceTop 140 and
                // dy 20, the landing is 160 and the result is 150.
                if (surfaceTop + dy < swipeLayout.getPaddingTop()) {
                    return swipeLayout.getPaddingTop();
                }
                if (surfaceTop + dy > swipeLayout.getPaddingTop() + swipeLayout.dragDistance) {
                    return swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                }
                return top;
            }
            if (edgeOrdinal2 != 2) {
                if (edgeOrdinal2 != 3) {
                    return top;
                }
                // PULLOUT from the bottom: top may not rise above measuredHeight - dragDistance;
                // height 600 and dragDistance 150 give 450.
                if (swipeLayout.showMode == SwipeMode.PULLOUT) {
                    if (top < swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance) {
                        return swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance;
                    }
                    return top;
                }
                // A surface landing at or below paddingTop pins to paddingTop, and one at or
                // beyond paddingTop - dragDistance pins there; the comparisons are inclusive.
                if (surfaceTop + dy >= swipeLayout.getPaddingTop()) {
                    return swipeLayout.getPaddingTop();
                }
                if (surfaceTop + dy <= swipeLayout.getPaddingTop() - swipeLayout.dragDistance) {
                    return swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                }
                return top;
            }
        }
        // The LEFT and RIGHT edges keep bottom views at paddingTop.
        return swipeLayout.getPaddingTop();
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        SwipeLayout swipeLayout = this.swipeLayout;
        View surfaceView = swipeLayout.getSurfaceView();
        // Without a surface view nothing is moved or reported, and invalidate is skipped as well.
        if (surfaceView != null) {
            View bottomView = swipeLayout.getCurrentBottomView();
            int surfaceLeft = surfaceView.getLeft();
            int surfaceTop = surfaceView.getTop();
            SwipeEdge edgeLeft = SwipeEdge.LEFT;
            SwipeEdge edgeRight = SwipeEdge.RIGHT;
            SwipeEdge edgeTop = SwipeEdge.TOP;
            SwipeEdge edgeBottom = SwipeEdge.BOTTOM;
            // Dragging the surface in PULLOUT mode moves the bottom view by the same delta along
            // the edge's axis, so the two stay adjacent.
            if (view == surfaceView) {
                if (swipeLayout.showMode == SwipeMode.PULLOUT && bottomView != null) {
                    SwipeEdge swipeEdge = swipeLayout.currentDragEdge;
                    if (!(swipeEdge == edgeLeft || swipeEdge == edgeRight)) {
                        bottomView.offsetTopAndBottom(dy);
                    } else {
                        bottomView.offsetLeftAndRight(dx);
                    }
                }
            } else if (swipeLayout.getBottomViews().contains(view)) {
                if (swipeLayout.showMode == SwipeMode.PULLOUT) {
                    surfaceView.offsetLeftAndRight(dx);
                    surfaceView.offsetTopAndBottom(dy);
                } else {
                    SwipeEdge swipeEdge2 = swipeLayout.currentDragEdge;
                    // The fixed slot starts at the padding origin and moves to the far side for
                    // RIGHT or BOTTOM; width 1000, dragDistance 200 and the RIGHT edge give left
                    // 800.
                    int left2 = swipeLayout.getPaddingLeft();
                    int top2 = swipeLayout.getPaddingTop();
                    if (swipeEdge2 == edgeRight) {
                        left2 = swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance;
                    } else if (swipeEdge2 == edgeBottom) {
                        top2 = swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance;
                    }
                    // Horizontal edges get a strip dragDistance wide and measuredHeight tall;
                    // vertical edges get one measuredWidth wide and dragDistance tall.
                    Rect rect = (swipeEdge2 == edgeLeft || swipeEdge2 == edgeRight) ? new Rect(left2, top2, swipeLayout.dragDistance + left2, swipeLayout.getMeasuredHeight() + top2) : new Rect(left2, top2, swipeLayout.getMeasuredWidth() + left2, swipeLayout.dragDistance + top2);
                    if (bottomView != null) {
                        bottomView.layout(rect.left, rect.top, rect.right, rect.bottom);
                    }
                    // The surface follows the drag delta, but only the active edge's bound is
                    // checked, so it cannot cross the padding origin toward the wrong side.
                    int newLeft = surfaceLeft + dx;
                    int newTop = surfaceTop + dy;
                    if (swipeLayout.currentDragEdge == edgeLeft && newLeft < swipeLayout.getPaddingLeft()) {
                        newLeft = swipeLayout.getPaddingLeft();
                    } else if (swipeLayout.currentDragEdge == edgeRight && newLeft > swipeLayout.getPaddingLeft()) {
                        newLeft = swipeLayout.getPaddingLeft();
                    } else if (swipeLayout.currentDragEdge == edgeTop && newTop < swipeLayout.getPaddingTop()) {
                        newTop = swipeLayout.getPaddingTop();
                    } else if (swipeLayout.currentDragEdge == edgeBottom && newTop > swipeLayout.getPaddingTop()) {
                        newTop = swipeLayout.getPaddingTop();
                    }
                    // Laid out at the layout's measured size from the new origin.
                    surfaceView.layout(newLeft, newTop, swipeLayout.getMeasuredWidth() + newLeft, swipeLayout.getMeasuredHeight() + newTop);
                }
            }
            SwipeEdge dragEdge = swipeLayout.getDragEdge();
            // 1 while the drag moves towards the open position, 0 while it moves back
            int dragFlag = (dragEdge == edgeLeft ? dx < 0 : dragEdge == edgeRight ? dx > 0 : dragEdge == edgeTop ? dy < 0 : dragEdge == edgeBottom && dy > 0) ? 0 : 1;
            swipeLayout.updateBottomViews();
            OpenStatus openStatus = swipeLayout.getOpenStatus();
            ArrayList<HallDetailTarget> detailTargetList = swipeLayout.swipeListeners;
            // eventCounter counts position callbacks since the last CLOSE or OPEN reset, and
            // advances only when listeners are registered.
            if (!detailTargetList.isEmpty()) {
                swipeLayout.eventCounter++;
                for (HallDetailTarget detailTarget : detailTargetList) {
                    // Acts only on the first callback after a reset, and only when dragFlag is 1.
                    // Index 0 targets are cast to ClientKuchikomiPhotoDetailActivity and all
                    // others to ClientPhotoDetailNewDesignActivity; an activity of another type
                    // throws ClassCastException.
                    if (swipeLayout.eventCounter == 1) {
                        if (dragFlag != 0) {
                            switch (detailTarget.index) {
                                case 0:
                                    ClientKuchikomiPhotoDetailActivity hallDetailActivity = (ClientKuchikomiPhotoDetailActivity) detailTarget.activity;
                                    hallDetailActivity.stateHolder.setValue("photoLoadingComplete");
                                    break;
                                default:
                                    ClientPhotoDetailNewDesignActivity photoDetailActivity = (ClientPhotoDetailNewDesignActivity) detailTarget.activity;
                                    photoDetailActivity.eventLogger.setValue("photoLoadingComplete");
                                    break;
                            }
                        }
                    }
                    swipeLayout.getPaddingLeft();
                    swipeLayout.getPaddingTop();
                }
                // Back at CLOSE, so the next move counts as a first step again.
                if (openStatus == OpenStatus.CLOSE) {
                    swipeLayout.eventCounter = 0;
                }
                // At OPEN the bottom view is re-enabled, then each listener's screen is closed
                // out.
                if (openStatus == OpenStatus.OPEN) {
                    View currentBottomView = swipeLayout.getCurrentBottomView();
                    if (currentBottomView != null) {
                        currentBottomView.setEnabled(true);
                    }
                    // Index 0 reloads its content before finishing.
                    for (HallDetailTarget detailTarget3 : detailTargetList) {
                        switch (detailTarget3.index) {
                            case 0:
                                ClientKuchikomiPhotoDetailActivity hallKuchikomiDetailActivity = (ClientKuchikomiPhotoDetailActivity) detailTarget3.activity;
                                hallKuchikomiDetailActivity.reloadContent();
                                hallKuchikomiDetailActivity.finish();
                                break;
                            default:
                                ClientPhotoDetailNewDesignActivity hallDetailActivity2 = (ClientPhotoDetailNewDesignActivity) detailTarget3.activity;
                                // For gyoshuCd "01", a null scPhotoDetail finishes at once and a
                                // non-null one is tracked. Other codes send a gallery tracking
                                // event only when a search category is set or the screen came from
                                // new arrivals. Every path reaches the finish() below.
                                if ("01".equals(hallDetailActivity2.clientDto.gyoshuCd)) {
                                    if (hallDetailActivity2.scPhotoDetail == null) {
                                        hallDetailActivity2.finish();
                                    } else {
                                        hallDetailActivity2.trackPhotoDetailView();
                                    }
                                } else if (!TextUtils.isEmpty(hallDetailActivity2.searchProductCategory) || hallDetailActivity2.fromClientTopNewArrival) {
                                    Application app = hallDetailActivity2.getApplication();
                                    String category = hallDetailActivity2.searchProductCategory;
                                    boolean fromNewArrival = hallDetailActivity2.fromClientTopNewArrival;
                                    int currentImageNo = hallDetailActivity2.currentImageNo;
                                    int lastImageNo = hallDetailActivity2.lastImageNo;
                                    // The label comes from the prop26 string, filled with the
                                    // current and last image numbers as text.
                                    TrackingHelper.track(app, new HallDetailGalleryDto(category, fromNewArrival, true, hallDetailActivity2.getString(R.string.hall_client_photo_detail_prop26, String.valueOf(currentImageNo), String.valueOf(lastImageNo))));
                                }
                                hallDetailActivity2.finish();
                                break;
                        }
                    }
                    // Reset so that a later drag's first step is handled again.
                    swipeLayout.eventCounter = 0;
                }
            }
            // Redraws after every position change, whether or not listeners exist.
            swipeLayout.invalidate();
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // Both axes report the same range; ViewDragHelper treats a positive range as draggable on
        // that axis.
        return this.swipeLayout.dragDistance;
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        return this.swipeLayout.dragDistance;
    }

    @Override
    public final void onViewReleased(View view, float velocityX, float velocityY) {
        SwipeLayout swipeLayout = this.swipeLayout;
        // A fling faster than ViewDragHelper's minimum velocity decides the outcome regardless of
        // position.
        float referenceVelocity = swipeLayout.dragHelper.getMinVelocity();
        View surfaceView = swipeLayout.getSurfaceView();
        // share of the drag distance needed to open, lower when the drag started closed
        float openThreshold = this.closedAtStart ? 0.25f : 0.75f;
        SwipeEdge edge = swipeLayout.currentDragEdge;
        // With no edge or no surface nothing settles, but the layout is still invalidated.
        if (!(edge == null || surfaceView == null)) {
            // LEFT: a rightward fling opens, a leftward one closes, and otherwise the dragged
            // share decides. With dragDistance 200 and surface left 60 the share is 0.3, which
            // opens from closed (0.3 > 0.25) but closes from open (0.3 < 0.75).
            if (edge == SwipeEdge.LEFT) {
                if (velocityX > referenceVelocity) {
                    swipeLayout.open();
                } else if (velocityX < (-referenceVelocity)) {
                    swipeLayout.close();
                } else if ((swipeLayout.getSurfaceView().getLeft() * 1.0f) / swipeLayout.dragDistance > openThreshold) {
                    swipeLayout.open();
                } else {
                    swipeLayout.close();
                }
            } else if (edge == SwipeEdge.RIGHT) {
                if (velocityX > referenceVelocity) {
                    swipeLayout.close();
                } else if (velocityX < (-referenceVelocity)) {
                    swipeLayout.open();
                } else if (((-swipeLayout.getSurfaceView().getLeft()) * 1.0f) / swipeLayout.dragDistance > openThreshold) {
                    swipeLayout.open();
                } else {
                    swipeLayout.close();
                }
            } else if (edge == SwipeEdge.TOP) {
                if (velocityY > referenceVelocity) {
                    swipeLayout.open();
                } else if (velocityY < (-referenceVelocity)) {
                    swipeLayout.close();
                } else if ((swipeLayout.getSurfaceView().getTop() * 1.0f) / swipeLayout.dragDistance > openThreshold) {
                    swipeLayout.open();
                } else {
                    swipeLayout.close();
                }
            } else if (edge == SwipeEdge.BOTTOM) {
                if (velocityY > referenceVelocity) {
                    swipeLayout.close();
                } else if (velocityY < (-referenceVelocity)) {
                    swipeLayout.open();
                } else if (((-swipeLayout.getSurfaceView().getTop()) * 1.0f) / swipeLayout.dragDistance > openThreshold) {
                    swipeLayout.open();
                } else {
                    swipeLayout.close();
                }
            }
        }
        swipeLayout.invalidate();
    }
}
