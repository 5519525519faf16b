/*
 * Runs a map screen that finds shops for one category code and shows them as markers, with a
 * search popup, a shop popup, a footer and a shared loading spinner. onCreate builds the views and
 * reads the incoming transition data, and onMapReady wires the map and store, then either centers
 * on the given area or starts a location lookup. Searches go through requestShops, which sends one
 * HTTP request at a time and shows the spinner. The search popup and the shop popup hide each
 * other through setFooterState and setShopPopupVisibility. The spinner uses a counter shared by
 * showLoading and hideLoading, and lifecycle calls are passed on to the map view.
 */
package net.Zenrorex.activity.map;

import androidx.activity.result.contract.ActivityResultContracts;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import app.util2.AppUtils;
import app.util2.GeoPoint;
import app.util2.CallbackBackgroundTask;
import app.util2.CommonUtil;

import store.ShopMarkerStore;

import com.google.android.gms.internal.measurement.ClientPageHelpers;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;

import app.feed.callback.HistoryResultCallback;
import app.feed.callback.RetryCallback;

import json.PickupArticleHolder;

import app.launch2.MultiTargetIntentBuilder;
import app.launch2.WebViewLauncher;

import app.interceptor.HttpRequest;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.common.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import app.helpers.WindowInsetsHelper;

import holder.ActivityHolder;


import net.Zenrorex.dto.map.ClientShopDto;
import net.Zenrorex.dto.map.tran.MapMainTranDto;
import net.Zenrorex.dto.map.tran.MapShopListTranDto;
import net.Zenrorex.ui.LoadingAnimationView;
import net.Zenrorex.ui.ZexyMapView;
import net.Zenrorex.ui.ZexyPopupView;

import app.task.ActivityTransitions;

import app.launch.ActivityLauncher;

import app.date.E6Point;

import app.support.TaggedHolder;

import app.search4.RequestFactory;

import app.action.ResultCallback;

import app.api.ApiClient;
import app.api.WeddingUtils;

import request.RequestParams;

import auth.AuthRequest;



import compat.ColorResources;

import app.ui2.MapBaseActionListener;
import app.ui2.MapBaseView;
import app.ui2.MapOverlayHandler;
import app.ui2.DataMarker;
import app.ui2.MapClickHandler;
import app.ui2.MapShopEntry;

public class MapMainActivity extends MapBaseActivity implements OnMapReadyCallback, View.OnClickListener, View.OnFocusChangeListener, MapBaseActionListener, DataMarker, MapOverlayHandler, MapClickHandler, View.OnKeyListener {
    public static final int initialFlag = 0;
    public FusedLocationProviderClient fusedLocationClient;
    public ZexyMapView mapView;
    public ShopMarkerStore shopStore;
    public ZexyPopupView shopInfoPopup;
    public LinearLayout shopItemLayout;
    public ZexyPopupView searchAreaPopup;
    public TextView areaTabTitle;
    public Button searchAreaButton;
    public EditText searchAreaEditText;
    public LinearLayout searchAreaEditLayout;
    public TextView searchAreaEditButton;
    public String areaKeyword;
    public TextView searchTitleText;
    public LinearLayout searchShopEditLayout;
    public EditText searchShopEditText;
    public TextView searchShopEditButton;
    public String shopKeyword;
    public TextView shopTabTitle;
    public Button searchShopButton;
    /**
     * Shops from the store that lie inside the last filtered bounds; its size drives the header
     * count and whether the footer left button shows, and it is handed to the list screen.
     */
    public ArrayList shopList;
    public E6Point mapCenter;
    /**
     * Unexpanded visible bounds taken in onPause; onResume compares them with the current bounds
     * to decide whether to search again.
     */
    public TaggedHolder savedBounds;
    public String searchWord;
    public int resultCount;
    public PickupArticleHolder searchRequest;
    public LoadingAnimationView loadingView;
    /**
     * Number of showLoading calls not yet matched by hideLoading; the spinner shows while this is
     * above zero.
     */
    public int loadingCount;
    public AsyncTask geocodeTask;
    public Geocoder geocoder;
    public String subTitle;
    public TaggedHolder cachedBounds;
    /**
     * Set to 1 when locating at map start, 2 for a given area, 3 for a current-area search, 4 for
     * a locate action and 6 for a keyword search.
     */
    public int searchMode;
    public String gyoshuCode;
    public String title;
    public int pageIndex;
    public MapBaseView headerFooterView;
    /**
     * When true, the next showLoading drops any old count to zero before counting, so a location
     * lookup starts from a clean spinner state.
     */
    public boolean loadingReset;
    public final ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Set when the shop list screen is launched, and while true further list actions are ignored,
     * so only one launch goes out per tap burst.
     */
    public boolean shopDetailOpen;
    public boolean searchAreaBusy;
    /**
     * Time in milliseconds of the last current-area search; tries within 5000 ms of it are
     * dropped.
     */
    public long lastSearchTime = 0L;
    public long lastLocateTime = 0L;
    /**
     * Copied from the map view in onStop; if a location was asked for before the stop, onStart
     * asks again or shows the GPS error dialog.
     */
    public boolean pendingGpsDialog = false;
    /**
     * Guards geocodeTask so a new area lookup cancels the old one before replacing it.
     */
    public final Object geocodeLock = new Object();

