/*
 * Shows a remote image inside a rounded card that sits within a stroke layout. The constructor
 * inflates the layout, keeps its three views, and records the stroke background, a 2dp border
 * width and the card's original radius. bind resets the card to that radius and removes the stroke
 * padding and background. It then hides the view for an empty URL, or shows it and loads the image
 * through loadImage.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.common.MiscUtils;
import app.media.ImageLoadOptions;
import app.media.ImageTransform;
import app.imageconfig.EmptyList;
import app.util3.AppUtils2;

import guide.DispatchRunnable;

import net.Zenrorex.R;

public class BorderImageView extends FrameLayout {

    public final FrameLayout strokeLayout;
    public final CardView    cardView;
    public final ImageView   imageView;

    public final GradientDrawable strokeDrawable;
    public final int              borderWidth;
    public final float            cornerRadius;

    public BorderImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.zexy_border_image_layout, this);
        strokeLayout = view.findViewById(R.id.layout_stroke);
        cardView = view.findViewById(R.id.layout_cardView);
        imageView = view.findViewById(R.id.layout_imageView);

        // The stroke layout's background in the XML must be a GradientDrawable; otherwise this
        // cast throws during construction.
        strokeDrawable = (GradientDrawable) strokeLayout.getBackground();
        borderWidth = AppUtils2.dpToPx(getContext(), 2);
        cornerRadius = cardView.getRadius();
    }

    public final void loadImage(final String url) {
        // The same color resource fills the first three option slots.
        final Integer resId = R.color.base_bg;
        final ImageLoadOptions options =
            new ImageLoadOptions(resId, resId, resId, MiscUtils.singletonList2(ImageTransform.DEFAULT),
                false, EmptyList.EMPTY, null,
                new DispatchRunnable(3, this), null);
        MiscUtils.loadImageSized(url, imageView, options);
    }

    public final void bind(final String url) {
        // Restoring the radius captured at construction and clearing the stroke padding and
        // background makes each bind start borderless, whatever earlier calls changed.
        cardView.setRadius(cornerRadius);
        strokeLayout.setPadding(0, 0, 0, 0);
        strokeLayout.setBackground(null);
        // Null or empty hides the view with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(url)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            loadImage(url);
        }
    }
}
