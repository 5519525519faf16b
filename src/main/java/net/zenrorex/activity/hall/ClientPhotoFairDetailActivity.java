/*
 * Shows a photo list full screen in a pager, with a row of indicators that marks the selected
 * page. The list comes from saved state or, failing that, from the intent; with no photos the
 * activity finishes. onPageSelected keeps photoDetail.currentIndex in step with the pager, so
 * onSaveInstanceState can restore the same page.
 */
package net.Zenrorex.activity.hall;

import androidx.core.content.IntentCompat;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.action.ClickDispatcher;
import app.hall.ui.ClientPhotoFairPagerAdapter;
import app.core2.ActivityCallbackRef;
import pager.PageChangeListener;
import support.ViewUtils;
import app.ui2.PhotoViewTapListener;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;

public class ClientPhotoFairDetailActivity
extends BaseActivity
implements PageChangeListener,
PhotoViewTapListener {
    public ViewPager           viewPager           = null;
    public List                photoDtoList;
    /**
     * Has one slot per photo; onPageSelected fills each slot with a newly inflated indicator.
     */
    public View[]              indicatorViews;
    public int                 photoCount          = 0;
    public LinearLayout        indicatorLayout;
    /**
     * Stays -1 until the first selection, then holds the last selected page.
     */
    public int                 currentPosition     = -1;
    public static final int    DEFAULT_INDEX       = 0;
    public ClientPhotoDetailTranDto  photoDetail;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.hall_clientphotofairdetail);
        View view = this.findViewById(R.id.rootLayout);
        ViewCompat.setOnApplyWindowInsetsListener(view, new ActivityCallbackRef(26));
        if (bundle != null) {
            this.photoDetail = bundle.getParcelable(ClientPhotoDetailTranDto.class.getCanonicalName());
        }
        if (this.photoDetail == null) {
            this.photoDetail = (ClientPhotoDetailTranDto)IntentCompat.getParcelableExtra(this.getIntent(), "clientPhotoDetail", ClientPhotoDetailTranDto.class);
        }
        if (this.photoDetail != null && this.photoDetail.dtoList != null && !this.photoDetail.dtoList.isEmpty()) {
            this.photoDtoList = this.photoDetail.dtoList;
            this.photoCount = this.photoDtoList.size();
            // Example: a saved index of 6 with 4 photos falls back to 0.
            if (this.photoDetail.currentIndex >= this.photoCount) {
                this.photoDetail.currentIndex = 0;
            }
            this.indicatorLayout = (LinearLayout)this.findViewById(R.id.hall_clientphotodetail_indicator_layout);
            if (this.indicatorLayout != null) {
                LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflater != null) {
                    this.indicatorViews = new View[this.photoCount];
                    // The first indicator is inflated as focused, matching the default start on
                    // page 0; the others are plain.
                    this.indicatorLayout.addView(View.inflate(this, R.layout.indicator_client_weddingfair_image_focus_item_layout, null));
                    for (int i = 1; i < this.photoCount; ++i) {
                        View indicatorItem = View.inflate(this, R.layout.indicator_client_weddingfair_image_item_layout, null);
                        this.indicatorViews[i] = indicatorItem.findViewById(R.id.image_indicator);
                        this.indicatorLayout.addView(indicatorItem);
                    }
                }
            }
            ViewUtils.setClickListenerSafe(this.findViewById(R.id.hall_clientphotodetail_close_layout), new ClickDispatcher(14, this));
            this.viewPager = (ViewPager)this.findViewById(R.id.hall_clientphotodetail_viewpager);
            // The adapter gets the list, the count and this activity.
            this.viewPager.setAdapter(new ClientPhotoFairPagerAdapter(this.getSupportFragmentManager(), this.photoDtoList, this.photoCount, this));
            this.viewPager.addOnPageChangeListener((PageChangeListener)this);
            this.viewPager.setCurrentItem(this.photoDetail.currentIndex);
            // The pager reports no selection for page 0, so onPageSelected is called directly to
            // build the indicators.
            if (this.photoDetail.currentIndex == 0) {
                this.onPageSelected(this.photoDetail.currentIndex);
            }
            return;
        }
        this.finish();
    }

    @Override
    public final void onDestroy() {
        // Detaches the adapter and drops the pager before the base class is destroyed.
        if (this.viewPager != null) {
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Rebuilds the indicator row so that the selected page shows the focused indicator.
    @Override
    public final void onPageSelected(int n) {
        this.photoDetail.currentIndex = n;
        if (this.photoDtoList == null) {
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Does nothing when the indicator row was never built or n is outside it.
        if (this.indicatorViews != null && n < this.indicatorViews.length) {
            this.indicatorLayout.removeAllViews();
            if (layoutInflater != null) {
                // Example: with 4 photos and n = 2, the row becomes plain, plain, focused, plain.
                for (int i = 0; i < this.photoCount; ++i) {
                    if (i != n) {
                        this.indicatorViews[i] = View.inflate(this, R.layout.indicator_client_weddingfair_image_item_layout, null);
                        this.indicatorLayout.addView(this.indicatorViews[i]);
                        continue;
                    }
                    this.indicatorViews[n] = View.inflate(this, R.layout.indicator_client_weddingfair_image_focus_item_layout, null);
                    this.indicatorLayout.addView(this.indicatorViews[n]);
                }
            }
            this.indicatorLayout.setGravity(17);
            // When the selection has moved, the freshly inflated indicator at the previous
            // position is disabled.
            if (!(this.currentPosition < 0 || this.currentPosition == n) && this.currentPosition >= 0) {
                this.indicatorViews[this.currentPosition].setEnabled(false);
            }
            this.currentPosition = n;
        }
    }

    @Override
    public final void onPhotoTap() {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves photoDetail, with the index kept by onPageSelected, under the key that onCreate
        // reads back.
        bundle.putParcelable(ClientPhotoDetailTranDto.class.getCanonicalName(), this.photoDetail);
        super.onSaveInstanceState(bundle);
    }


}
