/*
 * Holds one photo item's thumbnail, two text views and container; each field stays null until
 * assigned.
 */
package app.hall.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PhotoItemViewHolder {

    public ImageView thumbnail;

    public TextView primaryText;

    public TextView secondaryText;

    public LinearLayout container;

}
