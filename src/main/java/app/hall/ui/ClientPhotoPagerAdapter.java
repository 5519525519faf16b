/*
 * Builds the pages of a ViewPager from a list of photo URLs, with one inflated view per URL and
 * the photo loaded into it. When showMorePhotos or showBridalFair is set, the last page uses a
 * blurred layout that holds a "see more photos" frame and a "see bridal fair" frame, and this
 * adapter is the click listener for both. onClick passes a throttle check, records a tracking
 * event, then launches either the photo list or ClientRalneZoLauncher for the client in
 * clientActivity's clientDto. The two flags are read each time a page is created, so they must be
 * set before the pager builds its pages.
 */
package app.hall.ui;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import pager.ViewPagerAdapterBase;
import app.common.MiscUtils;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ClientPhotoListLaunch;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageTransform;
import app.util2.AppUtils;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.CompanyBasicInfoImageLink;
import net.Zenrorex.sc.dto.def.hall.CompanyInfoPhotoDto;
import net.Zenrorex.ui.ZexyImageView;

public final class ClientPhotoPagerAdapter extends ViewPagerAdapterBase implements View.OnClickListener {
    /**
     * Used only as the LayoutInflater context in instantiateItem.
     */
    public final ClientBasicActivity activity;
    /**
     * Raw list whose size is the page count; each element is cast to String when its page is
     * built.
     */
    public final ArrayList photoUrls;
    /**
     * Together with showMorePhotos, decides whether the last page is the blurred one and which of
     * its frames are shown.
     */
    public boolean showBridalFair;
    public boolean showMorePhotos;
    /**
     * Source of clientDto and the launch context in onClick; when it is null, clicks are ignored.
     */
    public final ClientBasicActivity clientActivity;

    public ClientPhotoPagerAdapter(ClientBasicActivity activity, ArrayList photoUrls, ClientBasicActivity clientActivity) {
        this.activity = activity;
        this.photoUrls = photoUrls;
        this.clientActivity = clientActivity;
    }

    @Override
    public void destroyItem(ViewPager pager, int position, Object object) {
        // Removes the same view that instantiateItem added and returned, which isViewFromObject
        // matches by identity.
        pager.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.photoUrls.size();
    }

    @Override
    public Object instantiateItem(ViewPager pager, int position) {
        boolean isBlurItem;
        ClientPhotoPagerAdapter adapter = this;
        // The last page is blurred when it links to more photos or the bridal fair list
        if (position == adapter.photoUrls.size() - 1 && (adapter.showMorePhotos || adapter.showBridalFair)) {
            // With five URLs and showMorePhotos true, only position 4 takes this branch; positions
            // 0 to 3 use the normal layout.
            isBlurItem = true;
        } else {
            isBlurItem = false;
        }

        int layoutRes = R.layout.hall_clientbasic_client_image_item;
        if (isBlurItem) {
            layoutRes = R.layout.hall_clientbasic_blur_client_image;
        }

        LayoutInflater inflater = LayoutInflater.from(adapter.activity);
        // Inflated without a parent; it is attached by pager.addView below.
        View itemView = inflater.inflate(layoutRes, null, false);

        ZexyImageView zexyImage = (ZexyImageView) itemView.findViewById(R.id.client_photo_imageView);
        Integer imageRes = R.color.base_bg;
        MiscUtils.singletonList2(ImageTransform.INSTANCE);
        List imageSizes = ListUtils.listOf(new ImageSize3[]{ImageSize.SIZE_544_544, ImageSize.SIZE_218_218});
        // The same background colour resource fills all three drawable slots, and isBlurItem is
        // passed through as the loader's boolean option, so only the blurred page gets it set.
        MiscUtils.loadImageSized(
                (String) adapter.photoUrls.get(position),
                zexyImage,
                new ImageLoadOptions(imageRes, imageRes, imageRes, imageSizes, isBlurItem, EmptyList.INSTANCE,
                        null, null, null)
        );

        if (isBlurItem) {
            FrameLayout seeMorePhotosFrame = (FrameLayout) itemView.findViewById(R.id.hall_clientbasic_see_more_photos_frame);
            seeMorePhotosFrame.setVisibility(adapter.showMorePhotos ? View.VISIBLE : View.GONE);
            seeMorePhotosFrame.setOnClickListener(adapter);
            LinearLayout.LayoutParams seeMorePhotosParams = (LinearLayout.LayoutParams) seeMorePhotosFrame.getLayoutParams();
            // The layout's own bottom margin is kept only when both frames are shown. With only
            // the more-photos frame visible, the margin becomes 0.
            int extraBottomMargin = 0;
            if (adapter.showMorePhotos && adapter.showBridalFair) {
                extraBottomMargin = seeMorePhotosParams.bottomMargin;
            }
            seeMorePhotosParams.bottomMargin = extraBottomMargin;
            // The params object was changed in place, so setting it again makes the view apply the
            // new margin.
            seeMorePhotosFrame.setLayoutParams(seeMorePhotosParams);

            FrameLayout seeBridalFairFrame = (FrameLayout) itemView.findViewById(R.id.hall_clientbasic_see_bridal_fair_frame);
            // Shown only when showBridalFair is set; when it is not, the more-photos frame is the
            // only visible link on the blurred page.
            seeBridalFairFrame.setVisibility(adapter.showBridalFair ? View.VISIBLE : View.GONE);
            seeBridalFairFrame.setOnClickListener(adapter);
        }

        // The pager must hold the view before it is returned, or the page would stay blank.
        pager.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, so the object from instantiateItem and the page view
        // are the same reference.
        return view == object;
    }

    @Override
    public void onClick(View view) {
        ClientBasicActivity activityRef = this.clientActivity;
        // The click goes ahead only when the activity is present and acquireThrottleA returns
        // true. Otherwise the tap is dropped.
        if (activityRef != null && AppUtils.acquireThrottleA()) {
            int itemId = view.getId();
            // Dispatches on the clicked view's id. Any id other than the two frames does nothing.
            if (itemId != R.id.hall_clientbasic_see_bridal_fair_frame) {
                if (itemId == R.id.hall_clientbasic_see_more_photos_frame) {
                    Application application = activityRef.getApplication();
                    String regionSlug = AppUtils.toRegionSlug(activityRef.clientDto.hanCd);
                    // The tracking event carries the region slug derived from the client's hanCd.
                    TrackingHelper.track(application, new CompanyInfoPhotoDto(regionSlug));
                    ClientDto clientDto = activityRef.clientDto;
                    new ClientPhotoListLaunch(activityRef, clientDto.gyoshuCd, clientDto.clientCd).build().launch();
                    return;
                }
            } else {
                Application application2 = activityRef.getApplication();
                String regionSlug2 = AppUtils.toRegionSlug(activityRef.clientDto.hanCd);
                TrackingHelper.track(application2, new CompanyBasicInfoImageLink(regionSlug2));
                ClientDto clientDto2 = activityRef.clientDto;
                // The launcher is built from the same gyoshuCd and clientCd pair as the photo list
                // launch.
                ClientRalneZoLauncher launcher = new ClientRalneZoLauncher(activityRef, clientDto2.gyoshuCd, clientDto2.clientCd);
                String clientName = activityRef.clientDto.clientName;
                // The client name is optional and is passed on only when present.
                if (clientName != null) {
                    launcher.setClientName(clientName);
                }
                launcher.build().launch();
            }
        }
    }
}
