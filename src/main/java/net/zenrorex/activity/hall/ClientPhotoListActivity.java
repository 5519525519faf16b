/*
 * Shows one client's photo gallery as a list with a row of category tabs, a thumbnail zoom
 * animation and action buttons, and sends page tracking that differs between gyoshuCd "01" and
 * other codes. onCreate reads three one-shot tracking extras and the list request (saved state
 * first, then intent) and builds the list, adapter, header and footer. onClientLoaded sets up the
 * action box and footers and calls loadPhotos. onClientChosen fills the adapter with the photos
 * matching the request, groups all photos into seven category lists, builds the tabs and selects
 * one after a delay. sclogProp17, sclogProp31 and leadValue are cleared by trackPhotoListView,
 * onReset and onResult. setLoadState, skipNextRefresh and isLoaded2 together decide when
 * reloadContent re-tracks the page.
 */
package net.Zenrorex.activity.hall;

import app.api.ApiClient;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.action.TabSelectionHandler;
import app.hall.ui.ClientPhotoListAdapter;
import app.search4.RequestFactory;
import area.HanCode;
import app.cluster.ClusterManager;
import app.imageconfig.CollectionUtils;
import app.delegate.MultiTypeDelegate;
import app.dispatch.DispatchRunnable;
import app.dalnofen.DalnoFenManager;
import predicate.ItemPredicate;
import gyoshu.GyoshuType;

import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ClientPhotoDetailLaunch;
import app.launch2.ScreenLauncher;
import params.ParamUtils;
import request.RequestParams;
import scroll.ScrollPaddingRunnable;
import config.ApiConfig;
import support.AnimatorEndListener;
import androidx.lifecycle.LiveData;
import app.player.events.MultiRoleHolder;
import app.util2.AppUtils;
import app.util2.ClientTextUtils;
import display.DisplayUtils;
import app.ui2.ZexyBaseView;
import app.ui2.ClipToggleButton;
import app.ui2.FairItemView;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ui.NormalFairLayout;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientPhotoDetailSCDto;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.dto.ws.client.AvailableProducts;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.ProductTypeList;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.GalleryConsultationBfList;
import net.Zenrorex.sc.dto.def.hall.HallDetailPhotoDto;
import net.Zenrorex.sc.dto.def.hall.HallImageGalleryInquiryPage;
import net.Zenrorex.sc.dto.def.hall.HallPhotoCategoryDto;
import net.Zenrorex.sc.dto.def.hall.HallTopClipRegistration;
import net.Zenrorex.sc.dto.def.hall.HallViewAllFairsDto;
import net.Zenrorex.sc.dto.def.hall.ImageGalleryCasualKengakuReserve;
import net.Zenrorex.sc.dto.def.hall.ImageGalleryCasualTel;
import net.Zenrorex.sc.dto.def.hall.ImageGalleryDocumentRequest;
import net.Zenrorex.sc.dto.def.hall.PhotoTapEvent;
import net.Zenrorex.sc.dto.def.hall.WeddingButtonDef;
import net.Zenrorex.sc.dto.def.hall.WeddingClientPhotoList;
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo;
import net.Zenrorex.ui.ZexyStickyListView;
import net.Zenrorex.ui.header.CommonHeader;

/**
 * Acts as its own click listener, client selection listener, client data callback and recommend
 * fair callback, so the base class and helpers call back into this instance for loading, results
 * and taps.
 */
public class ClientPhotoListActivity extends ClientPhotoBaseActivity implements View.OnClickListener, ClientSelectListener, ClientDataCallback, RecommendFairCallback {

    /**
     * Assigned 0 in the static initializer below.
     */
    public static final int DEFAULT_TAB_INDEX;

    static {
        DEFAULT_TAB_INDEX = 0;
    }

    public TabSelectionHandler pendingCallback;
    /**
     * Title computed by resolveCategoryTitle on each resume; resolveTabLabelId maps it to a
     * page-view id, and the "01" list tracking event sends it as is.
     */
    public String currentTabTitle;
    /**
     * Holds either one of the category or sub-category string resources or a product code (set in
     * onClientChosen); resolveCategoryTitle and trackPhotoListView compare it against those
     * resources.
     */
    public String selectedCategory;
    /**
     * Copied from listRequest.productCd in onCreate; resolveCategoryTitle falls back to it, and it
     * goes into the page-view log record.
     */
    public String productCode;
    /**
     * Full photo list passed to onClientChosen, before the request filter; the category grouping
     * and the first tab are built from it rather than from the adapter.
     */
    public ArrayList fetchedPhotos;
    public View errorView;
    /**
     * Footer visibility read just before zoomImageFromThumb hides the footer, so it can be put
     * back later.
     */
    public int savedFooterVisibility;
    /**
     * Set by the retry button so the next window focus gain runs the tab padding adjustment again,
     * as on first display.
     */
    public boolean retryRequested;
    /**
     * Animation from the last zoom; it is cancelled before a new zoom starts so two animations
     * never drive the expanded image at once.
     */
    public AnimatorSet currentAnimator;
    public ImageView expandedImageView;
    /**
     * Read from the platform short animation time in onCreate and used as the zoom duration.
     */
    public int animationDuration;
    /**
     * Screen name for the non-"01" photo list event; trackPhotoListView keeps the previous value
     * on paths that set nothing, starting from the empty string.
     */
    public String screenName = "";
    public ListView photoListView;
    public ClientPhotoListAdapter photoAdapter;

    /**
     * Request describing which category, sub-category or product to open with; it is restored from
     * the saved bundle before the intent and saved again in onSaveInstanceState under the class's
     * canonical name.
     */
    public ClientPhotoListTranDto listRequest;
    /**
     * While true, trackPhotoListView derives the screen name from listRequest instead of
     * selectedCategory.
     */
    public boolean isInitialSelection = true;
    /**
     * True until the first window focus gain has run the tab layout adjustment in
     * onWindowFocusChanged.
     */
    public boolean pendingFirstFocus = true;
    /**
     * One-shot tracking value from the launching intent; it is forwarded to the client info screen
     * and cleared once the list view is tracked, or on reset or error.
     */
    public String sclogProp17 = null;
    public String sclogProp31 = null;
    public String leadValue = null;
    /**
     * True only after setLoadState(1); reloadContent re-tracks the page only when it is set.
     */
    public boolean isLoaded2;
    public ClientDto client3;
    public TabLayout categoryTabLayout;
    /**
     * Set when photo detail opens, so the next reloadContent call clears it instead of tracking
     * the list page again.
     */
    public boolean skipNextRefresh;
    public LinearLayout actionBoxLayout;
    public ClipToggleButton clipButtonView;
    /**
     * Photos with category "01"; the seven lists from here to otherSubPhotos are rebuilt in
     * onClientChosen and decide which tabs exist.
     */
    public ArrayList weddingHallPhotos;
    public ArrayList partyPhotos;
    public ArrayList dishPhotos;
    public ArrayList dressPhotos;
    public ArrayList facilityPhotos;
    public ArrayList locationPhotos;
    /**
     * Category "03" photos whose sub-category is not "02", "04", "08" or "09".
     */
    public ArrayList otherSubPhotos;
    /**
     * CategoryTabItem objects in tab order; index i here is also position i in categoryTabLayout,
     * which the tab selection in onClientChosen relies on.
     */
    public ArrayList tabItems;
    public ZexyBaseView baseView4;
    public final MultiTypeDelegate refreshListener;
    public final KuchikomiSortSwitchMap loadCallback3;
    public final PhotoRecommendFairCallback productListCallback;
    public final ClientPhotoListClickListener actionClickListener;

