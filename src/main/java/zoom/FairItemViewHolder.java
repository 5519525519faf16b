package zoom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * The fling of a zoomed photo: each frame moves the photo by the scroller's step until the scroller
 * stops.
 */
public final class FairItemViewHolder implements Runnable {
    public final ImageZoomAttacher attacher;
    public final ScrollerProxy scrollerCompat;
    public int currentX;
    public int currentY;

    public FairItemViewHolder(ImageZoomAttacher attacher, Context context) {
        this.attacher = attacher;
        this.scrollerCompat = new ScrollerProxy(new OverScroller(context));
    }

    public void cancelFling() {
        scrollerCompat.scroller.forceFinished(true);
    }

    @Override
    public void run() {
        OverScroller scroller = scrollerCompat.scroller;
        ImageView imageView = attacher.getImageView();
        if (scroller.isFinished() || imageView == null || !scroller.computeScrollOffset()) {
            return;
        }
        int newX = scroller.getCurrX();
        int newY = scroller.getCurrY();
        // The scroller runs in offsets into the photo, so the photo moves the other way.
        attacher.transformMatrix.postTranslate(currentX - newX, currentY - newY);
        attacher.applyMatrix(attacher.getDisplayMatrix());
        currentX = newX;
        currentY = newY;
        imageView.postOnAnimation(this);
    }

    /** Holds the scroller that computes the fling. */
    public static final class ScrollerProxy {
        public final OverScroller scroller;

        public ScrollerProxy(OverScroller scroller) {
            this.scroller = scroller;
        }
    }
}
