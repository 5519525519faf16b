/*
 * Shows one client's reviews as a paged ListView, with filter radio buttons, a sort picker and a
 * photo checkbox in the list header, plus an action box of inquiry and fair buttons. onCreate
 * builds the header, footer, filter buttons and list, and reads the starting filter and sort from
 * the Intent. loadClient then hands the client to onClientLoaded, which lays out the action box
 * and requests the first page of ten. Choosing a sort through dialog code 1 clears the adapter and
 * restarts at index 0, while onResult swaps the list for an error screen and cancels
 * pendingRequest.
 */
package net.Zenrorex.activity.hall;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.repro.android.Repro;

import app.hall.adapter.HallListAdapter;
import app.api.ApiClient;
import app.player.events.MultiRoleHolder;
import app.clicks.ClickDispatcher;
import app.cluster.ClusterManager;
import dialog.CommonDialogCallback;
import app.dalnofen.DalnoFenManager;
import param.ParamUtils;
import app.util2.AppUtils;
import app.util2.ClientTextUtils;
import app.interceptor.HttpRequest;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientKuchikomiDetailLauncher;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientKuchikomiDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiCountInfo;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallCheckListDto;
import net.Zenrorex.sc.dto.def.hall.KuchikomiSortTrack;
import net.Zenrorex.sc.dto.def.hall.ReviewPhotoPostLink;
import net.Zenrorex.sc.dto.def.hall.WeddingHallDetailPage;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton;
import net.Zenrorex.ui.Accordion;
import request.RequestParams;
import app.search4.RequestFactory;
import app.util3.AppUtils2;
import app.ui2.ClipToggleButton;
import app.ui2.ZexyBaseView;

/**
 * The activity is its own page adapter, client-data callback, fair callback and dialog callback,
 * so results from loadClient, requestData and CommonDialogFragment all come back into the methods
 * below.
 */
public class ClientKuchikomiListActivity extends HallDetailTabBaseActivity implements View.OnClickListener, ClientDataCallback, RecommendFairCallback, CommonDialogCallback {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Selected review filter; its code is sent as kuchikomiKindCd and its ordinal picks the photo
     * count in hasNoPhotosForFilter.
     */
    public KuchikomiFilter filterType;
    /**
     * Selected sort order; WEDDING_DATE sends no sortKbn parameter, and any other value sends its
     * own code.
     */
    public KuchikomiSort sortType;
    public ListView listView;
    public HallListAdapter kuchikomiAdapter;
    public RadioGroup filterRadioGroup;
    public View footerView;
    public View readMoreView;
    public View headerView;
    public View itemHeaderView;
    public View errorScreenView;
    public TextView sortPulldownText;
    public TextView recordCountText;
    public boolean shouldAutoLoad = true;
    public CheckBox photoCheckBox;
    /**
     * Zero-based offset of the page to load; requestKuchikomiPage turns it into a one-based start
     * parameter.
     */
    public int currentStartIndex;
    /**
     * Callback built with 0 and passed to requestWithList in initFooterAndList; page loads use a
     * fresh callback built with 1 instead.
     */
    public final ClientKuchikomiCallback kuchikomiLoadCallback = new ClientKuchikomiCallback(this, 0);
    /**
     * Handle of the last page request, kept so onResult can cancel it when the error screen is
     * shown.
     */
    public HttpRequest pendingRequest;
    /**
     * reloadContent sends nothing while this is false; onCreate resets it to false.
     */
    public boolean dataLoaded;
    public int currentPage;
    public KuchikomiCountInfo kuchikomiCountInfo;
    public boolean hasPhotoFilter;
    /**
     * When true, page requests for gyoshuCd "01" also send photoInfoFlg=1.
     */
    public boolean showPhotoInfo;
    public boolean initialized;
    public View contributeButtonFrame;
    public Accordion accordion;
    /**
     * URL opened in the external browser when dialog code 2 gets its positive button.
     */
    public String entryUrl;
    public View actionBox;
    public View primaryActionArea;
    public View bridalActionArea;
    public View lowerButton1;
    public View lowerButton2;
    /**
     * Clip icon in the toolbar; it stays null until onCreateOptionsMenu finds it, so every state
     * update checks it first.
     */
    public ClipToggleButton favoriteClipView;

