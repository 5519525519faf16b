/*
 * Holds the banner views of one clip hall row. It looks all three up by id once, in the
 * constructor, so binds need no further search.
 */
package app.clicks2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import recycler.BaseViewHolder;
import net.Zenrorex.R;

public final class ClipHallBannerViewHolder extends BaseViewHolder {
    /** クリップホールのバナーレイアウトView */
    public final View bannerLayout;
    /** バナー用FrameLayoutView **/
    public final FrameLayout bannerFrame;
    /** バナーImageView **/
    public final ImageView banner;

    public ClipHallBannerViewHolder(View view) {
        super(view);
        this.bannerLayout = view.findViewById(R.id.clip_hall_item_banner_layout);
        // These casts throw ClassCastException if the ids name views of other classes in the
        // layout.
        this.bannerFrame = (FrameLayout) view.findViewById(R.id.clip_hall_item_banner_frame);
        this.banner = (ImageView) view.findViewById(R.id.clip_hall_item_banner);
    }
}
