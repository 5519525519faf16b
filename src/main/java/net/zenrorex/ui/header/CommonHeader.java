/*
 * A Toolbar that inflates its own layout and shows the title in a separate TextView inside the
 * inner toolbar. The setters adjust that TextView: its end margin depends on whether an option
 * menu is present, and its text style on whether the page is a search page. setElevation acts only
 * when the header sits directly inside an AppBarLayout.
 */
package net.Zenrorex.ui.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.util2.CommonUtil;

import com.google.android.material.appbar.AppBarLayout;

import net.Zenrorex.R;

public class CommonHeader extends Toolbar {


    public final TextView titleView;
    public final Toolbar toolbar;


    public CommonHeader(Context context, AttributeSet attrs) {
        // Passing 0 as the style attribute means no default style attribute is applied.
        super(context, attrs, 0);
        View.inflate(getContext(), R.layout.common_header_layout, this);
        toolbar = findViewById(R.id.header_container);
        // The title shows in titleView; an empty own title keeps the window title out of the toolbar.
        toolbar.setTitle("");
        titleView = findViewById(R.id.header_common_title);
        // Starts with the no-menu end margin of 20 dp. Calling setHeaderHasOptionMenu(true)
        // narrows it to 12 dp.
        setHeaderHasOptionMenu(false);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * This takes an int, so it overloads View.setElevation(float) rather than overriding it. An
     * int argument, in dp, sets the parent AppBarLayout's elevation in pixels; a float sets this
     * view's own elevation. With any other parent, the int form changes nothing.
     */
    public void setElevation(int num) {
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).setElevation(CommonUtil.dpToPixels(getContext(), num));
        }
    }

    public void setHeaderHasOptionMenu(boolean hasOptionMenu) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.setMarginEnd(
                CommonUtil.dpToPixels(getContext(), hasOptionMenu ? 12 : 20)
        );
        titleView.setLayoutParams(layoutParams);
    }

    /**
     * true applies the medium bold style and false the large bold style.
     */
    public void setHeaderSecondLayer(boolean isSearchPage) {
        titleView.setTextAppearance(
                (isSearchPage ? R.style.HeaderTextBoldMediumBlack : R.style.HeaderTextBoldLargeBlack)
        );
    }

    public void setHeaderTitle(String str) {
        titleView.setText(str);
    }
}