    /**
     * Builds the four helper objects with this activity as owner; the numeric arguments are passed
     * as given and are read only by those helpers.
     */
    public ClientPhotoListActivity() {
        this.refreshListener = new MultiTypeDelegate(0x12, this);
        this.loadCallback3 = new KuchikomiSortSwitchMap(this);
        this.productListCallback = new PhotoRecommendFairCallback(this);
        this.actionClickListener = new ClientPhotoListClickListener(this, 0);
    }

    /**
     * Clears the one-shot tracking values and switches to the error state, which shows the retry
     * button and clears isLoaded2.
     */
    @Override
    public final void onReset() {
        this.sclogProp17 = null;
        this.sclogProp31 = null;
        this.leadValue = null;
        this.setLoadState(2);
    }

    /**
     * The first call after openPhotoDetail only clears skipNextRefresh, so returning from photo
     * detail sends no new list view; later calls track only when the list has loaded.
     */
    @Override
    public final void reloadContent() {
        if (this.skipNextRefresh) {
            this.skipNextRefresh = false;
        } else if (this.isLoaded2) {
            this.trackPhotoListView();
        }
    }

    @Override
    public final void trackDetailView(final boolean b) {
        if ("01".equals(this.client3.gyoshuCd)) {
            TrackingHelper.track(this.getApplication(), new HallTopClipRegistration(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this), b));
        }
        else {
            super.trackDetailView(b);
        }
    }

    @Override
    public final void trackBookingTel() {
        if ("01".equals(this.client3.gyoshuCd)) {
            TrackingHelper.track(this.getApplication(), new ImageGalleryCasualKengakuReserve(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this)));
        }
        else {
            super.trackBookingTel();
        }
    }

    @Override
    public final void trackVisitTap() {
        if ("01".equals(this.client3.gyoshuCd)) {
            TrackingHelper.track(this.getApplication(), new ImageGalleryDocumentRequest(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this)));
        }
        else {
            super.trackVisitTap();
        }
    }

    @Override
    public final void trackVisitBooking() {
        if ("01".equals(this.client3.gyoshuCd)) {
            TrackingHelper.track(this.getApplication(), new ImageGalleryCasualTel(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this)));
        }
        else {
            super.trackVisitBooking();
        }
    }

    @Override
    public final void trackDataRequest() {
        if ("01".equals(this.client3.gyoshuCd)) {
            TrackingHelper.track(this.getApplication(), new HallImageGalleryInquiryPage(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this)));
        }
        else {
            super.trackDataRequest();
        }
    }

    @Override
    public final void trackShare() {
        if ("01".equals(this.client3.gyoshuCd)) {
            TrackingHelper.track(this.getApplication(), new WeddingButtonDef(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this)));
            return;
        }
        super.trackShare();
    }

    /**
     * The button is null until onCreateOptionsMenu finds it. It shows the clipped state for
     * CLIENT_REGIST and also for CLIENT_REMOVE_ERROR, since a failed removal leaves the client
     * clipped; every other action shows it unclipped.
     */
    @Override
    public final void updateClipState(final HallClipAction hallClipAction) {
        final ClipToggleButton clipButtonView = this.clipButtonView;
        if (clipButtonView != null) {
            clipButtonView.setImageState(hallClipAction == HallClipAction.CLIENT_REGIST || hallClipAction == HallClipAction.CLIENT_REMOVE_ERROR);
        }
    }

    public final void loadProductNames() {
        // Samples the adapter's photo-only items at indices 0, 3, 6 and so on; with 7 items,
        // indices 0, 3 and 6 are read. Null items and empty product codes are skipped.
        final List<ClientPhotoDto> photoOnlyItems = this.photoAdapter.getPhotoOnlyItems();
        final ArrayList<String> list = new ArrayList<String>();
        if (photoOnlyItems != null) {
            for (int size = photoOnlyItems.size(), i = 0; i < size; i += 3) {
                final ClientPhotoDto clientPhotoDto = photoOnlyItems.get(i);
                if (clientPhotoDto != null && !TextUtils.isEmpty(clientPhotoDto.productCd)) {
                    list.add(clientPhotoDto.productCd);
                }
            }
        }
        // With no product code collected, no request is sent.
        if (list.isEmpty()) {
            return;
        }
        // The request carries gyoshuCd, clientCd and the device UUID, then one "productCd" entry
        // per collected code, so a repeated key holds several values; the answer goes to
        // productListCallback.
        final RequestParams params = ApiClient.newParams();
        params.add(this.client3.gyoshuCd, "gyoshuCd");
        params.add(this.client3.clientCd, "clientCd");
        params.add(AppUtils.getOrCreateUuid(this.getApplicationContext()), "deviceId");
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            params.add(iterator.next(), "productCd");
        }
        final ArrayList values = params.items;
        final Context applicationContext = this.getApplicationContext();
        this.requestData(this.productListCallback, new RequestFactory(0xB, applicationContext, values), false, false);
    }

    /**
     * Builds a display title. Without selectedCategory, the request's product code wins, then its
     * category code maps to a fixed title. With selectedCategory, each category resource maps to
     * its title, and a value matching none of them, such as a product code, returns productCode,
     * which can be null.
     */
    public final String resolveCategoryTitle() {
        final String selectedCategory = this.selectedCategory;
        if (selectedCategory == null) {
            final ClientPhotoListTranDto listRequest = this.listRequest;
            if (listRequest != null) {
                final String photoCategoryCd = listRequest.photoCategoryCd;
                if (photoCategoryCd != null) {
                    final String productCd = listRequest.productCd;
                    if (productCd != null) {
                        return productCd;
                    }
                    // Starts at 2 so sub-category "08", whose case leaves n unchanged, gets the
                    // same title the location sub-category resource maps to below.
                    int n = 2;
                    switch (photoCategoryCd) {
                        case "01": {
                            return "\u6319\u5f0f\u4f1a\u5834\u3059\u3079\u3066";
                        }
                        case "02": {
                            return "\u62ab\u9732\u30d1\u30fc\u30c6\u30a3\u3059\u3079\u3066";
                        }
                        case "03": {
                            // Category "03" is split by sub-category: "02" gives 0, "04" gives 1,
                            // "08" keeps 2, "09" gives 3, and any other code such as "05" gives
                            // -1, which falls to the "other" title.
                            final String photoSubCategoryCd = this.listRequest.photoSubCategoryCd;
                            if (photoSubCategoryCd != null) {
                                switch (photoSubCategoryCd) {
                                    case "02": {
                                        n = 0;
                                        break;
                                    }
                                    case "04": {
                                        n = 1;
                                        break;
                                    }
                                    case "08": {
                                        break;
                                    }
                                    case "09": {
                                        n = 3;
                                        break;
                                    }
                                    default: {
                                        n = -1;
                                        break;
                                    }
                                }
                                switch (n) {
                                    case 0: {
                                        return "\u6599\u7406\u30fb\u30b1\u30fc\u30ad\u3059\u3079\u3066";
                                    }
                                    case 1: {
                                        return "\u8863\u88f3\u3059\u3079\u3066";
                                    }
                                    case 2: {
                                        return "\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3\u3059\u3079\u3066";
                                    }
                                    case 3: {
                                        return "\u4ed8\u5e2f\u8a2d\u5099\u3059\u3079\u3066";
                                    }
                                    default: {
                                        return "\u305d\u306e\u4ed6\u3059\u3079\u3066";
                                    }
                                }
                            }
                            // A "03" request without a sub-category breaks out to the generic
                            // title below.
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    // When the category is "03" with no sub category, or is anything other than
                    // "01" to "03", the "all" title is returned, as for a null listRequest or a
                    // null category.
                    return "\u3059\u3079\u3066";
                }
            }
            // Reached when listRequest or its category code is null.
            return "\u3059\u3079\u3066";
        }
        // The selected tab is compared with the localized resources in order; the first match
        // decides the title.
        if (TextUtils.equals(selectedCategory, this.getString(R.string.search_clientphoto_category_all))) {
            return "\u3059\u3079\u3066";
        }
        if (TextUtils.equals(this.selectedCategory, this.getString(R.string.search_clientphoto_category_all_weddinghall))) {
            return "\u6319\u5f0f\u4f1a\u5834\u3059\u3079\u3066";
        }
        if (TextUtils.equals(this.selectedCategory, this.getString(R.string.search_clientphoto_category_all_party))) {
            return "\u62ab\u9732\u30d1\u30fc\u30c6\u30a3\u3059\u3079\u3066";
        }
        if (TextUtils.equals(this.selectedCategory, this.getString(R.string.search_clientphoto_subcategory_dish))) {
            return "\u6599\u7406\u30fb\u30b1\u30fc\u30ad\u3059\u3079\u3066";
        }
        if (TextUtils.equals(this.selectedCategory, this.getString(R.string.search_clientphoto_subcategory_dress))) {
            return "\u8863\u88f3\u3059\u3079\u3066";
        }
        if (TextUtils.equals(this.selectedCategory, this.getString(R.string.search_clientphoto_subcategory_facility))) {
            return "\u4ed8\u5e2f\u8a2d\u5099\u3059\u3079\u3066";
        }
        if (TextUtils.equals(this.selectedCategory, this.getString(R.string.search_clientphoto_subcategory_location))) {
            return "\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3\u3059\u3079\u3066";
        }
        if (TextUtils.equals(this.selectedCategory, this.getString(R.string.search_clientphoto_category_all_other))) {
            return "\u305d\u306e\u4ed6\u3059\u3079\u3066";
        }
        // No resource matched, so selectedCategory is taken to be a product code and the request's
        // product code is shown.
        return this.productCode;
    }

    @Override
    public final void onResume() {
        // Refreshed on each resume so the tab label id and the "01" tracking event reflect the
        // category chosen before leaving.
        this.currentTabTitle = this.resolveCategoryTitle();
        super.onResume();
        // Sends a fixed Repro event on every resume.
        Repro.track("\u30cf\u30b3_\u500b\u793e\u30d5\u30a9\u30c8");
        if (this.clipButtonView != null) {
            // The clip icon is re-read from the stored bookmark state on each resume, not kept
            // from the last tap.
            this.updateClipState(MultiRoleHolder.hasClientBookmark(this.client3.clientCd) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);
        }
    }

    /**
     * Maps the current title to a page-view log id. An empty title or one matching no case, such
     * as a product code, gives 341. The four sub-category titles give -1, which makes
     * trackPhotoListView skip the page-view record.
     */
    public final int resolveTabLabelId() {
        if (TextUtils.isEmpty(this.currentTabTitle)) {
            return 341;
        }
        final String currentTabTitle = this.currentTabTitle;
        switch (currentTabTitle) {
            case "\u8863\u88f3\u3059\u3079\u3066":
            case "\u6599\u7406\u30fb\u30b1\u30fc\u30ad\u3059\u3079\u3066":
            case "\u4ed8\u5e2f\u8a2d\u5099\u3059\u3079\u3066":
            case "\u30ed\u30b1\u30fc\u30b7\u30e7\u30f3\u3059\u3079\u3066": {
                return -1;
            }
            case "\u6319\u5f0f\u4f1a\u5834\u3059\u3079\u3066": {
                return 344;
            }
            case "\u3059\u3079\u3066": {
                return 343;
            }
            case "\u62ab\u9732\u30d1\u30fc\u30c6\u30a3\u3059\u3079\u3066": {
                return 345;
            }
            case "\u305d\u306e\u4ed6\u3059\u3079\u3066": {
                return 346;
            }
            default: {
                return 341;
            }
        }
    }

    public final void openClientDetail() {
        // Opens the client detail screen by gyoshu and client code; the name is attached only when
        // known.
        final ClientRalneZoLauncher launcher = new ClientRalneZoLauncher(this, this.client3.gyoshuCd, this.client3.clientCd);
        final String clientName = this.client3.clientName;
        if (clientName != null) {
            launcher.setClientName(clientName);
        }
        launcher.launch().start();
    }

    /**
     * Opens the client info screen and forwards the pending one-shot tracking values, so they
     * still reach tracking when this screen closes itself without photos.
     */
    public final void openClientInfo() {
        final GyoshuType requireByCode = GyoshuType.requireByCode(this.client3.gyoshuCd);
        final String clientCd = this.client3.clientCd;
        final ScreenLauncher screenLauncher = new ScreenLauncher(this, requireByCode, clientCd);
        final String clientName = this.client3.clientName;
        if (clientName != null) {
            screenLauncher.comingFrom = clientName;
        }
        if (this.sclogProp17 != null) {
            screenLauncher.scProp17 = this.sclogProp17;
        }
        if (this.sclogProp31 != null) {
            screenLauncher.scProp31 = this.sclogProp31;
        }
        if (this.leadValue != null) {
            screenLauncher.leadValue = this.leadValue;
        }
        screenLauncher.createLaunch().start();
    }

    public final void openPhotoDetail(final ClientPhotoListTranDto clientPhotoListTranDto) {
        // Makes the next reloadContent skip tracking, so returning from the detail screen sends no
        // duplicate list view.
        this.skipNextRefresh = true;
        List list = null;
        // The detail screen gets the adapter's photo-only items when the adapter has any rows, or
        // else the photoItems list.
        if (this.photoAdapter.getCount() > 0) {
            list = this.photoAdapter.getPhotoOnlyItems();
        }
        // The tap event, with image URL and category codes, is sent only for gyoshuCd "01".
        if ("01".equals(this.client3.gyoshuCd)) {
            final Application application = this.getApplication();
            TrackingHelper.trackWithoutGetParam(application, new PhotoTapEvent(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this), clientPhotoListTranDto.imageUrl, clientPhotoListTranDto.photoCategoryCd, clientPhotoListTranDto.photoSubCategoryCd));
        }
        if (list == null) {
            list = photoItems;
        }
        final ClientPhotoDetailTranDto clientPhotoDetailTranDto = new ClientPhotoDetailTranDto(list, clientPhotoListTranDto);
        final GyoshuType requireByCode = GyoshuType.requireByCode(this.client3.gyoshuCd);
        final String clientCd = this.client3.clientCd;
        final ClientPhotoDetailLaunch setComingFrom = new ClientPhotoDetailLaunch(this, requireByCode, clientCd, clientPhotoDetailTranDto);
        final String clientName = this.client3.clientName;
        if (clientName != null) {
            setComingFrom.setClientName(clientName);
        }
        // The chosen tab is passed on only when one is set; for "01" the han code and detail
        // tracking info are added too.
        if (this.selectedCategory != null) {
            setComingFrom.setProductCategory(this.selectedCategory);
        }
        if ("01".equals(this.client3.gyoshuCd)) {
            setComingFrom.setHanInfo(new HanCode(this.client3.hanCd));
            setComingFrom.setPhotoDetailSc(new ClientPhotoDetailSCDto(WeddingClientInfo.from(this.client), false));
        }
        setComingFrom.launch().start();
    }

    /**
     * Sends the list page view, then clears the one-shot tracking values so only the first view
     * carries them, then writes a page-view log record unless the tab label id is -1.
     */
    public final void trackPhotoListView() {
        if ("01".equals(this.client3.gyoshuCd)) {
            TrackingHelper.track(this.getApplication(), new WeddingClientPhotoList(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this), this.currentTabTitle, this.sclogProp17, this.sclogProp31, this.leadValue));
        }
        else {
            // On the initial selection the screen name comes from the request. A category without
            // a product gives "photo_party" for "02" and "photo_weddingHall" for "01", while other
            // codes keep the previous name. A category with a product gives "photo_product". No
            // category and no product, or no request, gives "photo_all". A product without a
            // category matches no branch and keeps the previous name.
            if (this.isInitialSelection) {
                if (this.listRequest != null && this.listRequest.photoCategoryCd != null && this.listRequest.productCd == null) {
                    switch (this.listRequest.photoCategoryCd) {
                        case "02": {
                            this.screenName = "photo_party";
                            break;
                        }
                        case "01": {
                            this.screenName = "photo_weddingHall";
                            break;
                        }
                    }
                }
                else if (this.listRequest != null && this.listRequest.photoCategoryCd != null) {
                    this.screenName = "photo_product";
                }
                else if (this.listRequest != null && this.listRequest.productCd == null) {
                    this.screenName = "photo_all";
                }
                else if (this.listRequest == null) {
                    this.screenName = "photo_all";
                }
            }
            else if (this.getString(R.string.search_clientphoto_category_all).equals(this.selectedCategory)) {
                this.screenName = "photo_all";
            }
            else if (this.getString(R.string.search_clientphoto_category_all_weddinghall).equals(this.selectedCategory)) {
                this.screenName = "photo_weddingHall";
            }
            else if (this.getString(R.string.search_clientphoto_category_all_party).equals(this.selectedCategory)) {
                this.screenName = "photo_party";
            }
            else if (this.getString(R.string.search_clientphoto_subcategory_dish).equals(this.selectedCategory)) {
                this.screenName = "photo_dish";
            }
            else if (this.getString(R.string.search_clientphoto_subcategory_dress).equals(this.selectedCategory)) {
                this.screenName = "photo_dress";
            }
            else if (this.getString(R.string.search_clientphoto_subcategory_facility).equals(this.selectedCategory)) {
                this.screenName = "photo_facility";
            }
            else if (this.getString(R.string.search_clientphoto_subcategory_location).equals(this.selectedCategory)) {
                this.screenName = "photo_location";
            }
            else if (this.getString(R.string.search_clientphoto_category_all_other).equals(this.selectedCategory)) {
                this.screenName = "photo_others";
            }
            else {
                this.screenName = "photo_product";
            }
            // The event carries the region slug of the han code, the client code in semicolon
            // form, the screen name and the lead value.
            TrackingHelper.track(this.getApplication(), new HallDetailPhotoDto(AppUtils.toRegionSlug(this.client3.hanCd), TrackingHelper.getParametersSemicolon(true, new String[] { this.client3.clientCd }), this.screenName, this.leadValue));
        }
        this.sclogProp17 = null;
        this.sclogProp31 = null;
        this.leadValue = null;
        // resolveTabLabelId is evaluated twice, once for the check and once for the record; both
        // read the same currentTabTitle.
        if (-1 != this.resolveTabLabelId()) {
            DalnoFenManager.recordDalnoFen(this.getApplication(), new PvLogTransmittedDataDto(this.resolveTabLabelId(), this.client3.clientCd, this.client3.gyoshuCd, DalnoFenManager.getHanCd(this.getApplicationContext()), ClusterManager.getClusterCd(true), this.productCode));
        }
    }

    /**
     * Selection is posted 100 ms later on a Handler for the current thread's looper rather than
     * done at once; a position with no tab yields null and nothing is posted.
     */
    public final void selectTabDelayed(final int position) {
        final TabLayout.Tab tab = this.categoryTabLayout.getTabAt(position);
        if (tab != null) {
            new Handler().postDelayed(new DispatchRunnable(29, this, tab), 100L);
        }
    }

    // 2 shows the error view with its retry button, 1 marks the list as loaded
    public final void setLoadState(final int state) {
        // 0 and 8 are View.VISIBLE and View.GONE. The retry listener is attached only while the
        // error view shows and removed in every other state.
        this.errorView.setVisibility(2 == state ? 0 : 8);
        this.errorView.findViewById(R.id.hall_client_retry_button).setOnClickListener(2 == state ? this : null);
        this.isLoaded2 = 1 == state;
    }

    /**
     * Replaces the adapter contents; a null list leaves the adapter untouched. Only items with a
     * pulldown title or a movie are kept, and their recommend fair cassettes are cleared before
     * adding.
     */
    public final void replacePhotos(final List list) {
        if (list == null) {
            return;
        }
        this.photoAdapter.clear();
        for (final ClientPhotoDto clientPhotoDto : (List<ClientPhotoDto>) list) {
            if (TextUtils.isEmpty(clientPhotoDto.pulldownTitle) && clientPhotoDto.clientMovie == null) {
                continue;
            }
            clientPhotoDto.recommendFairCasettes = null;
            this.photoAdapter.add(clientPhotoDto);
        }
        ((ZexyStickyListView) this.photoListView).heightDirty = true;
    }

    /**
     * Without a bitmap, the detail screen opens at once using the ClientPhotoListTranDto stored as
     * the view's tag; otherwise the bitmap is zoomed from the thumbnail's on-screen bounds to the
     * list container's bounds.
     */
    public final void zoomImageFromThumb(final View view, final Bitmap bitmap) {
        if (bitmap == null) {
            this.openPhotoDetail((ClientPhotoListTranDto) view.getTag());
            return;
        }
        final Animator animator = this.currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
        (this.expandedImageView = (ImageView) this.findViewById(R.id.expanded_image)).setImageBitmap(bitmap);
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        view.getGlobalVisibleRect(startBounds);
        // The footer visibility is saved before hiding it; the app bar is hidden and the expanded
        // container shown before its bounds are measured.
        this.savedFooterVisibility = this.baseView4.findViewById(R.id.zexybaseview_footer_layout).getVisibility();
        this.baseView4.setVisibilityFooter(8);
        this.findViewById(R.id.hall_client_appbar).setVisibility(View.GONE);
        this.findViewById(R.id.expanded_image_container).setVisibility(View.VISIBLE);
        this.findViewById(R.id.hall_clientphotolist_list_container).getGlobalVisibleRect(finalBounds, globalOffset);
        // Both rectangles are shifted by the container's offset, so they are relative to the
        // container the expanded image moves in.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        // Widen the start bounds to the final aspect ratio so the image scales without distortion
        float startScale;
        // Example: a 200x100 thumbnail zooming into 1000x1600 has start ratio 2.0 and final ratio
        // 0.625, so the else branch gives startScale 0.2 and deltaHeight (320-100)/2 = 110,
        // stretching the start height to 320, which is 1600 × 0.2.
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            final float deltaWidth = (finalBounds.width() * startScale - startBounds.width()) / 2.0F;
            startBounds.left = (int) (startBounds.left - deltaWidth);
            startBounds.right = (int) (startBounds.right + deltaWidth);
        }
        else {
            startScale = (float) startBounds.width() / finalBounds.width();
            final float deltaHeight = (finalBounds.height() * startScale - startBounds.height()) / 2.0F;
            startBounds.top = (int) (startBounds.top - deltaHeight);
            startBounds.bottom = (int) (startBounds.bottom + deltaHeight);
        }
        // The thumbnail is hidden while the enlarged copy animates in its place.
        view.setAlpha(0.0F);
        this.expandedImageView.setVisibility(View.VISIBLE);
        // A top-left pivot makes scaling match the X and Y animation, which moves the top-left
        // corner from the start bounds to the final bounds.
        this.expandedImageView.setPivotX(0.0F);
        this.expandedImageView.setPivotY(0.0F);
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.expandedImageView, View.X, new float[] { startBounds.left, finalBounds.left }))
                .with(ObjectAnimator.ofFloat(this.expandedImageView, View.Y, new float[] { startBounds.top, finalBounds.top }))
                .with(ObjectAnimator.ofFloat(this.expandedImageView, View.SCALE_X, new float[] { startScale, 1.0F }))
                .with(ObjectAnimator.ofFloat(this.expandedImageView, View.SCALE_Y, new float[] { startScale, 1.0F }));
        set.setDuration(this.animationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // The end listener receives the thumbnail view, and the set is kept in currentAnimator so
        // a later zoom can cancel it.
        set.addListener(new AnimatorEndListener(3, this, view));
        set.start();
        this.currentAnimator = set;
    }

    @Override
    public void onClick(final View view) {
        // Null views and clicks that AppUtils.isClickAllowed rejects are ignored; ids not listed
        // here do nothing.
        if (view != null && AppUtils.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.hall_client_retry_button: {
                    // Retry hides the error and tab row and asks for client info again;
                    // retryRequested makes the next focus gain show the tabs and rerun the padding
                    // adjustment.
                    this.errorView.setVisibility(View.GONE);
                    this.categoryTabLayout.setVisibility(View.INVISIBLE);
                    this.retryRequested = true;
                    this.requestClientInfo();
                    break;
                }
                case R.id.hall_clientphoto_weekends_fair_cassette_content_wrapper:
                case R.id.hall_clientphoto_weekends_fair_icon_imageview_wrapper: {
                    // Both fair wrappers expect a BridalFairInfoClientPhoto tag, whose product
                    // code picks the fair to open.
                    final ClientBasicDto.BridalFairInfoClientPhoto tag = (ClientBasicDto.BridalFairInfoClientPhoto) view.getTag();
                    TrackingHelper.track(this.getApplication(), new HallPhotoCategoryDto(this.selectedCategory));
                    new ClientFairLauncher(this, this.client3.clientCd, this.client3.gyoshuCd, tag.productCd).launch().start();
                    return;
                }
                case R.id.hall_clientphotolist_see_fair_all_date_frame: {
                    // Tracks the view-all-fairs tap with gyoshu code, region slug and client code,
                    // then opens client detail.
                    TrackingHelper.track(this.getApplication(), new HallViewAllFairsDto(this.client3.gyoshuCd, AppUtils.toRegionSlug(this.client3.hanCd), TrackingHelper.getParametersSemicolon(true, new String[] { this.client3.clientCd })));
                    this.openClientDetail();
                    return;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The client is loaded before anything else reads client3, which the rest of this method
        // and every tracking method dereference.
        this.client3 = this.loadClientAndStart();
        final Intent intent = this.getIntent();
        // Each tracking extra is read and then removed from the intent, so a later read of the
        // same intent finds no value.
        final String prop17 = intent.getStringExtra("keyProp17SCLog");
        intent.removeExtra("keyProp17SCLog");
        this.sclogProp17 = prop17;
        final String prop31 = intent.getStringExtra("keyProp31SCLog");
        intent.removeExtra("keyProp31SCLog");
        this.sclogProp31 = prop31;
        final String inrlead = intent.getStringExtra("keyInrlead");
        intent.removeExtra("keyInrlead");
        this.leadValue = inrlead;
        // The activity registers itself and the refresh delegate with the base class before the
        // views are built.
        this.addPendingCallback(this);
        this.photoActivity = this;
        this.delegate = this.refreshListener;
        final LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
        final View headerView = inflater.inflate(R.layout.hall_clientphotolist_item_header, this.photoListView, false);
        (this.categoryTabLayout = (TabLayout) headerView.findViewById(R.id.tab_layout_header)).setVisibility(View.INVISIBLE);
        this.tabItems = new ArrayList<>();
        final View footerView = inflater.inflate(R.layout.hall_clientphotolist_item_footer, this.photoListView, false);
        // The base view is created before the lookups below, which search its layout.
        this.baseView4 = this.createBaseView(R.layout.hall_clientphotolist);
        this.errorView = this.findViewById(R.id.hall_client_photolist_layout_error);
        this.setHallClientHeaderTab(this.setupActionBar(this.client3.clientName).findViewById(R.id.hall_client_header_tab_layout));
        this.selectTab(4);
        this.actionBoxLayout = (LinearLayout) footerView.findViewById(R.id.hall_clientphotolist_actionbox_linearlayout);
        // Gyoshu code "01" uses a separate row layout.
        final int itemLayoutId = "01".equals(this.client3.gyoshuCd) ? R.layout.hall_clientphotolist_item_wedding
                : R.layout.hall_clientphotolist_item;
        this.photoAdapter = new ClientPhotoListAdapter(this, itemLayoutId, this.client3.gyoshuCd, new ArrayList<>(), this);
        (this.photoListView = (ListView) this.findViewById(R.id.hall_clientphotolist_list)).setVisibility(View.GONE);
        this.photoListView.addHeaderView(headerView, null, false);
        this.photoListView.addFooterView(footerView, null, false);
        this.photoListView.setAdapter(this.photoAdapter);
        this.setupStickyListView(R.id.hall_clientphotolist_list, this.findViewById(R.id.zexybaseview_footer_layout));
        this.photoListView.setNestedScrollingEnabled(true);
        this.animationDuration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // A saved request wins over the intent's, so a recreated activity reopens on the same
        // request.
        if (bundle != null) {
            this.listRequest = (ClientPhotoListTranDto) bundle.getParcelable(ClientPhotoListTranDto.class.getCanonicalName());
        }
        if (this.listRequest == null) {
            this.listRequest = (ClientPhotoListTranDto) intent.getParcelableExtra(ClientPhotoListTranDto.class.getCanonicalName());
        }
        final ClientPhotoListTranDto listRequest = this.listRequest;
        // productCode is null when there is no request or the request has no product code.
        this.productCode = listRequest != null ? listRequest.productCd : null;
        ((LiveData) ApiConfig.getInstance().liveData).observe(this, new LiveDataObserver(1, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated into the common header's toolbar and that toolbar menu replaces the
        // parameter; without a toolbar nothing is added.
        final CommonHeader header = this.commonHeader;
        if (header != null && header.getToolbar() != null) {
            header.setHeaderHasOptionMenu(this.actionMenuEnabled);
            final Toolbar toolbar = header.getToolbar();
            toolbar.inflateMenu(R.menu.menu_client_basic);
            menu = toolbar.getMenu();
            // Share and clip are taken by position 0 and 1, so the order of menu_client_basic must
            // not change.
            final MenuItem shareItem = menu.getItem(0);
            final MenuItem clipItem = menu.getItem(1);
            final View shareActionView = shareItem.getActionView();
            final View clipActionView = clipItem.getActionView();
            // Both items are shown only when actionMenuEnabled is set.
            shareItem.setVisible(this.actionMenuEnabled);
            clipItem.setVisible(this.actionMenuEnabled);
            final ImageView shareImageView = (ImageView) shareActionView.findViewById(R.id.item_image_view);
            this.clipButtonView = (ClipToggleButton) clipActionView.findViewById(R.id.clip_animation_normal);
            shareImageView.setImageDrawable(this.getDrawable(R.drawable.button_share_hall_detail));
            if (this.clipButtonView != null) {
                // The clip button is found here, so its state is synced now from the stored
                // bookmark state.
                this.updateClipState(MultiRoleHolder.hasClientBookmark(this.client3.clientCd) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);
            }
            // Codes 1 and 2 tell the shared listener class which action view was tapped.
            shareActionView.setOnClickListener(new ClientPhotoListClickListener(this, 1));
            clipActionView.setOnClickListener(new ClientPhotoListClickListener(this, 2));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        // Uses the same key onCreate reads, so the request survives recreation.
        bundle.putParcelable(ClientPhotoListTranDto.class.getCanonicalName(), this.listRequest);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus gain and again after a retry; both flags are cleared afterwards
        // even when no padding change was made.
        if (hasFocus && (this.pendingFirstFocus || this.retryRequested)) {
            this.categoryTabLayout.setVisibility(View.VISIBLE);
            final DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (this.categoryTabLayout.getChildCount() > 0) {
                final TabLayout.Tab tab = this.categoryTabLayout.getTabAt(0);
                if (tab != null) {
                    final View customView = tab.getCustomView();
                    if (customView != null) {
                        final int width = customView.getWidth();
                        // A zero width means the tab is not laid out yet, which would also make
                        // the division below fail, so nothing is adjusted.
                        if (width != 0) {
                            final int widthPixels = metrics.widthPixels;
                            // Example: a 1080 px screen with 264 px tabs gives 1080 / 264 = 4,
                            // halved to 2, so only a selected tab at position 0 or 1 qualifies.
                            final int halfVisibleTabs = widthPixels / width / 2;
                            // Temporarily shift the tabs when they can scroll, then restore the padding later
                            if (this.categoryTabLayout.getSelectedTabPosition() < halfVisibleTabs && this.categoryTabLayout.getWidth() >= widthPixels
                                    && this.categoryTabLayout.canScrollHorizontally(1)) {
                                final int paddingLeft = this.categoryTabLayout.getPaddingLeft();
                                final View tabLayoutView = this.categoryTabLayout;
                                // The left padding is set to 100 px, and the original left padding
                                // is handed to the runnable posted 300 ms later.
                                tabLayoutView.setPadding(100, tabLayoutView.getPaddingTop(), this.categoryTabLayout.getPaddingRight(),
                                        this.categoryTabLayout.getPaddingBottom());
                                new Handler().postDelayed(new ScrollPaddingRunnable(paddingLeft, 1, this), 300L);
                            }
                        }
                    }
                }
            }
            this.pendingFirstFocus = false;
            this.retryRequested = false;
        }
    }

    @Override
    public final void onClientLoaded(final Client client, final ClientBasicDto dto) {
        // A client without a media tab is sent to the client info screen and this screen closes.
        if (!this.hasMediaTab(client)) {
            this.openClientInfo();
            this.finish();
            return;
        }
        // Photo loading starts before the action box is laid out.
        this.loadPhotos(this, true);
        final View actionBox = this.actionBoxLayout;
        final View primaryArea = actionBox.findViewById(R.id.hall_client_photolist_primary_action_button_area);
        final View lowerRow = actionBox.findViewById(R.id.hall_client_actionbox_lowerrow_layout);
        final View lowerButton1 = actionBox.findViewById(R.id.hall_actionbox_lowerrow_button1);
        final View lowerButton2 = actionBox.findViewById(R.id.hall_actionbox_lowerrow_button2);
        final String primaryText = ClientTextUtils.getPrimaryActionText(this, this.client3.gyoshuCd, client);
        final boolean empty = TextUtils.isEmpty(primaryText);
        final View.OnClickListener clickListener = this.clickListener;
        // An empty primary text hides the primary area; otherwise its heading depends on gyoshu
        // code "01" and its upper button gets the shared click listener.
        if (empty) {
            primaryArea.setVisibility(View.GONE);
        }
        else {
            final TextView heading = (TextView) actionBox.findViewById(R.id.hall_client_photolist_primary_action_heading);
            if ("01".equals(this.client3.gyoshuCd)) {
                heading.setText(this.getResources().getString(R.string.hall_client_basic_action_primary_wedding));
            }
            else {
                heading.setText(this.getResources().getString(R.string.hall_client_basic_action_primary_resort));
            }
            ((TextView) actionBox.findViewById(R.id.hall_client_photolist_primary_action_button_text)).setText(primaryText);
            actionBox.findViewById(R.id.hall_actionbox_upperrow_button1).setOnClickListener(clickListener);
        }
        // Lower button 1 needs a text and button 2 needs AppUtils.isToiawaseAvailable; the button
        // that fails is hidden.
        final String lowerText = ClientTextUtils.getActionBoxText(this, this.client3.gyoshuCd, client);
        if (TextUtils.isEmpty(lowerText)) {
            lowerButton1.setVisibility(View.GONE);
        }
        else {
            ((TextView) actionBox.findViewById(R.id.hall_actionbox_lowerrow_button1_text)).setText(lowerText);
            lowerButton1.setOnClickListener(clickListener);
        }
        final String gyoshuCd = this.client3.gyoshuCd;
        if (AppUtils.isToiawaseAvailable(client)) {
            lowerButton2.setOnClickListener(clickListener);
        }
        else {
            lowerButton2.setVisibility(View.GONE);
        }
        // The box is shown when any of the three parts is not gone; when all are gone its
        // visibility is left unchanged.
        if (primaryArea.getVisibility() != View.GONE || lowerButton1.getVisibility() != View.GONE || lowerButton2.getVisibility() != View.GONE) {
            final int sidePadding = DisplayUtils.dpToPx(this.getApplicationContext(), 20);
            actionBox.setVisibility(View.VISIBLE);
            // Only the primary area visible: lower row hidden and 36 dp bottom padding; otherwise
            // the lower row shows with 32 dp.
            if (lowerButton1.getVisibility() != View.VISIBLE && lowerButton2.getVisibility() != View.VISIBLE) {
                lowerRow.setVisibility(View.GONE);
                actionBox.setPadding(sidePadding, 0, sidePadding, DisplayUtils.dpToPx(this.getApplicationContext(), 36));
            }
            else {
                lowerRow.setVisibility(View.VISIBLE);
                actionBox.setPadding(sidePadding, 0, sidePadding, DisplayUtils.dpToPx(this.getApplicationContext(), 32));
            }
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lowerButton2.getLayoutParams();
            // Button 2 gets a 12 dp top margin only when both lower buttons show, so a lone button
            // sits flush.
            if (lowerButton1.getVisibility() == View.VISIBLE && lowerButton2.getVisibility() == View.VISIBLE) {
                layoutParams.topMargin = DisplayUtils.dpToPx(this.getApplicationContext(), 12);
            }
            else {
                layoutParams.topMargin = 0;
            }
            // The lower row is padded 32 dp below a visible primary area, or 4 dp when it stands
            // alone.
            if (primaryArea.getVisibility() == View.VISIBLE) {
                lowerRow.setPadding(0, DisplayUtils.dpToPx(this.getApplicationContext(), 32), 0, 0);
            }
            else {
                lowerRow.setPadding(0, DisplayUtils.dpToPx(this.getApplicationContext(), 4), 0, 0);
            }
        }
        final NormalFairLayout normalFairLayout = (NormalFairLayout) this.findViewById(R.id.hall_clientphoto_normal_fair_layout);
        // The normal fair block is hidden for all gyoshu codes other than "01"; for "01" without
        // products it keeps its layout visibility.
        if (!"01".equals(this.client3.gyoshuCd)) {
            normalFairLayout.setVisibility(View.GONE);
        }
        else {
            final AvailableProducts availableProducts = client.availableProducts;
            if (availableProducts != null) {
                final ProductTypeList productTypeList = availableProducts.productTypeList;
                // The normal fair block is shown only for gyoshuCd "01" when at least one product
                // type passes ItemPredicate(1).
                if (productTypeList != null && !CollectionUtils.isEmpty(productTypeList.productType)
                        && client.availableProducts.productTypeList.productType.stream().filter(new ItemPredicate(1))
                        .collect(Collectors.toList()).size() > 0) {
                    // The lambda returns null because the listener type expects a return value.
                    normalFairLayout.setOnNormalFairButtonClickListener(() -> {
                        TrackingHelper.track(this.getApplication(), new GalleryConsultationBfList(this.client3.clientCd, this.client3.hanCd, WeddingClientInfo.from(this.client), com.google.protobuf.RequestHelpers.currentHanCd(this)));
                        this.openClientDetail();
                        return null;
                    });
                    this.findViewById(R.id.view_line_top_normal_fair_layout).setVisibility(View.VISIBLE);
                    normalFairLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        final LinearLayout footerActionBox = (LinearLayout) this.findViewById(R.id.hall_client_footer_actionbox_layout);
        // For "01" the footer box is emptied and made invisible, then rebuilt from createFooter
        // with the fair flag; with a fair, loadFairCountFooter gets the box and returns early,
        // without one the footer view is added directly. Other codes get the booking footer.
        if (footerActionBox != null) {
            if ("01".equals(this.client3.gyoshuCd)) {
                footerActionBox.removeAllViews();
                footerActionBox.setVisibility(View.INVISIBLE);
                final boolean hasFair = AppUtils.isProductAvailable(this.client, "fair", null, false);
                final ClientPhotoListClickListener listener = this.actionClickListener;
                final FairItemView footerActionView = this.createFooter(hasFair, listener);
                if (hasFair) {
                    this.loadFairCountFooter(footerActionBox, footerActionView, listener);
                    return;
                }
                footerActionBox.addView(footerActionView);
                return;
            }
            this.addBookingFooter(footerActionBox);
        }
    }

    @Override
    public final void onClientChosen(final Client client, final ArrayList<ClientPhotoDto> photos) {
        // No photos means the client info screen opens and this one closes.
        if (CollectionUtils.isEmpty(photos)) {
            this.openClientInfo();
            this.finish();
            return;
        }
        // setLoadState(1) sets isLoaded2, so the check below passes and the list view is tracked
        // each time photos arrive here.
        this.setLoadState(1);
        if (this.isLoaded2) {
            this.trackPhotoListView();
        }
        if ("01".equals(this.client3.gyoshuCd)) {
            final String packKbn = client.hallHeader.packKbn;
        }
        // Example: gyoshuCd "01" and clientCd "123" send gyoshuClientCd "01_123" with
        // shimidashiType "7"; the answer goes to loadCallback3.
        final ArrayList recommendParams = ParamUtils.of("gyoshuClientCd", this.client3.gyoshuCd + "_" + this.client3.clientCd, "shimidashiType", "7").values;
        this.requestWithList(this.getApplicationContext(), this.loadCallback3, recommendParams);
        this.fetchedPhotos = photos;
        if (photos == null) {
            this.photoListView.setVisibility(View.VISIBLE);
        }
        else {
            final ClientPhotoListTranDto listRequest = this.listRequest;
            String photoCategoryCd;
            // Category "01" or "02" without a product selects that category's resource; other
            // category codes leave selectedCategory as it was. No request, or neither field set,
            // selects the all resource.
            if (listRequest != null && (photoCategoryCd = listRequest.photoCategoryCd) != null && listRequest.productCd == null) {
                if (!photoCategoryCd.equals("01")) {
                    if (photoCategoryCd.equals("02")) {
                        this.selectedCategory = this.getString(R.string.search_clientphoto_category_all_party);
                    }
                }
                else {
                    this.selectedCategory = this.getString(R.string.search_clientphoto_category_all_weddinghall);
                }
            }
            else if (listRequest == null || listRequest.photoCategoryCd == null && listRequest.productCd == null) {
                this.selectedCategory = this.getString(R.string.search_clientphoto_category_all);
            }
            // A photo enters the adapter only if it matches every set field of the request.
            // Example: request product "P1" with category "03" keeps P1/03 and skips P1/01. A
            // product match sets selectedCategory before the category check runs.
            for (final ClientPhotoDto dto : (ArrayList<ClientPhotoDto>) photos) {
                final ClientPhotoListTranDto request = this.listRequest;
                if (request != null) {
                    final String productCd = request.productCd;
                    if (productCd != null && productCd.equals(dto.productCd)) {
                        this.selectedCategory = dto.productCd;
                    }
                    final String requestProductCd = this.listRequest.productCd;
                    if (requestProductCd != null && !requestProductCd.equals(dto.productCd)) {
                        continue;
                    }
                    final String requestCategoryCd = this.listRequest.photoCategoryCd;
                    if (requestCategoryCd != null && !requestCategoryCd.equals(dto.photoCategoryCd)) {
                        continue;
                    }
                }
                this.photoAdapter.add(dto);
            }
            this.photoListView.setVisibility(View.VISIBLE);
        }
        this.loadProductNames();
        this.weddingHallPhotos = new ArrayList<>();
        this.partyPhotos = new ArrayList<>();
        this.otherSubPhotos = new ArrayList<>();
        this.dishPhotos = new ArrayList<>();
        this.dressPhotos = new ArrayList<>();
        this.facilityPhotos = new ArrayList<>();
        this.locationPhotos = new ArrayList<>();
        // Group the photos by category and sub category for the tabs
        for (final ClientPhotoDto dto : (ArrayList<ClientPhotoDto>) this.fetchedPhotos) {
            // Category "03" is split by sub-category; photos with a category other than "01" to
            // "03" go into no list but still count for the all tab.
            if (TextUtils.equals(dto.photoCategoryCd, "01")) {
                this.weddingHallPhotos.add(dto);
                continue;
            }
            if (TextUtils.equals(dto.photoCategoryCd, "02")) {
                this.partyPhotos.add(dto);
                continue;
            }
            if (TextUtils.equals(dto.photoCategoryCd, "03")) {
                if (TextUtils.equals(dto.photoSubCategoryCd, "02")) {
                    this.dishPhotos.add(dto);
                    continue;
                }
                if (TextUtils.equals(dto.photoSubCategoryCd, "04")) {
                    this.dressPhotos.add(dto);
                    continue;
                }
                if (TextUtils.equals(dto.photoSubCategoryCd, "09")) {
                    this.facilityPhotos.add(dto);
                    continue;
                }
                if (TextUtils.equals(dto.photoSubCategoryCd, "08")) {
                    this.locationPhotos.add(dto);
                    continue;
                }
                this.otherSubPhotos.add(dto);
            }
        }
        final LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.categoryTabLayout.removeAllTabs();
        this.tabItems.clear();
        final ArrayList list = this.tabItems;
        // Tab width is about 24.4% of the screen width, made even so the height is an exact half;
        // a 1020 px screen gives 249, rounded down to 248, and a height of 124.
        int tabWidth = (int) (DisplayUtils.getScreenWidth(this) * 0.24444444F);
        if (tabWidth % 2 != 0) {
            tabWidth--;
        }
        final int tabHeight = tabWidth / 2;
        final HashMap map = new HashMap<>();
        final CategoryTabItem allTab = new CategoryTabItem(this);
        // With no photos no tab is built. Otherwise the all tab comes first, then one tab per
        // non-empty list in a fixed order, each tagged with the category codes that selection
        // matches against.
        if (this.fetchedPhotos.size() > 0) {
            map.put("mainCategory", "allCategory");
            allTab.params = map;
            CategoryTabItem.setup(allTab, 1, layoutInflater, tabWidth, tabHeight);
            list.add(allTab);
            if (this.weddingHallPhotos.size() > 0) {
                final CategoryTabItem tabItem = new CategoryTabItem(this);
                final HashMap tabParams = new HashMap<>();
                tabParams.put("mainCategory", "01");
                tabItem.params = tabParams;
                CategoryTabItem.setup(tabItem, 2, layoutInflater, tabWidth, tabHeight);
                list.add(tabItem);
            }
            if (this.partyPhotos.size() > 0) {
                final CategoryTabItem tabItem = new CategoryTabItem(this);
                final HashMap tabParams = new HashMap<>();
                tabParams.put("mainCategory", "02");
                tabItem.params = tabParams;
                CategoryTabItem.setup(tabItem, 3, layoutInflater, tabWidth, tabHeight);
                list.add(tabItem);
            }
            if (this.dishPhotos.size() > 0) {
                final CategoryTabItem tabItem = new CategoryTabItem(this);
                final HashMap tabParams = new HashMap<>();
                tabParams.put("mainCategory", "03");
                tabParams.put("subCategory", "02");
                tabItem.params = tabParams;
                CategoryTabItem.setup(tabItem, 4, layoutInflater, tabWidth, tabHeight);
                list.add(tabItem);
            }
            if (this.dressPhotos.size() > 0) {
                final CategoryTabItem tabItem = new CategoryTabItem(this);
                final HashMap tabParams = new HashMap<>();
                tabParams.put("mainCategory", "03");
                tabParams.put("subCategory", "04");
                tabItem.params = tabParams;
                CategoryTabItem.setup(tabItem, 5, layoutInflater, tabWidth, tabHeight);
                list.add(tabItem);
            }
            if (this.facilityPhotos.size() > 0) {
                final CategoryTabItem tabItem = new CategoryTabItem(this);
                final HashMap tabParams = new HashMap<>();
                tabParams.put("mainCategory", "03");
                tabParams.put("subCategory", "09");
                tabItem.params = tabParams;
                CategoryTabItem.setup(tabItem, 6, layoutInflater, tabWidth, tabHeight);
                list.add(tabItem);
            }
            if (this.locationPhotos.size() > 0) {
                final CategoryTabItem tabItem = new CategoryTabItem(this);
                final HashMap tabParams = new HashMap<>();
                tabParams.put("mainCategory", "03");
                tabParams.put("subCategory", "08");
                tabItem.params = tabParams;
                CategoryTabItem.setup(tabItem, 7, layoutInflater, tabWidth, tabHeight);
                list.add(tabItem);
            }
            if (this.otherSubPhotos.size() > 0) {
                final CategoryTabItem tabItem = new CategoryTabItem(this);
                final HashMap tabParams = new HashMap<>();
                tabParams.put("mainCategory", "03");
                tabItem.params = tabParams;
                CategoryTabItem.setup(tabItem, 8, layoutInflater, tabWidth, tabHeight);
                list.add(tabItem);
            }
            ((LinearLayout.LayoutParams) this.categoryTabLayout.getLayoutParams()).height = tabHeight;
            // The first tab starts 12 dp from the edge and the others 8 dp; only the last tab has
            // a 12 dp end margin.
            for (int i = 0; i < list.size(); i++) {
                final View tabView = ((CategoryTabItem) list.get(i)).view;
                final Context applicationContext = this.getApplicationContext();
                int endMarginDp = 12;
                final int startMargin = DisplayUtils.dpToPx(applicationContext, i == 0 ? 12 : 8);
                final Context appContext = this.getApplicationContext();
                if (i != list.size() - 1) {
                    endMarginDp = 0;
                }
                final int endMargin = DisplayUtils.dpToPx(appContext, endMarginDp);
                ((FrameLayout.LayoutParams) tabView.findViewById(R.id.tab_item_layout).getLayoutParams())
                        .setMargins(startMargin, 0, endMargin, 0);
            }
        }
        final ArrayList items = this.tabItems;
        final TabLayout tabLayout = this.categoryTabLayout;
        // Tabs are added in tabItems order with each item's view as the custom view.
        for (int i = 0; i < items.size(); i++) {
            final TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(((CategoryTabItem) items.get(i)).view);
            tabLayout.addTab(tab);
        }
        final ClientPhotoListTranDto listRequest = this.listRequest;
        // For a request with a category, the first tab whose codes contain the request's codes is
        // selected: the subCategory code for "03", the mainCategory code otherwise. Example: "03"
        // with sub-category "08" picks the tab tagged "08". The values read persist to later tabs
        // that lack that key.
        if (listRequest != null && listRequest.photoCategoryCd != null) {
            String mainCategory = "";
            String subCategory = "";
            for (int i = 0; i < this.tabItems.size(); i++) {
                if (((CategoryTabItem) this.tabItems.get(i)).params.get("mainCategory") != null) {
                    mainCategory = (String) ((CategoryTabItem) this.tabItems.get(i)).params.get("mainCategory");
                }
                if (((CategoryTabItem) this.tabItems.get(i)).params.get("subCategory") != null) {
                    subCategory = (String) ((CategoryTabItem) this.tabItems.get(i)).params.get("subCategory");
                }
                final String photoCategoryCd = this.listRequest.photoCategoryCd;
                if (photoCategoryCd != null) {
                    if ("03".equals(photoCategoryCd)) {
                        if (subCategory != null) {
                            final String photoSubCategoryCd = this.listRequest.photoSubCategoryCd;
                            if (photoSubCategoryCd != null && subCategory.contains(photoSubCategoryCd)) {
                                this.selectTabDelayed(i);
                                return;
                            }
                        }
                    }
                    else if (mainCategory != null && mainCategory.contains(this.listRequest.photoCategoryCd)) {
                        this.selectTabDelayed(i);
                        return;
                    }
                }
            }
            // No tab matched: the last tab is selected only if its main category contains "03";
            // otherwise no tab is selected here.
            final String lastMainCategory = (String) ((CategoryTabItem) ParamUtils.getFromEnd(this.tabItems, 1)).params.get("mainCategory");
            Objects.requireNonNull(lastMainCategory);
            if (lastMainCategory.contains("03")) {
                this.selectTabDelayed(this.tabItems.size() - 1);
            }
            return;
        }
        // Without a category in the request the first tab, the all tab, is selected.
        this.selectTabDelayed(0);
    }

    @Override
    public final void onResult(final ZexyBaseView baseView) {
        this.sclogProp17 = null;
        this.sclogProp31 = null;
        this.leadValue = null;
        if (baseView != null && baseView.getUserView() != null) {
            baseView.getUserView().setVisibility(View.VISIBLE);
        }
        this.setLoadState(2);
        this.dismissProgressDialog();
    }
}
