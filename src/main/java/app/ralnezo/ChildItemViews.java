/*
 * Bundles the views of one child row so code can reach them through fields rather than repeated
 * lookups. The class has no logic; every field is public and mutable, and each stays null until
 * the code that builds the row assigns it.
 */
package app.ralnezo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a clip/history child row (a fair or product under a hall).
 */
public final class ChildItemViews {
    public View layout;
    public CheckBox checkBox;
    public TextView textView;
    public TextView textView2;
    public ImageView arrowImage;
    public ImageView webIconImage;
    public ImageView esthe_shoperIcon;
    /**
     * Fields typed as plain View give only View members, such as visibility, without a cast.
     */
    public View deadlineImage;
    public ImageView new_icon;
    public ImageView remainderImage;
    public View openTimeLayout;
    public View esthe_shop_view;
    public TextView esthe_shop_time_day;
    public TextView esthe_shop_time_day_week;
    public TextView esthe_shop_time;
    public View ralnezoButton;
    public View contentLayout;
    public View lineDivider;
    public View dataTimeFlag;
    public TextView esthe_shop_time_day_similar;
    public TextView esthe_shop_time_day_week_similar;
    public TextView esthe_shop_text_similar;
    public View similar_layout;
    public View similar_arrow_Image;
    public View loadingLayout;
    public ImageView iconImage;
}
