/*
 * Declares the views and the two bindable variables, presenter and item, of a client clip list
 * row. The generated subclass fills the final view fields once from the inflated layout, and reads
 * presenter and item whenever it rebinds or handles a click. The view references are set only in
 * the constructor. presenter and item are plain public fields that callers assign before asking
 * for a rebind.
 */
package app.clip.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import calvizo.core.view.EllipsizingTextView;

import zexy.ui.OtherRecommendClientClipView;

import androidx.databinding.ViewDataBinding;

public abstract class ClientClipItemBinding extends ViewDataBinding {
    /**
     * Receives the click actions; while it is null, the subclass ignores every click.
     */
    public RecommendHallViewModel presenter;
    public final TextView nameText;
    public final LinearLayout container;
    public final TextView titleText;
    public final OtherRecommendClientClipView clientClipView;
    public final FrameLayout iconContainer;
    public final ConstraintLayout clickableLayout;
    public final LinearLayout detailContainer;
    /**
     * Row data whose fields supply the texts and visibilities on each rebind.
     */
    public ClipGroup item;
    public final ImageView iconImage;
    public final EllipsizingTextView descriptionText;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout buttonContainer;
    public final TextView actionText;

    public ClientClipItemBinding(View view, TextView nameText, LinearLayout container, TextView titleText, OtherRecommendClientClipView clientClipView, FrameLayout iconContainer, ConstraintLayout clickableLayout, LinearLayout detailContainer, ImageView iconImage, EllipsizingTextView descriptionText, ConstraintLayout bottomLayout, LinearLayout buttonContainer, TextView actionText) {
        // Passes no binding component and zero observed local fields, so the base tracks no
        // observables for this row.
        super((Object) null, view, 0);
        this.nameText = nameText;
        this.container = container;
        this.titleText = titleText;
        this.clientClipView = clientClipView;
        this.iconContainer = iconContainer;
        this.clickableLayout = clickableLayout;
        this.detailContainer = detailContainer;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.bottomLayout = bottomLayout;
        this.buttonContainer = buttonContainer;
        this.actionText = actionText;
    }
}
