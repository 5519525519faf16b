/*
 * Shows one review (kuchikomi) of a client and lets the user open its photos. onCreate looks up
 * the views and reads the review id from the intent. onClientLoaded then builds the request,
 * starts the content load and lays out the action box. bindDetail fills the views from a
 * ClientKuchikomiDto, with the charge helpers and bindContents doing the per-section work.
 * onResult switches to the error screen. Photo taps either zoom a thumbnail with
 * animateExpandImage or open the photo viewer, which sets skipNextTrack so that reloadContent
 * skips one round of tracking.
 */
package net.Zenrorex.activity.hall;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import app.api.ApiClient;

import net.Zenrorex.activity.hall.FairClipCallback;
import app.player.events.SwitchCallback;

import app.cluster.ClusterManager;

import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;

import com.google.android.flexbox.FlexboxLayout;

import app.util2.AppUtils;
import app.util2.ClientTextUtils;
import app.util2.CommonUtil;

import config.ApiConfig;

import gyoshu.GyoshuType;

import app.interceptor.HttpRequest;

import app.media.AspectRatioCropTransformation;
import app.media.HorizontalAlignment;
import app.media.VerticalAlignment;

import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageTransform;

import io.repro.android.Repro;

import java.util.ArrayList;

import app.launch2.KuchikomiPhotoLaunch;

import app.common.MiscUtils;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientKuchikomiDto;
import net.Zenrorex.dto.hall.ClientKuchikomiPhotoDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.kuchikomi.Contents;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiCategoryPhotoInfo;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiChargeImage;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiContents;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiPhoto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.CompanyDetailCheckLink;
import net.Zenrorex.ui.Accordion;

import request.RequestParams;

import app.dalnofen.DalnoFenManager;

import app.search4.RequestFactory;

import result.ResultCallback;

import imaging.ImageTransformation;
import collection.CollectionUtils;
import display.DisplayUtils;
import app.ui2.ZexyBaseView;

import widget.ViewUtils;

