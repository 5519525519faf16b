/*
 * Plain holder caching one fair item row's views, from text fields and icons to layouts and the
 * row root, so an adapter can bind them without repeated lookups. Several fields hold types their
 * names do not suggest: fairLayout, cardView and infoButton are TextViews, and photoLayout is an
 * ImageView.
 */
package app.hall.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.Zenrorex.ui.ZexyImageView;

public final class FairItemHolder2 {
    public TextView accessText;
    public ZexyImageView borderImage;
    public View clipButton;
    public TextView dateText;
    public TextView fairLayout;
    public TextView contentLayout;
    public ImageView ichioshiIcon;
    public FrameLayout frameLayout;
    public View contentView;
    public ZexyImageView imageView;
    public TextView nameText;
    public ImageView remainderIcon;
    public View spacer;
    public TextView timeText;
    public LinearLayout priceLayout;
    public TextView priceText;
    public View ralneZoButton;
    public TextView fairNameText;
    public TextView fairTitleText;
    public ImageView photoLayout;
    public LinearLayout dateLayout;
    public TextView cardView;
    public TextView infoButton;
    public TextView mainLayout;
    public LinearLayout timeLayout;
    public View rootView;
}
