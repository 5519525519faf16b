/*
 * Shows a swipeable full-screen gallery of report photos with a row of indicator dots and a detail
 * overlay that taps show or hide. onCreate takes a transfer object from the saved state or else
 * from the launching intent, and closes at once if it has no photos. It then builds one fragment
 * per photo for the pager and one dot per photo. Page changes write the current index back into
 * the transfer object, which onSaveInstanceState stores so the same page returns after the
 * activity is recreated.
 */
package net.Zenrorex.activity.hall;

import android.view.ViewGroup;
import android.view.Gravity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.hall.ui.FairPagerAdapter;
import core.app.ui.ActivityCallbacks;
import app.common.util.TextUtils2;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;
import net.Zenrorex.fragment.hall.ClientReportPlusPhotoDetailFragment;

public class ClientReportPlusPhotoDetailActivity extends HallDetailBaseActivity implements View.OnClickListener, ActivityCallbacks.OnTapListener {

    public Animation openAnimation;
    public Animation closeAnimation;

    public View detailLayout;
    public List<ClientPhotoDetailDto> photoDetails;
    public int photoCount;
    public LinearLayout indicatorLayout;
    public View[] indicatorDots;

    public ClientPhotoDetailTranDto photoDetailTran;

    @Override
    public void reloadContent() {}

    @Override
    public void updateClipState(final HallClipAction layoutTracker) {}

    // Toggles the detail overlay on each tap.
    @Override
    public void onTap(final View view, final float n, final float n2) {
        if (this.detailLayout != null) {
            if (this.detailLayout.getVisibility() == View.VISIBLE) {
                this.detailLayout.startAnimation(this.closeAnimation);
                this.detailLayout.setVisibility(View.GONE);
            }
            else {
                this.detailLayout.setVisibility(View.VISIBLE);
                this.detailLayout.startAnimation(this.openAnimation);
            }
        }
    }

    /**
     * Marks dot n as selected and every other dot as unselected, so only one dot is ever
     * highlighted. With photoCount 3 and n 1, dots 0 and 2 are unselected and dot 1 is selected.
     * If n is outside 0 to photoCount - 1, every dot ends unselected. indicatorDots must already
     * hold photoCount views, which onCreate builds before its first call here.
     */
    public final void updateIndicator(final int n) {
        for (int i = 0; i < this.photoCount; ++i) {
            this.indicatorDots[i].setBackgroundResource(((n == i) ? R.drawable.hall_report_plus_indicator_dot_selected : R.drawable.hall_report_plus_indicator_dot_unselected));
        }
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.hall_clientphotodetail_close_layout) {
            this.finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.hall_client_report_plus_photodetail);
        // Saved state is checked first so a recreated activity keeps the index from the last swipe
        // instead of the one it was first opened with.
        if (bundle != null) {
            this.photoDetailTran = bundle.getParcelable(ClientPhotoDetailTranDto.class.getCanonicalName());
        }
        if (this.photoDetailTran == null) {
            this.photoDetailTran = this.getIntent().getParcelableExtra(ClientPhotoDetailTranDto.class.getCanonicalName());
        }
        if (this.photoDetailTran == null || TextUtils2.isEmptyList(this.photoDetailTran.dtoList)) {
            this.finish();
            return;
        }
        else {
            this.photoDetails = this.photoDetailTran.dtoList;
            // Only an index at or past the end is reset: with 3 photos and a current index of 5,
            // the gallery opens on photo 0.
            if (this.photoDetailTran.currentIndex >= this.photoDetails.size()) {
                this.photoDetailTran.currentIndex = 0;
            }
            this.openAnimation = AnimationUtils.loadAnimation(this, R.anim.hall_photodetail_photo_gallery_text_open);
            this.closeAnimation = AnimationUtils.loadAnimation(this, R.anim.hall_photodetail_photo_gallery_text_close);
            this.detailLayout = this.findViewById(R.id.hall_clientphotodetail_detail_layout);
            this.indicatorLayout = (LinearLayout)this.findViewById(R.id.hall_clientphotodetail_indicator_layout);
            this.findViewById(R.id.hall_clientphotodetail_close_layout).setOnClickListener(this);
            final ViewPager viewPager = (ViewPager)this.findViewById(R.id.hall_clientphotodetail_viewpager);
            final ArrayList<Fragment> list = new ArrayList<Fragment>();
            // Fragments are added in list order, so page i shows photoDetails[i] and lines up with
            // dot i.
            for (final ClientPhotoDetailDto clientPhotoDetailDto : this.photoDetails) {
                final ClientReportPlusPhotoDetailFragment clientReportPlusPhotoDetailFragment = new ClientReportPlusPhotoDetailFragment();
                final Bundle arguments = new Bundle();
                arguments.putParcelable("report_plus_photo_detail", clientPhotoDetailDto);
                clientReportPlusPhotoDetailFragment.setArguments(arguments);
                list.add(clientReportPlusPhotoDetailFragment);
            }
            final FairPagerAdapter pagerAdapter = new FairPagerAdapter(this.getSupportFragmentManager(), 1, 0);
            pagerAdapter.fragments = list;
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(final int n) {
                }

                @Override
                public void onPageScrolled(final int n, final float n2, final int n3) {
                }

                @Override
                public void onPageSelected(final int currentIndex) {
                    if (!TextUtils2.isEmptyList(ClientReportPlusPhotoDetailActivity.this.photoDetails)) {
                        // Keeping the index in the transfer object is what lets
                        // onSaveInstanceState restore the page being viewed.
                        ClientReportPlusPhotoDetailActivity.this.photoDetailTran.currentIndex = currentIndex;
                        ClientReportPlusPhotoDetailActivity.this.updateIndicator(currentIndex);
                    }
                }
            });
            // photoCount is set here, before the dot loop and before updateIndicator first reads
            // it.
            this.indicatorDots = new ImageView[this.photoCount = this.photoDetails.size()];
            for (int i = 0; i < this.photoCount; ++i) {
                this.indicatorDots[i] = new ImageView(this);
                this.indicatorDots[i].setBackgroundResource(R.drawable.hall_report_plus_indicator_dot_unselected);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The same dimension is used as both the left and right margin, so adjacent dots
                // sit two margins apart.
                final int n = (int)this.getApplicationContext().getResources().getDimension(R.dimen.stretch_4);
                layoutParams.setMargins(n, 0, n, 0);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                this.indicatorDots[i].setLayoutParams(layoutParams);
                this.indicatorLayout.addView(this.indicatorDots[i]);
            }
            // The dot is set directly because the pager may not report a page selection when the
            // starting item is already the current one, as with index 0.
            this.updateIndicator(this.photoDetailTran.currentIndex);
            viewPager.setCurrentItem(this.photoDetailTran.currentIndex);
            return;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        // Uses the same key that onCreate reads, so the restored object carries the latest
        // currentIndex.
        bundle.putParcelable(ClientPhotoDetailTranDto.class.getCanonicalName(), this.photoDetailTran);
        super.onSaveInstanceState(bundle);
    }
}