public class ClientKuchikomiDetailActivity extends HallDetailTabBaseActivity implements ClientDataCallback, RecommendFairCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The request started in onClientLoaded. It is kept so that onResult can cancel it.
     */
    public HttpRequest contentLoader;
    /**
     * Taken from the "keyKuchikomiBaseInfoId" intent extra. If it is empty, onClientLoaded sends
     * no request and leaves the action box as it is.
     */
    public String kuchikomiBaseInfoId;

    public TextView kuchikomiTypeIcon;
    public TextView osusumeIcon;

    public TextView titleText;

    public LinearLayout pointAvgHeartLayout;
    public TextView pointAvgText;
    public LinearLayout pointAvgLayout;
    public TextView nicknameText;
    public TextView createDateText;


    public TextView replyAreaContentText;
    public TextView clientUpdateDateText;
    public TextView enforcedConfirmIcon;
    public TextView pricingExampleIcon;
    
    public LinearLayout weddingDateIconLayout;
    public LinearLayout iconLayout;

    public TextView weddingDateTitle1Text;
    public TextView weddingDateItem1Text;
    public TextView weddingDateTitle2Text;
    public TextView weddingDateItem2Text;
    public TextView weddingDateTitle3Text;
    public TextView weddingDateItem3Text;

    public Accordion accordion;
    public LinearLayout kindIconArea;
    
    /**
     * reloadContent sends tracking only while this is true. onCreate clears it.
     */
    public boolean activityReady;

    public LinearLayout totalChargeLayout;
    public TextView totalChargeText;

    public TextView perPersonChargeText;

    public LinearLayout tableTotalLayout;
    public TextView tableHeaderText;

    public TextView planTitleText;
    public TextView planFeeText;
    public TextView cookingDrinkFeeText;
    public TextView perPersonFeeText;
    public TextView dressFeeText;
    public TextView productionFeeText;
    public TextView flowerFeeText;
    public TextView photoFeeText;
    public TextView paperFeeText;
    public TextView giftFeeText;
    public TextView otherFeeText;
    public FrameLayout chargeImage1Frame;
    public FrameLayout chargeImage2Frame;
    public FrameLayout chargeImage3Frame;
    public CardView chargeImage1Card;
    public CardView chargeImage2Card;
    public CardView chargeImage3Card;
    public ImageView chargeImage1View;
    public ImageView chargeImage2View;
    public ImageView chargeImage3View;
    
    public TextView commentaryContentText;
    public TextView commentaryDateText;

    public TextView wording1Text;
    public TextView wording2Text;
    public TextView wording3Text;

    public ScrollView scrollView;
    public ZexyBaseView baseView;
    public View errorScreenView;

    public View actionBoxButton;
    public View primaryActionArea;
    public View bridalActionArea;
    public View lowerRowButton1;
    public View lowerRowButton2;

    public ImageView expandedImageView;
    /**
     * The platform's short animation time in milliseconds, used as the duration of the thumbnail
     * zoom.
     */
    public int shortAnimDuration;
    /**
     * The zoom animation that is running, if any. It is cancelled before a new one starts, so two
     * zooms never drive expandedImageView at once.
     */
    public AnimatorSet expandAnimator;
    /**
     * Photo DTOs for the content entry that bindContents is binding. The list is replaced for each
     * entry that has photos.
     */
    public ArrayList photoItems;
    /**
     * Every photo bound so far, across all content entries, in display order. It is handed to the
     * photo viewer together with the tapped index.
     */
    public ArrayList viewerPhotoItems;
    /**
     * Running photo number. It is only incremented in bindContents, so numbering carries on across
     * content entries instead of restarting at zero.
     */
    public int photoIndexCounter;
    /**
     * Set by openPhotoViewer. The next reloadContent consumes it, skips its tracking once and
     * clears it.
     */
    public boolean skipNextTrack;
    /**
     * The footer's visibility from before animateExpandImage hid the footer.
     */
    public int savedFooterVisibility;
    public boolean animationsEnabled;

    public ClientKuchikomiDetailActivity() {
        // Animations are on unless something changes this flag later.
        animationsEnabled = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The super call runs first. After that this activity becomes the page adapter and is
        // passed to loadClient as the client-data callback.
        super.onCreate(savedInstanceState);

        pageAdapter = this;
        activityReady = false;
        loadClient(this);
        // The findViewById lookups below come after createBaseView, which is given this screen's
        // layout.
        baseView = createBaseView(R.layout.hall_clientkuchikomidetail);

        // Read once here and reused for every zoom animation.
        shortAnimDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        setupActionBar(getString(R.string.hall_client_kuchikomi_kuchikomi_menu));

        kuchikomiTypeIcon = (TextView) findViewById(R.id.clientkuchikomidetail_icon_kuchikomi_type);
        osusumeIcon = (TextView) findViewById(R.id.clientkuchikomidetail_icon_osusume);
        titleText = (TextView) findViewById(R.id.hall_client_kuchikomidetail_title_textview);
        pointAvgHeartLayout = (LinearLayout) findViewById(R.id.clientkuchikomidetail_point_avg_heart);
        pointAvgText = (TextView) findViewById(R.id.hall_client_kuchikomidetail_point_avg_textview);
        pointAvgLayout = (LinearLayout) findViewById(R.id.hall_client_kuchikomidetail_point_avg_layout);
        nicknameText = (TextView) findViewById(R.id.clientkuchikomidetail_nickname);
        createDateText = (TextView) findViewById(R.id.hall_client_kuchikomidetail_create_date_textview);


        replyAreaContentText = (TextView) findViewById(R.id.clientkuchikomidetail_reply_hall_area_content);
        clientUpdateDateText = (TextView) findViewById(R.id.hall_client_kuchikomidetail_client_comment_update_date_textview);
        enforcedConfirmIcon = (TextView) findViewById(R.id.kuchikomidetail_enforced_confirm_icon);
        pricingExampleIcon = (TextView) findViewById(R.id.kuchikomidetail_pricing_example_icon);
        
        weddingDateIconLayout = (LinearLayout) findViewById(R.id.clientkuchikomidetail_icon_and_wedding_date);
        iconLayout = (LinearLayout) findViewById(R.id.clientkuchikomidetail_icon);
        
        weddingDateTitle1Text = (TextView) findViewById(R.id.weddingdate_and_number_title1);
        weddingDateItem1Text = (TextView) findViewById(R.id.weddingdate_and_number_item1);
        weddingDateTitle2Text = (TextView) findViewById(R.id.weddingdate_and_number_title2);
        weddingDateItem2Text = (TextView) findViewById(R.id.weddingdate_and_number_item2);
        weddingDateTitle3Text = (TextView) findViewById(R.id.weddingdate_and_number_title3);
        weddingDateItem3Text = (TextView) findViewById(R.id.weddingdate_and_number_item3);

        totalChargeLayout =  (LinearLayout) findViewById(R.id.clientkuchikomidetail_total_charge_layout);
        totalChargeText = (TextView) findViewById(R.id.clientkuchikomidetail_charge_info_total_charge_textview);
        perPersonChargeText = (TextView) findViewById(R.id.clientkuchikomidetail_charge_info_per_person_textview);

        tableTotalLayout = (LinearLayout) findViewById(R.id.clientkuchikomidetail_charge_info_table_total_layout);
        tableHeaderText = (TextView) findViewById(R.id.hall_client_kuchikomidetail_charge_info_table_header_textview);
        planTitleText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_title);
        planFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee);
        cookingDrinkFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_cooking_drink);
        perPersonFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_per_person);
        dressFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_dress);
        productionFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_production);
        flowerFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_flower);
        photoFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_photo);
        paperFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_paper);
        giftFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_gift);
        otherFeeText = (TextView) findViewById(R.id.clientkuchikomidetail_table_plan_fee_other);
        chargeImage1Frame =  (FrameLayout) findViewById(R.id.clientkuchikomi_table_plan_fee_image1_frame);
        chargeImage2Frame =  (FrameLayout) findViewById(R.id.clientkuchikomi_table_plan_fee_image2_frame);
        chargeImage3Frame =  (FrameLayout) findViewById(R.id.clientkuchikomi_table_plan_fee_image3_frame);
        chargeImage1Card = (CardView) findViewById(R.id.clientkuchikomi_table_plan_fee_image1);
        chargeImage2Card = (CardView) findViewById(R.id.clientkuchikomi_table_plan_fee_image2);
        chargeImage3Card = (CardView) findViewById(R.id.clientkuchikomi_table_plan_fee_image3);
        chargeImage1View = (ImageView) findViewById(R.id.clientkuchikomi_table_plan_fee_image1_content);
        chargeImage2View = (ImageView) findViewById(R.id.clientkuchikomi_table_plan_fee_image2_content);
        chargeImage3View = (ImageView) findViewById(R.id.clientkuchikomi_table_plan_fee_image3_content);

        commentaryContentText = (TextView) findViewById(R.id.clientkuchikomidetail_commentary_content);
        commentaryDateText = (TextView) findViewById(R.id.clientkuchikomidetail_commentary_date);

        wording1Text = (TextView) findViewById(R.id.clientkuchikomidetail_wording1);
        wording2Text = (TextView) findViewById(R.id.clientkuchikomidetail_wording2);
        wording3Text = (TextView) findViewById(R.id.clientkuchikomidetail_wording3);

        scrollView = (ScrollView) findViewById(R.id.hall_client_kuchikomidetail_scrollview);
        // Lets the scroll view take part in nested scrolling with its parent layout.
        scrollView.setNestedScrollingEnabled(true);
        errorScreenView = findViewById(R.id.clientkuchikomidetail_screen_error);

        // One click listener class serves several views, told apart by an int: 0 for the charge
        // help, 1 for retry, 2 for contribute. bindContents uses 3 for photo cells.
        ViewUtils.setClickListener(findViewById(R.id.clientkuchikomidetail_charge_info_help_frame), new ClientKuchikomiDetailClickListener(this, 0));
        ViewUtils.setClickListener(findViewById(R.id.hall_client_retry_button), new ClientKuchikomiDetailClickListener(this, 1));
        ViewUtils.setClickListener(findViewById(R.id.clientkuchikomidetail_contribute_button_frame), new ClientKuchikomiDetailClickListener(this, 2));

        // Read after the views are bound. onClientLoaded depends on it, so it must be set before
        // the client data arrives.
        kuchikomiBaseInfoId = getIntent().getStringExtra("keyKuchikomiBaseInfoId");
        accordion = (Accordion) findViewById(R.id.accordion);
        kindIconArea = (LinearLayout) findViewById(R.id.hall_client_kuchikomidetail_kuchikomi_kind_icon_area_and_osusume);

        ((LiveData) ApiConfig.getInstance().liveData).observe(this, new LiveDataObserver(0, this));
    }

    /**
     * The body is empty, so clip-state changes do not update anything on this screen.
     */
    @Override
    public final void updateClipState(HallClipAction hallClipAction) {

    }

    /** Nothing is kept between loads, so a reset has nothing to clear (as on the plan list). */
    @Override
    public void onReset() {
    }

    /**
     * The body is empty, so a finished recommended-fair load changes nothing here.
     */
    public final void onRecommendFairLoaded() {

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Applies the slide-left transition on every resume, not only on the first start.
        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
        // Records a fixed screen event with the analytics library on each resume.
        Repro.track("ハコ_個社クチコミ詳細");
    }

    @Override
    public final void onClientLoaded(Client client, ClientBasicDto clientBasicDto) {
        // A one-slot array that isProductAvailable receives as its third argument.
        String[] strArr = new String[1];
        // Everything below, including the action box setup, happens only when the intent carried a
        // review id.
        if (!TextUtils.isEmpty(kuchikomiBaseInfoId)) {
            setupActionBar(getString(R.string.hall_client_kuchikomi_kuchikomi_menu));
            String kuchikomiBaseInfoId = this.kuchikomiBaseInfoId;
            RequestParams requestParams = ApiClient.newParams();
            // The request carries the client's type code, client code and review id, all read from
            // the intent client.
            requestParams.add(readClientFromIntent().gyoshuCd, "gyoshuCd");
            requestParams.add(readClientFromIntent().clientCd, "clientCd");
            requestParams.add(kuchikomiBaseInfoId, "kuchikomiBaseInfoId");
            // Photo info is requested only for type code "01". That matches bindContents, which
            // reads photo lists only for that code.
            if ("01".equals(readClientFromIntent().gyoshuCd)) {
                requestParams.add("1", "photoInfo");
            }
            Context applicationContext = getApplicationContext();
            // The returned request is stored so that onResult can cancel it when the error screen
            // appears.
            contentLoader = requestData(new ResultCallback(12, this), new RequestFactory(4, applicationContext, requestParams.items), true, false);
            actionBoxButton = findViewById(R.id.clientkuchikomidetail_action_box_button);
            primaryActionArea = findViewById(R.id.hall_clientkuchikomi_primary_action_button_area);
            bridalActionArea = findViewById(R.id.hall_clientkuchikomi_bridal_action_button_area);
            lowerRowButton1 = findViewById(R.id.hall_actionbox_lowerrow_button1);
            lowerRowButton2 = findViewById(R.id.hall_actionbox_lowerrow_button2);
            // The primary-action header is always hidden on this screen, whatever else is shown.
            findViewById(R.id.hall_clientkuchikomi_primary_action_button_header).setVisibility(View.GONE);
            // An empty primary action text hides the whole primary area. Otherwise the heading
            // uses the wedding string for type "01" and the resort string for any other type, and
            // upper-row button 1 gets the shared click listener.
            String primaryActionText = ClientTextUtils.getPrimaryActionText(this, clientDto.gyoshuCd, client);
            if (TextUtils.isEmpty(primaryActionText)) {
                primaryActionArea.setVisibility(View.GONE);
            } else {
                TextView findViewById = findViewById(R.id.hall_clientkuchikomi_primary_action_heading);
                if ("01".equals(clientDto.gyoshuCd)) {
                    findViewById.setText(getResources().getString(R.string.hall_client_basic_action_primary_wedding));
                } else {
                    findViewById.setText(getResources().getString(R.string.hall_client_basic_action_primary_resort));
                }
                ((TextView) findViewById(R.id.hall_clientbasic_primary_action_button_text)).setText(primaryActionText);
                findViewById(R.id.hall_actionbox_upperrow_button1).setOnClickListener(this.clickListener);
            }
            // The bridal area stays visible only when the "fair" product is available for this
            // client.
            if (AppUtils.isProductAvailable(client, "fair", strArr, false)) {
                findViewById(R.id.hall_actionbox_upperrow_button2).setOnClickListener(this.clickListener);
            } else {
                bridalActionArea.setVisibility(View.GONE);
            }
            // Lower-row button 1 is shown only when the action box text is not empty, and it then
            // shows that text.
            String actionBoxText = ClientTextUtils.getActionBoxText(this, clientDto.gyoshuCd, client);
            if (TextUtils.isEmpty(actionBoxText)) {
                lowerRowButton1.setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.hall_actionbox_lowerrow_button1_text)).setText(actionBoxText);
                lowerRowButton1.setOnClickListener(this.clickListener);
            }

            // Lower-row button 2 is wired only when inquiries are available, and is hidden
            // otherwise.
            if (AppUtils.isToiawaseAvailable(client)) {
                lowerRowButton2.setOnClickListener(this.clickListener);
            } else {
                lowerRowButton2.setVisibility(View.GONE);
            }
            // The whole action box disappears only when all four areas are gone.
            actionBoxButton.setVisibility((primaryActionArea.getVisibility() == View.GONE && bridalActionArea.getVisibility() == View.GONE && lowerRowButton1.getVisibility() == View.GONE && lowerRowButton2.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);
            // Side padding is always 20dp. Bottom padding is 12dp when both lower-row buttons are
            // gone and 32dp when at least one remains.
            if (lowerRowButton1.getVisibility() == View.GONE && lowerRowButton2.getVisibility() == View.GONE) {
                actionBoxButton.setPadding(DisplayUtils.dpToPx(this, 20), 0, DisplayUtils.dpToPx(this, 20), DisplayUtils.dpToPx(this, 12));
            } else {
                actionBoxButton.setPadding(DisplayUtils.dpToPx(this, 20), 0, DisplayUtils.dpToPx(this, 20), DisplayUtils.dpToPx(this, 32));
            }
            LinearLayout.LayoutParams layoutParams;
            // With both upper areas gone, the first visible lower button loses its top margin so
            // it sits at the top of the box. Each branch returns, so only one button's params ever
            // change.
            if (primaryActionArea.getVisibility() == View.GONE && bridalActionArea.getVisibility() == View.GONE) {
                if (lowerRowButton1.getVisibility() == View.GONE) {
                    layoutParams = (LinearLayout.LayoutParams) lowerRowButton2.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    lowerRowButton2.setLayoutParams(layoutParams);
                    return;
                }
                layoutParams = (LinearLayout.LayoutParams) lowerRowButton1.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                lowerRowButton1.setLayoutParams(layoutParams);
                return;
            }
            // When an upper area is visible, the first visible lower button gets an 8dp top gap.
            // For example, with primary gone, bridal shown and button 1 gone, button 2 gets
            // margins (0, 8dp, 0, 0).
            if (lowerRowButton1.getVisibility() == View.GONE) {
                layoutParams = (LinearLayout.LayoutParams) lowerRowButton2.getLayoutParams();
                layoutParams.setMargins(0, DisplayUtils.dpToPx(this, 8), 0, 0);
                lowerRowButton2.setLayoutParams(layoutParams);
                return;
            }
            layoutParams = (LinearLayout.LayoutParams) lowerRowButton1.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtils.dpToPx(this, 8), 0, 0);
            lowerRowButton1.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void reloadContent() {
        // Tracking is skipped while the error screen is up, that is, while the error view is
        // visible and the scroll view is gone.
        if (activityReady && (this.errorScreenView.getVisibility() != View.VISIBLE || this.scrollView.getVisibility() != View.GONE)) {
            // One reload right after openPhotoViewer goes untracked. The flag is then cleared, so
            // the following reload tracks again.
            if (skipNextTrack) {
                skipNextTrack = false;
            } else {
                // Sends a company-detail check-link event keyed by region slug and client code,
                // then a page-view log with the area code, cluster code and this screen's fixed
                // numeric code.
                TrackingHelper.track(getApplication(), new CompanyDetailCheckLink(AppUtils.toRegionSlug(clientDto.hanCd), TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
                DalnoFenManager.recordDalnoFen(getApplication(), new PvLogTransmittedDataDto(clientDto.clientCd, clientDto.gyoshuCd, DalnoFenManager.getHanCd(getApplicationContext()), ClusterManager.getClusterCd(true), 362));
            }
        }
    }

    @Override
    public final void onResult(ZexyBaseView zexyBaseView) {
        // The base view may be null. If it and its user view are present, the user view is made
        // visible so the error screen below can be seen.
        if (zexyBaseView != null && zexyBaseView.getUserView() != null) {
            zexyBaseView.getUserView().setVisibility(View.VISIBLE);
        }
        // Shows the error screen in place of the content, cancels the pending load if one exists
        // and closes the progress dialog.
        errorScreenView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        HttpRequest contentLoader = this.contentLoader;
        if (contentLoader != null) {
            contentLoader.cancel();
        }
        dismissProgressDialog();
    }

    /**
     * Static binder that fills every section from one review. The osusume icon, title and
     * average-point block are always hidden here, as are the hall reply area and the
     * enforced-confirm icon.
     */
    public static void bindDetail(ClientKuchikomiDetailActivity activity, ClientKuchikomiDto baseInfoDto) {
        activity.osusumeIcon.setVisibility(View.GONE);
        activity.titleText.setVisibility(View.GONE);
        activity.pointAvgLayout.setVisibility(View.GONE);
        activity.bindContents(baseInfoDto.getContentsList(), baseInfoDto);
        activity.nicknameText.setText(baseInfoDto.getNicknameWithHonorific());
                // Reviews without a create date hide the date view instead of showing empty text.
                if (baseInfoDto.hasCreateDate()) {
                    activity.createDateText.setText(baseInfoDto.getCreateDateText());
                } else {
                    activity.createDateText.setVisibility(View.GONE);
                }
                activity.findViewById(R.id.clientkuchikomidetail_reply_hall_area).setVisibility(View.GONE);
                activity.enforcedConfirmIcon.setVisibility(View.GONE);
                // With charge info, the total, the fee table and the fee images are bound in that
                // order. Without it, only the three wording texts are hidden and the charge views
                // keep their layout defaults.
                if (baseInfoDto.hasChargeInfo()) {
                    activity.bindTotalCharge(baseInfoDto);
                    activity.bindChargeTable(baseInfoDto);
                    activity.bindChargeImages(baseInfoDto);
                } else {
                    activity.wording1Text.setVisibility(View.GONE);
                    activity.wording2Text.setVisibility(View.GONE);
                    activity.wording3Text.setVisibility(View.GONE);
                }
    }

    /**
     * Adds one inflated row per content entry that has something to show. For type "01" and
     * new-new reviews it also lays out a photo grid per entry, and it collects every photo into
     * viewerPhotoItems for the viewer.
     */
    public final void bindContents(ArrayList contents, ClientKuchikomiDto baseInfoDto) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hall_client_kuchikomidetail_contents_linearlayout);
        // Replaced on each call, so the viewer list holds only the photos bound by this call.
        viewerPhotoItems = new ArrayList<>();

        for (final Contents content : (ArrayList<Contents>) contents) {
            String str;
            // For type "01" the text comes from kuchikomiContents, treated as empty when that is
            // null. Such an entry is skipped only when it has neither text nor photos. Other types
            // use content.text and skip the entry whenever it is empty.
            if ("01".equals(readClientFromIntent().gyoshuCd)) {
                KuchikomiContents kuchikomiContents = content.kuchikomiContents;
                if (kuchikomiContents != null) {
                    str = kuchikomiContents.text;
                } else {
                    str = "";
                }
                if (TextUtils.isEmpty(str) && CollectionUtils.isNullOrEmpty(content.kuchikomiCategoryPhotoInfoList)) {
                    continue;
                }
            } else {
                str = content.text;
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
            }
            View inflate = View.inflate(this, R.layout.hall_clientkuchikomidetail_item, null);
            // indexOf refers to the full list. If the first entry was skipped, no row gets the
            // 24dp top padding, and the activity-level break line stays visible.
            if (baseInfoDto.isVersionOld() && contents.indexOf(content) == 0) {
                inflate.setPadding(0, DisplayUtils.dpToPx(this, 24), 0, 0);
                findViewById(R.id.clientkuchikomidetail_breakline).setVisibility(View.GONE);
            }
            CommonUtil.setTextViewById(R.id.hall_client_kuchikomidetail_item_content_type_textview, inflate, content.kuchikomiTypeNm);
            // Photo-only entries leave the text view in its layout state. Only entries with text
            // make it visible.
            if (!TextUtils.isEmpty(str)) {
                inflate.findViewById(R.id.hall_client_kuchikomidetail_item_content_text_textview).setVisibility(View.VISIBLE);
                CommonUtil.setTextViewById(R.id.hall_client_kuchikomidetail_item_content_text_textview, inflate, str);
            }
            // Photo grids are built only for type "01" reviews in the new-new version. Every other
            // review shows text rows only.
            if ("01".equals(readClientFromIntent().gyoshuCd) && baseInfoDto.isVersionNewNew()) {
                FlexboxLayout flexboxLayout = (FlexboxLayout) inflate.findViewById(R.id.hall_client_kuchikomidetail_item_photo_flexbox_layout);
                if (!CollectionUtils.isNullOrEmpty(content.kuchikomiCategoryPhotoInfoList)) {
                    ArrayList<KuchikomiCategoryPhotoInfo> photoInfos = new ArrayList<>(content.kuchikomiCategoryPhotoInfoList);
                    flexboxLayout.setVisibility(View.VISIBLE);
                    this.photoItems = new ArrayList();
                    for (KuchikomiCategoryPhotoInfo next : photoInfos) {
                        for (KuchikomiPhoto kuchikomiPhoto : next.kuchikomiPhotoList.kuchikomiPhotos) {

                            ClientKuchikomiPhotoDto photoDto = new ClientKuchikomiPhotoDto();
                            // Each photo DTO copies its category and the review's date and
                            // nickname, so the viewer can show them without the parent review.
                            photoDto.kuchikomiPhotoCategoryCd = next.kuchikomiPhotoCategoryCd;
                            photoDto.kuchikomiPhotoCategoryNm = next.kuchikomiPhotoCategoryNm;
                            photoDto.createDate = baseInfoDto.getCreateDatePhotoDetailText();
                            photoDto.nickname = baseInfoDto.getNicknameWithHonorific();
                            // The event date depends on the review kind: 01 uses the planned
                            // (yotei) date, 02 the visit (raikan) date plus the planned date in
                            // yoteiDate, 03 the visit date and 04 the attend date. Any other kind
                            // leaves eventDate unset. A planned date equal to "9999-09" is
                            // replaced by a fixed label.
                            if ("01".equals(baseInfoDto.getKuchikomiKindCdOrDefault())) {
                                if (TextUtils.isEmpty(baseInfoDto.getYoteiDateText()) || !TextUtils.equals(baseInfoDto.getYoteiDateText(), "9999-09")) {
                                    photoDto.eventDate = baseInfoDto.getYoteiDateText();
                                } else {
                                    photoDto.eventDate = "未定";
                                }
                            } else if ("02".equals(baseInfoDto.getKuchikomiKindCdOrDefault())) {
                                photoDto.eventDate = baseInfoDto.getRaikanDateText();
                                if (TextUtils.isEmpty(baseInfoDto.getYoteiDateText()) || !TextUtils.equals(baseInfoDto.getYoteiDateText(), "9999-09")) {
                                    photoDto.yoteiDate = baseInfoDto.getYoteiDateText();
                                } else {
                                    photoDto.yoteiDate = "未定";
                                }

                            } else if ("03".equals(baseInfoDto.getKuchikomiKindCdOrDefault())) {
                                photoDto.eventDate = baseInfoDto.getRaikanDateText();
                            } else if ("04".equals(baseInfoDto.getKuchikomiKindCdOrDefault())) {
                                photoDto.eventDate = baseInfoDto.getAttendDateText();
                            }
                            photoDto.kuchikomiPhotoExplain = kuchikomiPhoto.kuchikomiPhotoExplain;
                            photoDto.kuchikomiPhotoUrl = kuchikomiPhoto.kuchikomiPhotoUrl;
                            // The number comes from the running counter, not from i. Within one
                            // call on a fresh activity, currentIndex therefore equals the photo's
                            // position in viewerPhotoItems.
                            int photoIndex = this.photoIndexCounter;
                            this.photoIndexCounter = photoIndex + 1;
                            photoDto.currentIndex = photoIndex;
                            photoDto.type = ImageSizeType.TYPE_SMALL;
                            this.photoItems.add(photoDto);
                        }
                    }
                    if (!CollectionUtils.isNullOrEmpty(this.photoItems)) {
                        // Enlarge the leading photo(s) so the remaining ones fill complete rows of three
                        switch (this.photoItems.size() % 3) {
                            case 1:
                                ((ClientKuchikomiPhotoDto) this.photoItems.get(0)).type = ImageSizeType.TYPE_LARGE;
                                break;
                            case 2:
                                ((ClientKuchikomiPhotoDto) this.photoItems.get(0)).type = ImageSizeType.TYPE_MEDIUM;
                                ((ClientKuchikomiPhotoDto) this.photoItems.get(1)).type = ImageSizeType.TYPE_MEDIUM;
                                break;
                        }
                        for (int i = 0; i < this.photoItems.size(); i++) {
                            View photoCell = View.inflate(this, R.layout.hall_client_kuchikomidetail_cassette_photo_type, null);
                            FrameLayout frameLayout = (FrameLayout) photoCell.findViewById(R.id.hall_clientkuchikomidetail_container);
                            ImageView imageView = (ImageView) photoCell.findViewById(R.id.hall_clientkuchikomidetail_photo);
                            ClientKuchikomiPhotoDto photoDto = (ClientKuchikomiPhotoDto) this.photoItems.get(i);
                            int width = DisplayUtils.getScreenWidth(getApplicationContext());
                            // Small cells are square, sized (screen width minus 2dp) / 3. Medium
                            // cells are (width minus 1dp) / 2 high. Large cells take the 16:9
                            // height from calcHeight. For a 1080px screen at 3px per dp, small =
                            // (1080 - 6) / 3 = 358 and medium = (1080 - 3) / 2 = 538.
                            int photoHeight = ImageSizeType.TYPE_LARGE.equals(photoDto.type) ? ViewUtils.calcHeight(16, 9, width) : ImageSizeType.TYPE_MEDIUM.equals(photoDto.type) ? ((width - DisplayUtils.dpToPx(this, 1)) / 2) : (width - DisplayUtils.dpToPx(this, 2)) / 3;
                            // Large cells span the full width and small ones are square. The
                            // second medium cell takes what is left after the first and a 1dp gap,
                            // so 1080 - 3 - 538 = 539 and the pair fills the row exactly even when
                            // halving rounds down.
                            int photoWidth = ImageSizeType.TYPE_LARGE.equals(photoDto.type) ? width : ImageSizeType.TYPE_MEDIUM.equals(photoDto.type) ? (i == 1) ? width - DisplayUtils.dpToPx(this, 1) - photoHeight : photoHeight : photoHeight;
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(photoWidth, photoHeight));
                            // Large photos get an extra 16:9 crop on top
                            // of the default crop.
                            MiscUtils.loadImage(photoDto.kuchikomiPhotoUrl, imageView, new ImageLoadOptions(Integer.valueOf(R.color.base_bg), Integer.valueOf(R.color.base_bg), Integer.valueOf(R.color.base_bg), MiscUtils.singletonList(ImageTransform.DEFAULT), false,
                                    ImageSizeType.TYPE_LARGE.equals(photoDto.type) ? ListUtils.listOf(new ImageTransformation[]{new AspectRatioCropTransformation(1, 1, HorizontalAlignment.CENTER, VerticalAlignment.CENTER), new AspectRatioCropTransformation(16, 9, HorizontalAlignment.CENTER, VerticalAlignment.CENTER)}) :  ListUtils.listOf(new ImageTransformation[]{new AspectRatioCropTransformation(1, 1, HorizontalAlignment.CENTER, VerticalAlignment.CENTER)}), null,
                                    null, null));
                            // The frame carries the photo's index and the review kind code.
                            // animateExpandImage reads both back when it opens the viewer for a
                            // tap that has no bitmap.
                            frameLayout.setTag(((ClientKuchikomiPhotoDto) this.photoItems.get(i)).currentIndex);
                            frameLayout.setTag(R.id.hall_clientkuchikomidetail_photo, baseInfoDto.getKuchikomiKindCdOrDefault());
                            ViewUtils.setItemClickListener(frameLayout, new ClientKuchikomiDetailClickListener(this, 3));
                            flexboxLayout.addView(photoCell);
                        }
                        // Each entry's photos are appended in display order, which keeps the tag
                        // indices aligned with positions in the viewer list.
                        viewerPhotoItems.addAll(this.photoItems);
                    }
                }
            }
            linearLayout.addView(inflate);
        }
    }

    /**
     * Shows the total charge and the attendee count, then the per-person line. A count of exactly
     * "0" gets its own wording in place of a per-person amount.
     */
    public final void bindTotalCharge(ClientKuchikomiDto baseInfoDto) {
        this.totalChargeLayout.setVisibility(View.VISIBLE);
        this.totalChargeText.setText(baseInfoDto.getTotalChargeSpannable(getApplicationContext()));
        TextView textView = (TextView) findViewById(R.id.clientkuchikomidetail_charge_info_ninzu);
        // The attendee count must be a plain integer string. Anything else makes parseInt throw
        // NumberFormatException before any text is set.
        int parseInt = Integer.parseInt(baseInfoDto.getAttendeeNinzu());
        SpannableString spannableString = new SpannableString(parseInt + getResources().getString(R.string.ninzu));
        // The number gets the large style and the last character the small one. This split assumes
        // R.string.ninzu is exactly one character. For 80 attendees, "80" is shown at 24sp.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.style_text_24sp_bold), 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers only the final character with the 10sp bold style.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.style_text_10sp_bold), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // The check is a string comparison. Only the text "0" takes the zero wording, and any
        // other value is formatted with the per-person charge text.
        if (TextUtils.equals(baseInfoDto.getAttendeeNinzu(), "0")) {

            perPersonChargeText.setText(getString(R.string.hall_client_kuchikomi_detail_charge_info_per_person_zero_header_footer));
            return;
        }
        this.perPersonChargeText.setText(getString(R.string.hall_client_kuchikomi_detail_charge_info_per_person_header_footer, new Object[]{baseInfoDto.getChargePerPersonText()}));
    }

    /**
     * Makes the fee table visible. The header combines the planned date, the weekday and the
     * rokuyo-style day label, and each fee cell gets the DTO's preformatted text unchanged.
     */
    public final void bindChargeTable(ClientKuchikomiDto baseInfoDto) {
        this.tableTotalLayout.setVisibility(View.VISIBLE);
        this.tableHeaderText.setText(getString(R.string.hall_client_kuchikomi_detail_charge_info_table_header, new Object[]{baseInfoDto.getYoteiDateText(), baseInfoDto.getWeddingYobi(), baseInfoDto.getWeddingRokki()}));
        this.planTitleText.setText(baseInfoDto.getPackPlanChargeText());
        this.planFeeText.setText(baseInfoDto.getHallChargeText());
        this.cookingDrinkFeeText.setText(baseInfoDto.getFoodChargeText());
        this.perPersonFeeText.setText(baseInfoDto.getFoodChargePerPersonText());
        this.dressFeeText.setText(baseInfoDto.getDressChargeText());
        this.productionFeeText.setText(baseInfoDto.getProductionChargeText());
        this.flowerFeeText.setText(baseInfoDto.getFlowerChargeText());
        this.photoFeeText.setText(baseInfoDto.getPhotoChargeText());
        this.paperFeeText.setText(baseInfoDto.getPaperChargeText());
        this.giftFeeText.setText(baseInfoDto.getGiftChargeText());
        this.otherFeeText.setText(baseInfoDto.getOtherChargeText());
    }

    /**
     * Shows up to three square fee images. Nothing happens when the image list is null or empty.
     */
    public final void bindChargeImages(ClientKuchikomiDto baseInfoDto) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.clientkuchikomidetail_charge_info_image_layout);
        if (!CollectionUtils.isNullOrEmpty(baseInfoDto.getChargeImages())) {
            linearLayout.setVisibility(View.VISIBLE);
            // Side length = (usable screen width - 48dp) / 3. On a 1080px screen at 3px per dp
            // this is (1080 - 144) / 3 = 312px, and one params object sizes every visible card.
            int usableScreenSize = (CommonUtil.getUsableScreenSize(this).x - DisplayUtils.dpToPx(this, 48)) / 3;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(usableScreenSize, usableScreenSize);
            // The count must not exceed the list size, because each slot reads getChargeImages()
            // at its own index. A count above 3 still shows only three slots.
            int chargeImageCount = baseInfoDto.getChargeImageCount();
            if (chargeImageCount != 0) {
                this.chargeImage1Frame.setVisibility(View.VISIBLE);
                this.chargeImage1Card.setLayoutParams(layoutParams);
                // Each card is tagged with the whole DTO, so whatever handles a card can reach the
                // review it belongs to.
                this.chargeImage1Card.setTag(baseInfoDto);
                loadChargeImage(((KuchikomiChargeImage) (baseInfoDto.getChargeImages().get(0))).chargeImageUrl, this.chargeImage1View, this.chargeImage1Card, 0);
            }
            if (chargeImageCount >= 2) {
                this.chargeImage2Frame.setVisibility(View.VISIBLE);
                this.chargeImage2Card.setLayoutParams(layoutParams);
                this.chargeImage2Card.setTag(baseInfoDto);
                loadChargeImage(((KuchikomiChargeImage) (baseInfoDto.getChargeImages().get(1))).chargeImageUrl, this.chargeImage2View, this.chargeImage2Card, 1);
            }
            if (chargeImageCount >= 3) {
                this.chargeImage3Frame.setVisibility(View.VISIBLE);
                this.chargeImage3Card.setLayoutParams(layoutParams);
                this.chargeImage3Card.setTag(baseInfoDto);
                loadChargeImage(((KuchikomiChargeImage) (baseInfoDto.getChargeImages().get(2))).chargeImageUrl, this.chargeImage3View, this.chargeImage3Card, 2);
            }
        }
    }

    /**
     * Loads one fee image at the 250x250 size with base_bg placeholders and no extra
     * transformations. The callbacks receive the card and, for the first one, its slot index.
     */
    public final void loadChargeImage(String str, ImageView imageView, CardView cardView, int i) {
        MiscUtils.singletonList(ImageTransform.DEFAULT);
        ClientKuchikomiDetailCallback callback = new ClientKuchikomiDetailCallback(this, cardView, i);
        SwitchCallback switchCallback = new SwitchCallback(17, this, cardView);
        MiscUtils.loadImage(str, imageView, new ImageLoadOptions(Integer.valueOf(R.color.base_bg), Integer.valueOf(R.color.base_bg), Integer.valueOf(R.color.base_bg), ListUtils.listOf(new ImageSize[]{ImageSize.SIZE_250_250}), false, EmptyList.INSTANCE,
                null, callback, switchCallback));
    }

    // Zooms the tapped thumbnail into the full-screen preview; without a bitmap the photo viewer opens instead
    public final void animateExpandImage(ViewGroup viewGroup, Bitmap bitmap) {
        // A null bitmap means there is nothing to zoom, so the viewer opens at the index and kind
        // code that bindContents stored in the frame's tags.
        if (bitmap == null) {
            openPhotoViewer(((Integer) viewGroup.getTag()).intValue(), String.valueOf(viewGroup.getTag(R.id.hall_clientkuchikomidetail_photo)), this.viewerPhotoItems);
            return;
        }
        // Cancels a zoom that is still running so the two animations do not fight over
        // expandedImageView.
        Animator animator = this.expandAnimator;
        if (animator != null) {
            animator.cancel();
        }
        this.expandedImageView = (ImageView) findViewById(R.id.clientkuchikomidetail_expanded_image);
        this.expandedImageView.setImageBitmap(bitmap);
        Rect rect = new Rect();
        Rect finalBounds = new Rect();
        Point point = new Point();
        // The start rect is the thumbnail's on-screen area. The footer's visibility is saved, then
        // the footer and app bar are hidden and the zoom container is shown before the final
        // bounds are measured.
        viewGroup.getGlobalVisibleRect(rect);
        View findViewById = this.baseView.findViewById(R.id.zexybaseview_footer_layout);
        this.savedFooterVisibility = findViewById.getVisibility();
        this.baseView.setVisibilityFooter(View.GONE);
        findViewById(R.id.hall_client_appbar).setVisibility(View.GONE);
        findViewById(R.id.clientkuchikomidetail_expanded_image_container).setVisibility(View.VISIBLE);
        findViewById(R.id.hall_client_kuchikomidetail_detail_container).getGlobalVisibleRect(finalBounds, point);
        // Subtracting the container's global offset from both rects turns them into the
        // container's own coordinates.
        rect.offset(-point.x, -point.y);
        finalBounds.offset(-point.x, -point.y);
        float finalAspectRatio = ((float) finalBounds.width()) / ((float) finalBounds.height());
        float scale;
        int delta;
        // Grows the start rect along one axis so that it has the same aspect ratio as the final
        // bounds. For example, with start 300x300 and final 1080x1920, the final ratio 0.5625 is
        // below 1. So scale = 300 / 1080 ≈ 0.278 and delta = (1920 × 0.278 - 300) / 2 ≈ 116, which
        // moves top up by 116 and bottom down by 116.
        if (finalAspectRatio > ((float) rect.width()) / ((float) rect.height())) {
            scale = ((float) rect.height()) / ((float) finalBounds.height());
            delta = ((int) (finalBounds.width() * scale - rect.width())) / 2;
            rect.left -= delta;
            rect.right += delta;
        } else {
            scale = ((float) rect.width()) / ((float) finalBounds.width());
            delta = ((int) (finalBounds.height() * scale - rect.height())) / 2;
            rect.top -= delta;
            rect.bottom += delta;
        }
        // The thumbnail is hidden while its enlarged copy animates. Pivots at (0, 0) make the
        // scaling grow from the top-left corner, which is the corner that X and Y move.
        viewGroup.setAlpha(0.0f);
        this.expandedImageView.setVisibility(View.VISIBLE);
        this.expandedImageView.setPivotX(0.0f);
        this.expandedImageView.setPivotY(0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // X, Y and both scales animate together from the start rect at the computed scale to the
        // final bounds at scale 1, slowing down towards the end.
        animatorSet.play(ObjectAnimator.ofFloat(this.expandedImageView, View.X, new float[]{(float) rect.left, (float) finalBounds.left})).with(ObjectAnimator.ofFloat(this.expandedImageView, View.Y, new float[]{(float) rect.top, (float) finalBounds.top})).with(ObjectAnimator.ofFloat(this.expandedImageView, View.SCALE_X, new float[]{scale, 1.0f})).with(ObjectAnimator.ofFloat(this.expandedImageView, View.SCALE_Y, new float[]{scale, 1.0f}));
        animatorSet.setDuration((long) this.shortAnimDuration);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // The listener receives the thumbnail that was hidden above.
        animatorSet.addListener(new ExpandImageAnimatorListener(this, viewGroup));
        animatorSet.start();
        // Stored so that a later tap can cancel this animation before starting its own.
        this.expandAnimator = animatorSet;
    }

    public final void openPhotoViewer(int i, String str, ArrayList arrayList) {
        // Setting the flag first means the next reloadContent after launching the viewer skips its
        // tracking.
        skipNextTrack = true;

        // The viewer gets the whole photo list, the starting index and the kind code. The client
        // name and area code are added only when they are not null.
        KuchikomiPhotoLaunch launch = new KuchikomiPhotoLaunch(this, GyoshuType.requireByCode(this.clientDto.gyoshuCd), this.clientDto.clientCd, arrayList, i, str);
        if (this.clientDto.clientName != null) {
            launch.setClientName(this.clientDto.clientName);
        }
        if (this.clientDto.hanCd != null) {
            launch.setHanCd(this.clientDto.hanCd);
        }
        launch.build().launch();
    }

    /**
     * Version-new reviews get the wedding label when positionCd is "1" and the guest label
     * otherwise. New-new reviews get the wedding label for kinds 01 and 02 and null for other
     * kinds, and every other version returns null.
     */
    public final String getKindLabel(ClientKuchikomiDto clientKuchikomiDto) {
        if (clientKuchikomiDto.isVersionNew()) {
            return !TextUtils.equals("1", clientKuchikomiDto.getPositionCd()) ? getString(R.string.hall_client_kuchikomidetail_guest) : getString(R.string.hall_client_kuchikomidetail_wedding);
        }
        if (!clientKuchikomiDto.isVersionNewNew()) {
            return null;
        }
        String kuchikomiKindCdOrDefault = clientKuchikomiDto.getKuchikomiKindCdOrDefault();
        if (TextUtils.equals("01", kuchikomiKindCdOrDefault) || TextUtils.equals("02", kuchikomiKindCdOrDefault)) {
           kuchikomiKindCdOrDefault = getString(R.string.hall_client_kuchikomidetail_wedding);
        } else {
           kuchikomiKindCdOrDefault = null;
        }
        return kuchikomiKindCdOrDefault;
    }
}
