/*
 * Inflates one tab view for the photo category strip of ClientPhotoListActivity. setup picks the
 * label text and background for a tab number, sizes the label in pixels and stores the result in
 * builder.view. The activity supplies the parent layout and the drawables. params is attached as
 * the view's tag as the last step, so the tag holds that map reference; assigning a new map to
 * params afterwards does not change the tag.
 */
package net.Zenrorex.activity.hall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import net.Zenrorex.R;
import app.solver.AuthResultCode;

/**
 * Builds tab views for the photo category strip. params is set as each tab's tag, so assign it
 * before setup if the tags will be read.
 */
public final class CategoryTabItem {

    public HashMap params;
    /**
     * Holds the most recent tab built by setup; each call replaces it, so read it before building
     * the next tab.
     */
    public View view;
    /**
     * Supplies both the strip that serves as the inflation parent and the drawables for tab
     * backgrounds.
     */
    public final ClientPhotoListActivity activity;

    public CategoryTabItem(ClientPhotoListActivity clientPhotoListActivity) {
        this.activity = clientPhotoListActivity;
    }

    public static void setup(CategoryTabItem builder, int tab, LayoutInflater layoutInflater, int width, int height) {
        ClientPhotoListActivity activity = builder.activity;
        // The view is inflated without attaching, so the caller must add view to the strip.
        builder.view = layoutInflater.inflate(R.layout.hall_clientphotolist_item_tab_layout, activity.categoryTabLayout, false);
        TextView textView = builder.view.findViewById(R.id.text_item_tab_layout);
        String str;
        // Tab numbers 1 to 8 each get a fixed label; any other number throws a
        // NullPointerException, and builder.view already holds the newly inflated view when that
        // happens.
        switch (tab){
            case 1:
                str="すべて";
                break;
            case 2:
                str="挙式会場";
                break;
            case 3:
                str="披露パーティ";
                break;
            case 4:
                str="料理・ケーキ";
                break;
            case 5:
                str="衣装";
                break;
            case 6:
                str="付帯設備";
                break;
            case 7:
                str="ロケーション";
                break;
            case 8:
                str="その他";
                break;
            default:
                throw null;
        }

        textView.setText(str);

        // The background comes from a separate mapping of tab through AuthResultCode.ordinal; a
        // result outside 0 to 7 leaves the layout's own background in place.
        switch (AuthResultCode.ordinal(tab)) {
            case 0:
                textView.setBackground(activity.getDrawable(R.drawable.hall_clientphotolist_tab_all));
                break;
            case 1:
                textView.setBackground(activity.getDrawable(R.drawable.hall_clientphotolist_tab_wedding));
                break;
            case 2:
                textView.setBackground(activity.getDrawable(R.drawable.hall_clientphotolist_tab_party));
                break;
            case 3:
                textView.setBackground(activity.getDrawable(R.drawable.hall_clientphotolist_tab_food));
                break;
            case 4:
                textView.setBackground(activity.getDrawable(R.drawable.hall_clientphotolist_tab_dress));
                break;
            case 5:
                textView.setBackground(activity.getDrawable(R.drawable.hall_clientphotolist_tab_factility));
                break;
            case 6:
                textView.setBackground(activity.getDrawable(R.drawable.hall_clientphotolist_tab_location));
                break;
            case 7:
                textView.setBackground(activity.getDrawable(R.drawable.hall_clientphotolist_tab_others));
                break;
        }

        // width and height become the label's size in pixels. The label's layout params must
        // be MarginLayoutParams or the cast fails.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        marginLayoutParams.width = width;
        marginLayoutParams.height = height;
        textView.requestLayout();
        builder.view.setTag(builder.params);
    }

}
