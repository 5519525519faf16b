/*
 * An activity that shows a facility's photos as a full-screen swipeable pager with one indicator
 * dot per photo, a caption, detail text and a close button. onCreate takes the photo list and
 * start index from the saved state or, failing that, the intent, and finishes at once if there are
 * no photos. It then builds the dots and the pager adapter. Each page change goes through
 * onPageSelected, which records the index in tranDto, fills the caption and detail views, and
 * moves the enabled dot. onSaveInstanceState writes tranDto back, so a recreated screen reopens on
 * the last photo viewed.
 */
package net.Zenrorex.activity.hall;

import app.cluster.ClusterManager;

import app.dalnofen.DalnoFenManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.util2.AppUtils;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ClientPhotoDetailScDto;
import net.Zenrorex.sc.dto.def.hall.HallDetailGalleryDto;
import pageradapter.PhotoDetailPagerAdapter;
import photodetail.PhotoDetailListener;
import text.StringUtil;
/**
 * 施設の写真詳細
 */
public class ClientPhotoDetailActivity extends HallDetailBaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, PhotoDetailListener,
                   Animation.AnimationListener
{

    /**
     * Same string as the key that onCreate and onSaveInstanceState use for the transfer object in
     * the intent extras and saved bundle.
     */
    public static final String TRAN_DTO_CLASS_NAME = ClientPhotoDetailTranDto.class.getCanonicalName();

    /**
     * Cleared in onDestroy after its adapter is detached.
     */
    public ViewPager viewPager = null;
    /**
     * Panel whose visibility toggleDetailView switches. Its visibility also decides whether
     * onPageSelected fades the caption in.
     */
    public View detailLayout;

    // 写真数
    public int photoCount = 0;
    // 表示中の写真インデックス
    public int currentIndicatorIndex = -1;
    /**
     * Read from the intent. A non-empty value makes back and close send a gallery tracking event.
     */
    public String searchProductCategory;
    public boolean photoGallery;
    /**
     * When true, trackPageView sends nothing on each onStart.
     */
    public boolean isSkipScTrack;

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs after onCreate has set clientDto, so the tracking calls below can read its
        // codes.
        trackPageView();
    }

    public final void trackPageView() {
        if (this.isSkipScTrack) {
            return;
        }
        TrackingHelper.track(
                this.getApplication(),
                new ClientPhotoDetailScDto(
                        AppUtils.toRegionSlug(clientDto.hanCd),
                        TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd}),
                        searchProductCategory,
                        false
                        ));

        // Records a page-view log built from the client's codes, the stored area code, the cluster
        // code and a fixed number.
        DalnoFenManager.recordDalnoFen(
                this.getApplication(),
                new PvLogTransmittedDataDto(
                        clientDto.clientCd
                        , clientDto.gyoshuCd
                        , DalnoFenManager.getHanCd(this.getApplicationContext())
                        , ClusterManager.getClusterCd(true)
                        , 342));

    }

    public final void onEventReceived(HallDetailEvent scBeaconDto) {
    }

    /** The photo detail has no clip button and nothing to reload. */
    @Override
    public final void updateClipState(HallClipAction clipAction) {
    }

    @Override
    public final void reloadContent() {
    }

    public LinearLayout indicatorContainer;
    /**
     * One dot per photo, in pager order. Stays null when the layout has no indicator container,
     * and selectIndicator then does nothing.
     */
    public ImageView[] indicatorViews;

    public ClientPhotoDetailTranDto tranDto;

    public TextView captionView;
    public TextView detailInfoView;
    /**
     * False until the first non-blank caption is shown, so the first caption appears without the
     * fade-in.
     */
    public boolean captionShown;

    /**
     * Raw list of ClientPhotoDetailDto. onPageSelected casts each element it reads.
     */
    public List photoDtoList;

    public Animation captionAnimation, showAnimation, hideAnimation;

    /**
     * 写真詳細インジケーター設定
     * @param position
     */
    public final void selectIndicator(int position) {
        // Stops on a missing dot array or an index past its end. Negative positions are not
        // checked here.
        if (indicatorViews == null) {
            return;
        }
        else if (position >= indicatorViews.length) {
            return;
        }

        indicatorViews[position].setEnabled(true);

        // Example: dot 2 is lit and position is 4, so dot 4 is enabled, dot 2 disabled and the
        // index becomes 4. Reselecting 4 leaves it lit. The starting -1 skips the disable on the
        // first call.
        if (currentIndicatorIndex >= 0 &&
                currentIndicatorIndex != position) {
            indicatorViews[currentIndicatorIndex].setEnabled(false);
        }

        currentIndicatorIndex = position;
    }

    @Override
    public final void onDestroy() {
        if (viewPager != null) {
            // Detaching the adapter before super.onDestroy releases it from the pager.
            viewPager.setAdapter(null);
            viewPager = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position)
    {
        // Stored before the null check, so the saved state keeps the index even without a photo
        // list.
        tranDto.currentIndex = position;

        if (photoDtoList == null) {
            return;
        }

        ClientPhotoDetailDto dto = (ClientPhotoDetailDto)photoDtoList.get(position);

        // A blank caption hides the view instead of showing empty text.
        if (captionView != null) {
            if (StringUtil.isBlank(dto.imageCaption)) {
                captionView.setVisibility(View.GONE);
            }
            else {
                captionView.setText(dto.imageCaption);
                captionView.setVisibility(View.VISIBLE);

                // The first caption is shown as is. Later captions fade in only while the detail
                // panel is visible.
                if (!captionShown) {
                    captionShown = true;
                }
                else {
                    // 詳細表示中のみキャプションをアニメーション表示
                    if (detailLayout.getVisibility() == View.VISIBLE) {
                        captionView.startAnimation(captionAnimation);
                    }
                }
            }

        }
        if (detailInfoView != null) {
            // Handled the same way as the caption, but never animated.
            if (StringUtil.isBlank(dto.detailInfo)) {
                detailInfoView.setVisibility(View.GONE);
            }
            else {
                detailInfoView.setText(dto.detailInfo);
                detailInfoView.setVisibility(View.VISIBLE);
            }
        }

        selectIndicator(position);
    }

    /**
     * 詳細文言の表示切替
     */
    @Override
    public final void toggleDetailView() {
        if (detailLayout == null) {
            return;
        }

        // Hiding only starts the animation. onAnimationEnd sets GONE after it plays, so the panel
        // stays visible while sliding out. Showing sets VISIBLE first, so the slide-in can be
        // seen.
        if (detailLayout.getVisibility() == View.VISIBLE) {
            detailLayout.startAnimation(hideAnimation);
        }
        else {
            detailLayout.setVisibility(View.VISIBLE);
            detailLayout.startAnimation(showAnimation);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only the show and hide animations have this listener. Of those, only the hide animation
        // needs work at its end.
        if (animation == null) {
            return;
        }

        // 非表示アニメーション終了時は非表示化
        if (animation.equals(hideAnimation)) {
            detailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onBackPressed()
    {
        // Tracking is sent only when a search category or the gallery flag was passed in. The
        // close button sends the same event.
        if (!StringUtil.isEmpty(searchProductCategory) || photoGallery) {
            TrackingHelper.track(this.getApplication()
                    , new HallDetailGalleryDto(
                        searchProductCategory,
                        photoGallery,
                        false));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // The close button is the only view that has this activity as its click listener.
        switch (v.getId()) {
            case R.id.closeButton:
            {
                if (!StringUtil.isEmpty(searchProductCategory) || photoGallery) {
                    TrackingHelper.track(this.getApplication()
                            , new HallDetailGalleryDto(
                            searchProductCategory,
                            photoGallery,
                            false));
                }

                finish();
            }
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_client_photo_detail);

        // フルスクリーン化
        View mainLayout = findViewById(R.id.photoMainLayout);
        // Pads the top and bottom by the system bar insets and leaves left and right at zero. The
        // insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, (view, insets) -> {
            // ステータスバーなどを考慮して画像のセーフエリアを広げる
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(0, systemBars.top, 0, systemBars.bottom);
            return insets;
        });

        // A restored transfer object takes precedence. The intent's transfer object is read only
        // when nothing was restored.
        if (savedInstanceState != null) {
            tranDto = (ClientPhotoDetailTranDto)savedInstanceState.getParcelable(ClientPhotoDetailTranDto.class.getCanonicalName());
        }
        // The tracking flags are always read from the intent, even when the activity is being
        // restored.
        isSkipScTrack = getIntent().getBooleanExtra("isSkipScTrack", false);
        searchProductCategory = getIntent().getStringExtra("searchProductCategory");
        photoGallery = getIntent().getBooleanExtra("photoGallery", false);

        if (tranDto == null) {
            Intent intent = getIntent();
            tranDto = (ClientPhotoDetailTranDto)intent.getParcelableExtra(ClientPhotoDetailTranDto.class.getCanonicalName());
        }

        // 施設写真詳細データが存在しない場合は処理終了
        if (tranDto == null ||
                tranDto.dtoList == null ||
                tranDto.dtoList.size() <= 0) {
            if (tranDto != null &&
                    tranDto.dtoList != null){
                tranDto.dtoList.size();
            }
            // Finishes when there is no transfer object, no list, or an empty list, and returns
            // before any view is set up.
            finish();
            return;
        }

        photoDtoList = tranDto.dtoList;
        photoCount = photoDtoList.size();

        // An index past the end, for example 5 with 3 photos, starts at the first photo instead.
        if (tranDto.currentIndex >= photoCount) {
            // 範囲外の場合は先頭に戻す
            tranDto.currentIndex = 0;
        }

        int currentIndex = tranDto.currentIndex;

        // showAnimation and hideAnimation report to this activity so onAnimationEnd can hide the
        // panel. captionAnimation has no listener.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.jmrs_slide_in_top_in);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.jmrs_slide_out_top_out);
        captionAnimation = AnimationUtils.loadAnimation(this, R.anim.jmrs_fade_in);
        showAnimation.setAnimationListener(this);
        hideAnimation.setAnimationListener(this);

        detailLayout = findViewById(R.id.photoDetailLayout);
        captionView = (TextView)findViewById(R.id.photoCaptionTextView);
        detailInfoView = (TextView)findViewById(R.id.photoDetailInfoTextView);

        // インジケーター作成
        indicatorContainer = (LinearLayout)findViewById(R.id.photoDetailIndicatorLayout);
        if (indicatorContainer != null) {
            LayoutInflater inflater = (LayoutInflater)getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Each dot is inflated without a parent, starts disabled and is added in order.
            // selectIndicator then lights the starting one.
            indicatorViews = new ImageView[photoCount];
            for (int i = 0; i < photoCount; i++) {
                View indicatorView = inflater.inflate(
                        R.layout.jmrs_justified_pager_indicator_dot, null, false);
                indicatorViews[i] = (ImageView)indicatorView.findViewById(
                        R.id.jmrs_justified_pager_indicator_image);
                indicatorViews[i].setEnabled(false);
                indicatorContainer.addView(indicatorView);
            }
            selectIndicator(tranDto.currentIndex);
        }

        View closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);

        viewPager = (ViewPager)findViewById(R.id.photoPager);
        PhotoDetailPagerAdapter adapter = new PhotoDetailPagerAdapter(
                getSupportFragmentManager(), photoDtoList, photoCount,
                this, 0);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(tranDto.currentIndex);

        // A new pager is already on page 0, so setCurrentItem(0) does not report a page change.
        // The first page is filled in by a direct call instead.
        if (tranDto.currentIndex == 0) {
            onPageSelected(tranDto.currentIndex);
        }

        // Set last, after the views are built. On the early-finish path it is never set.
        clientDto = readClientFromIntent();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // currentIndex is updated on every page change, so restoring this bundle returns to the
        // photo last shown.
        outState.putParcelable(ClientPhotoDetailTranDto.class.getCanonicalName(), tranDto);
        outState.putBoolean("isSkipScTrack", this.isSkipScTrack);
        super.onSaveInstanceState(outState);
    }
}