    public MapMainActivity() {
        this.loadingReset = false;
        this.shopDetailOpen = false;
        this.searchAreaBusy = false;
        // The launcher is registered in the constructor because androidx requires
        // registerForActivityResult before the activity reaches STARTED.
        this.activityResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityHolder(18, this));
    }

    /**
     * Maps the screen corners (0,0) and (right,bottom) to E6 points: primary is the top-left
     * (north-west) and secondary the bottom-right. With no projection yet, the points stay at
     * (0,0). With expand, each edge moves out by half the span, doubling the box: a latitude span
     * of 10000 moves the top up 5000 and the bottom down 5000, giving 20000.
     */
    public static TaggedHolder getVisibleBounds(ZexyMapView map, boolean expand) {
        E6Point topLeft = new E6Point(0, 0);
        E6Point bottomRight = new E6Point(0, 0);
        if (map.getProjection() != null) {
            topLeft = new E6Point(map.getProjection().fromScreenLocation(new Point(0, 0)));
            bottomRight = new E6Point(map.getProjection().fromScreenLocation(new Point(map.getRight(), map.getBottom())));
        }
        // The spans are measured from a separate projection pass before the result is built; they
        // are only used for expansion.
        int latSpan = Math.abs(topLeft.latitudeE6 - bottomRight.latitudeE6);
        E6Point topLeft2 = new E6Point(0, 0);
        E6Point bottomRight2 = new E6Point(0, 0);
        if (map.getProjection() != null) {
            topLeft2 = new E6Point(map.getProjection().fromScreenLocation(new Point(0, 0)));
            bottomRight2 = new E6Point(map.getProjection().fromScreenLocation(new Point(map.getRight(), map.getBottom())));
        }
        int lngSpan = Math.abs(topLeft2.longitudeE6 - bottomRight2.longitudeE6);
        Projection projection = map.getProjection();
        TaggedHolder result = new TaggedHolder(20, false);
        if (projection != null) {
            result.primary = new E6Point(projection.fromScreenLocation(new Point(0, 0)));
            result.secondary = new E6Point(projection.fromScreenLocation(new Point(map.getRight(), map.getBottom())));
        }
        if (expand) {
            result.primary = new E6Point(
                ((E6Point) result.primary).latitudeE6 + latSpan / 2,
                ((E6Point) result.primary).longitudeE6 - lngSpan / 2
            );
            result.secondary = new E6Point(
                ((E6Point) result.secondary).latitudeE6 - latSpan / 2,
                ((E6Point) result.secondary).longitudeE6 + lngSpan / 2
            );
        }
        return result;
    }

    /**
     * Strict test: the point must lie south of primary, north of secondary, east of primary and
     * west of secondary, so a point exactly on an edge is outside. With primary lat 100, secondary
     * lat 50, lat 100 fails and lat 99 passes.
     */
    public static boolean isPointInBounds(TaggedHolder bounds, int lat, int lng) {
        if (lat < ((E6Point) bounds.primary).latitudeE6 && lat > ((E6Point) bounds.secondary).latitudeE6
            && lng > ((E6Point) bounds.primary).longitudeE6 && lng < ((E6Point) bounds.secondary).longitudeE6) {
            return true;
        }
        return false;
    }

    @Override
    public final void onActionSelected(int actionId) {
        if (actionId != 0) {
            if (actionId != 1) {
                if (actionId != 10) {
                    if (actionId != 20) {
                        if (actionId != 21) {
                            return;
                        }
                        // Locate taps within 5000 ms of the last one are dropped; the time is
                        // stored before the permission check.
                        long now = System.currentTimeMillis();
                        if (now - this.lastLocateTime < 5000L) {
                            return;
                        }
                        this.lastLocateTime = now;
                        this.title = this.getString(net.Zenrorex.R.string.map_main_default_title);
                        this.searchMode = 4;
                        String[] perms = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
                        // A result other than 0 (PERMISSION_GRANTED) asks for coarse location with
                        // request code 3, and onRequestPermissionsResult then calls startLocating.
                        if (ColorResources.checkSelfPermission(this, perms[0]) != 0) {
                            this.requestPermissions(perms, 3);
                        } else {
                            this.startLocating();
                        }
                    // Runs for action 21 whether locating started now or waits on the permission
                    // answer.
                    this.setSearchVisible(View.GONE);
                    this.dismissOverlay();
                    } else {
                        // My-location tracking is turned off before searching the area under the
                        // camera.
                        this.mapView.disableMyLocation();
                        this.searchCurrentArea();
                    }
                    return;
                } else {
                    if (this.shopDetailOpen) {
                        return;
                    }
                    // Set before launching so a second tap during the transition returns early.
                    this.shopDetailOpen = true;
                    MapShopListTranDto shopListTransitionDto = new MapShopListTranDto();
                    shopListTransitionDto.title = this.title;
                    shopListTransitionDto.subTitile = this.subTitle;
                    ActivityLauncher ActivityLauncherObj = new MultiTargetIntentBuilder(this, shopListTransitionDto, this.shopList).build();
                    ActivityLauncherObj.launchWith(this.activityResultLauncher);
                    ActivityTransitions.overrideTransition(this, net.Zenrorex.R.anim.map_open_enter, net.Zenrorex.R.anim.map_open_exit);
                    // The footer and the shop popup are hidden without animation while the list
                    // screen opens.
                    this.setFooterState(View.GONE, false);
                    this.setShopPopupVisibility(View.GONE, false);
                }
            } else {
                this.dismissOverlay();
                // When the popup is about to open, the fields are refilled with the
                // last keywords used.
                boolean shouldShowArea = View.GONE == this.searchAreaPopup.getVisibility();
                if (shouldShowArea) {
                    this.searchAreaEditText.setText(this.areaKeyword);
                    this.searchShopEditText.setText(this.shopKeyword);
                    this.setSearchVisible(View.VISIBLE);
                } else {
                    this.setSearchVisible(View.GONE);
                }
            }
            return;
        }
        // Action 0 starts its screen at once through a builder with a web dispatcher attached as
        // callbacks.
        ActivityLauncher ActivityLauncherObj = new MultiTargetIntentBuilder(this, 1).build();
        ActivityLauncherObj.callbacks = new net.Zenrorex.activity.web.WebviewDispatcher(11);
        ActivityLauncherObj.startActivityNow();
    }

    /**
     * The count is only lowered while the spinner is not GONE, or when there is no loading view.
     * When it reaches zero or below, the spinner is hidden.
     */
    public final void hideLoading() {
        if (this.loadingView == null || this.loadingView.getVisibility() != View.GONE) {
            int loadingCount = --this.loadingCount;
            if (loadingCount <= 0) {
                if (this.loadingView != null) {
                    this.loadingView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stores the search in searchRequest, converts points with AppUtils.tokyoToWgs84 and sends
     * fixed count 100 and maxDistance values with a start index. The bounds add four edge values
     * and a blank keyword adds no clientShopNm. The request is queued under the shared lock and
     * the spinner count goes up by one.
     */
    public final void requestShops(E6Point center, TaggedHolder bounds, String keyword, int pageNum) {
        if (this.searchRequest == null) {
            this.searchRequest = new PickupArticleHolder(4);
        } else {
            this.searchRequest.gyoshuCode = null;
            this.searchRequest.center = null;
            this.searchRequest.bounds = null;
            this.searchRequest.keyword = null;
            this.searchRequest.start = 1;
        }
        this.searchRequest.gyoshuCode = this.gyoshuCode;
        this.searchRequest.center = center;
        this.searchRequest.bounds = bounds;
        this.searchRequest.keyword = keyword;
        this.searchRequest.start = pageNum;
        // The center is always sent, even when bounds are also given.
        GeoPoint wgsCenter = AppUtils.tokyoToWgs84(center);
        RequestParams params = ApiClient.newParams();
        params.add((String) this.searchRequest.gyoshuCode, "gyoshuCd");
        params.add(AppUtils.formatNorthCode(wgsCenter.latitude), "latitude");
        params.add(AppUtils.formatEastCode(wgsCenter.longitude), "longitude");
        // Bounds are optional; without them only the center, start and fixed values are sent.
        if (this.searchRequest.bounds != null) {
            GeoPoint wgsMax = AppUtils.tokyoToWgs84((E6Point) ((TaggedHolder) this.searchRequest.bounds).primary);
            GeoPoint wgsMin = AppUtils.tokyoToWgs84((E6Point) ((TaggedHolder) this.searchRequest.bounds).secondary);
            params.add(AppUtils.formatNorthCode(wgsMax.latitude), "maxLatitude");
            params.add(AppUtils.formatNorthCode(wgsMin.latitude), "minLatitude");
            params.add(AppUtils.formatEastCode(wgsMax.longitude), "minLongitude");
            params.add(AppUtils.formatEastCode(wgsMin.longitude), "maxLongitude");
        }
        if (!MiscUtils.isBlank((String) this.searchRequest.keyword)) {
            params.add((String) this.searchRequest.keyword, "clientShopNm");
        }
        params.add(String.valueOf(this.searchRequest.start), "start");
        params.add("100000", "maxDistance");
        params.add("100", "count");

        Context applicationContext = this.getApplicationContext();
        ResultCallback resultCallback = new ResultCallback(24, this);
        RequestFactory requestFactory = new RequestFactory(19, applicationContext, (ArrayList) params.items);
        // The first call creates the request map. Later calls first cancel what is pending, so
        // only the newest search can deliver results.
        synchronized (lock) {
            if (requests == null) {
                requests = new HashMap<>();
            } else {
                cancelRequests();
            }
            HistoryResultCallback callback = new HistoryResultCallback(11, this, resultCallback);
            HttpRequest request = requestFactory.createClientShopRequest(callback);
            requests.put(callback, request);
        }
        this.showLoading();
    }

    /**
     * Searches the shops in the expanded visible area with the current searchWord. The time is
     * stored before the zoom check, so a refused try below zoom 9 also blocks retries for 5000 ms.
     */
    public final void searchCurrentArea() {
        long now = System.currentTimeMillis();
        if (now - this.lastSearchTime < 5000L) {
            return;
        }
        this.lastSearchTime = now;
        // Below zoom 9 a toast is shown and no request is sent.
        if (this.mapView.getZoomLevel() < 9) {
            Toast.makeText(this.getApplicationContext(), net.Zenrorex.R.string.map_main_message_over_search_area, Toast.LENGTH_LONG).show();
        } else {
            this.title = this.getString(net.Zenrorex.R.string.map_main_default_title);
            this.mapCenter = this.mapView.getMapCenter();
            this.searchMode = 3;
            this.requestShops(this.mapView.getMapCenter(), getVisibleBounds(this.mapView, true), this.searchWord, 1);
            this.setSearchVisible(View.GONE);
            this.dismissOverlay();
        }
    }

    /**
     * Reads the shop field and stores it as searchWord, shopKeyword and subTitle, then shows or
     * hides the sub-header. The list and markers are cleared and the count set to 0 before the
     * zoom check. At zoom below 9 the old results are gone and no new request goes out.
     */
    public final void searchByKeyword() {
        this.shopList.clear();
        this.shopStore.releaseAndClear();
        String keyword = this.searchShopEditText.getText().toString();
        this.searchWord = keyword;
        this.shopKeyword = keyword;
        this.subTitle = keyword;
        if (!MiscUtils.isBlank(this.subTitle)) {
            this.headerFooterView.setVisibilitySubHeader(View.VISIBLE);
        } else {
            this.headerFooterView.setVisibilitySubHeader(View.GONE);
        }
        this.headerFooterView.setTextSubHeaderTitle(this.subTitle);
        this.headerFooterView.setTextHeaderTitleCount(this.getString(net.Zenrorex.R.string.label_map_main_header_count_title, "0"));
        int zoom = this.mapView.getZoomLevel();
        if (zoom < 9) {
            Toast.makeText(this.getApplicationContext(), net.Zenrorex.R.string.map_main_message_over_search_area, Toast.LENGTH_LONG).show();
        } else {
            this.mapCenter = this.mapView.getMapCenter();
            this.searchMode = 6;
            this.requestShops(this.mapView.getMapCenter(), getVisibleBounds((ZexyMapView) this.mapView, true), this.shopKeyword, 1);
            this.setSearchVisible(View.GONE);
        }
    }

    /**
     * Shows the popup for the store entry at position; a position at or past the end gives null
     * and nothing changes.
     */
    public final void showShopItem(int position) {
        ClientShopDto shop;
        ArrayList entries = (ArrayList) this.shopStore.store;
        boolean bl = entries.size() <= position;
        if (bl) {
            shop = null;
        } else {
            MapShopEntry entry = (MapShopEntry) entries.get(position);
            shop = entry.clientShop;
        }
        if (shop != null) {
            this.setSearchVisible(View.GONE);
            CommonUtil.setRepeatingBackground(this.shopItemLayout);
            CommonUtil.setActivityText( this, net.Zenrorex.R.id.map_main_shop_item_shopname_textview, shop.shopNm);
            MiscUtils.loadImageInto(shop.shopImageUrl, (ImageView) this.findViewById(net.Zenrorex.R.id.map_main_shop_item_webimage));
            CommonUtil.setActivityText( this, net.Zenrorex.R.id.map_main_shop_item_area_textview, this.getString(net.Zenrorex.R.string.label_map_main_shop_item_area, shop.areaName));
            CommonUtil.setActivityText( this, net.Zenrorex.R.id.map_main_shop_item_maincatch_textview, shop.mainCatch);
            CommonUtil.setActivityText( this, net.Zenrorex.R.id.map_main_shop_item_access_textview, this.getString(net.Zenrorex.R.string.label_map_main_shop_item_access, shop.access1));
            // The shop is kept as the view tag so onClick can build its page URL.
            this.shopItemLayout.setTag(shop);
            this.setShopPopupVisibility(View.VISIBLE, true);
        }
    }

    /**
     * Raises the spinner, then sets loadingReset so the next showLoading starts from zero. If the
     * map view reports a location source, it records the request, points the view at this
     * activity, asks for the last location and turns on tracking. Otherwise the spinner comes down
     * and a non-cancelable GPS error dialog offers a retry.
     */
    public final void startLocating() {
        this.showLoading();
        this.loadingReset = true;
        ZexyMapView mapView = this.mapView;
        Object obj = mapView.lock;
        synchronized (obj) {
            if (mapView.isLocationAvailable()) {
                mapView.locationRequested = true;
                mapView.activity = this;
                mapView.requestLastLocation(mapView.locationCallback);
                mapView.enableMyLocation();
                return;
            }
        }
        this.hideLoading();
        this.loadingReset = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(net.Zenrorex.R.string.map_main_gps_error);
        builder.setCancelable(false);
        builder.setPositiveButton(net.Zenrorex.R.string.ok, new RetryCallback(5, this));
        builder.show();
    }

    /**
     * Stores the target as mapCenter and records the current center in the view's center fields
     * before moving. The camera moves at the current zoom level: E6 values are divided by 1000000,
     * so 35681236 becomes 35.681236 degrees.
     */
    public final void moveCamera(E6Point center, Integer zoom) {
        this.mapCenter = center;
        ZexyMapView mapView = this.mapView;
        E6Point currentCenter = mapView.getMapCenter();
        mapView.cameraCenter = currentCenter;
        mapView.targetCenter = currentCenter;
        mapView.centerAnchor = currentCenter;
        mapView.pendingZoom = mapView.getZoomLevel();
        GoogleMap map = mapView.map;
        // Before onMapReady the map is null and only the fields above change.
        if (map != null) {
            LatLng latLng = new LatLng((double) center.latitudeE6 / 1000000.0, (double) center.longitudeE6 / 1000000.0);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapView.getZoomLevel()));
        }
    }

    /**
     * Shows the total in the header count; the footer left button shows only when there is at
     * least one shop.
     */
    public final void updateShopCount(int total) {
        this.headerFooterView.setTextHeaderTitleCount(this.getString(net.Zenrorex.R.string.label_map_main_header_count_title, String.valueOf(total)));
        if (total > 0) {
            this.headerFooterView.setVisibilityFooterLeftButton(View.VISIBLE);
        } else {
            this.headerFooterView.setVisibilityFooterLeftButton(View.GONE);
        }
    }

    /**
     * A selected tab disables its own title and button so it cannot be chosen again, and shows its
     * edit row and title text.
     */
    public final void setAreaTabSelected(boolean selected) {
        this.areaTabTitle.setEnabled(!selected);
        this.searchAreaButton.setEnabled(!selected);
        if (selected) {
            this.searchAreaEditLayout.setVisibility(View.VISIBLE);
            this.searchTitleText.setText(this.getString(net.Zenrorex.R.string.map_mapview_menu_title_area));
        } else {
            this.searchAreaEditLayout.setVisibility(View.GONE);
        }
    }

    public final void setShopTabSelected(boolean selected) {
        this.shopTabTitle.setEnabled(!selected);
        this.searchShopButton.setEnabled(!selected);
        if (selected) {
            this.searchShopEditLayout.setVisibility(View.VISIBLE);
            this.searchTitleText.setText(this.getString(net.Zenrorex.R.string.map_mapview_menu_title_shop));
        } else {
            this.searchShopEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds shopList from store entries whose coordinates pass isPointInBounds, then shows how
     * many matched; an empty or missing store gives a count of 0.
     */
    public final void filterShopsInBounds(TaggedHolder bounds) {
        this.shopList.clear();
        if (this.shopStore == null || ((ArrayList) this.shopStore.store).isEmpty()) {
            this.updateShopCount(0);
        } else {
            for (MapShopEntry entry : (ArrayList<MapShopEntry>) this.shopStore.store) {
                ClientShopDto shop = entry.clientShop;
                if (!MapMainActivity.isPointInBounds((TaggedHolder)bounds, shop.latitudeE6, shop.longitudeE6)) continue;
                this.shopList.add(shop);
            }
            this.updateShopCount(this.shopList.size());
        }
    }

    /**
     * Also marks the header search button as selected only while the popup is VISIBLE.
     */
    public final void setSearchVisible(int visibility) {
        this.setFooterState(visibility, true);
        if (visibility == View.VISIBLE) {
            this.findViewById(net.Zenrorex.R.id.zexy_map_base_view_header_search_button).setSelected(true);
        } else {
            this.findViewById(net.Zenrorex.R.id.zexy_map_base_view_header_search_button).setSelected(false);
        }
    }

    /**
     * The search popup and the shop popup are never shown together. While search is open, the
     * right footer layout is INVISIBLE, not GONE, so the footer keeps its layout.
     */
    public final void setFooterState(int visibility, boolean animate) {
        this.searchAreaPopup.applyVisibility(visibility, animate);
        if (visibility == View.VISIBLE) {
            this.headerFooterView.setVisibilityFooterLeftButton(View.GONE);
            this.headerFooterView.setVisibilityFooterRightLayout(View.INVISIBLE);
            if (this.shopInfoPopup.getVisibility() == View.VISIBLE) {
                this.shopInfoPopup.applyVisibility(View.GONE, animate);
            }
        } else {
            // The left button shows only when the list holds shops, so an empty result has no list
            // button.
            if (this.shopList.isEmpty()) {
                this.headerFooterView.setVisibilityFooterLeftButton(View.GONE);
            } else {
                this.headerFooterView.setVisibilityFooterLeftButton(View.VISIBLE);
            }
            this.headerFooterView.setVisibilityFooterRightLayout(View.VISIBLE);
        }
    }

    /**
     * Hides the shop popup and puts the default icon back on the tapped marker. If setIcon throws
     * IllegalArgumentException it is ignored and the target is left set.
     */
    public final void dismissOverlay() {
        this.setShopPopupVisibility(View.GONE, true);
        ShopMarkerStore popupManager = this.shopStore;
        try {
            Marker marker = popupManager.target;
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(net.Zenrorex.R.drawable.map_annotation_jewelry_default));
                popupManager.target = null;
            }
        } catch (IllegalArgumentException ex) {
        }
    }

    /**
     * Showing the shop popup hides an open search popup with the same animation setting; hiding it
     * leaves the search popup alone.
     */
    public final void setShopPopupVisibility(int visibility, boolean animate) {
        this.shopInfoPopup.applyVisibility(visibility, animate);
        if (visibility == View.VISIBLE) {
            if (this.searchAreaPopup.getVisibility() == View.VISIBLE) {
                this.searchAreaPopup.applyVisibility(View.GONE, animate);
            }
        }
    }

    /**
     * Nesting counter: two requests raise the count to 2, the first hideLoading drops it to 1 with
     * the spinner still up, and the second drops it to 0 and hides it.
     */
    public final void showLoading() {
        if (this.loadingReset) {
            this.loadingCount = 0;
            this.loadingReset = false;
        }
        if (this.loadingCount == 0 && this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        ++this.loadingCount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case net.Zenrorex.R.id.map_main_search_area_button: {
                this.setAreaTabSelected(true);
                this.setShopTabSelected(false);
                break;
            }
            case net.Zenrorex.R.id.map_main_search_shop_button: {
                this.setAreaTabSelected(false);
                this.setShopTabSelected(true);
                break;
            }
            // Area search: searchAreaBusy blocks repeat taps once set. A blank keyword takes the
            // spinner down at once; otherwise a background geocode task starts with the keyword
            // and any earlier task is cancelled.
            case net.Zenrorex.R.id.map_main_search_area_edit_button: {
                boolean bl = this.searchAreaBusy;
                if (bl) break;
                this.searchAreaBusy = true;
                this.showLoading();
                this.areaKeyword = this.searchAreaEditText.getText().toString();
                bl = MiscUtils.isBlank(this.areaKeyword);
                if (bl) {
                    this.hideLoading();
                    this.setSearchVisible(View.GONE);
                } else {
                    Object object = this.geocodeLock;
                    synchronized (object) {
                        if (this.geocodeTask != null) {
                            this.geocodeTask.cancel(true);
                        }
                        AuthRequest authRequest = new AuthRequest(this);
                        CallbackBackgroundTask background = new CallbackBackgroundTask(1);
                        background.payload = authRequest;
                        this.geocodeTask = background.execute(new String[]{this.areaKeyword});
                    }
                    this.setSearchVisible(View.GONE);
                }
                break;
            }
            case net.Zenrorex.R.id.map_main_search_shop_edit_button: {
                this.searchByKeyword();
                break;
            }
            // Tapping the shop popup opens the shop's page in a web view; the https URL is built
            // from the shop's clientCd and productCd.
            case net.Zenrorex.R.id.map_main_shop_item_base_linearlayout: {
                ClientShopDto shop = (ClientShopDto)v.getTag();
                String url = com.google.protobuf.RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.ringPath(shop.clientCd, shop.productCd));
                ActivityLauncher ActivityLauncherObj = new WebViewLauncher(this, url).build();
                ActivityLauncherObj.startActivityNow();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.headerFooterView = MapBaseView.create(this, net.Zenrorex.R.layout.map_main);
        net.Zenrorex.activity.web.WebviewDispatcher webviewDispatcher = new net.Zenrorex.activity.web.WebviewDispatcher(10);
        WindowInsetsHelper.applyInsets(this.headerFooterView, webviewDispatcher);
        this.headerFooterView.setOnZexyMapBaseViewClickListener(this);
        this.headerFooterView.setFooterLeftButton(this.getString(net.Zenrorex.R.string.label_map_main_change_view_button));
        this.headerFooterView.setVisibilityFooterLeftButton(View.GONE);
        this.mapView = (ZexyMapView)this.findViewById(net.Zenrorex.R.id.map_main_mapview);
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The map view needs onCreate before getMapAsync, which later calls onMapReady.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(this);
        this.mapView.setFusedLocationProviderClient(this.fusedLocationClient);
        this.shopStore = new ShopMarkerStore(6);
        this.shopStore.listener = this;
        this.shopList = new ArrayList();
        this.shopInfoPopup = (ZexyPopupView)this.findViewById(net.Zenrorex.R.id.map_main_shopinfo_linearlayout);
        this.shopInfoPopup.setClickable(false);
        this.shopItemLayout = (LinearLayout)this.findViewById(net.Zenrorex.R.id.map_main_shop_item_base_linearlayout);
        this.shopItemLayout.setOnClickListener(this);
        this.searchAreaPopup = (ZexyPopupView)this.findViewById(net.Zenrorex.R.id.map_main_searcharea_linearlayout);
        this.areaTabTitle = (TextView)this.findViewById(net.Zenrorex.R.id.map_main_search_title_area_background);
        this.shopTabTitle = (TextView)this.findViewById(net.Zenrorex.R.id.map_main_search_title_shop_background);
        this.searchTitleText = (TextView)this.findViewById(net.Zenrorex.R.id.map_main_search_title_textview);
        this.searchAreaButton = (Button)this.findViewById(net.Zenrorex.R.id.map_main_search_area_button);
        this.searchShopButton = (Button)this.findViewById(net.Zenrorex.R.id.map_main_search_shop_button);
        this.searchAreaEditLayout = (LinearLayout)this.findViewById(net.Zenrorex.R.id.map_main_search_area_edit_linearlayout);
        this.searchAreaEditText = (EditText)this.findViewById(net.Zenrorex.R.id.map_main_search_area_edittext);
        this.searchAreaEditButton = (TextView)this.findViewById(net.Zenrorex.R.id.map_main_search_area_edit_button);
        this.searchShopEditLayout = (LinearLayout)this.findViewById(net.Zenrorex.R.id.map_main_search_shop_edit_linearlayout);
        this.searchShopEditText = (EditText)this.findViewById(net.Zenrorex.R.id.map_main_search_shop_edittext);
        this.searchShopEditButton = (TextView)this.findViewById(net.Zenrorex.R.id.map_main_search_shop_edit_button);
        this.searchAreaButton.setOnClickListener(this);
        this.searchShopButton.setOnClickListener(this);
        this.searchAreaEditButton.setOnClickListener(this);
        this.searchAreaEditText.setOnFocusChangeListener(this);
        this.searchAreaEditText.setOnKeyListener(this);
        this.searchShopEditButton.setOnClickListener(this);
        this.searchShopEditText.setOnFocusChangeListener(this);
        this.searchShopEditText.setOnKeyListener(this);
        // The search root is disabled.
        this.findViewById(net.Zenrorex.R.id.map_main_search_root_linearlayout).setEnabled(false);
        MapMainTranDto transitionDto = (MapMainTranDto) ColorResources.getParcelableCompat(this.getIntent(), "keyMapMainTransitionDto", MapMainTranDto.class);
        this.gyoshuCode = transitionDto.gyoshuCode;
        this.loadingView = (LoadingAnimationView)this.findViewById(net.Zenrorex.R.id.map_main_loading);
        this.loadingCount = 0;
        boolean missingArea = MiscUtils.isBlank(transitionDto.gyoshuCode) || MiscUtils.isBlank(transitionDto.areaName)
                || MiscUtils.isBlank(transitionDto.latitude) || MiscUtils.isBlank(transitionDto.longitude);
        if (missingArea) {
            if (MiscUtils.isBlank(transitionDto.gyoshuCode)) {
                this.finish();
                return;
            }
            this.title = this.getString(net.Zenrorex.R.string.map_main_mylocation_title);
        } else {
            this.title = transitionDto.areaName;
        }
        this.headerFooterView.setTextHeaderTitle(this.title);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each lifecycle call is passed on to the map view.
        this.mapView.onDestroy();

        // Location tracking is switched off after the map view is destroyed.
        this.mapView.disableMyLocation();
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case net.Zenrorex.R.id.map_main_search_shop_edittext:
            case net.Zenrorex.R.id.map_main_search_area_edittext:
                InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final boolean onKey(View view, int n, KeyEvent keyEvent) {
        // Only ACTION_DOWN of Enter is handled. Enter in the shop field searches, and Enter
        // in the area field only selects the area tab.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (n) {
                case KeyEvent.KEYCODE_ENTER: {
                    switch (view.getId()) {
                        case net.Zenrorex.R.id.map_main_search_shop_edittext:
                            this.searchByKeyword();
                            break;
                        case net.Zenrorex.R.id.map_main_search_area_edittext:
                            this.setAreaTabSelected(true);
                            this.setShopTabSelected(false);
                            break;
                    }
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the field still gets its default
        // Enter handling.
        return false;
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.mapView.onPause();
        // Saved without expansion so onResume can compare exactly with the bounds at resume.
        this.savedBounds = getVisibleBounds(this.mapView, false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            // Both arrays are empty when the request was interrupted, which stops it as a denial.
            // Any denied entry stops it.
            if (grantResults.length == 0 || grantResults.length != permissions.length) {
                return;
            }
            for (int result : grantResults) {
                // 0 is PERMISSION_GRANTED; any other value ends the loop without locating.
                if (result == 0) continue;
                return;
            }
            this.startLocating();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.mapView.onResume();
        // Before the first pause there are no saved bounds, so resume only forwards to the map
        // view.
        if (this.savedBounds != null) {
            TaggedHolder currentBounds = getVisibleBounds(this.mapView, false);
            E6Point savedTopLeft = (E6Point) this.savedBounds.primary;
            E6Point savedBottomRight = (E6Point) this.savedBounds.secondary;
            E6Point currentTopLeft = (E6Point) currentBounds.primary;
            E6Point currentBottomRight = (E6Point) currentBounds.secondary;
            // search again only when the visible area moved while paused
            if (savedTopLeft != null && (savedTopLeft.latitudeE6 != currentTopLeft.latitudeE6 || savedTopLeft.longitudeE6 != currentTopLeft.longitudeE6)
                || savedBottomRight != null && savedBottomRight.latitudeE6 != currentBottomRight.latitudeE6
                || savedBottomRight != null && savedBottomRight.longitudeE6 != currentBottomRight.longitudeE6) {
                this.searchCurrentArea();
            } else {
                // If the view did not move, the search and shop popups are closed instead of
                // searching again.
                this.setSearchVisible(View.GONE);
                this.dismissOverlay();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.mapView.onStart();
        // Set in onStop when a location request was under way; on return the request is repeated
        // with the view's dispatcher, or the GPS error dialog is shown if no source is available.
        if (this.pendingGpsDialog) {
            ZexyMapView mapView = this.mapView;
            Object obj = mapView.lock;
            boolean available;
            synchronized (obj) {
                available = mapView.isLocationAvailable();
                if (available) {
                    mapView.locationRequested = true;
                    mapView.requestLastLocation(mapView.dispatcher);
                    mapView.enableMyLocation();
                }
            }
            if (!available) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(net.Zenrorex.R.string.map_main_gps_error);
                builder.setCancelable(false);
                builder.setPositiveButton(net.Zenrorex.R.string.ok, new RetryCallback(5, this));
                builder.show();
            }
        }
        // Cleared every time so the retry happens at most once per stop.
        this.pendingGpsDialog = false;
    }

    @Override
    public final void onStop() {
        this.mapView.onStop();
        super.onStop();
        // Any running area geocode is cancelled on stop.
        if (this.geocodeTask != null) {
            this.geocodeTask.cancel(true);
            // A cancelled lookup posts no result, so its spinner is taken down here.
            this.geocodeTask = null;
            this.hideLoading();
        }
        ZexyMapView mapView = this.mapView;
        Object obj = mapView.lock;
        synchronized (obj) {
            // Read under the map view's lock, the same lock startLocating uses when setting
            // locationRequested.
            this.pendingGpsDialog = mapView.locationRequested;
        }
        this.mapView.disableMyLocation();
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        ZexyMapView mapView = this.mapView;
        mapView.map = map;
        mapView.targetCenter = mapView.cameraCenter = mapView.getMapCenter();
        mapView.startZoom = mapView.pendingZoom = mapView.getZoomLevel();
        mapView.locationManager = (LocationManager) mapView.context.getSystemService("location");
        map.getUiSettings().setMapToolbarEnabled(false);
        // The map view watches the camera; the store takes marker taps and taps beside them.
        map.setOnCameraChangeListener(mapView);
        ShopMarkerStore popupManager = this.shopStore;
        popupManager.map = map;
        popupManager.handler = new Handler();
        map.setOnMarkerClickListener(popupManager);
        map.setOnMapClickListener(popupManager);
        MapMainTranDto mapMainTransitionDto = (MapMainTranDto) ColorResources.getParcelableCompat(this.getIntent(), "keyMapMainTransitionDto", MapMainTranDto.class);
        this.gyoshuCode = mapMainTransitionDto.gyoshuCode;
        boolean missingArea = MiscUtils.isBlank(mapMainTransitionDto.gyoshuCode) || MiscUtils.isBlank(mapMainTransitionDto.areaName)
                || MiscUtils.isBlank(mapMainTransitionDto.latitude) || MiscUtils.isBlank(mapMainTransitionDto.longitude);
        if (missingArea) {
            if (MiscUtils.isBlank(mapMainTransitionDto.gyoshuCode)) {
                this.finish();
                return;
            }
            this.searchMode = 1;
            String[] perms = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
            if (ColorResources.checkSelfPermission(this, perms[0]) != 0) {
                this.requestPermissions(perms, 3);
            } else {
                this.startLocating();
            }
        } else {
            // Degrees are scaled by 3600 and 1000 before AppUtils.wgs84ToTokyo: 35.5 becomes
            // 127800000, which fits in an int for any valid latitude or longitude.
            E6Point location = AppUtils.wgs84ToTokyo((int)(Double.valueOf(mapMainTransitionDto.latitude) * 3600.0 * 1000.0),
                    (int)(Double.valueOf(mapMainTransitionDto.longitude) * 3600.0 * 1000.0));
            this.searchMode = 2;
            this.moveCamera(location, 2);
        }
        // The shop tab starts selected, so the search popup opens on shop keyword search.
        this.setAreaTabSelected(false);
        this.setShopTabSelected(true);
        this.mapView.setOnCenterChangeListener(this);
        this.mapView.setOnSetZoomChangeListener(this);
        this.mapView.setOnPanChangeListener(this);
        this.geocoder = new Geocoder(this.getApplicationContext());
    }
}
