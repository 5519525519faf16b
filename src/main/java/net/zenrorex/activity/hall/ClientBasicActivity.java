/*
 * Shows a wedding-hall client's basic-information screen. onCreate reads the launch extras, builds
 * the app-indexing URIs, inflates the layout and list header, and starts loading the client and
 * its photos. When the client arrives, onClientLoaded either binds it at once or first issues one
 * more request. bindClientBasicData then fills every section, starts the page trackers and
 * follow-up requests, and adds the clip and history fragments. Clicks, dialog buttons and the clip
 * state are routed back through onClick, onDialogButton and updateClipState. onResume tracks the
 * page view again once dataLoaded is true.
 */
package net.Zenrorex.activity.hall;

import androidx.activity.result.contract.ActivityResultContracts;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.internal.measurement.ClientPageHelpers;
import com.google.protobuf.RequestHelpers;

import io.repro.android.Repro;

import app.hall.adapter.HallListAdapter;
import app.analytics.AnalyticsEvent;
import app.api.ApiClient;
import callback.DialogSelectionListener;
import app.feed.callback.HistoryResultCallback;
import app.client.HallChargeHelper;
import click.ClickUtils;
import app.cluster.ClusterManager;
import app.util3.AppUtils2;
import app.imageconfig.CollectionUtils;
import core.wrapper.DelegatingHolder;
import dialog.CommonDialogCallback;
import app.dalnofen.DalnoFenManager;
import gyoshu.GyoshuType;
import app.player.events.MultiRoleHolder;
import app.player.events.SwitchCallback;
import indexclient.IndexingClient;
import indexing.IndexingApi;
import app.launch2.CancelPolicyClientData;
import app.launch2.ClientExperienceListLauncher;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ClientPhotoDetailLaunch;
import app.launch2.ClientScreenLauncher2;
import app.launch2.ScreenLauncher;
import app.launch2.WebViewLauncher;
import app.search4.RequestFactory;
import app.launch.ActivityLauncher;
import app.launch.MenuClickListener;
import app.hall.ui.ClientPhotoPagerAdapter;
import app.hall.ui.ClientPhotoPagerAdapter2;
import app.param.base.PackLink;
import request.RequestParams;
import androidx.activity.result.ActivityResultLauncher;
import app.common.MiscUtils;
import app.util4.AppHelpers;
import app.util2.AppUtils;
import app.util2.CallbackBackgroundTask;
import app.util2.ClickThrottle;
import app.util2.CommonUtil;
import app.util2.PhotoCassetteUtils;
import app.ui2.ClipToggleButton;
import app.ui2.ZexyBaseView;
import app.ui2.ZexySliderBase;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.fragment.ClientBasicClipFragment;
import net.Zenrorex.activity.hall.fragment.ClientBasicHistoryFragment;
import net.Zenrorex.activity.hall.fragment.HallFilterMarker;
import net.Zenrorex.activity.hall.fragment.ResultMarker;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientBasicRecommendDto;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.ClientPlanListDto;
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.dto.ws.BestKuchikomiTypeResults;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.HallAccess;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.sc.PageNameHelper;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.CancelFeeButtonLink;
import net.Zenrorex.sc.dto.def.hall.CompanyInfoTelLink;
import net.Zenrorex.sc.dto.def.hall.CompanyTopNewInfoLink;
import net.Zenrorex.sc.dto.def.hall.HallBasicInfoDto;
import net.Zenrorex.sc.dto.def.hall.VenueDetailPlannerBlogPage;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton;
import net.Zenrorex.ui.BestKuchikomiTypeView;
import net.Zenrorex.ui.ClientBasicActionBoxView;
import net.Zenrorex.ui.ClientListSliderView;
import net.Zenrorex.ui.SliderClientImageView;
import net.Zenrorex.ui.SliderPhotoGalleryView;
import net.Zenrorex.ui.SliderPhotoView;
import net.Zenrorex.ui.ZexyStickyListView;
import net.Zenrorex.ui.header.CommonHeader;

/**
 * The activity is its own page adapter, click listener and dialog callback, so one onClick switch
 * and one onDialogButton switch handle the events of every section it binds. Nearly all fields are
 * public and are filled during onCreate or bindClientBasicData, so code that runs before binding
 * sees them as null.
 */
public class ClientBasicActivity extends ClientPhotoBaseActivity implements ClientDataCallback, View.OnClickListener, ClientSelectListener, HallFilterMarker, ResultMarker, RecommendFairCallback, CommonDialogCallback {

	/**
	 * Used both as the kengakuYoyaku value for extra access locations and as the lower bound when
	 * checking whether any extra access locations exist.
	 */
	public static final int NONE_VALUE = 0;

	/**
	 * Inflated in onCreate but filled and attached to the list only in bindClientBasicData, so its
	 * child views are empty until the client data has been bound.
	 */
	public View headerView;
    /**
     * Set by the news click path just before the browser-confirm dialog is shown, and read in
     * onDialogButton once the user confirms. It is cleared after a positive answer, so each
     * confirmation opens the stored URI at most once.
     */
    public Uri pendingUri;
    public SliderPhotoGalleryView photoGallery;
    /**
     * Read from the launch extras. It only selects the tracking link parameter in
     * bindClientBasicData, and is checked after fromRalneZo.
     */
    public boolean fromHistory;

    /**
     * Any value that MiscUtils.isBlank reports as blank is shown as "..." instead of empty text.
     * This keeps every basic-info row visible with a placeholder rather than collapsing the row.
     */
    public static void setTextOrPlaceholder(int resId, View view, String value) {
        if(MiscUtils.isBlank(value)) {
            CommonUtil.setOptionalTextById(resId, view, "...");
        } else {
            CommonUtil.setOptionalTextById(resId, view, value);
        }
    }

    /**
     * When set, the next onResume after loading skips the page-view and record calls. onResume
     * then clears the flag, so only that one resume is skipped.
     */
    public boolean pvTracked;
    /**
     * Read only in bindClientBasicData, and only for gyoshuCd "01", which is the same code that
     * triggers the extra request in onClientLoaded. A null value simply leaves the best-review
     * area hidden.
     */
    public BestKuchikomiTypeResults bestKuchikomiResults;

    public ListView listView;
    public FrameLayout clipFragmentLayout;
    public FrameLayout historyFragmentLayout;
    public ClipToggleButton bookmarkButton;
    public ClipToggleButton clipButton;
    public View photoGalleryLayout;
    public View recommendLayout;
    public View recommendDividerView;
    public ClientListSliderView recommendSliderView;

    /**
     * Consumed by the first tracking call in bindClientBasicData and then set to null, so a later
     * bind falls through to the other link parameters.
     */
    public String pendingInrleadParam;
    public boolean fromRalneZo;
    public String trackingParam;
    public ZexyBaseView contentView;
    /**
     * Set in onClientLoaded. Until it is true, onResume only refreshes the clip state and skips
     * all tracking, because clientDto-based tracking data is not ready yet.
     */
    public boolean dataLoaded;
    /**
     * When true, the next onResume skips all page tracking, including the analytics event. It is
     * reset to false on every resume that runs after loading.
     */
    public boolean skipTrackOnResume;
    public ClientBasicActionBoxView actionBoxView;
    /**
     * Built in onCreate from the app URI and web URI. It is connected and started in
     * bindClientBasicData and disconnected in onStop.
     */
    public MultiRoleHolder appIndexingHelper;
    /**
     * Gates the cancellation-fee link in onClick through tryAcquire, so the web view cannot be
     * opened repeatedly while a launch is already in progress.
     */
    public ClickThrottle clickGuard;

