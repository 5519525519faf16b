/*
 * Declares the views and the three bindable variables, presenter, item and product, of one product
 * row inside a clip group. The generated subclass fills the final view fields once, and reads the
 * variables on each rebind and click. item supplies the group context and product supplies the
 * row's own data. Callers assign both directly before a rebind.
 */
package app.clip.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import zexy.ui.OtherRecommendFairClipView;

public abstract class FairClipItemBinding extends ViewDataBinding {
    public RecommendHallViewModel presenter;
    public final FrameLayout iconContainer;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView priceText;
    public ClipGroup item;
    public final TextView subtitleText;
    public final TextView statusText;
    /**
     * The row's own product; click handling also reads item to get the client code.
     */
    public ProductItem product;
    public final ConstraintLayout clickableLayout;
    public final OtherRecommendFairClipView fairClipView;
    public final ImageView iconImage;
    public final ImageView bookmarkImage;
    public final ImageView arrowImage;
    public final ImageView fairIconImage;
    public FairClipItemBinding(View view, OtherRecommendFairClipView fairClipView, ConstraintLayout rootLayout, TextView titleText, TextView priceText, ConstraintLayout clickableLayout, FrameLayout iconContainer, ImageView iconImage, TextView subtitleText, TextView statusText, ImageView bookmarkImage, ImageView arrowImage, ImageView fairIconImage) {
        // Passes no binding component and zero observed local fields.
        super((Object) null, view, 0);
        this.fairClipView = fairClipView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.clickableLayout = clickableLayout;
        this.iconContainer = iconContainer;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.bookmarkImage = bookmarkImage;
        this.arrowImage = arrowImage;
        this.fairIconImage = fairIconImage;
    }

}
