/*
 * Holds the child views of one news row; getView keeps an instance as the row's tag so recycled
 * rows skip repeated view lookups.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class NewsItemViews {
    public TextView contentText;
    public TextView dateText;
    public ImageView disclosureImage;
    public View itemLayout;
    public ConstraintLayout selectableLayout;
    public TextView titleText;
}