	/**
	 * Registered as a field initializer because activity result launchers must be registered
	 * before the activity is started. The cancellation-fee web view is launched through this one.
	 */
	public final ActivityResultLauncher viewIntentRetryLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ClientBasicActivityCallback(this, 1));

	public final ActivityResultLauncher viewIntentLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ClientBasicActivityCallback(this, 2));

	/**
	 * Passed to requestWithList for the gyoshuClientCd request. The index argument separates it
	 * from apiCallbackB, which shares the same callback class.
	 */
	public final ClientBasicCallback apiCallbackA = new ClientBasicCallback(this, 0);

	/**
	 * Receives the response of the RequestFactory(1, …) request issued near the end of
	 * bindClientBasicData.
	 */
	public final ClientBasicNewsCallback viewLoadCallback = new ClientBasicNewsCallback(this);

	/**
	 * Receives the response of the device-id request issued in bindClientBasicData.
	 */
	public final ClientBasicCallback apiCallbackB = new ClientBasicCallback(this, 1);

    /**
     * Returns the same CLIENT_BASIC page name whatever activity is passed in.
     */
    @Override
    public final String getPageName(HallDetailBaseActivity activity) {
        return PageNameHelper.PageName.CLIENT_BASIC.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base onCreate has to run first because this method uses getIntent, registers views
        // and calls base-class helpers that rely on it.
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Extras are optional. When the intent has none, all three launch values keep their
        // defaults (null, false and false), and tracking falls back to the plain page-view call.
        if(extras != null) {
            pendingInrleadParam = extras.getString("inrleadParam");
            fromRalneZo = extras.getBoolean("is_call_from_ralnezo_screen");
            fromHistory = extras.getBoolean("is_call_from_history_screen");
        }

        // loadClient is called right after the adapter is set. clientDto is dereferenced a few
        // lines below, so it must already be populated when loadClient returns.
        pageAdapter = this;
        loadClient(this);

        // The web URI is taken from the builder before the query is appended, so it has no query
        // string. Only the app URI carries "?vos=appindexing". For clientCd "123", both URIs end
        // in "c_123/" and the app URI continues with "?vos=appindexing".
        StringBuilder appIndexingUri = new StringBuilder("android-app://net.Zenrorex/hall-app/hall-portal.example/wedding/");
        appIndexingUri.append("c_" + clientDto.clientCd);
        appIndexingUri.append("/");
        String webUri = appIndexingUri.toString().replace("android-app://net.Zenrorex/hall-app/", "");
        // append mutates and returns the same builder, so appUri and appIndexingUri are one
        // object. This is safe only because webUri was copied out on the line above.
        StringBuilder appUri = appIndexingUri.append("?vos=appindexing");
        appIndexingHelper = new MultiRoleHolder(this, Uri.parse(appUri.toString()), Uri.parse(webUri));

        // The empty layout is added below as a non-selectable list footer. The third argument,
        // false, keeps it from being clicked or focused.
        LinearLayout dummyFooterLayout = new LinearLayout(getApplicationContext());
        // createBaseView installs the screen layout, so the findViewById calls that follow depend
        // on running after it.
        contentView = createBaseView(R.layout.hall_clientbasic);

        // The action bar title is the client name, and the header tab layout is looked up inside
        // the view that setupActionBar returns.
        setHallClientHeaderTab(setupActionBar(clientDto.clientName).findViewById(R.id.hall_client_header_tab_layout));

        // The header is inflated with no parent and stays detached here. bindClientBasicData fills
        // it and then adds it as the list header.
        headerView = View.inflate(this, R.layout.hall_clientbasic_item_header, null);
        photoGallery = (SliderPhotoGalleryView) headerView.findViewById(R.id.hall_client_photo_gallery_layout);

        selectTab(1);

        // Photo loading is started here. Its result arrives in onClientChosen, which builds the
        // gallery only once photoGalleryLayout has been set by bindClientBasicData.
        loadPhotos(this, false);

        // The list footer is added here, before bindClientBasicData sets the adapter.
        listView = (ListView)findViewById(R.id.hall_clientbasic_listview);

        // ダミーのフッタービューを追加
        listView.addFooterView(dummyFooterLayout, null, false);

        setupStickyListView(R.id.hall_clientbasic_listview, findViewById(R.id.zexybaseview_footer_layout));

        // Nested scrolling lets the list cooperate with an enclosing scrolling parent such as the
        // toolbar behaviour.
        listView.setNestedScrollingEnabled(true);

        clickGuard = new ClickThrottle(0);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the common header's toolbar instead of the Menu passed in. If
        // the header or its toolbar is missing, nothing is inflated and clipButton stays null.
        CommonHeader header = commonHeader;
        if (header != null && header.getToolbar() != null) {
            header.setHeaderHasOptionMenu(actionMenuEnabled);
            Toolbar toolbar = header.getToolbar();
            toolbar.inflateMenu(R.menu.menu_client_basic);

            // The parameter is replaced with the toolbar's menu, so the items read below and the
            // value handed to super come from the toolbar.
            menu = toolbar.getMenu();

            // Positions 0 and 1 of the inflated menu must hold the share and clip items. The
            // second item's action view must contain the clip toggle view.
            MenuItem shareItem = menu.getItem(0);
            MenuItem clipItem = menu.getItem(1);
            View shareActionView = shareItem.getActionView();
            View clipActionView = clipItem.getActionView();
            shareItem.setVisible(actionMenuEnabled);
            clipItem.setVisible(actionMenuEnabled);

            ImageView shareButton = (ImageView) shareActionView.findViewById(R.id.item_image_view);
            clipButton = (ClipToggleButton) clipActionView.findViewById(R.id.clip_animation_normal);

            shareButton.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_share_hall_detail));

            // Runs after clipButton has been assigned, so the toolbar clip icon shows the current
            // clip state as soon as it appears.
            refreshRegistState();

            // The two listeners share one class, ClientBasicClickListener, and are told apart by
            // index: 0 for share, 1 for clip.
            shareActionView.setOnClickListener(new ClientBasicClickListener(this, 0));
            clipActionView.setOnClickListener(new ClientBasicClickListener(this, 1));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onClientLoaded(Client client, ClientBasicDto clientBasicDto) {
        // Setting dataLoaded first lets the following onResume calls track the page.
        dataLoaded = true;

        // State 1 shows the list and hides the error view and its retry button.
        showContentState(1);
        // The toolbar menu is cleared before updateOptionsMenu runs, so the items are rebuilt
        // instead of being added a second time.
        commonHeader.getToolbar().getMenu().clear();
        HallDetailBaseActivity.updateOptionsMenu(this, View.VISIBLE);

        // For code "01" the method returns without binding and hands clientBasicDto to a
        // HistoryResultCallback together with one more request. Every other code binds right away.
        if ("01".equals(clientDto.gyoshuCd)) {
            RequestParams requestParams = ApiClient.newParams();
            requestParams.add(clientDto.gyoshuCd, "gyoshuCd");
            requestParams.add(clientDto.clientCd, "clientCd");
            ArrayList params = requestParams.items;
            Context applicationContext = getApplicationContext();
            requestData(new HistoryResultCallback(7, this, clientBasicDto), new RequestFactory(12, applicationContext, params), true, false);
            return;
        }
        bindClientBasicData(clientBasicDto);
    }

	public final void bindClientBasicData(ClientBasicDto clientBasicDto) {
        // The footer action box is attached as the sticky footer of the list, separate from the
        // header content built below.
        ZexyStickyListView stickyListView = (ZexyStickyListView) findViewById(R.id.hall_clientbasic_listview);
        stickyListView.setStickyFooterView(findViewById(R.id.hall_client_footer_actionbox_layout));

		// The adapter starts with an empty list. All of the screen's content lives in the header
		// view added near the end of this method.
		HallListAdapter adapter = new HallListAdapter(this, new ArrayList<>(), this);
        listView.setAdapter(adapter);

        LinearLayout listHeaderLayout = (LinearLayout) headerView.findViewById(R.id.hall_clientbasic_item_header);
        clipFragmentLayout = (FrameLayout) headerView.findViewById(R.id.hall_client_clip_fragment_layout);
        historyFragmentLayout = (FrameLayout) headerView.findViewById(R.id.hall_client_history_fragment_layout);
        recommendLayout = headerView.findViewById(R.id.hall_clientbasic_recommend_layout);
        recommendDividerView = headerView.findViewById(R.id.recommend_client_slider_divider);
        recommendSliderView = (ClientListSliderView) headerView.findViewById(R.id.hall_clientbasic_recommend_client_slider);
        recommendSliderView.setMarginBetweenTitleAndSlider(36);
        // Clicks on the recommended-client slider go to a DelegatingHolder built with index 12 and
        // this activity.
        recommendSliderView.setOnClickListener(new DelegatingHolder(12, this));

        View view = headerView;

        final StringBuilder weddingStyleDetail = new StringBuilder();
        // Only entries whose feature name and detail are both non-blank are joined, one per line.
        // For three entries where the second has a blank name, the text becomes the first detail,
        // a newline and the third detail. With no matching entry the text is empty, which shows as
        // "...".
        for (ClientBasicDto.HallStyleInfo hallStyleInfo : clientBasicDto.weddingStyleList) {
            if (!MiscUtils.isBlank(hallStyleInfo.clientFeatureName) && !MiscUtils.isBlank(hallStyleInfo.detail)) {
                if (weddingStyleDetail.length() != 0) {
                    weddingStyleDetail.append("\n");
                }
                weddingStyleDetail.append(hallStyleInfo.detail);
            }
        }

        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_weddingstyle_body_textview, view, weddingStyleDetail.toString());
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_feeOfDishes_body_textview, view, clientBasicDto.feeOfDishes);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_feeOfDrinks_body_textview, view, clientBasicDto.feeOfDrinks);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_feeOfTakeIn_body_textview, view, clientBasicDto.feeOfTakeIn);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_capacity_body_textview, view, clientBasicDto.capacityBasicInfo);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_equipment_body_textview, view, clientBasicDto.equipment);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_accomodations_body_textview, view, clientBasicDto.accomodations);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_secondCelemony_body_textview, view, clientBasicDto.secondCelemony);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_pickup_body_textview, view, clientBasicDto.pickup);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_payment_body_textview, view, clientBasicDto.payment);
        setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_other_body_textview, view, clientBasicDto.other);

        FlexboxLayout featureFlexbox = (FlexboxLayout) view.findViewById(R.id.hall_clientbasic_hallWeddingData_feature_flexbox);

        // A null or empty icon list hides the whole flexbox. Otherwise the existing chips are
        // removed first, so binding again does not duplicate them.
        if(CollectionUtils.isNullOrEmpty(clientBasicDto.iconList)) {
            featureFlexbox.setVisibility(View.GONE);
        } else {
            featureFlexbox.removeAllViews();
            for(String iconText : clientBasicDto.iconList) {
                // Each chip is inflated with attachToRoot false, so the flexbox's layout params
                // are applied, and the chip is then added explicitly.
                TextView flexboxItem = (TextView)getLayoutInflater().inflate(R.layout.hall_clientbasic_feature_key_word, featureFlexbox, false);
                flexboxItem.setText(iconText);
                featureFlexbox.addView(flexboxItem);
            }
            featureFlexbox.setVisibility(View.VISIBLE);
        }

        // The cancellation-policy URL is built the same way as in the cancellation-fee click
        // handler. Here it goes to a CallbackBackgroundTask whose payload is a SwitchCallback
        // holding the header view.
        String[] pageUrls = {RequestHelpers.buildUrl("https", "hall-portal.example", ClientPageHelpers.cancelPolicyPath(clientDto.clientCd))};
        SwitchCallback switchCallback = new SwitchCallback(15, this, view);
        CallbackBackgroundTask backgroundTask = new CallbackBackgroundTask(0);
        // The payload is set before execute is called, so the callback is already in place when
        // the task runs.
        backgroundTask.payload = switchCallback;
        backgroundTask.execute(pageUrls);

        view = headerView;
		setTextOrPlaceholder(R.id.hall_clientbasic_accessdata_place_header_textview, view, clientBasicDto.locationNm);
		setTextOrPlaceholder(R.id.hall_clientbasic_accessdata_trafic_body_textview, view, clientBasicDto.trafficAccessInfo);
		setTextOrPlaceholder(R.id.hall_clientbasic_accessdata_address_body_textview, view, clientBasicDto.address);
		setTextOrPlaceholder(R.id.hall_clientbasic_accessdata_open_body_textview, view, clientBasicDto.open);
		setTextOrPlaceholder(R.id.hall_clientbasic_accessdata_inquiry_body_textview, view, clientBasicDto.inquiry);
		setTextOrPlaceholder(R.id.hall_clientbasic_accessdata_availabletime_body_textview, view, clientBasicDto.availableTime);
		setTextOrPlaceholder(R.id.hall_clientbasic_accessdata_charge_body_textview, view, clientBasicDto.charge);
		setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_reservation_body_textview, view, clientBasicDto.reservation);
		setTextOrPlaceholder(R.id.hall_clientbasic_weddingdata_carCapacity_body_textview, view, clientBasicDto.carCapacity);
		// The access-info button goes through onClick, which opens the access screen with no extra
		// data.
		view.findViewById(R.id.hall_clientbasic_accessinfo_button).setOnClickListener(this);

		Client client = this.client;
		// With no extra access locations, the wrapper is hidden and 44dp of bottom padding goes
		// onto the main access block so the spacing is kept.
		if (client.hallAccessList == null || client.hallAccessList.hallAccess == null || client.hallAccessList.hallAccess.size() <= 0) {
			CommonUtil.setChildVisibility(view, R.id.hall_clientbasic_accessdata_others_wrap_layout, View.GONE);
            view.findViewById(R.id.hall_clientbasic_accessdata_layout).setPadding(0, 0, 0, AppUtils2.dpToPx(this ,44));
		} else {
			LinearLayout others = (LinearLayout)view.findViewById(R.id.hall_clientbasic_accessdata_others_layout);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			for (HallAccess hallAccess : client.hallAccessList.hallAccess) {
                // Locations without a product code are skipped, because onClick passes productCd
                // on to the access screen.
                if (MiscUtils.isBlank(hallAccess.productCd)) {
                    continue;
                }
				View item = inflater.inflate(R.layout.hall_client_basic_other_access_info_item, others, false);
				// When setOptionalTextById returns null for the location name, the inflated row is
				// thrown away before it is attached.
				if (CommonUtil.setOptionalTextById(R.id.hall_clientbasic_accessdata_others_item_textview, item, hallAccess.locationNm) == null) {
					continue;
				}
				others.addView(item);
				View touchTarget = item.findViewById(R.id.hall_clientbasic_accessdata_others_item);
				// The tag carries the HallAccess that onClick reads in the
				// hall_clientbasic_accessdata_others_item case.
				touchTarget.setTag(hallAccess);
				touchTarget.setOnClickListener(this);
			}
		}

        // The action box is created in code, bound with the current DTO, client and click
        // listener, and added at the end of the header's own layout.
        actionBoxView = new ClientBasicActionBoxView(this, null);
        actionBoxView.bindClient(clientDto, this.client, clickListener);

        listHeaderLayout.addView(actionBoxView);
        addBookingFooter((LinearLayout) findViewById(R.id.hall_client_footer_actionbox_layout));

        // Only runs after the action box and footer are in place. The rest of the method adds
        // views and starts requests.
        saveHistoryAndBookmark();

        // The indexing client is connected and the indexing entry started with the app URI and web
        // URI built in onCreate. onStop disconnects the client again.
        String title = getResources().getString(R.string.hall_client_basic_appindexing_title, clientBasicDto.hallHeader);
        MultiRoleHolder indexingHelper = this.appIndexingHelper;
        IndexingClient indexingClient = (IndexingClient) indexingHelper.client;
        indexingClient.connect();
        IndexingApi.INSTANCE.start(indexingClient, (Uri) indexingHelper.appUri, title, (Uri) indexingHelper.webUri);

        view = headerView;
        // The best-review area appears only for code "01" and only once bestKuchikomiResults and
        // its type are present. Otherwise it keeps its layout visibility.
        if ("01".equals(clientDto.gyoshuCd) && bestKuchikomiResults != null && bestKuchikomiResults.bestKuchikomiType != null) {
            BestKuchikomiTypeView best = (BestKuchikomiTypeView) view.findViewById(R.id.hall_clientbasic_item_kuchikomi_area);
            best.setBestKuchikomiText(bestKuchikomiResults.bestKuchikomiType.kuchikomiTypeNm);
            ClickUtils.setClickListener(best, new ClientBasicClickListener(this, 2));
            best.setVisibility(View.VISIBLE);
        }

        // The header is attached only after it has been filled, so the list measures the complete
        // header.
        listView.addHeaderView(headerView);

        // Assigning photoGalleryLayout here is what allows onClientChosen to build the gallery
        // from now on.
        photoGalleryLayout = findViewById(R.id.hall_client_photo_gallery_layout);

        ((TextView)findViewById(R.id.hall_clientbasic_bridal_header_textview)).setText(clientBasicDto.hallHeader);

        //group name
        String groupname = clientBasicDto.groupNm;

        // The group-name view is made visible only when a group name is present. Otherwise it
        // keeps its layout visibility.
        if (MiscUtils.isNotBlank(groupname)) {
            TextView groupname_text = (TextView)findViewById(R.id.hall_clientbasic_group_name_textview);
            groupname_text.setVisibility(View.VISIBLE);
            groupname_text.setText(groupname);
        }

        ((TextView)findViewById(R.id.hall_clientbasic_bridal_header_sub_textview)).setText(clientBasicDto.areaAndHallFeature);
        String mainCopy = clientBasicDto.mainCopy;
        CommonUtil.setOptionalText(((TextView)findViewById(R.id.hall_clientbasic_maincopy_textview)), mainCopy);

        // Both product checks use the same client and are passed to the pager adapter as its
        // showMorePhotos and showBridalFair flags.
        boolean isPhotoGalleryBuyed = AppUtils.isProductAvailable(this.client, "photoGallery", null, false);
        boolean isFairBuyed = AppUtils.isProductAvailable(this.client, "fair", null, false);

        ArrayList<String> urls = new ArrayList<String>();
        urls.add(clientBasicDto.hallPictureUrl); // 先頭は個社雰囲気写真
        if (!CollectionUtils.isNullOrEmpty(clientBasicDto.picutreInfoList)) {
            for (ClientBasicDto.HallPictureInfo hallPictureInfo : clientBasicDto.picutreInfoList) {
                urls.add(hallPictureInfo.url);
            }
            // When either product is available, the last picture's URL is added a second time, so
            // the pager gets one extra page. With no pictures, only the first URL is used.
            if (isPhotoGalleryBuyed || isFairBuyed) {
                urls.add(clientBasicDto.picutreInfoList.get(clientBasicDto.picutreInfoList.size() - 1).url);
            }
        }

        SliderClientImageView imageSlider = (SliderClientImageView) findViewById(R.id.hall_clientbasic_photolist_showcase);
        // Both entries are the screen width, so each pager page is a square as wide as the screen.
        imageSlider.pagerSize = new int[]{CommonUtil.getScreenWidth(this), CommonUtil.getScreenWidth(this)};
        imageSlider.setPagerSize(imageSlider.pager);
        ClientPhotoPagerAdapter pagerAdapter = new ClientPhotoPagerAdapter(this, urls, this);
        pagerAdapter.showMorePhotos = isPhotoGalleryBuyed;
        pagerAdapter.showBridalFair = isFairBuyed;
        imageSlider.setAdapter(pagerAdapter);
        imageSlider.setListView(this.listView);

        bookmarkButton = (ClipToggleButton)findViewById(R.id.hall_client_basic_bookmark_button);
        bookmarkButton.resizeBackground();
        // Runs after bookmarkButton is assigned, so the bookmark icon reflects the clip state as
        // soon as it is shown.
        refreshRegistState();

        bookmarkButton.setOnClickListener(new ClientBasicClickListener(this, 3));

        //tokuten
        view = findViewById(R.id.hall_client_basic_benefit_container);

        // Term and note rows are hidden separately when empty. The main content row is set only
        // when the privilege content is not empty. Otherwise the whole privilege wrapper is
        // hidden.
        if(!TextUtils.isEmpty(clientBasicDto.comingPrivilegeContent)) {
            setOptionalText(R.id.hall_clientbasic_weddingdata_comingPrivilege_term_layout, R.id.hall_clientbasic_weddingdata_comingPrivilege_term_body_textview, clientBasicDto.comingPrivilegeTerm);

            setOptionalText(R.id.hall_clientbasic_weddingdata_comingPrivilege_note_layout, R.id.hall_clientbasic_weddingdata_comingPrivilege_note_body_textview, clientBasicDto.comingPrivilegeNote);

            ((TextView) view.findViewById(R.id.hall_clientbasic_weddingdata_comingPrivilege_body_textview)).setText(clientBasicDto.comingPrivilegeContent);
        } else {
            view.findViewById(R.id.hall_clientbasic_weddingdata_comingPrivilege_wrap_layout).setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(clientBasicDto.contractingPrivilegeContent)) {
            setOptionalText(R.id.hall_clientbasic_weddingdata_contractingPrivilege_term_layout, R.id.hall_clientbasic_weddingdata_contractingPrivilege_term_body_textview, clientBasicDto.contractingPrivilegeTerm);

            setOptionalText(R.id.hall_clientbasic_weddingdata_contractingPrivilege_note_layout, R.id.hall_clientbasic_weddingdata_contractingPrivilege_note_body_textview, clientBasicDto.contractingPrivilegeNote);

            ((TextView) view.findViewById(R.id.hall_clientbasic_weddingdata_contractingPrivilege_body_textview)).setText(clientBasicDto.contractingPrivilegeContent);
        } else {
            view.findViewById(R.id.hall_clientbasic_weddingdata_contractingPrivilege_wrap_layout).setVisibility(View.GONE);
        }

        // The benefit container is hidden only when both privilege contents are empty. This
        // matches the wrapper visibilities that hasPrivilegeVisible later reads.
        view.setVisibility(TextUtils.isEmpty(clientBasicDto.comingPrivilegeContent) &&
                           TextUtils.isEmpty(clientBasicDto.contractingPrivilegeContent) ? View.GONE : View.VISIBLE);

        //show charge info
        ClientPlanListDto clientPlanListDto = new ClientPlanListDto();
        // The charge plan is filled from this.client into a fresh ClientPlanListDto.
        HallChargeHelper.fillChargePlan(this, this.client, clientPlanListDto);

        //access info
        String nearestStation = clientBasicDto.nearestStation;
        CommonUtil.setOptionalText(((TextView) findViewById(R.id.hall_clientbasic_station_nearst_textview)), nearestStation);
        findViewById(R.id.hall_clientbasic_access_tel_btn).setOnClickListener(this);
        String trafficInfo = clientBasicDto.trafficHallSpec;
        CommonUtil.setOptionalText(((TextView) findViewById(R.id.hall_clientbasic_traffic_info_textView)), trafficInfo);

	    String weddingNinzuInfo = clientBasicDto.estimateNinzu;
	    // The headcount row is hidden when the estimate is empty. Its text is still set on the
	    // next line, so an empty value leaves nothing visible.
	    findViewById(R.id.hall_clientbasic_estimate_ninzu_layout).setVisibility(TextUtils.isEmpty(weddingNinzuInfo) ? View.GONE : View.VISIBLE);

	    CommonUtil.setOptionalText(((TextView) findViewById(R.id.hall_clientbasic_estimate_ninzu_textView)), weddingNinzuInfo);
	    CommonUtil.setOptionalText(((TextView) findViewById(R.id.hall_clientbasic_capacity_discovery_textView)), clientBasicDto.capacityDetection);

        RequestParams viewRequestData = ApiClient.newParams();
        viewRequestData.add(clientDto.gyoshuCd, "gyoshuCd");
        viewRequestData.add(clientDto.clientCd, "clientCd");
        ArrayList viewParams = viewRequestData.items;

        // The RequestFactory(1, …) request uses the same gyoshuCd and clientCd parameters. Its
        // result goes to viewLoadCallback.
        requestData(viewLoadCallback, new RequestFactory(1, getApplicationContext(), viewParams), true, false);

        // The link parameter follows a fixed priority: a pending inrlead parameter first, then the
        // ralnezo flag, then the history flag, and otherwise the call without a link value. When
        // both flags are true, "bflist_clttitle" wins.
        if (pendingInrleadParam != null) {
            TrackingHelper.track(getApplication(),
                                 new HallBasicInfoDto(
                                     AppUtils.toRegionSlug(clientDto.hanCd),
                                     TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd}),
                                     pendingInrleadParam,
                                     hasPrivilegeVisible(),
                                     trackingParam));
            // Cleared so that this parameter is reported only once per launch.
            pendingInrleadParam = null;
        } else {
            if (fromRalneZo) {
                TrackingHelper.track(getApplication(),
                                     new HallBasicInfoDto(
                                         AppUtils.toRegionSlug(clientDto.hanCd),
                                         TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd}),
                                         "bflist_clttitle",
                                         hasPrivilegeVisible(),
                                         trackingParam));
            } else if (fromHistory) {
                TrackingHelper.track(getApplication(),
                                     new HallBasicInfoDto(
                                        AppUtils.toRegionSlug(clientDto.hanCd),
                                        TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd}),
                                        "rireki_top",
                                        hasPrivilegeVisible(),
                                        trackingParam));
            } else {
                TrackingHelper.track(getApplication(),
                                     new HallBasicInfoDto(
                                         AppUtils.toRegionSlug(clientDto.hanCd),
                                         TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd}),
                                         hasPrivilegeVisible(),
                                         trackingParam));
            }
        }

        Repro.track("ハコ_個社TOP");

        // Records a page-view entry with the client, gyoshu code, stored hanCd and cluster code.
        // onResume repeats the same call when it re-tracks.
        DalnoFenManager.recordDalnoFen(getApplication(), new PvLogTransmittedDataDto(
            clientDto.clientCd,
            clientDto.gyoshuCd,
            DalnoFenManager.getHanCd(getApplicationContext()),
            ClusterManager.getClusterCd(true),
            311
        ));

        AppHelpers.trackAdjustEvent(new AnalyticsEvent(clientDto.clientCd, 1));

        // The clip and history fragments are added in one transaction into containers that sit
        // inside the header view.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle clipArguments = new Bundle();
        clipArguments.putString("pageName", "01.結婚式場:式場詳細 - 基本情報");

        Fragment clipFragment
            = new ClientBasicClipFragment();
        clipFragment.setArguments(clipArguments);
        fragmentTransaction.add(R.id.hall_client_clip_fragment_layout, clipFragment);

        Bundle historyArguments = new Bundle();
        historyArguments.putString("clientCd", clientDto.clientCd);

        historyArguments.putString("pageName", "01.結婚式場:式場詳細 - 基本情報");

        Fragment historyFragment = new ClientBasicHistoryFragment();
        historyFragment.setArguments(historyArguments);

        fragmentTransaction.add(R.id.hall_client_history_fragment_layout, historyFragment);

        // commitAllowingStateLoss is used because this method can run from a network callback
        // after the state has been saved, where a plain commit throws IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();

        /* パラメータの指定 */
        String gyoshuClientCd = clientDto.gyoshuCd + '_';
        gyoshuClientCd += clientDto.clientCd;

        RequestParams kuchikomiParams = ApiClient.newParams();
        kuchikomiParams.add(gyoshuClientCd, "gyoshuClientCd");
        kuchikomiParams.add("7", "shimidashiType");
        ArrayList kuchikomiList = kuchikomiParams.items;
		requestWithList(getApplicationContext(), this.apiCallbackA, kuchikomiList);

		// The device UUID is fetched or created and sent as the deviceId parameter. The response
		// goes to apiCallbackB.
		String deviceId = AppUtils.getOrCreateUuid(this);
        RequestParams recentParams = ApiClient.newParams();
        recentParams.add(deviceId, "deviceId");
        ArrayList recentList = recentParams.items;
        Context applicationContext = getApplicationContext();
        requestData(apiCallbackB, new RequestFactory(5, applicationContext, recentList), false, false);

        View blogLayout = findViewById(R.id.hall_clientbasic_blog_banner);
        // When the layout has no blog banner, the method returns here, and updateTopMargin on the
        // action box is skipped as well.
        if(blogLayout == null) {
            return;
        }

        blogLayout.setVisibility(View.GONE);
        // A one-element array is passed to isProductAvailable and read back afterwards. The banner
        // shows only when the check passes and element 0 is non-empty.
        String[] blogHombuUrl = new String[1];
        if(AppUtils.isProductAvailable(this.client, "blog", blogHombuUrl, false) && !TextUtils.isEmpty(blogHombuUrl[0])) {
            blogLayout.setOnClickListener(new MenuClickListener(this, blogHombuUrl, 4, false));
            blogLayout.setVisibility(View.VISIBLE);
        }

        actionBoxView.updateTopMargin();
    }

    /**
     * The result depends on the privilege wrappers' visibility, so it is only meaningful after
     * bindClientBasicData has hidden the empty ones. The tracking calls here and in onResume rely
     * on that order.
     */
    public final boolean hasPrivilegeVisible() {
        View decorView = getWindow().getDecorView();

        return decorView.findViewById(R.id.hall_clientbasic_weddingdata_comingPrivilege_wrap_layout).getVisibility() == View.VISIBLE ||
               decorView.findViewById(R.id.hall_clientbasic_weddingdata_contractingPrivilege_wrap_layout).getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the row when the text is empty and still assigns the text, using "" in place of a null
     * value.
     */
    public final void setOptionalText(int layoutId, int textViewId, String optionalText) {
	    findViewById(layoutId).setVisibility(TextUtils.isEmpty(optionalText) ? View.GONE : View.VISIBLE);
	    ((TextView) findViewById(textViewId)).setText(MiscUtils.defaultIfEmpty(optionalText, ""));
    }

    @Override
    public final void onClientChosen(Client client, ArrayList<ClientPhotoDto> photos) {
        // The gallery is built only when photos exist and bindClientBasicData has already set
        // photoGalleryLayout. A photo result that arrives earlier is ignored.
        if (!CollectionUtils.isNullOrEmpty(photos) && photoGalleryLayout != null) {
            SliderPhotoGalleryView gallery = this.photoGallery;
            gallery.activity = this;
            // Photos are split by category code into three lists. The first photo's category
            // becomes the selected tab, and its list becomes the current page set.
            gallery.weddingPhotos = PhotoCassetteUtils.filterByCategory("01", photos);
            gallery.partyPhotos = PhotoCassetteUtils.filterByCategory("02", photos);
            gallery.otherPhotos = PhotoCassetteUtils.filterByCategory("03", photos);
            gallery.startPadding = CommonUtil.getScreenSize(gallery.getContext()).x;
            gallery.endPadding = AppUtils2.dpToPx(gallery.getContext(), 1);
            gallery.category = photos.get(0).photoCategoryCd;
            gallery.currentPhotos = gallery.photosForCategory(gallery.category);
            gallery.photoSlider = (SliderPhotoView) gallery.findViewById(R.id.hall_client_basic_photo_gallery);
            gallery.titleView = (TextView) gallery.findViewById(R.id.hall_client_top_photolist_item_title_text);
            gallery.findViewById(R.id.hall_client_basic_see_all_photos_frame).setOnClickListener(gallery);
            gallery.findViewById(R.id.hall_client_basic_wedding_btn).setOnClickListener(gallery);
            gallery.findViewById(R.id.hall_client_basic_party_btn).setOnClickListener(gallery);
            gallery.findViewById(R.id.hall_client_basic_other_btn).setOnClickListener(gallery);
            gallery.titleAnimation = AnimationUtils.loadAnimation(gallery.getContext(),
                    R.anim.hall_photodetail_photo_gallery_caption_open);
            // The three counts are written only when all three filtered lists are non-null. Each
            // count uses the parentheses_count format string with the size of its list.
            if (gallery.weddingPhotos != null && gallery.partyPhotos != null && gallery.otherPhotos != null) {
                String weddingCount = String.format(gallery.getContext().getString(R.string.parentheses_count),
                        Integer.valueOf(gallery.weddingPhotos.size()));
                CommonUtil.setOptionalText((TextView) gallery.findViewById(R.id.hall_client_basic_wedding_count_textView), weddingCount);
                String partyCount = String.format(gallery.getContext().getString(R.string.parentheses_count),
                        Integer.valueOf(gallery.partyPhotos.size()));
                CommonUtil.setOptionalText((TextView) gallery.findViewById(R.id.hall_client_basic_party_count_textView), partyCount);
                String otherCount = String.format(gallery.getContext().getString(R.string.parentheses_count),
                        Integer.valueOf(gallery.otherPhotos.size()));
                CommonUtil.setOptionalText((TextView) gallery.findViewById(R.id.hall_client_basic_other_count_textView), otherCount);
            }
            ZexySliderBase photoSlider = gallery.photoSlider;
            // The pager is the full screen width wide. Its height is the tallest row computed from
            // the current photos, using the 1dp end padding and the gallery's size map.
            photoSlider.pagerSize = new int[]{gallery.startPadding,
                    PhotoCassetteUtils.computeMaxRowHeight(gallery.currentPhotos, gallery.endPadding, gallery.sizeMap)};
            photoSlider.setPagerSize(photoSlider.pager);
            ClientPhotoPagerAdapter2 galleryAdapter = new ClientPhotoPagerAdapter2(gallery.getContext(), gallery.currentPhotos, gallery);
            gallery.photoSlider.setAdapter(galleryAdapter);
            gallery.photoSlider.pageListener = gallery;
            gallery.updateCategoryTabs(gallery.category);
            // The gallery gets the list view, like the image slider, and becomes visible only
            // after its adapter and tabs are set.
            this.photoGallery.setListView(listView);
            this.photoGallery.setVisibility(View.VISIBLE);
        }
    }

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hall_client_item_main_image_layout:
			case R.id.hall_client_item_main_text_layout:
			case R.id.hall_clientbasic_item_layout:
				// Each of the three recommendation views carries a ClientBasicRecommendDto tag.
				// Only its gyoshu code, client code and name are copied into the DTO that is
				// opened.
				ClientBasicRecommendDto recommendClient = (ClientBasicRecommendDto) v.getTag();
				ClientDto item = new ClientDto();
				item.gyoshuCd = recommendClient.gyoshuCd;
				item.clientCd = recommendClient.clientCd;
				item.clientName = recommendClient.clientName;
				openRecommendClient(item);
				break;
			case R.id.hall_clientbasic_see_fair_all_date_frame:
				trackFavorite(false);
				break;
			case R.id.hall_clientbasic_news_textview:
			case R.id.hall_clientbasic_news_textview_wrap_layout:

				// Both news views carry a NewsInfo tag. A null clazz means an external URL, which
				// needs the browser-confirm dialog. Otherwise clazz and productCd choose the
				// in-app screen.
				ClientBasicDto.NewsInfo info = (ClientBasicDto.NewsInfo) v.getTag();
				TrackingHelper.track(getApplication(), new CompanyTopNewInfoLink());

				if (info.clazz == null) {

					if (MiscUtils.isBlank(info.url)) {
						break;
					}

					// The stored URI gets an sc_vid parameter holding the device UUID. Dialog
					// request 3 then opens it in onDialogButton.
					pendingUri = AppUtils.appendQueryParam(
						info.url,
						"sc_vid",
						AppUtils.getOrCreateUuid(getApplicationContext())
					);

					AppUtils.showOpenBrowserConfirmDialog(this, getSupportFragmentManager(), 3);

					break;
				}

				// Without a product code, only the ralnezo and plan-list screens can be opened.
				// Any other class falls through to break and does nothing.
				if (MiscUtils.isBlank(info.productCd)) {

					if (info.clazz.equals(ClientRalneZoActivity.class)) {
						ClientRalneZoLauncher ralneZoLauncher = new ClientRalneZoLauncher(this, clientDto.gyoshuCd, clientDto.clientCd);
						if (clientDto.clientName != null) {
							ralneZoLauncher.setClientName(clientDto.clientName);
						}
						ralneZoLauncher.buildLaunch().startActivityNow();
						break;
					}

					if (info.clazz.equals(ClientPlanListActivity.class)) {
						ClientScreenLauncher2 planListLauncher = new ClientScreenLauncher2(this, clientDto.gyoshuCd, clientDto.clientCd, 1);
						if (clientDto.clientName != null) {
							planListLauncher.setSecondaryData(clientDto.clientName);
						}
						planListLauncher.buildLaunch().startActivityNow();
						break;
					}

					break;

				} else if (info.clazz.equals(ClientFairDetailActivity.class)) {

					new ClientFairLauncher(this, clientDto.clientCd, clientDto.gyoshuCd, info.productCd)
						.buildLaunch()
						.startActivityNow();
					break;

				} else if (info.clazz.equals(ClientPhotoDetailNewDesignActivity.class)) {

					// The photo-detail screen gets the photoItems field together with the news
					// entry and is marked as opened from new arrivals.
					ClientPhotoDetailTranDto photoDetailTranDto = new ClientPhotoDetailTranDto(
						photoItems,
						info
					);
					GyoshuType gyoshuType = GyoshuType.requireByCode(clientDto.gyoshuCd);
					ClientPhotoDetailLaunch photoDetailLaunch = new ClientPhotoDetailLaunch(this, gyoshuType, clientDto.clientCd, photoDetailTranDto);
					photoDetailLaunch.setFromNewArrival(true);
					if (clientDto.clientName != null) {
						photoDetailLaunch.setClientName(clientDto.clientName);
					}
					photoDetailLaunch.buildLaunch().startActivityNow();

				} else if (info.clazz.equals(ClientExperienceListActivity.class)) {

					String productCd = info.productCd;
					GyoshuType gyoshuType = GyoshuType.requireByCode(clientDto.gyoshuCd);
					ClientExperienceListLauncher experienceLauncher = new ClientExperienceListLauncher(this, gyoshuType, clientDto.clientCd);
					if (clientDto.clientName != null) {
						experienceLauncher.setClientName(clientDto.clientName);
					}
					if (clientDto.hanCd != null) {
						experienceLauncher.setHanCd(clientDto.hanCd);
					}
					if (productCd != null) {
						experienceLauncher.setTargetProductCode(productCd);
					}
					experienceLauncher.buildLaunch().startActivityNow();

				}
				break;
			// Retry starts the client screen again with the same gyoshu code and client code,
			// instead of reloading this activity's data in place.
			case R.id.hall_client_retry_button:
				// 個社情報読み込み
				GyoshuType retryGyoshuType = GyoshuType.requireByCode(clientDto.gyoshuCd);
				ScreenLauncher retryLauncher = new ScreenLauncher(this, retryGyoshuType, clientDto.clientCd);
				if (clientDto.clientName != null) {
					retryLauncher.clientName = clientDto.clientName;
				}
				retryLauncher.createLaunch().startActivityNow();

				break;
			case R.id.hall_clientbasic_accessinfo_button:
				openAccessInfo(null);
				break;
			// Extra access locations send their productCd with kengakuYoyaku set to NONE_VALUE.
			// The main access button sends no extra data.
			case R.id.hall_clientbasic_accessdata_others_item:
				HallAccess access = (HallAccess) v.getTag();
				ClientAccessTranDto tranDto = new ClientAccessTranDto();
				tranDto.productCd = access.productCd;
				tranDto.kengakuYoyaku = NONE_VALUE;
				openAccessInfo(tranDto);
				break;
			case R.id.hall_clientbasic_access_tel_btn:
                TrackingHelper.track(getApplication(),
                                     new CompanyInfoTelLink(AppUtils.toRegionSlug(clientDto.hanCd)));

				// With extra locations, a single-choice dialog lists the main entry first,
				// followed by each location name, with index 0 preselected. For two locations, the
				// list has three entries.
				if (client.hallAccessList != null && client.hallAccessList.hallAccess != null && client.hallAccessList.hallAccess.size() > NONE_VALUE) {
					String[] namelist = new String[client.hallAccessList.hallAccess.size() + 1];
					// 先頭には「個社」を指定
					namelist[0] = getString(R.string.hall_client_access_dialog_main);
					for (int i = 0; i < client.hallAccessList.hallAccess.size(); i++) {
						namelist[i + 1] = client.hallAccessList.hallAccess.get(i).locationNm;
					}
					new AlertDialog.Builder(this)
					.setSingleChoiceItems(namelist, 0, null)
					.setPositiveButton(R.string.ok, new DialogSelectionListener(3, this))
					.setNegativeButton(R.string.cancel, new DismissDialogClickListener(0))
					.create()
					.show();

				} else {
					openAccessInfo(null);
				}
				break;
			case R.id.hall_clientbasic_weddingdata_cancelation_fee_link:
				// tryAcquire blocks a second tap while a launch is already under way.
				if (clickGuard.tryAcquire()) {
					ClientDto dto = new ClientDto();

					dto.clientCd = clientDto.clientCd;
					dto.hanCd = clientDto.hanCd;
					dto.gyoshuCd = clientDto.gyoshuCd;
					// clusterCd is sent as an empty string, and the same empty value goes into
					// CancelPolicyClientData.
					dto.clusterCd = "";

					TrackingHelper.track(getApplication(), new CancelFeeButtonLink(dto));

					String urlAddress = RequestHelpers.buildUrl("https", "hall-portal.example", ClientPageHelpers.cancelPolicyPath(clientDto.clientCd));

					WebViewLauncher webViewLauncher = new WebViewLauncher(this, urlAddress);
					webViewLauncher.setClientSelection(new CancelPolicyClientData(clientDto.gyoshuCd, clientDto.hanCd, ""));
					webViewLauncher.setSlideAnimation(true);
					ActivityLauncher launcher = webViewLauncher.buildLaunch();
					// The result callback is set on the launcher before launchWith, so the web
					// view's result reaches ClientBasicActivityCallback with index 3.
					launcher.resultCallback = new ClientBasicActivityCallback(this, 3);
					launcher.launchWith(viewIntentRetryLauncher);

				}
				break;

			default: // do nothing
		}
	}

	public final void openRecommendClient(ClientDto item) {

		PackLink packLink = new PackLink();
		// Both tracking properties hold the current client's code, not the recommended one, so the
		// next page records where the user came from.
		packLink.prop55 = packLink.eVar55 = clientDto.clientCd;
		TrackingHelper.setGetParam(getApplication(), packLink);

		GyoshuType gyoshuType = GyoshuType.requireByCode(item.gyoshuCd);
        ScreenLauncher screenLauncher = new ScreenLauncher(this, gyoshuType, item.clientCd);
        if (item.clientName != null) {
            screenLauncher.clientName = item.clientName;
        }
        // callFrom tells the opened screen that it was reached from this hall's recommendation
        // list.
        screenLauncher.callFrom = "hallTop_hallMore";
        screenLauncher.createLaunch().startActivityNow();
	}

	@Override
	public final void onDialogButton(int request, CommonDialogFragment dialogFragment, int which, int[] requestIds) {
        switch (request) {
			case 3:
				// -1 and -2 are the platform's positive and negative button codes. A negative
				// answer goes to onDialogCancel, so cancel tracking is the same as when the dialog
				// is dismissed.
				if (which == -1) {
                    TrackingHelper.track(getApplication(), new ExternalBrowserMigrationDialogOpenButton());
					Intent intent = new Intent(Intent.ACTION_VIEW, pendingUri);
					try{
						// When no activity can handle the URI, the exception is swallowed so the
						// screen stays open. pendingUri is cleared either way.
						startActivityDirect(intent);
					} catch(ActivityNotFoundException e) {
					}
					pendingUri = null;
				} else if (which == -2) {
					onDialogCancel(request, dialogFragment);
					break;
				}
				break;
			case 4:
				// Request 4 sends the same open event as request 3, plus a blog-page event with
				// the region slug and client code, and opens pendingUri the same way.
				if (which == -1) {
                    TrackingHelper.track(getApplication(), new ExternalBrowserMigrationDialogOpenButton());
                    TrackingHelper.track(getApplication(),
                                         new VenueDetailPlannerBlogPage(
                                             AppUtils.toRegionSlug(clientDto.hanCd),
                                             TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
                    Intent intent = new Intent(Intent.ACTION_VIEW, pendingUri);
					try{
						startActivityDirect(intent);
					} catch(ActivityNotFoundException e) {
					}
					pendingUri = null;
				} else if (which == -2) {
					onDialogCancel(request, dialogFragment);
					break;
				}
				break;
			default: // ignore
		}
	}

    @Override
    public final void onDialogCancel(int request, CommonDialogFragment dialogFragment) {
        // Requests 3 and 4 both track one cancel event. Other request codes are ignored.
        switch (request) {
            case 3:
            case 4:
                TrackingHelper.track(getApplication(), new ExternalBrowserDialogCancelEvent());
                break;

            default: // do nothing
        }
    }

	/**
	 * A null dto opens the main access screen. A non-null dto is added as extra data so a specific
	 * location is shown.
	 */
	public final void openAccessInfo(ClientAccessTranDto dto) {
		String gyoshuCdString = clientDto.gyoshuCd;
		GyoshuType gyoshuType = GyoshuType.requireByCode(gyoshuCdString);
		String clientCdString = clientDto.clientCd;

		final ClientScreenLauncher2 clientNavigator =
				new ClientScreenLauncher2(this,
				                          gyoshuType,
				                          clientCdString);
		if (clientDto.clientName != null) {
			clientNavigator.setClientName(clientDto.clientName);
		}

		if (dto != null) {
			clientNavigator.setExtraData(dto);
		}

		clientNavigator.buildLaunch().startActivityNow();
	}

	@Override
	public final void onResult(ZexyBaseView outsideViews) {
        if(outsideViews != null && outsideViews.getUserView() != null) {
            outsideViews.getUserView().setVisibility(View.VISIBLE);
        }
        showContentState(2);
        selectCurrentTab();
	}

	/**
	 * State 1 shows only the list and state 2 shows only the error view. Any other value hides
	 * both. The retry listener is attached only while the error view is visible and removed
	 * otherwise.
	 */
	public final void showContentState(int state) {
        listView.setVisibility(1 == state ? View.VISIBLE : View.GONE);

        final View contentErrorView = contentView.findViewById(R.id.hall_client_basic_error);
        final boolean isRetryVisible = 2 == state;

        contentErrorView.setVisibility(isRetryVisible ? View.VISIBLE : View.GONE);

        final View contentRetryButton = contentErrorView.findViewById(R.id.hall_client_retry_button);
        contentRetryButton.setOnClickListener(isRetryVisible ? this : null);
	}

    @Override
    public final void onReset() {
        // do nothing
    }

    @Override
    public final void reloadContent() {
    }

    @Override
	public final void onResume() {
        // The clip state is refreshed before the dataLoaded check, so the icons update even while
        // the client is still loading.
        super.onResume();
        refreshRegistState();

        if (!dataLoaded) {
            return;
        }

        // skipTrackOnResume skips the whole tracking block. pvTracked skips only the page-view and
        // record calls inside it, and is cleared afterwards.
        if (!skipTrackOnResume) {
            if (!pvTracked) {
                TrackingHelper.track(getApplication(),
                                     new HallBasicInfoDto(
                                         AppUtils.toRegionSlug(clientDto.hanCd),
                                         TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd}),
                                         hasPrivilegeVisible(),
                                         trackingParam));
                
                DalnoFenManager.recordDalnoFen(
                    getApplication(),
                    new PvLogTransmittedDataDto(
                        clientDto.clientCd,
                        clientDto.gyoshuCd,
                        DalnoFenManager.getHanCd(getApplicationContext()),
                        ClusterManager.getClusterCd(true),
                        311
                    )
                );
            }

            pvTracked = false;
            AppHelpers.trackAdjustEvent(new AnalyticsEvent(clientDto.clientCd, 1));
        }

        // Cleared on every resume after loading, so the skip applies to a single resume only.
        skipTrackOnResume = false;

        Repro.track("ハコ_個社TOP");
    }

    public final void refreshRegistState() {
        // Returns when neither button exists yet, which is the case before the menu is created or
        // the data is bound.
        if(clipButton == null && bookmarkButton == null) {
            return;
        }
        HallClipAction state =
            MultiRoleHolder.isClientClipped(clientDto.clientCd)
                ? HallClipAction.CLIENT_REGIST
                : HallClipAction.CLIENT_REMOVE;

        updateClipState(state);
    }

    @Override
    public final void updateClipState(HallClipAction state) {
        // REMOVE_ERROR counts as registered, so a failed removal leaves both buttons showing the
        // registered image. Every other state shows them as unregistered.
        boolean isRegisted = state == HallClipAction.CLIENT_REGIST || state == HallClipAction.CLIENT_REMOVE_ERROR;

        ClipToggleButton clipButton = this.clipButton;
        if(clipButton != null) {
            clipButton.setImageState(isRegisted);
        }

        ClipToggleButton bookmarkButton = this.bookmarkButton;
        if(bookmarkButton != null) {
            bookmarkButton.setImageState(isRegisted);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the connect call in bindClientBasicData.
        appIndexingHelper.disconnectClient();
    }

    public final void updateBottomMargin() {
        View root = findViewById(R.id.hall_clientbasic_layout);

        // Returns until bindClientBasicData has set the fragment containers and the recommend
        // layout and the root view exists.
        if (clipFragmentLayout == null
                || historyFragmentLayout == null
                || recommendLayout == null
                || root == null) {
            return;
        }

        // If any of the clip, history or recommend sections is visible, the bottom margin is shown
        // and the root gets the guide background color. Otherwise the margin is hidden and the
        // root gets the base color.
        boolean hasFooterContent
            = clipFragmentLayout.getVisibility() == View.VISIBLE
                || historyFragmentLayout.getVisibility() == View.VISIBLE
                || recommendLayout.getVisibility() == View.VISIBLE;

        CommonUtil.setActivityViewVisibility(this, R.id.hall_client_bottom_margin, hasFooterContent ? View.VISIBLE : View.GONE);
        int color = hasFooterContent ? R.color.guide_task_background : R.color.base_bright;
        root.setBackgroundColor(getResources().getColor(color));
    }

}
