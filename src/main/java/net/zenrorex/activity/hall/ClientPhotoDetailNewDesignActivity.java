/*
 * Shows a client's photos full screen in a pager. The photo list comes from saved state or from
 * the intent. For each page, onPageSelected fills in the caption, detail text, category, title and
 * an "n of total" counter. Tapping a photo shows or hides the detail panels using shared static
 * animations, and the end callback hides them. The close button sends tracking chosen by
 * clientDto.gyoshuCd and scPhotoDetail, then plays a slide-down exit. onStart sends page-view
 * tracking. onCreate must run first: it loads the animations and binds the views, or finishes the
 * activity when there are no photos.
 */
package net.Zenrorex.activity.hall;

import androidx.core.content.IntentCompat;

import androidx.core.view.ViewCompat;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.action.ActivityActionTask;
import app.hall.ui.FairPagerAdapter;
import app.core2.ActivityCallbackRef;
import app.cluster.ClusterManager;
import app.common.MiscUtils;
import config.ApiConfig;
import app.dalnofen.DalnoFenManager;
import pager.PageChangeListener;
import app.util2.AppUtils;
import app.ui2.PhotoViewTapListener;
import widget.SwipeMode;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.dto.hall.ClientPhotoDetailSCDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.fragment.hall.ClientGalleryDetailFragment;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.SCEventPhotoDetailCloseFromPhotoList;
import net.Zenrorex.sc.dto.def.hall.SCEventPhotoDetailCloseFromWeddingClientTop;
import net.Zenrorex.sc.dto.def.hall.HallDetailGalleryDto;
import net.Zenrorex.sc.dto.def.hall.HallTopPhotoSlide;
import net.Zenrorex.sc.dto.def.hall.PhotoDetailSwipeFromWeddingClientTop;
import net.Zenrorex.ui.SwipeLayout;

