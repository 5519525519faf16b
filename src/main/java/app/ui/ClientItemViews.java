/*
 * Holds references to one item's layout, image and four text views as plain public fields.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ClientItemViews {
    public LinearLayout layout;
    public TextView title;
    public ImageView image;
    public TextView subtitle;
    public TextView detail;
    public TextView caption;
}
