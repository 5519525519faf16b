/*
 * Builds a map screen frame: a header with title, count, subtitle and a search button, a footer
 * with a left button and a right layout holding reload and location buttons, and a slot for a
 * caller's own layout. create inflates the frame, caches its views, routes their clicks to onClick
 * and installs the frame as the activity's content view. onClick turns each click into an action
 * code for the registered MapBaseActionListener. The setters skip their work when the cached view
 * is null, which is the case for a view made by the constructor alone.
 */
package app.ui2;

import android.view.ViewGroup;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.Zenrorex.R;

public final class MapBaseView extends RelativeLayout implements View.OnClickListener {
    public Button leftButton;
    public MapBaseActionListener mapBaseListener;
    public LinearLayout rightButtonLayout;
    public ImageView searchButton;
    public TextView titleCountTextView;
    public TextView headerTitleTextView;
    public TextView subHeaderTextView;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public LinearLayout userLinearLayout;
    public View userView;

    /**
     * The int is a layout resource for the user area, and 0 means none. The frame is inflated
     * before any findViewById and set as content before the user layout is added.
     */
    public static MapBaseView create(AppCompatActivity appCompatActivity, int i) {
        MapBaseView mapBaseView = new MapBaseView(appCompatActivity);
        // Clicks arriving before setOnZexyMapBaseViewClickListener are dropped.
        mapBaseView.mapBaseListener = null;
        View.inflate(appCompatActivity, R.layout.zexy_map_base_view, mapBaseView);
        mapBaseView.userLinearLayout = (LinearLayout) mapBaseView.findViewById(R.id.zexy_map_base_view_user_linearlayout);
        mapBaseView.headerLayout = (LinearLayout) mapBaseView.findViewById(R.id.zexy_map_base_view_header_linearlayout);
        mapBaseView.headerTitleTextView = (TextView) mapBaseView.findViewById(R.id.zexy_map_base_view_header_title_textview);
        mapBaseView.subHeaderTextView = (TextView) mapBaseView.findViewById(R.id.zexy_map_base_view_header_subtitle_textview);
        mapBaseView.titleCountTextView = (TextView) mapBaseView.findViewById(R.id.zexy_map_base_view_header_title_count_textview);
        ImageView imageView = (ImageView) mapBaseView.findViewById(R.id.zexy_map_base_view_header_search_button);
        mapBaseView.searchButton = imageView;
        imageView.setOnClickListener(mapBaseView);
        mapBaseView.footerLayout = (LinearLayout) mapBaseView.findViewById(R.id.zexy_map_base_view_footer_root);
        Button button = (Button) mapBaseView.findViewById(R.id.zexy_map_base_view_footer_left_button);
        mapBaseView.leftButton = button;
        button.setOnClickListener(mapBaseView);
        mapBaseView.rightButtonLayout = (LinearLayout) mapBaseView.findViewById(R.id.zexy_map_base_view_footer_right_linearlayout);
        ((Button) mapBaseView.findViewById(R.id.zexy_map_base_view_footer_reload_button)).setOnClickListener(mapBaseView);
        ((Button) mapBaseView.findViewById(R.id.zexy_map_base_view_footer_location_button)).setOnClickListener(mapBaseView);
        appCompatActivity.setContentView(mapBaseView);
        if (i != 0) {
            // Inflated with no parent, so both dimensions are set explicitly to MATCH_PARENT when
            // the view is added.
            View inflate = LayoutInflater.from(appCompatActivity).inflate(i, null);
            mapBaseView.userView = inflate;
            mapBaseView.userLinearLayout.addView(inflate, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mapBaseView;
    }

    /**
     * Null when create was given 0.
     */
    public View getUserView() {
        return this.userView;
    }

    @Override
    public final void onClick(View view) {
        // Codes sent: search button 1, left button 10, reload button 20, location button 21. Any
        // other id sends nothing, and each code is dropped while no listener is set.
        int id = view.getId();
        if (id != R.id.zexy_map_base_view_header_search_button) {
            switch (id) {
                case R.id.zexy_map_base_view_footer_left_button:
                    MapBaseActionListener mapBaseActionListener = this.mapBaseListener;
                    if (mapBaseActionListener != null) {
                        mapBaseActionListener.onActionSelected(10);
                        break;
                    }
                    break;
                case R.id.zexy_map_base_view_footer_location_button:
                    MapBaseActionListener mapBaseActionListener2 = this.mapBaseListener;
                    if (mapBaseActionListener2 != null) {
                        mapBaseActionListener2.onActionSelected(21);
                        break;
                    }
                    break;
                case R.id.zexy_map_base_view_footer_reload_button:
                    MapBaseActionListener mapBaseActionListener3 = this.mapBaseListener;
                    if (mapBaseActionListener3 != null) {
                        mapBaseActionListener3.onActionSelected(20);
                        break;
                    }
                    break;
            }
        } else {
            MapBaseActionListener mapBaseActionListener4 = this.mapBaseListener;
            if (mapBaseActionListener4 != null) {
                mapBaseActionListener4.onActionSelected(1);
            }
        }
    }

    /**
     * Each setter below does nothing when its cached view is null, as on a view built without
     * create.
     */
    public void setEnabledFooterLeftButton(boolean z) {
        Button button = this.leftButton;
        if (button == null) {
            return;
        }
        button.setEnabled(z);
    }

    public void setFooterLeftButton(String str) {
        Button button = this.leftButton;
        if (button == null) {
            return;
        }
        button.setText(str);
    }

    /**
     * Replaces any earlier listener. Passing null stops all forwarding.
     */
    public void setOnZexyMapBaseViewClickListener(MapBaseActionListener mapBaseActionListener) {
        this.mapBaseListener = mapBaseActionListener;
    }

    public void setTextHeaderTitle(String str) {
        TextView textView = this.headerTitleTextView;
        if (textView == null) {
            return;
        }
        textView.setText(str);
    }

    public void setTextHeaderTitleCount(String str) {
        TextView textView = this.titleCountTextView;
        if (textView == null) {
            return;
        }
        textView.setText(str);
    }

    public void setTextSubHeaderTitle(String str) {
        TextView textView = this.subHeaderTextView;
        if (textView == null) {
            return;
        }
        textView.setText(str);
    }

    /**
     * The value goes straight to setVisibility, so View.VISIBLE, INVISIBLE or GONE is expected.
     */
    public void setVisibilityFooter(int i) {
        LinearLayout linearLayout = this.footerLayout;
        if (linearLayout == null) {
            return;
        }
        linearLayout.setVisibility(i);
    }

    public void setVisibilityFooterLeftButton(int i) {
        Button button = this.leftButton;
        if (button == null) {
            return;
        }
        button.setVisibility(i);
    }

    public void setVisibilityFooterRightLayout(int i) {
        LinearLayout linearLayout = this.rightButtonLayout;
        if (linearLayout == null) {
            return;
        }
        linearLayout.setVisibility(i);
    }

    public void setVisibilityHeader(int i) {
        LinearLayout linearLayout = this.headerLayout;
        if (linearLayout == null) {
            return;
        }
        linearLayout.setVisibility(i);
    }

    public void setVisibilityHeaderSearchButton(int i) {
        ImageView imageView = this.searchButton;
        if (imageView == null) {
            return;
        }
        imageView.setVisibility(i);
    }

    /**
     * Acts on the same subtitle view that setTextSubHeaderTitle fills.
     */
    public void setVisibilitySubHeader(int i) {
        TextView textView = this.subHeaderTextView;
        if (textView == null) {
            return;
        }
        textView.setVisibility(i);
    }

    /**
     * Leaves every cached view null. Use create to get a working frame.
     */
    public MapBaseView(Context context) {
        super(context);
    }
}
