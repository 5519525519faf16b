/*
 * Mutable holder for the views of one fair list row; nothing is set here, so each field stays null
 * until the code that inflates the row fills it.
 */
package app.hall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FairItemHolder {

    public TextView captionView;
    public TextView titleView;
    public TextView tourView;
    public TextView dateView;
    public TextView priceView;
    public TextView countView;
    public ImageView feeIconView;
    public View rootView;
    public View imageContainer;
    public View detailContainer;
    public View infoContainer;
}
