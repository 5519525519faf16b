/*
 * Holder for a row's title, subtitle, icon and root views, all null until a caller fills them.
 */
package app.hall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {

    public TextView titleView;
    
    public TextView subtitleView;
    
    public ImageView iconView;
    
    public View rootView;
    
    public ItemHolder() {
        super();
    }
}
