/*
 * Root RelativeLayout that inflates a content area and a five-button footer, and manages header
 * tab buttons on request. The constructor gives each footer image a FooterButtonListener carrying
 * its index from 0 to 4. It keeps the images in footerImages in the same order and starts them all
 * unselected. currentMenuId tracks the highlighted footer index, and setCurrentMenuId and
 * setFooterImages move the highlight. setHeaderTab sizes, shows and wires one of five header tabs,
 * found under a given root or under this view.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.clicks.ClickDispatcher;
import app.support2.AppUtils;
import app.util2.CommonUtil;
import app.util3.AppUtils2;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;

public final class ZexyBaseView extends RelativeLayout {

    // --- Base View State ---

    public final Context context;

    // -- User View --

    public final LinearLayout userLayout;

    public View userView;

    // -- Footer View --

    public final FrameLayout footerLayout;
    /**
     * Indexed by footer index 0 to 4, the same values passed to FooterButtonListener and accepted
     * by isFooterIndex.
     */
    public final ImageView[] footerImages = new ImageView[5];

    /**
     * -1 means no footer button is highlighted; isFooterIndex treats any value outside 0 to 4 the
     * same way.
     */
    public int currentMenuId = -1;

    // --- Listener ---

    public FooterClickListener footerClickListener;

    // フッターボタンのインデックス（0〜4）かどうか
    public static boolean isFooterIndex(final int id) {
        return 0 <= id && id <= 4;
    }

    // --- Constructors ---

    public ZexyBaseView(final BaseActivity baseActivity) {
        super(baseActivity);
        context = baseActivity;
        footerClickListener = null;

        inflate(baseActivity, R.layout.zexy_base_view, this);

        // Base View

        userLayout = (LinearLayout) findViewById(R.id.zexybaseview_user_layout);
        footerLayout = (FrameLayout) findViewById(R.id.zexybaseview_footer_layout);

        // Footer Buttons
        final ImageView homeBtn = (ImageView) findViewById(R.id.zexybaseview_footer_home_button);
        AppUtils.setClickListenerSafe(homeBtn, new FooterButtonListener(this, 0));
        footerImages[0] = homeBtn;

        final ImageView articleBtn = (ImageView) findViewById(R.id.zexybaseview_footer_article_column_button);
        AppUtils.setClickListenerSafe(articleBtn, new FooterButtonListener(this, 1));
        footerImages[1] = articleBtn;

        final ImageView weddingSearchBtn = (ImageView) findViewById(R.id.zexybaseview_footer_search_wedding_button);
        AppUtils.setClickListenerSafe(weddingSearchBtn, new FooterButtonListener(this, 2));
        footerImages[2] = weddingSearchBtn;

        final ImageView clipSearchBtn = (ImageView) findViewById(R.id.zexybaseview_footer_search_clip_button);
        AppUtils.setClickListenerSafe(clipSearchBtn, new FooterButtonListener(this, 3));
        footerImages[3] = clipSearchBtn;

        final ImageView dandoriBtn = (ImageView) findViewById(R.id.zexybaseview_footer_dandori_button);
        AppUtils.setClickListenerSafe(dandoriBtn, new FooterButtonListener(this, 4));
        footerImages[4] = dandoriBtn;

        // Clears any selected state the inflated images carry, so no footer button starts
        // highlighted, which matches currentMenuId of -1.
        for (int i = 0; i < 5; ++i) {
            footerImages[i].setSelected(false);
        }
    }

    // -----------------------------------
    // Getters
    // -----------------------------------

    @SuppressWarnings("unused")
    public int getCurrentMenuId() {
        return currentMenuId;
    }

    public View getUserView() {
        return userView;
    }

    // -----------------------------------
    // Public methods
    // -----------------------------------

    @SuppressWarnings("unused")
    public void setBackgroundResourcePhotoTab(int resId) {
        ImageView photo = (ImageView) findViewById(R.id.zexybaseview_header_tab_photo_button);
        photo.setBackgroundResource(resId);
    }

    public void setCurrentMenuId(final int id) {
        // Only a valid index can be highlighted, and only while none is highlighted yet: once
        // currentMenuId holds 0 to 4, later calls return early. For example, from -1 a call with 2
        // highlights button 2, and a following call with 3 changes nothing.
        if (!isFooterIndex(id)) {
            return;
        }

        if (isFooterIndex(currentMenuId)) {
            return;
        }

        setFooterImages(id);
    }

    @SuppressWarnings("unused")
    public void setOnZexyBaseUserViewListener(final UserViewListener onUserViewLoaded) {

    }

    public void setOnZexyBaseViewFooterClickListener(final FooterClickListener footerClickListener) {
        if (footerClickListener == null) {
            this.footerClickListener = null;
            return;
        }
        this.footerClickListener = footerClickListener;
    }

    public void setVisibilityFooter(final int visibility) {
        footerLayout.setVisibility(visibility);
    }

    public void setVisibilityUserView(final int visibility) {
        // Before userView is assigned there is nothing to show or hide, so the call is dropped.
        if (userView == null) {
            return;
        }

        final int currentVisibility = userView.getVisibility();

        userView.setVisibility(visibility);
    }

    private void setFooterImages(final int toId) {
        // This guard keeps -1 from being used as an array index on the first highlight.
        if (isFooterIndex(currentMenuId)) {
            footerImages[currentMenuId].setSelected(false);
        }

        footerImages[toId].setSelected(true);

        currentMenuId = toId;
    }

    private void setMenuImageSize(final ImageView menuImage) {
        Point pt = CommonUtil.getUsableScreenSize(context);
        int dw = AppUtils2.dpToPx(context, 80);
        // Five tabs share the usable screen width minus 80dp, and the height keeps a 1.4 ratio.
        // For a 1080px width at 3x density, 80dp is 240px, so the width is 168, the height 120 and
        // the right margin 30px.
        int width = (pt.x - dw) / 5;
        int height = (int) (width / 1.4);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width,
                height);

        // marginを設定
        int left = 0;
        int top = 0;
        int right = AppUtils2.dpToPx(context, 10);
        int bottom = 0;
        params.setMargins(left, top, right, bottom);
        // The new params replace any size and margins the tab had before.
        menuImage.setLayoutParams(params);
    }

    public final void setHeaderTab(View root, int headerId, int visibility, boolean initSelected, ClickDispatcher listener) {
        // Negative ids return before any lookup, and other ids outside 0 to 4 return at the
        // default case, so for them no tab, layout or listener changes.
        if (headerId < 0) {
            return;
        }

        View layout;
        // A null root searches this view's own hierarchy for the tab container; otherwise the
        // container is looked up under root.
        if (root == null) {
            layout = findViewById(R.id.hall_client_header_tab_layout);

        } else {
            layout = root.findViewById(R.id.hall_client_header_tab_layout);
        }

        ImageView tabButton;
        switch (headerId) {

            // 「TOP」
            case 0: {
                tabButton = (ImageView) layout.findViewById(R.id.zexybaseview_header_tab_top_button);
                setMenuImageSize(tabButton);
                tabButton.setVisibility(visibility);
                break;
            }

            // 「写真」
            case 1: {
                tabButton = (ImageView) layout.findViewById(R.id.zexybaseview_header_tab_photo_button);
                setMenuImageSize(tabButton);
                tabButton.setVisibility(visibility);
                break;
            }

            // 「フェア」
            case 2: {
                tabButton = (ImageView) layout.findViewById(R.id.zexybaseview_header_tab_fair_button);
                setMenuImageSize(tabButton);
                tabButton.setVisibility(visibility);
                break;
            }

            // 「プラン」
            case 3: {
                tabButton = (ImageView) layout.findViewById(R.id.zexybaseview_header_tab_plan_button);
                setMenuImageSize(tabButton);
                tabButton.setVisibility(visibility);
                break;
            }

            // 「クチコミ」メニューボタン
            case 4: {
                tabButton = (ImageView) layout.findViewById(R.id.zexybaseview_header_tab_kuchikomi_menu_button);
                setMenuImageSize(tabButton);
                tabButton.setVisibility(visibility);
                break;
            }
            default: {
                return;
            }
        }

        // The container is only ever shown here, never hidden, so passing GONE or INVISIBLE
        // changes only the tab.
        if (visibility == View.VISIBLE) {
            layout.setVisibility(visibility);
        }

        // A false initSelected leaves the tab's earlier selected state as it was rather than
        // clearing it.
        if (initSelected) {
            tabButton.setSelected(true);
        }

        // The listener is attached even when the tab is being hidden.
        tabButton.setOnClickListener(listener);
    }
}