public class ClientPhotoDetailNewDesignActivity
extends HallDetailBaseActivity
implements PageChangeListener,
View.OnClickListener,
PhotoViewTapListener,
Animation.AnimationListener {
    /**
     * These are static, so all instances share them. Each onCreate loads all three again and
     * replaces the ones an earlier instance loaded.
     */
    public static Animation  detailOpenAnimation;
    public static Animation  detailCloseAnimation;
    public static Animation  captionOpenAnimation;
    /**
     * Holds the open animation this instance loaded. onDestroy compares it with the static field
     * to tell whether a later instance has replaced the shared animations.
     */
    private Animation        ownDetailOpenAnimation;
    /**
     * Read from the intent in onCreate. When true, reloadContent returns before any tracking or
     * logging.
     */
    public boolean           skipScTrack;

    public View              detailLayout;
    public View              detailInfoLayout;
    public TextView          captionText;
    public TextView          detailText;
    public TextView          categoryNameText;
    public TextView          titleText;
    public TextView          currentImageText;
    /**
     * Stays false until the first page with a caption is shown. On later captioned pages, the
     * caption open animation plays, but only while detailLayout is visible.
     */
    public boolean           captionShown;
    public ViewPager         photoPager              = null;
    /**
     * Raw list taken from photoDetail.dtoList. onPageSelected casts each entry to
     * ClientPhotoDetailDto.
     */
    public List              photoDtoList;
    /**
     * Its currentIndex follows the selected page and is saved with the instance state, so a
     * recreated screen reopens on the same photo.
     */
    public ClientPhotoDetailTranDto  photoDetail;
    /**
     * Size of photoDtoList and the total shown in the counter text; it stays 0 when there are no
     * photos.
     */
    public int               photoCount              = 0;
    public ClientPhotoDetailSCDto        scPhotoDetail;
    public String            searchProductCategory;
    public boolean           fromClientTopNewArrival;
    /**
     * The 1-based number of the photo shown when the screen opened. It goes into the close
     * tracking text.
     */
    public int               currentImageNo;
    /**
     * The 1-based number of the photo last selected. onPageSelected updates it, and the close
     * tracking pairs it with currentImageNo.
     */
    public int               lastImageNo;
    /**
     * Shared logger taken from ApiConfig. closeWithSlideDown posts to it with setValue, which
     * LiveData requires on the main thread.
     */
    public androidx.lifecycle.MutableLiveData<Object> eventLogger;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Sets currentIndex before the null check so the saved index always follows the pager. It then
     * fills the texts for page n and may send a swipe tracking event.
     */
    @Override
    public final void onPageSelected(int n) {
        this.photoDetail.currentIndex = n;
        if (this.photoDtoList == null) return;
        ClientPhotoDetailDto object = (ClientPhotoDetailDto)this.photoDtoList.get(n);

        String string = object.imageCaption;
        if (this.captionText != null) {
            // A blank caption hides the view, so the previous page's caption is not left on
            // screen.
            if (MiscUtils.isBlank(string)) {
                this.captionText.setVisibility(View.GONE);
            } else {
                this.captionText.setText((CharSequence)string);
                this.captionText.setVisibility(View.VISIBLE);
                // The first captioned page only sets the flag and does not animate.
                if (!this.captionShown) {
                    this.captionShown = true;
                } else {
                    if (this.detailLayout.getVisibility() == View.VISIBLE) {
                        this.captionText.startAnimation(captionOpenAnimation);
                    }
                }
            }
        }
        String detailInfo = object.detailInfo;
        if (this.detailText != null) {
            // Blank detail text hides its view for the same reason as the caption.
            if (MiscUtils.isBlank(detailInfo)) {
                this.detailText.setVisibility(View.GONE);
            } else {
                this.detailText.setText(detailInfo);
                this.detailText.setVisibility(View.VISIBLE);
            }
        }
        this.categoryNameText.setText(object.photoCategoryNm);
        this.titleText.setText(object.pulldownTitle);
        // Example: n = 2 with photoCount 10 sets lastImageNo to 3 and formats the counter from "3"
        // and "10".
        this.lastImageNo = n + 1;
        this.currentImageText.setText(this.getString(net.Zenrorex.R.string.hall_client_photo_detail_current_image, String.valueOf(this.lastImageNo), String.valueOf(this.photoCount)));

        // Swipe tracking is sent only for gyoshuCd "01" when SC data is present. The
        // wedding-client-top case sends its own event with pageCategoryPosition and returns, so
        // HallTopPhotoSlide, which carries photoSubCategoryCd, is sent only in the other case.
        if (this.clientDto != null && "01".equals(this.clientDto.gyoshuCd) && this.scPhotoDetail != null) {
            if (this.scPhotoDetail.isFromWeddingClientTop()) {
                TrackingHelper.trackWithoutGetParam((Application)this.getApplication(), new PhotoDetailSwipeFromWeddingClientTop(this.clientDto.clientCd, this.clientDto.hanCd, this.scPhotoDetail.getWeddingClientInfo(), new EncryptionHallPreference(this.getApplicationContext(), 1).getCurrentHanCd(), object.imageUrl, object.photoCategoryCd, object.pageCategoryPosition));
                return;
            }
            TrackingHelper.trackWithoutGetParam((Application)this.getApplication(), new HallTopPhotoSlide(this.clientDto.clientCd, this.clientDto.hanCd, this.scPhotoDetail.getWeddingClientInfo(), new EncryptionHallPreference(this.getApplicationContext(), 1).getCurrentHanCd(), object.imageUrl, object.photoCategoryCd, object.photoSubCategoryCd));
        }
    }

    // Sends the page-view tracking unless the caller asked to skip it.
    @Override
    public final void reloadContent() {
        if (this.skipScTrack) {
            return;
        }
        String string = this.clientDto.hanCd;
        // Gallery tracking is sent only for gyoshuCd "02". The page-view log below is recorded for
        // every type unless skipScTrack returned early. Both read clientDto, which must already be
        // set.
        if ("02".equals(this.clientDto.gyoshuCd)) {
            TrackingHelper.track((Application)this.getApplication(), new HallDetailGalleryDto(AppUtils.toRegionSlug(this.clientDto.hanCd), TrackingHelper.getParametersSemicolon(true, this.clientDto.clientCd), this.searchProductCategory, true));
        }
        DalnoFenManager.recordDalnoFen((Application)this.getApplication(), new PvLogTransmittedDataDto(this.clientDto.clientCd, this.clientDto.gyoshuCd, DalnoFenManager.getHanCd(this.getApplicationContext()), ClusterManager.getClusterCd(true), 342));
    }

    @Override
    public final void updateClipState(HallClipAction hallClipAction) {
    }

    /**
     * Sends the close event: the wedding-client-top variant when scPhotoDetail reports that
     * origin, otherwise the photo-list variant. Requires non-null scPhotoDetail and clientDto;
     * onClick checks the former before calling.
     */
    public final void trackPhotoDetailView() {
        if (this.scPhotoDetail.isFromWeddingClientTop()) {
            TrackingHelper.trackWithoutGetParam((Application)this.getApplication(), new SCEventPhotoDetailCloseFromWeddingClientTop(this.clientDto.clientCd, this.clientDto.hanCd, this.scPhotoDetail.getWeddingClientInfo(), new EncryptionHallPreference(this.getApplicationContext(), 1).getCurrentHanCd()));
            return;
        }
        TrackingHelper.trackWithoutGetParam((Application)this.getApplication(), new SCEventPhotoDetailCloseFromPhotoList(this.clientDto.clientCd, this.clientDto.hanCd, this.scPhotoDetail.getWeddingClientInfo(), new EncryptionHallPreference(this.getApplicationContext(), 1).getCurrentHanCd()));
    }

    /**
     * Posts "photoLoadingComplete" to the shared logger, dims the window background and plays the
     * slide-down exit on the swipe layout. The listener attached to that animation handles what
     * happens when it ends.
     */
    public final void closeWithSlideDown() {
        this.eventLogger.setValue("photoLoadingComplete");
        this.getWindow().setBackgroundDrawable(getDrawable(net.Zenrorex.R.color.black_alpha_50));
        View view = this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_swipelayout);
        Animation animation = AnimationUtils.loadAnimation(this, net.Zenrorex.R.anim.slide_down_exit);
        view.startAnimation(animation);
        animation.setAnimationListener(new HallDetailAnimationListener(this, 2));
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }

    @Override
    public final void onPhotoTap() {
        // Both panels are bound only when there are photos, so without them taps do nothing.
        if (this.detailLayout == null || this.detailInfoLayout == null) {
            return;
        }
        // If both panels are visible, play the close animation and let onAnimationEnd hide them.
        // Otherwise make them visible first so the open animation can be seen.
        if (this.detailLayout.getVisibility() == View.VISIBLE && this.detailInfoLayout.getVisibility() == View.VISIBLE) {
            this.detailLayout.startAnimation(detailCloseAnimation);
            this.detailInfoLayout.startAnimation(detailCloseAnimation);
        } else {
            this.detailLayout.setVisibility(View.VISIBLE);
            this.detailInfoLayout.setVisibility(View.VISIBLE);
            this.detailLayout.startAnimation(detailOpenAnimation);
            this.detailInfoLayout.startAnimation(detailOpenAnimation);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    // Hides the detail panels once the close animation has finished.
    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animation == null) {
            return;
        }
        // Only the close animation needs work here; the open animation also reports to this
        // listener but needs nothing when it ends.
        if (animation.equals(detailCloseAnimation)) {
            this.detailLayout.setVisibility(View.GONE);
            this.detailInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        // When acquireClickThrottle returns false, the click is dropped without tracking or
        // closing.
        if (!AppUtils.acquireClickThrottle()) {
            return;
        }
        // Only the close layout is handled; any other id returns without doing anything.
        switch (view.getId()) {
            case net.Zenrorex.R.id.hall_clientphotodetail_close_layout: {
                // For gyoshuCd "01" with SC data, send the close event and break to the close call
                // below. Without SC data, close at once and skip tracking.
                if ("01".equals(this.clientDto.gyoshuCd)) {
                    if (this.scPhotoDetail != null) {
                        this.trackPhotoDetailView();
                        break;
                    }
                    this.closeWithSlideDown();
                    return;
                }
                // Other types send gallery tracking only when a search category is set or the
                // screen came from new arrivals, and either way reach closeWithSlideDown. Example:
                // opened on photo 2 and closed on photo 5, the text is formatted from "2" and "5".
                if (TextUtils.isEmpty(this.searchProductCategory) && !this.fromClientTopNewArrival) break;
                TrackingHelper.track((Application)this.getApplication(), new HallDetailGalleryDto(this.searchProductCategory, this.fromClientTopNewArrival, true, this.getString(net.Zenrorex.R.string.hall_client_photo_detail_prop26, String.valueOf(this.currentImageNo), String.valueOf(this.lastImageNo))));
                break;
            }
            default:
                return;
        }
        this.closeWithSlideDown();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(net.Zenrorex.R.layout.hall_client_photodetail);
        View view = this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_swipelayout);
        ViewCompat.setOnApplyWindowInsetsListener(view, new ActivityCallbackRef(25));
        // Registered with this activity as lifecycle owner, so the dispatcher removes the callback
        // when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(7, this));
        if (bundle != null) {
            // Saved state is read first so that a recreated screen keeps the page it was on.
            this.photoDetail = bundle.getParcelable(ClientPhotoDetailTranDto.class.getCanonicalName());
        }
        Intent intent = this.getIntent();
        // The skip flag and the tracking extras are read from the intent on every create.
        this.skipScTrack = intent.getBooleanExtra("isSkipScTrack", false);
        this.searchProductCategory = intent.getStringExtra("searchProductCategory");
        this.fromClientTopNewArrival = intent.getBooleanExtra("isFromClientTopNewArrival", false);
        this.scPhotoDetail = (ClientPhotoDetailSCDto)IntentCompat.getParcelableExtra(intent, "clientPhotoDetailSC", ClientPhotoDetailSCDto.class);
        // The intent's photoDetail is read only when no saved one was restored.
        if (this.photoDetail == null) {
            this.photoDetail = (ClientPhotoDetailTranDto)IntentCompat.getParcelableExtra(intent, "clientPhotoDetail", ClientPhotoDetailTranDto.class);
        }
        this.eventLogger = ApiConfig.getInstance().eventAnalyticLogger;
        // Only a non-empty photo list sets up the screen; a null or empty list reaches finish
        // below.
        if (this.photoDetail != null && this.photoDetail.dtoList != null && !this.photoDetail.dtoList.isEmpty()) {
            this.photoDtoList = this.photoDetail.dtoList;
            this.photoCount = this.photoDtoList.size();
            // An out-of-range index falls back to the first photo. Example: index 7 with 5 photos
            // becomes 0.
            if (this.photoDetail.currentIndex >= this.photoCount) {
                this.photoDetail.currentIndex = 0;
            }
            detailOpenAnimation = AnimationUtils.loadAnimation(this, (int)net.Zenrorex.R.anim.hall_photodetail_photo_gallery_detail_info_open);
            detailCloseAnimation = AnimationUtils.loadAnimation(this, (int)net.Zenrorex.R.anim.hall_photodetail_photo_gallery_detail_info_close);
            captionOpenAnimation = AnimationUtils.loadAnimation(this, (int)net.Zenrorex.R.anim.hall_photodetail_photo_gallery_caption_open);
            // Both shared animations report to this instance; onAnimationEnd relies on this to
            // hide the panels after closing.
            detailOpenAnimation.setAnimationListener((Animation.AnimationListener)this);
            detailCloseAnimation.setAnimationListener((Animation.AnimationListener)this);
            this.ownDetailOpenAnimation = detailOpenAnimation;
            this.detailLayout = this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_detail_layout);
            this.detailInfoLayout = this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_detail_info_layout);
            this.captionText = (TextView)this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_caption_text);
            this.detailText = (TextView)this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_detail_text);
            this.categoryNameText = (TextView)this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_category_name);
            this.titleText = (TextView)this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_title);
            this.currentImageText = (TextView)this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_currentImage);
            this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_close_layout).setOnClickListener((View.OnClickListener)this);
            // Builds one fragment per photo in list order, each with its DTO as an argument, so
            // pager positions match list indexes.
            ArrayList list = new ArrayList();
            for (ClientPhotoDetailDto clientPhotoDetailDto : (List<ClientPhotoDetailDto>)this.photoDtoList) {
                ClientGalleryDetailFragment clientGalleryDetailFragment = new ClientGalleryDetailFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("photo_list_photo_detail", clientPhotoDetailDto);
                clientGalleryDetailFragment.setArguments(arguments);
                list.add(clientGalleryDetailFragment);
            }
            this.photoPager = (ViewPager)this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_viewpager);
            FairPagerAdapter fairPagerAdapter = new FairPagerAdapter(this.getSupportFragmentManager(), 1, 0);
            fairPagerAdapter.fragments = list;
            this.photoPager.setAdapter(fairPagerAdapter);
            this.photoPager.addOnPageChangeListener((PageChangeListener)this);
            // setCurrentItem to the page that is already current, which is 0 on a new adapter,
            // does not report a selection. So for index 0, onPageSelected is called directly to
            // fill the texts.
            this.photoPager.setCurrentItem(this.photoDetail.currentIndex);
            // Example: currentIndex 3 sets both currentImageNo and lastImageNo to 4.
            this.lastImageNo = this.currentImageNo = this.photoDetail.currentIndex + 1;
            if (this.photoDetail.currentIndex == 0) {
                this.onPageSelected(this.photoDetail.currentIndex);
            }
            // clientDto is assigned only here, after the direct onPageSelected call above, and
            // that call reads it for tracking.
            this.clientDto = this.readClientFromIntent();
            // The window starts transparent; closeWithSlideDown later switches it to the
            // black_alpha_50 colour.
            this.getWindow().setBackgroundDrawable(this.getDrawable(net.Zenrorex.R.color.transparent));
            SwipeLayout swipeLayout = (SwipeLayout)this.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_swipelayout);
            // Only the top swipe is enabled and the right swipe is turned off, with the bottom
            // view laid underneath. Swipe events go to the HallDetailTarget listener.
            swipeLayout.setShowMode(SwipeMode.LAYDOWN);
            swipeLayout.setBottomView(swipeLayout.findViewById(net.Zenrorex.R.id.hall_clientphotodetail_bottomview));
            swipeLayout.setRightSwipeEnabled(false);
            swipeLayout.setTopSwipeEnabled(true);
            swipeLayout.swipeListeners.add(new HallDetailTarget(this, 1));
            return;
        }
        if (this.photoDetail != null && this.photoDetail.dtoList != null) {
            this.photoDetail.dtoList.size();
        }
        // Without photos the activity closes before any view is bound.
        this.finish();
    }

    @Override
    public final void onDestroy() {
        // Detaches the adapter and drops the pager so that neither outlives the activity.
        if (this.photoPager != null) {
            this.photoPager.setAdapter(null);
            this.photoPager = null;
        }
        // The static animations are loaded together in onCreate; a newer instance may have
        // replaced them, in which case its listener stays.
        if (this.ownDetailOpenAnimation != null && detailOpenAnimation == this.ownDetailOpenAnimation) {
            detailOpenAnimation.setAnimationListener(null);
            if (detailCloseAnimation != null) {
                detailCloseAnimation.setAnimationListener(null);
            }
        }
        this.ownDetailOpenAnimation = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passing 0, 0 turns off the default window transition, here and in onResume.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.overridePendingTransition(0, 0);
        // Sends a fixed Repro event each time the screen comes to the front.
        Repro.track("\u30cf\u30b3_\u500b\u793e\u30d5\u30a9\u30c8\u62e1\u5927");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves photoDetail, including its current index, under the class's canonical name, which
        // is the key onCreate reads back.
        bundle.putParcelable(ClientPhotoDetailTranDto.class.getCanonicalName(), this.photoDetail);
        bundle.putBoolean("isSkipScTrack", this.skipScTrack);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Page-view tracking runs on every start, including each return from the background.
        this.reloadContent();
    }
}
