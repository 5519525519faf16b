/*
 * Plain holder for the views of one home card, so a bound layout's children are looked up once and
 * then reused.
 */
package app.home3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class HomeCardViewHolder {
    public View rootView;
    public CardView card;
    public ImageView image;
    public TextView titleView;
    public TextView subtitleView;
    public View separator;
    public View footerView;
}
