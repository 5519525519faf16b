/*
 * Header gallery for a client's photos, split into three category lists under codes "01", "02" and
 * "03" and shown one category at a time in a SliderPhotoView. Category buttons call
 * selectCategory, which swaps currentPhotos, restyles the three tabs, resizes the slider and sets
 * a new page adapter; page changes arrive through onPosition to update the title, and taps open
 * the photo list or detail screens for the activity's client. The activity, slider, photo lists,
 * title view and animation are public fields assigned from outside and must be set before these
 * handlers run.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.PhotoCassetteUtils;
import app.util2.CommonUtil;

import app.imageconfig.CollectionUtils;

import app.launch2.ClientPhotoDetailLaunch;
import app.launch2.ClientPhotoListLaunch;

import app.hall.ui.ClientPhotoClickListener;
import app.hall.ui.ClientPhotoPagerAdapter2;

import app.ui2.PositionCallback;
import app.ui2.ZexySliderBase;

import area.HanCode;
import gyoshu.GyoshuType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;
import net.Zenrorex.sc.dto.def.hall.CompanyBasicInfoPhotoPage;
import net.Zenrorex.sc.TrackingHelper;

public class SliderPhotoGalleryView extends FrameLayout implements View.OnClickListener, ClientPhotoClickListener, PositionCallback {
    public SliderPhotoView      photoSlider;
    public ClientBasicActivity  activity;
    public ArrayList<ClientPhotoDto> weddingPhotos;
    public ArrayList<ClientPhotoDto> partyPhotos;
    public ArrayList<ClientPhotoDto> otherPhotos;
    public List<ClientPhotoDto> currentPhotos;
    public Animation            titleAnimation;
    public TextView             titleView;
    public String               category;

    public final HashMap sizeMap;
    public int startPadding;
    public int endPadding;

    public SliderPhotoGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.hall_clientbasic_item_header_photo_gallery, this);
        // sizeMap holds cassette heights measured for the full screen width; selectCategory passes
        // it on when sizing rows.
        this.sizeMap = PhotoCassetteUtils.measureCassetteHeights(getContext(), CommonUtil.getScreenSize(getContext()).x);
    }

    @Override
    public final void onPosition(int i) {
        // Index i must be valid for currentPhotos, the list last chosen by selectCategory.
        ClientPhotoDto photo = this.currentPhotos.get(i);
        if (this.titleView != null) {
            // An empty or null title hides the title view instead of showing blank text; otherwise
            // the text is shown and the animation replayed on each page change.
            if (TextUtils.isEmpty(photo.titlePhoto)) {
                this.titleView.setVisibility(View.GONE);
                return;
            }
            this.titleView.setText(photo.titlePhoto);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.startAnimation(this.titleAnimation);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.hall_client_basic_other_btn:
                selectCategory("03");
                return;
            case R.id.hall_client_basic_party_btn:
                selectCategory("02");
                return;
            // Records a tracking page view keyed by AppUtils.toRegionSlug of the client's hanCd,
            // then launches the full photo list for its gyoshuCd and clientCd.
            case R.id.hall_client_basic_see_all_photos_frame: {
                ClientBasicActivity activity = this.activity;
                TrackingHelper.track(activity.getApplication(), new CompanyBasicInfoPhotoPage(AppUtils.toRegionSlug(activity.clientDto.hanCd)));
                ClientDto client = activity.clientDto;
                new ClientPhotoListLaunch(activity, client.gyoshuCd, client.clientCd).launch().execute();
                return;
            }
            case R.id.hall_client_basic_wedding_btn:
                selectCategory("01");
                return;
            default:
                return;
        }
    }

    /** A tapped photo opens the detail screen, paging through the photos of the category shown. */
    @Override
    public final void onPhotoClick(ClientPhotoListTranDto photo) {
        ClientDto client = this.activity.clientDto;
        // The area type passed along is derived from the client's gyoshuCd.
        ClientPhotoDetailLaunch launch = new ClientPhotoDetailLaunch(this.activity, GyoshuType.gyoshuCdToAreaType(client.gyoshuCd),
                client.clientCd, new ClientPhotoDetailTranDto(this.currentPhotos, photo));
        launch.setHanInfo(new HanCode(client.hanCd));
        launch.setClientName(client.clientName);
        launch.launch().execute();
    }

    public final void selectCategory(String category) {
        // Reselecting the shown category does nothing, and a change only proceeds when
        // AppUtils.acquireClickThrottle returns true.
        if (!category.equals(this.category) && AppUtils.acquireClickThrottle()) {
            this.category = category;
            // currentPhotos must be updated before updateCategoryTabs, which reads its first photo
            // for the title, so the new category's list must be non-empty; updateCategoryButton
            // disables the buttons of empty categories, which keeps them from being clicked.
            currentPhotos  = photosForCategory(category);
            updateCategoryTabs(category);
            ZexySliderBase slider = this.photoSlider;
            // The second size entry is the tallest row computed for the new photos, so the pager
            // is resized before the adapter is swapped.
            slider.pagerSize = new int[]{startPadding, PhotoCassetteUtils.computeMaxRowHeight(this.currentPhotos, this.endPadding, this.sizeMap)};
            slider.setPagerSize(slider.pager);
            this.photoSlider.setAdapter(new ClientPhotoPagerAdapter2(getContext(), this.currentPhotos, this));
        }
    }

    public final void updateCategoryTabs(String category) {
        this.titleView.setText(this.currentPhotos.get(0).titlePhoto);
        updateCategoryButton("01", R.id.hall_client_basic_wedding_btn, R.id.hall_client_basic_wedding_textView, R.id.hall_client_basic_wedding_count_textView, R.id.hall_client_basic_wedding_under_line, category);
        updateCategoryButton("02", R.id.hall_client_basic_party_btn, R.id.hall_client_basic_party_textView, R.id.hall_client_basic_party_count_textView, R.id.hall_client_basic_party_under_line, category);
        updateCategoryButton("03", R.id.hall_client_basic_other_btn, R.id.hall_client_basic_other_textView, R.id.hall_client_basic_other_count_textView, R.id.hall_client_basic_other_under_line, category);
    }

    public final void updateCategoryButton(String category, int frameId, int textId, int countId, int underlineId, String selectedCategory) {
        final FrameLayout frameLayout = (FrameLayout) findViewById(frameId);
        final TextView textView = (TextView) findViewById(textId);
        final TextView countTextView = (TextView) findViewById(countId);
        final View underLine = findViewById(underlineId);
        final List<ClientPhotoDto> photosForCategory = photosForCategory(category);
        // Example with "02" selected, 5 wedding photos and no other photos: wedding turns
        // base_light, party pink with a pink underline, and other gray and disabled.
        frameLayout.setEnabled(!CollectionUtils.isNullOrEmpty(photosForCategory));
        underLine.setBackgroundResource(category.equals(selectedCategory) ? R.color.zexy_pink_light : R.color.transparent);
        int currentColor;
        // Emptiness wins over selection, so a selected category with no photos is still drawn
        // gray.
        if (CollectionUtils.isNullOrEmpty(photosForCategory)) {
            currentColor = getResources().getColor(R.color.gray_4d8d8d8d);
        } else if (category.equals(selectedCategory)) {
            currentColor = getResources().getColor(R.color.zexy_pink_light);
        } else {
            currentColor = getResources().getColor(R.color.base_light);
        }
        textView.setTextColor(currentColor);
        countTextView.setTextColor(currentColor);
    }

    public final List<ClientPhotoDto> photosForCategory(String category) {
        // Only "01" and "02" are matched; "03", null or any other code falls through to
        // otherPhotos.
        if ("01".equals(category)) {
            return this.weddingPhotos;
        }
        return "02".equals(category) ? this.partyPhotos : this.otherPhotos;
    }

    public void setListView(ListView listView) {
        // Without a slider the list is not passed on.
        if (this.photoSlider == null) {
            return;
        }
        this.photoSlider.setListView(listView);
    }
}
