package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One selectable tour row of a content-select fair; the screen inflates the row layout into it and
 * keeps its views in these fields.
 */
public class TourItemView extends RelativeLayout {
    public FrameLayout frameLayout;
    public ImageView checkbox;
    public TextView labelTour;
    public TextView explainText;
    public ImageView remainderIcon;
    public View bottomView;
    public View separatorView;

    public TourItemView(Context context) {
        super(context);
    }
}