    /**
     * Lays out the action box from the client data and then starts the first page load. Each of
     * the four button areas is hidden when its text or product is missing, and the whole box is
     * hidden only when all four are gone. Bottom padding is 12dp when neither lower button is
     * shown and 32dp otherwise. The first visible lower button gets no top margin when both upper
     * areas are gone and 8dp otherwise; for example, with only lowerButton2 showing it gets margin
     * 0 and the box gets 32dp padding.
     */
    @Override
    public final void onClientLoaded(Client client, ClientBasicDto clientDetail) {
        actionBox = findViewById(R.id.hall_client_kuchikomi_action_box);
        primaryActionArea = findViewById(R.id.hall_clientkuchikomi_primary_action_button_area);
        bridalActionArea = findViewById(R.id.hall_clientkuchikomi_bridal_action_button_area);
        lowerButton1 = findViewById(R.id.hall_actionbox_lowerrow_button1);
        lowerButton2 = findViewById(R.id.hall_actionbox_lowerrow_button2);

        final String[] fmIds = new String[1];
        final String primaryText = ClientTextUtils.getPrimaryActionText(this, clientDto.gyoshuCd, client);
        if (TextUtils.isEmpty(primaryText)) {
            primaryActionArea.setVisibility(View.GONE);
        } else {
            TextView textView = findViewById(R.id.hall_clientkuchikomi_primary_action_heading);
            if ("01".equals(clientDto.gyoshuCd)) {
                textView.setText(getResources().getString(R.string.hall_client_basic_action_primary_wedding));
            } else {
                textView.setText(getResources().getString(R.string.hall_client_basic_action_primary_resort));
            }

            TextView buttonText = findViewById(R.id.hall_clientbasic_primary_action_button_text);
            buttonText.setText(primaryText);
            findViewById(R.id.hall_actionbox_upperrow_button1).setOnClickListener(clickListener);
        }

        // The fair button is wired only when the client has a "fair" product; otherwise its whole
        // bridal area is hidden.
        if (AppUtils.isProductAvailable(client, "fair", fmIds, false)) {
            findViewById(R.id.hall_actionbox_upperrow_button2).setOnClickListener(clickListener);
        } else {
            bridalActionArea.setVisibility(View.GONE);
        }

        String actionBoxText = ClientTextUtils.getActionBoxText(this,clientDto.gyoshuCd, client);

        if (TextUtils.isEmpty(actionBoxText)) {
            lowerButton1.setVisibility(View.GONE);
        } else {
            TextView textView = findViewById(R.id.hall_actionbox_lowerrow_button1_text);
            textView.setText(actionBoxText);
            lowerButton1.setOnClickListener(clickListener);
        }

        final String gyoshuCd = clientDto.gyoshuCd;
        if(AppUtils.isToiawaseAvailable(client)) {
            lowerButton2.setOnClickListener(clickListener);
        } else {
            lowerButton2.setVisibility(View.GONE);
        }

        // These checks read the visibility set by the steps above, so they must stay after all
        // four areas have been decided.
        if (primaryActionArea.getVisibility() == View.GONE && bridalActionArea.getVisibility() == View.GONE &&
                lowerButton1.getVisibility() == View.GONE && lowerButton2.getVisibility() == View.GONE) {
            actionBox.setVisibility(View.GONE);
        } else {
            actionBox.setVisibility(View.VISIBLE);
        }

        if (lowerButton1.getVisibility() == View.GONE && lowerButton2.getVisibility() == View.GONE) {
            actionBox.setPadding(AppUtils2.dpToPx(this, 20), 0 , AppUtils2.dpToPx(this, 20), AppUtils2.dpToPx(this, 12));
        } else {
            actionBox.setPadding(AppUtils2.dpToPx(this, 20), 0 , AppUtils2.dpToPx(this, 20), AppUtils2.dpToPx(this, 32));
        }

        if (primaryActionArea.getVisibility() == View.GONE && bridalActionArea.getVisibility() == View.GONE) {
            if(lowerButton1.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) lowerButton2.getLayoutParams();
                linearLayout.setMargins(0, 0, 0, 0);
                lowerButton2.setLayoutParams(linearLayout);
            } else {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) lowerButton1.getLayoutParams();
                linearLayout.setMargins(0, 0, 0, 0);
                lowerButton1.setLayoutParams(linearLayout);
            }
        } else {
            if(lowerButton1.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) lowerButton2.getLayoutParams();
                linearLayout.setMargins(0, AppUtils2.dpToPx(this, 8), 0, 0);
                lowerButton2.setLayoutParams(linearLayout);
            } else {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) lowerButton1.getLayoutParams();
                linearLayout.setMargins(0, AppUtils2.dpToPx(this, 8), 0, 0);
                lowerButton1.setLayoutParams(linearLayout);
            }
        }

        // The first page starts at currentStartIndex, which onCreate set to 0. The toolbar menu is
        // then cleared before updateOptionsMenu runs, because onCreateOptionsMenu inflates items
        // straight into the toolbar and would otherwise add to the items already there.
        requestKuchikomiPage(currentStartIndex);
        commonHeader.getToolbar().getMenu().clear();
        HallDetailBaseActivity.updateOptionsMenu(this, View.VISIBLE);
    }

    /**
     * Only code 2, the external-browser prompt, sends a tracking event on cancel; other codes are
     * ignored.
     */
    @Override
    public final void onDialogCancel(int dialogRequestCode, CommonDialogFragment fragment) {
        switch (dialogRequestCode) {
            case 2:
                TrackingHelper.track(getApplication(), new ExternalBrowserDialogCancelEvent());
                break;
            default:
                break;
        }
    }

    /**
     * Code 1 is the sort picker, where params[0] is an index into KuchikomiSort.values(); code 2
     * is the external-browser prompt.
     */
    @Override
    public final void onDialogButton(int dialogRequestCode, CommonDialogFragment fragment, int which, int[] params) {
        switch (dialogRequestCode) {
            case 1:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    sortType = KuchikomiSort.values()[params[0]];
                    TrackingHelper.track(getApplication(), new KuchikomiSortTrack(sortType, readClientFromIntent().hanCd));
                    sortPulldownText.setText(sortType.labelRes);
                    // The offset and the adapter are reset before the request so rows in the old
                    // order are not kept above the new first page; for example, picking index 2
                    // requests start=1 with that sort's code.
                    currentStartIndex = 0;
                    kuchikomiAdapter.clear();
                    requestKuchikomiPage(0);
                }
                break;
            case 2:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    TrackingHelper.track(getApplication(), new ExternalBrowserMigrationDialogOpenButton());
                    Uri uri = AppUtils.buildClusterUri(getApplicationContext(), entryUrl, R.string.kuchikomi_entry_vos_code);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The intent is started from the application context, which Android allows
                    // only with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.startActivitySafely(getApplicationContext(), intent);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    // The negative button is routed to onDialogCancel, so both ways of declining
                    // send the same cancel event.
                    onDialogCancel(dialogRequestCode, fragment);
                }
            default:
                break;
        }
    }

    /**
     * CLIENT_REMOVE_ERROR is shown filled like CLIENT_REGIST, so a failed removal still looks
     * clipped; every other action shows the empty icon.
     */
    @Override
    public final void updateClipState(HallClipAction clipAction) {
        if (favoriteClipView != null) {
            favoriteClipView.setImageState(clipAction == HallClipAction.CLIENT_REGIST || clipAction == HallClipAction.CLIENT_REMOVE_ERROR);
        }
    }

    @Override
    public final void onReset() {

    }

    /**
     * Sends the hall-detail page view and the PV log, which carries client, region and cluster
     * codes. It does this only after data has loaded, and never while the error screen replaces
     * the list.
     */
    @Override
    public final void reloadContent() {
        if (!dataLoaded) {
            return;
        }

        //エラー画面の表示時はtrackを送信しない
        if (errorScreenView.getVisibility() == (View.VISIBLE) && listView.getVisibility() == (View.GONE)) {
            return;
        }
        TrackingHelper.track(getApplication(), new WeddingHallDetailPage(AppUtils.toRegionSlug(clientDto.hanCd), TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
        DalnoFenManager.recordDalnoFen(getApplication(), new PvLogTransmittedDataDto(clientDto.clientCd, clientDto.gyoshuCd, DalnoFenManager.getHanCd(this.getApplicationContext()), ClusterManager.getClusterCd(true), 361));
    }

    /**
     * Builds a request for ten reviews starting at startIndex, reading the client codes from the
     * Intent each time rather than from clientDto. start is one-based, so startIndex 0 sends
     * start=1 and startIndex 10 sends start=11. chargeInfoFlg is added when the filter has an
     * extraCode. For gyoshuCd "01" the request also carries ver, kuchikomiKindCd and photoInfo;
     * other codes send only the sort.
     */
    public final void requestKuchikomiPage(int startIndex) {
        final RequestParams requestParams = ApiClient.newParams();

        requestParams.add(readClientFromIntent().gyoshuCd, "gyoshuCd");
        requestParams.add(readClientFromIntent().clientCd, "clientCd");
        requestParams.add(String.valueOf(startIndex + 1), "start");
        requestParams.add(String.valueOf(10), "count");
        if (!TextUtils.isEmpty(filterType.extraCode)) requestParams.add("1", "chargeInfoFlg");

        if ("01".equals(readClientFromIntent().gyoshuCd)) {
            requestParams.add("1", "ver");
            requestParams.add(filterType.code, "kuchikomiKindCd");
            if (sortType != KuchikomiSort.WEDDING_DATE) requestParams.add(sortType.code, "sortKbn");
            requestParams.add("1", "photoInfo");
            if (showPhotoInfo) requestParams.add("1", "photoInfoFlg");
        } else {
            if (sortType != KuchikomiSort.WEDDING_DATE) requestParams.add(sortType.code, "sortKbn");
        }

        // The handle is kept in pendingRequest so onResult can cancel this request.
        pendingRequest = requestData(
                new ClientKuchikomiCallback(this, 1),
                new RequestFactory(4, getApplicationContext(), requestParams.items), true, false);

    }

    /**
     * Error path: shows the result view's user view when there is one, hides the list behind the
     * error screen, cancels any pending page request, closes the progress dialog and selects the
     * current tab again.
     */
    @Override
    public final void onResult(ZexyBaseView view) {

        if (view != null && view.getUserView() != null) {
            view.getUserView().setVisibility(View.VISIBLE);
        }
        listView.setVisibility(View.GONE);
        errorScreenView.setVisibility(View.VISIBLE);
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        dismissProgressDialog();

        selectCurrentTab();
    }

    /**
     * Greys a filter button out with the disabled colour, background and icon, and makes it
     * neither enabled nor clickable.
     */
    public final void disableFilterButton(RadioButton radioButton) {
        radioButton.setEnabled(false);
        radioButton.setClickable(false);
        radioButton.setTextColor(getApplicationContext().getColor(R.color.alto));
        radioButton.setBackground(getApplicationContext().getDrawable(R.drawable.clientkuchikomi_background_disable_item));
        radioButton.setCompoundDrawablesWithIntrinsicBounds(getApplicationContext().getDrawable(R.drawable.clientkuchikomi_button_disable_item), null, null, null);
    }

    /**
     * 口コミリストを表示し、フッターとリストをセットアップする
     */
    public static void showKuchikomiList(ClientKuchikomiListActivity activity) {
        // Hides the error screen, accordion, item header and read-more link, and shows the list
        // and footer. The contribute frame gets a 44dp bottom margin, then the footer and list are
        // set up and the switch tab is shown or hidden.
        activity.errorScreenView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.VISIBLE);
        activity.itemHeaderView.setVisibility(View.GONE);
        activity.accordion.setVisibility(View.GONE);
        activity.findViewById(R.id.clientkuchikomi_0_recode).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.hall_client_kuchikomilist_readmore_textview).setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.contributeButtonFrame.getLayoutParams();
        params.setMargins(0, 0, 0, AppUtils2.dpToPx(activity, 44));
        activity.initFooterAndList();

        activity.updateSwitchTabVisibility();
    }

    /**
     * Photo thumbnails 1 to 5 only send a tracking event with the clicked view's id. The detail
     * link and the review body open the review detail, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.hall_client_kuchikomilist_item_photo_1
                && v.getId() != R.id.hall_client_kuchikomilist_item_photo_2
                && v.getId() != R.id.hall_client_kuchikomilist_item_photo_3
                && v.getId() != R.id.hall_client_kuchikomilist_item_photo_4
                && v.getId() != R.id.hall_client_kuchikomilist_item_photo_5) {
            if (v.getId() != R.id.client_kuchikomilist_link_detail
                    && v.getId() != R.id.client_kuchikomilist_kuchikomi) {
                return;
            }
            // The clicked view's tag must hold a ClientKuchikomiDto, or this cast throws
            // ClassCastException.
            ClientKuchikomiDto itemData = (ClientKuchikomiDto) v.getTag();
            //口コミ詳細画面へ遷移
            new ClientKuchikomiDetailLauncher(this, clientDto.clientCd, clientDto.gyoshuCd,
                    itemData.getKuchikomiBaseInfoId()).create().start();
            return;
        }
        TrackingHelper.track(getApplication(), new ReviewPhotoPostLink(v.getId(), clientDto.hanCd));
    }

    /**
     * 口コミフッター、口コミリストのセットアップ
     */
    public final void initFooterAndList() {
        // Adds the booking footer, then requests the list through kuchikomiLoadCallback with
        // gyoshuClientCd joined by an underscore; for example, gyoshuCd "01" and clientCd "123"
        // give "01_123". Finally it makes the list sticky against the base footer.
        addBookingFooter((LinearLayout) findViewById(R.id.hall_client_footer_actionbox_layout));

        requestWithList(getApplicationContext(), kuchikomiLoadCallback,
                ParamUtils.of("gyoshuClientCd", clientDto.gyoshuCd + "_" + clientDto.clientCd, "shimidashiType", "7").pairs);

        setupStickyListView(R.id.hall_client_kuchikomilist_listview,
                findViewById(R.id.zexybaseview_footer_layout));
    }

    /**
     * Order matters here. Header and footer are inflated without a parent before createBaseView,
     * views of the activity layout are looked up only after it, and header and footer are added to
     * the ListView before setAdapter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageAdapter = this;
        dataLoaded = false;
        // Passing this routes the loaded client back to onClientLoaded, which starts the first
        // page request.
        loadClient(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.clientkuchikomilist_item_header, null, false);
        sortPulldownText = headerView.findViewById(R.id.clientkuchikomilist_text_sort_pulldown);
        filterRadioGroup = headerView.findViewById(R.id.clientkuchikomi_filter);
        recordCountText = headerView.findViewById(R.id.clientkchikomi_number_record);
        itemHeaderView = headerView.findViewById(R.id.clientkuchikomi_item_header);

        clicks.ClickUtils.setClickListenerSafe(headerView.findViewById(R.id.clientkuchikomilist_sort_pulldown),
                new KuchikomiListClickListener(this, 0));

        photoCheckBox = headerView.findViewById(R.id.clientkuchikomi_checkbox_photo);

        // The filter stays ALL unless the keyFilterChargeExample extra is true.
        filterType = getIntent().getBooleanExtra("keyFilterChargeExample", false)
                ? KuchikomiFilter.AFTER_WEDDING_CHARGE_EXAMPLE : KuchikomiFilter.ALL;
        filterRadioGroup.removeAllViews();
        for (KuchikomiFilter kuchikomiFilter : KuchikomiFilter.values()) {
            final String gyoshuCd = readClientFromIntent().gyoshuCd;
            // For any gyoshuCd other than "01" the loop stops at the first filter whose code is
            // "02", so that filter and every filter after it get no button.
            if (!"01".equals(gyoshuCd) && TextUtils.equals(kuchikomiFilter.code, "02")) break;

            RadioButton radioButton = (RadioButton) getLayoutInflater()
                    .inflate(R.layout.clientkuchikomilist_item_filter, filterRadioGroup, false);

            // The checked state is taken from filterType, which already reflects the
            // keyFilterChargeExample extra when these buttons are built.
            if (kuchikomiFilter == filterType) {
                radioButton.setChecked(true);
            }

            radioButton.setTag(kuchikomiFilter);
            radioButton.setText(kuchikomiFilter.labelRes);
            // Each button keeps its own filter, both as its tag and inside its listener.
            radioButton.setOnCheckedChangeListener(new KuchikomiTabCheckListener(this, kuchikomiFilter, radioButton));
            filterRadioGroup.addView(radioButton);
        }

        footerView = inflater.inflate(R.layout.hall_clientkuchikomilist_item_footer, null);
        readMoreView = footerView.findViewById(R.id.hall_client_kuchikomilist_readmore_textview);

        clicks.ClickUtils.setClickListenerSafe(readMoreView, new KuchikomiListClickListener(this, 4));

        contributeButtonFrame = footerView.findViewById(R.id.hall_client_kuchikomilist_contribute_button_frame);

        clicks.ClickUtils.setClickListenerSafe(contributeButtonFrame, new KuchikomiListClickListener(this, 5));

        accordion = footerView.findViewById(R.id.accordion);

        createBaseView(R.layout.hall_clientkuchikomilist);

        errorScreenView = findViewById(R.id.clientkuchikomi_screen_eror);

        clicks.ClickUtils.setClickListenerSafe(findViewById(R.id.hall_client_retry_button),
                new KuchikomiListClickListener(this, 6));

        setHallClientHeaderTab(setupActionBar(clientDto.clientName).findViewById(R.id.hall_client_header_tab_layout));
        selectTab(6);

        listView = (ListView) findViewById(R.id.hall_client_kuchikomilist_listview);
        // Passing false makes the header and footer rows unselectable.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        listView.setDivider(null);
        kuchikomiAdapter = new HallListAdapter(this, this);
        HallListAdapter hallListAdapter = kuchikomiAdapter;
        listView.setAdapter(hallListAdapter);

        listView.setNestedScrollingEnabled(true);

        Intent intent = getIntent();
        boolean filterChargeExample = intent.getBooleanExtra("keyFilterChargeExample", false);
        if (filterChargeExample) {
            filterType = KuchikomiFilter.AFTER_WEDDING_CHARGE_EXAMPLE;
        }

        if (Build.VERSION.SDK_INT >= 34) {
            // On API 34 and above the typed IntentCompat lookup is used; below it, a value of any
            // other type becomes null through the isInstance check.
            sortType = androidx.core.content.IntentCompat.getSerializableExtra(intent, "keySortType", KuchikomiSort.class);
        }
        else {
            Class<KuchikomiSort> sortDataClass = KuchikomiSort.class;
            Object sortData = intent.getSerializableExtra("keySortType");
            sortType = sortDataClass.isInstance(sortData) ? (KuchikomiSort) sortData : null;
        }
        // A missing or wrongly typed extra falls back to WEDDING_DATE, which sends no sortKbn.
        if (sortType == null) {
            sortType = KuchikomiSort.WEDDING_DATE;
        }
        sortPulldownText.setText(sortType.labelRes);
        currentStartIndex = 0;
        initialized = true;
    }

    /**
     * Inflates menu_client_basic into the toolbar rather than into the passed menu, then takes
     * share and clip as items 0 and 1, so their order in that resource must not change. Both items
     * are shown only when actionMenuEnabled is true. Share clicks use listener code 7 and clip
     * clicks code 8, and the clip icon starts filled when the client is bookmarked.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (commonHeader != null && commonHeader.getToolbar() != null) {
            commonHeader.setHeaderHasOptionMenu(actionMenuEnabled);

            final Toolbar toolbar = commonHeader.getToolbar();
            toolbar.inflateMenu(R.menu.menu_client_basic);
            menu = toolbar.getMenu();

            MenuItem shareItem = menu.getItem(0);
            MenuItem clipItem = menu.getItem(1);

            View actionView_share = shareItem.getActionView();
            View actionView_clip = clipItem.getActionView();

            shareItem.setVisible(actionMenuEnabled);
            clipItem.setVisible(actionMenuEnabled);

            if (actionView_share != null) {
                ImageView imageView = actionView_share.findViewById(R.id.item_image_view);
                imageView.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_share_hall_detail));
                clicks.ClickUtils.setWrappedClickListener(actionView_share, new KuchikomiListClickListener(this, 7));
            }

            if (actionView_clip != null) {
                favoriteClipView = actionView_clip.findViewById(R.id.clip_animation_normal);
                clicks.ClickUtils.setWrappedClickListener(actionView_clip, new KuchikomiListClickListener(this, 8));
            }
            if (favoriteClipView != null) {
                updateClipState(MultiRoleHolder.hasClientBookmark(clientDto.clientCd) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each resume records a Repro event and refreshes the clip icon, since the bookmark may have
     * changed while another screen was in front.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Repro.trackメソッドを使ってタグ書き出し
        Repro.track("\u30cf\u30b3_\u500b\u793e\u30af\u30c1\u30b3\u30df\u4e00\u89a7");

        if (favoriteClipView != null) {
            updateClipState(MultiRoleHolder.hasClientBookmark(clientDto.clientCd) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);
        }
    }

    /**
     * The switch tab is shown and wired to listener code 9 only when the client has an
     * "experience" product; otherwise it is hidden and the item header gets 20dp of top padding
     * instead.
     */
    public final void updateSwitchTabVisibility() {
        View switchTabLayout = headerView.findViewById(R.id.clientkuchikomi_switch_tab);
        if (AppUtils.isProductAvailable(client, "experience", null, false)) {
            switchTabLayout.setVisibility(View.VISIBLE);
            clicks.ClickUtils.setClickListenerSafe(findViewById(R.id.clientkuchikomi_switch_tab_experience),
                    new KuchikomiListClickListener(this, 9));
        } else {
            switchTabLayout.setVisibility(View.GONE);
            itemHeaderView.setPadding(0, AppUtils2.dpToPx(this, 20), 0, 0);
        }
    }

    /**
     * Chooses the photo count by the filter's ordinal, so reordering KuchikomiFilter changes which
     * count is read. Ordinals 1 to 5 test one count each, and any other ordinal sums four counts;
     * for example, counts 0, 2, 0 and 0 sum to 2, so it returns false. The argument must not be
     * null.
     */
    public final boolean hasNoPhotosForFilter(KuchikomiCountInfo kuchikomiCountInfo) {

        // 選択中のフィルターの並び順に応じて写真件数を判定する
        switch (filterType.ordinal()) {
            case 1:
                return kuchikomiCountInfo.kuchikomiHasBothPhotoChargeCnt == 0;
            case 2:
                return kuchikomiCountInfo.kuchikomiAfterWeddingPhotoCnt == 0;
            case 3:
                return kuchikomiCountInfo.kuchikomiAfterContractPhotoCnt == 0;
            case 4:
                return kuchikomiCountInfo.kuchikomiAfterVisitPhotoCnt == 0;
            case 5:
                return kuchikomiCountInfo.kuchikomiGuestPhotoCnt == 0;
            default:
                return kuchikomiCountInfo.kuchikomiAfterWeddingPhotoCnt +
                        kuchikomiCountInfo.kuchikomiAfterContractPhotoCnt +
                        kuchikomiCountInfo.kuchikomiAfterVisitPhotoCnt +
                        kuchikomiCountInfo.kuchikomiGuestPhotoCnt == 0;
        }
    }

    /**
     * Sends the check-list tracking event, then opens the fair screen for this client using the
     * fair's productCd.
     */
    public final void openBridalFairDetail(ClientBasicDto.BridalFairInfo bridalFairInfo) {
        TrackingHelper.track(getApplication(), new HallCheckListDto(clientDto.hanCd, clientDto.clientCd, clientDto.gyoshuCd));
        ClientFairLauncher launcher = new ClientFairLauncher(this, clientDto.clientCd, clientDto.gyoshuCd, bridalFairInfo.productCd);
        launcher.create().start();
    }
}
