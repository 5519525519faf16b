/*
 * Builds the access tab of a hall detail screen: it picks contact, address, traffic and map data
 * for one client and fills the layout's rows with it. onCreate reads the optional transition DTO,
 * loads the client through detailCallback, inflates the layout and asks for weekend fair data.
 * loadAccessInfo picks the access data based on tranDto.kengakuYoyaku: the value 2 reads the
 * fair's data, 1 reads the visit-booking data, and any other value looks up a product code; with
 * no tranDto it reads the client's own data. It then fills or hides each row and, when mapFlg is
 * set, asks for the map, which onMapReady centres and pins. Every click goes through onClick,
 * which records a tracking event and then dials, launches a fair or list screen, or opens the full
 * map; each MapView lifecycle call is forwarded only when mapView exists.
 */
package net.Zenrorex.activity.hall;

import androidx.core.content.IntentCompat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;

import app.ui2.ZexyBaseView;

import app.cluster.ClusterManager;

import com.google.android.gms.internal.measurement.StaticHelpers;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;


import app.dalnofen.DalnoFenManager;

import app.date.E6Point;

import io.repro.android.Repro;

import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.FeedMapTagLauncher;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientAccessDto;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto;
import net.Zenrorex.dto.hall.tran.ClientMapTranDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.HallAccess;
import net.Zenrorex.dto.ws.client.HallAccessKengakuYoyaku;
import net.Zenrorex.dto.ws.client.HallAccessList;
import net.Zenrorex.dto.ws.client.fair.AccessData;
import net.Zenrorex.dto.ws.client.fair.Fair;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.AccessInfoAllFairLink;
import net.Zenrorex.sc.dto.def.hall.AccessInfoDto;
import net.Zenrorex.sc.dto.def.hall.AccessInfoMapLink;
import net.Zenrorex.sc.dto.def.hall.AccessWeekendReserveDto;
import net.Zenrorex.sc.dto.def.hall.HallAccessInquiryDto;
import net.Zenrorex.sc.dto.def.hall.HallDetailTelViewingDto;
import net.Zenrorex.sc.dto.def.hall.HallDetailTelViewingReservationTrack;
import net.Zenrorex.ui.ClientBasicActionBoxView;
import net.Zenrorex.ui.ZexyStickyScrollView;

import calvizo.core.exception.R2SystemException;

import request.RequestParams;

import app.common.MiscUtils;

import app.util2.AppUtils;
import app.util2.CommonUtil;

/**
 * 個社アクセスTab
 */
public class ClientAccessActivity extends HallDetailTabBaseActivity implements View.OnClickListener, OnMapReadyCallback, RecommendFairCallback {

    /**
     * Null or empty data hides the view entirely; anything else shows it wrapped in round
     * brackets, e.g. "abc" is shown as "(abc)". Static, so it needs no activity state.
     */
    public static void setParenthesizedText(TextView textView, String data) {
        if (TextUtils.isEmpty(data)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("(" + data + ")");
        }
    }

    public ZexyBaseView zexyBaseView;
    public ClientBasicDto basicDto;
    public ClientDto clientDto;
    /**
     * Set once in onCreate and true only when tranDto.kengakuYoyaku is 2; loadAccessInfo uses it
     * to swap the reserve row's title.
     */
    public boolean isKengakuYoyaku;
    /**
     * Stays null when the intent has no "KeyClientAccessTran" extra; its kengakuYoyaku value picks
     * both the data source in loadAccessInfo and the page-view code in reloadContent.
     */
    public ClientAccessTranDto tranDto;
    public Fair fair;
    /**
     * Built by loadAccessInfo and read later by the tel click handlers, onClickMapListener and
     * onMapReady, so those paths depend on it having been filled first.
     */
    public ClientAccessDto accessDto;
    public MapView mapView;
    public ClientBasicActionBoxView actionBoxView;
    public ZexyStickyScrollView stickyScrollView;

    /**
     * Handed to loadClient in onCreate.
     */
    public final HallDetailCallback detailCallback = new HallDetailCallback(this, 0);
    /**
     * Receives the result of requestAccessInfo's weekend fair request.
     */
    public final WeekendFairCallback weekendFairCallback = new WeekendFairCallback(this);

    @Override
    public final void reloadContent() {
        // Records the access-info view with the region slug of the client's hanCd and the client
        // code as parameters.
        TrackingHelper.track(getApplication(), new AccessInfoDto(AppUtils.toRegionSlug(clientDto.hanCd), TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
        String productCd = null;
        // Default page-view code, used when there is no tranDto or its kengakuYoyaku is neither 1
        // nor 2; value 2 switches it to 374 and value 1 to 373, e.g. a fair transition logs 374
        // together with its productCd.
        int pvCode = 371;
        if (tranDto != null) {
            productCd = tranDto.productCd;
            if (tranDto.kengakuYoyaku == 2) {
                pvCode = 374;
            } else if (tranDto.kengakuYoyaku == 1) {
                pvCode = 373;
            }
        }
        // ヒットログ
        DalnoFenManager.recordDalnoFen(getApplication(), new PvLogTransmittedDataDto(pvCode, clientDto.clientCd, clientDto.gyoshuCd, DalnoFenManager.getHanCd(getApplicationContext()), ClusterManager.getClusterCd(true), productCd));
    }

    @Override
    public final void updateClipState(HallClipAction clip) {
        // 何もしない
    }

    /**
     * Asks for the client's weekend fairs; runs from onCreate and again when the retry button is
     * pressed.
     */
    public final void requestAccessInfo() {
        StringBuilder productCds = new StringBuilder(20);
        // Joins the two codes with an underscore, e.g. gyoshuCd "A" and clientCd "123" give
        // "A_123".
        productCds.append(clientDto.gyoshuCd).append("_").append(clientDto.clientCd);
        RequestParams params = ApiClient.newParams();
        params.add(productCds.toString(), "gyoshuClientCd");
        params.add("7", "shimidashiType");
        requestWithList(getApplicationContext(), weekendFairCallback, params.items);
    }

    public final void loadAccessInfo() {
        if (tranDto != null) {
            if (tranDto.kengakuYoyaku == 2) {
                // フェア
                Client client = this.client;
                ClientAccessDto dto = new ClientAccessDto();
                // In the fair branch the fair field must already be set, since its accessData is
                // read without a null check on fair itself.
                AccessData accessData = fair.accessData;
                if (accessData == null) {
                    // When the fair has no access data of its own, the client-level access data is
                    // used instead.
                    dto = StaticHelpers.toClientAccessDto(client);
                } else {
                    dto.telShubetsuKbn1 = accessData.telShubetsuKbn1;
                    dto.telTantoNm1 = accessData.telTantoNm1;
                    dto.tel1 = StaticHelpers.joinTelParts(accessData.tel11, accessData.tel21, accessData.tel31);
                    // The second number is copied only when its type is non-blank; otherwise the
                    // tel2 fields keep the DTO's defaults.
                    if (MiscUtils.isNotBlank(accessData.telShubetsuKbn2)) {
                        dto.telShubetsuKbn2 = accessData.telShubetsuKbn2;
                        dto.telTantoNm2 = accessData.telTantoNm2;
                        dto.tel2 = StaticHelpers.joinTelParts(accessData.tel12, accessData.tel22, accessData.tel32);
                    }
                    dto.mapFlg = accessData.mapFlg;
                    dto.locationNm = accessData.locationNm;
                    dto.latitude = accessData.latitude;
                    dto.scale = accessData.scale;
                    dto.longitude = accessData.longitude;
                    dto.address = accessData.address;
                    dto.accessStation = accessData.accessStation;
                    // Non-blank traffic lines are joined with newlines and blank ones are skipped,
                    // e.g. traffic1 blank, traffic2 "X", traffic3 "Y" gives "X\nY".
                    if (MiscUtils.isNotBlank(accessData.traffic1)) {
                        dto.traffic = accessData.traffic1;
                    }
                    if (MiscUtils.isNotBlank(accessData.traffic2)) {
                        dto.traffic = dto.traffic == null ? accessData.traffic2 : dto.traffic + "\n" + accessData.traffic2;
                    }
                    if (MiscUtils.isNotBlank(accessData.traffic3)) {
                        dto.traffic = dto.traffic == null ? accessData.traffic3 : dto.traffic + "\n" + accessData.traffic3;
                    }
                    dto.toiawase = accessData.toiawase;
                    dto.targetPerson = accessData.targetPerson;
                    dto.parking = accessData.parking;
                    dto.tanto = accessData.tanto;
                    dto.etc = accessData.etc;
                    // Only this branch copies the days-ahead phone booking value; it also copies
                    // etc but sets no eigyoTime or usePossibleTm.
                    dto.yoyakuUketsukePossibleNissuTel = fair.yoyakuUketsukePossibleNissuTel;
                }
                accessDto = dto;
            } else if (tranDto.kengakuYoyaku == 1) {
                // 見学・予約
                Client client = this.client;
                ClientAccessDto dto = new ClientAccessDto();
                HallAccessKengakuYoyaku hallAccessKengakuYoyaku = client.hallAccessKengakuYoyaku;
                if (hallAccessKengakuYoyaku == null) {
                    // Falls back to the client-level access data when the client has no
                    // visit-booking access block.
                    dto = StaticHelpers.toClientAccessDto(client);
                } else {
                    dto.telShubetsuKbn1 = hallAccessKengakuYoyaku.telShubetsuKbn1;
                    dto.telTantoNm1 = hallAccessKengakuYoyaku.telTantoNm1;
                    dto.tel1 = StaticHelpers.joinTelParts(hallAccessKengakuYoyaku.tel11, hallAccessKengakuYoyaku.tel21,
                            hallAccessKengakuYoyaku.tel31);
                    if (MiscUtils.isNotBlank(hallAccessKengakuYoyaku.telShubetsuKbn2)) {
                        dto.telShubetsuKbn2 = hallAccessKengakuYoyaku.telShubetsuKbn2;
                        dto.telTantoNm2 = hallAccessKengakuYoyaku.telTantoNm2;
                        dto.tel2 = StaticHelpers.joinTelParts(hallAccessKengakuYoyaku.tel12, hallAccessKengakuYoyaku.tel22,
                                hallAccessKengakuYoyaku.tel32);
                    }
                    dto.mapFlg = hallAccessKengakuYoyaku.mapFlg;
                    dto.locationNm = hallAccessKengakuYoyaku.locationNm;
                    dto.latitude = hallAccessKengakuYoyaku.latitude;
                    dto.scale = hallAccessKengakuYoyaku.scale;
                    dto.longitude = hallAccessKengakuYoyaku.longitude;
                    dto.address = hallAccessKengakuYoyaku.todofukenNm + hallAccessKengakuYoyaku.address;
                    dto.accessStation = hallAccessKengakuYoyaku.accessStation;
                    // In this branch traffic2 and traffic3 are appended only when traffic1 is
                    // non-blank, so a blank first line drops the later ones as well.
                    if (MiscUtils.isNotBlank(hallAccessKengakuYoyaku.traffic1)) {
                        dto.traffic = hallAccessKengakuYoyaku.traffic1;
                        if (MiscUtils.isNotBlank(hallAccessKengakuYoyaku.traffic2)) {
                            dto.traffic = dto.traffic + "\n" + hallAccessKengakuYoyaku.traffic2;
                        }
                        if (MiscUtils.isNotBlank(hallAccessKengakuYoyaku.traffic3)) {
                            dto.traffic = dto.traffic + "\n" + hallAccessKengakuYoyaku.traffic3;
                        }
                    }
                    dto.eigyoTime = hallAccessKengakuYoyaku.eigyoTime;
                    dto.toiawase = hallAccessKengakuYoyaku.toiawase;
                    dto.usePossibleTm = hallAccessKengakuYoyaku.usePossibleTm;
                    dto.targetPerson = hallAccessKengakuYoyaku.targetPerson;
                    dto.parking = hallAccessKengakuYoyaku.parking;
                    StaticHelpers.copyHallDetail(dto, client.hallDetail);
                    // tanto is set after copyHallDetail, so whatever that copy wrote to tanto is
                    // overwritten by the access-level value.
                    dto.tanto = hallAccessKengakuYoyaku.tanto;
                }
                accessDto = dto;
            } else {
                // 商品コードに対応するアクセス情報
                Client client = this.client;
                String productCd = tranDto.productCd;
                ClientAccessDto dto = new ClientAccessDto();
                // With no access list, or no entry whose productCd matches, dto becomes null and
                // the not-found screen is shown below.
                HallAccessList hallAccessList = client.hallAccessList;
                if (hallAccessList != null) {
                    HallAccess access = null;
                    // Linear search in list order; the first entry with an equal productCd wins
                    // and later duplicates are ignored.
                    for (HallAccess candidate : hallAccessList.hallAccess) {
                        if (candidate.productCd.equals(productCd)) {
                            access = candidate;
                            break;
                        }
                    }
                    if (access != null) {
                        dto.telShubetsuKbn1 = access.telShubetsuKbn1;
                        dto.telTantoNm1 = access.telTantoNm1;
                        dto.tel1 = StaticHelpers.joinTelParts(access.tel11, access.tel21, access.tel31);
                        if (MiscUtils.isNotBlank(access.telShubetsuKbn2)) {
                            dto.telShubetsuKbn2 = access.telShubetsuKbn2;
                            dto.telTantoNm2 = access.telTantoNm2;
                            dto.tel2 = StaticHelpers.joinTelParts(access.tel12, access.tel22, access.tel32);
                        }
                        dto.mapFlg = access.mapFlg;
                        dto.locationNm = access.locationNm;
                        dto.latitude = access.latitude;
                        dto.scale = access.scale;
                        dto.longitude = access.longitude;
                        dto.address = access.todofukenNm + access.address;
                        dto.accessStation = access.accessStation;
                        if (MiscUtils.isNotBlank(access.traffic1)) {
                            dto.traffic = access.traffic1;
                        }
                        if (MiscUtils.isNotBlank(access.traffic2)) {
                            dto.traffic = dto.traffic == null ? access.traffic2 : dto.traffic + "\n" + access.traffic2;
                        }
                        if (MiscUtils.isNotBlank(access.traffic3)) {
                            dto.traffic = dto.traffic == null ? access.traffic3 : dto.traffic + "\n" + access.traffic3;
                        }
                        dto.eigyoTime = access.eigyoTime;
                        dto.toiawase = access.toiawase;
                        dto.usePossibleTm = access.usePossibleTm;
                        dto.targetPerson = access.targetPerson;
                        dto.parking = access.parking;
                        StaticHelpers.copyHallDetail(dto, client.hallDetail);
                        dto.tanto = access.tanto;
                    } else {
                        dto = null;
                    }
                } else {
                    dto = null;
                }
                accessDto = dto;
            }
        } else {
            // Without a transition DTO the client-level access data is used directly.
            accessDto = StaticHelpers.toClientAccessDto(client);
        }

        // アクセス情報なし
        if (accessDto == null) {
            // No access data at all: the not-found view is shown, the user view is hidden, and the
            // method returns before filling any row or asking for the map.
            showClientNotFound(null);
            zexyBaseView.setVisibilityUserView(View.GONE);
            return;
        }

        // 電話番号枠の表示
        String shubetsu1 = accessDto.telShubetsuKbn1;
        String telTitle;
        // Types "0" and "1" share one title, "2" gets a fax title, and any other value (null
        // included) gives a null title; the row's fill result then decides whether tel1 is filled
        // and made tappable.
        if ("0".equals(shubetsu1) || "1".equals(shubetsu1)) {
            telTitle = "\u96fb\u8a71\u756a\u53f7";
        } else if ("2".equals(shubetsu1)) {
            telTitle = "FAX\u756a\u53f7";
        } else {
            telTitle = null;
        }
        boolean tel1Visible = CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_tel_linearlayout, R.id.hall_clientaccess_tel_title, telTitle);
        if (tel1Visible) {
            CommonUtil.setActivityText(this, R.id.hall_clientaccess_tel1, accessDto.tel1);
            TextView telName1 = (TextView) findViewById(R.id.hall_clientaccess_tel1_name);
            setParenthesizedText(telName1, accessDto.telTantoNm1);
            findViewById(R.id.hall_clientaccess_tel1).setOnClickListener(this);
        }

        // Second number: types "0" and "1" show the phone row and hide the fax row, "2" does the
        // reverse, and anything else hides both. Only the phone row gets a click listener, so a
        // fax number is never dialled.
        if ("0".equals(accessDto.telShubetsuKbn2) || "1".equals(accessDto.telShubetsuKbn2)) {
            CommonUtil.setActivityViewVisibility(this, R.id.hall_clientaccess_tel2_layout, View.VISIBLE);
            CommonUtil.setActivityViewVisibility(this, R.id.hall_clientaccess_fax_linearlayout, View.GONE);
            CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_tel2_layout, R.id.hall_clientaccess_tel2, accessDto.tel2);
            TextView telName2 = (TextView) findViewById(R.id.hall_clientaccess_tel2_name);
            setParenthesizedText(telName2, accessDto.telTantoNm2);
            findViewById(R.id.hall_clientaccess_tel2).setOnClickListener(this);
        } else if ("2".equals(accessDto.telShubetsuKbn2)) {
            CommonUtil.setActivityViewVisibility(this, R.id.hall_clientaccess_tel2_layout, View.GONE);
            CommonUtil.setActivityViewVisibility(this, R.id.hall_clientaccess_fax_linearlayout, View.VISIBLE);
            if (CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_fax_linearlayout, R.id.hall_clientaccess_fax_title, "FAX")) {
                CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_fax_linearlayout, R.id.hall_clientaccess_fax, accessDto.tel2);
                TextView faxName = (TextView) findViewById(R.id.hall_clientaccess_fax_name);
                setParenthesizedText(faxName, accessDto.telTantoNm2);
            }
        } else {
            CommonUtil.setActivityViewVisibility(this, R.id.hall_clientaccess_tel2_layout, View.GONE);
            CommonUtil.setActivityViewVisibility(this, R.id.hall_clientaccess_fax_linearlayout, View.GONE);
        }

        // 受付時間
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_uketsuke_time_linearlayout, R.id.hall_clientaccess_uketsuke_time, accessDto.toiawase);
        // 電話予約受付可能日数
        String yoyakuUketsukePossibleNissuTelComment = null;
        // "0" maps to the same-day text and "1" to the day-before text; any other non-blank value
        // is passed as the format argument of the n-days text, e.g. "3" fills that text with "3".
        // A blank value leaves the comment null.
        if (MiscUtils.isNotBlank(accessDto.yoyakuUketsukePossibleNissuTel)) {
            if ("0".equals(accessDto.yoyakuUketsukePossibleNissuTel)) {
                // 「0」は当日OK
                yoyakuUketsukePossibleNissuTelComment = getString(R.string.hall_clientaccess_yoyaku_uketsuke_possible_nissu_tel_comment_on_the_day);
            } else if ("1".equals(accessDto.yoyakuUketsukePossibleNissuTel)) {
                // 「1」は前日OK
                yoyakuUketsukePossibleNissuTelComment = getString(R.string.hall_clientaccess_yoyaku_uketsuke_possible_nissu_tel_comment_day_before);
            } else {
                // それ以外は"n日前"
                yoyakuUketsukePossibleNissuTelComment = getString(R.string.hall_clientaccess_yoyaku_uketsuke_possible_nissu_tel_comment_n_days_ago, accessDto.yoyakuUketsukePossibleNissuTel);
            }
        }
        CommonUtil.setOptionalText((TextView) findViewById(R.id.hall_clientaccess_yoyaku_uketsuke_possible_nissu_tel_comment), yoyakuUketsukePossibleNissuTelComment);
        // 住所の場所名は [] で囲む
        if (MiscUtils.isNotBlank(accessDto.locationNm)) {
            // A location name such as "Hall" is shown as "[Hall]"; a blank name hides that view.
            String location = '[' + accessDto.locationNm + ']';
            CommonUtil.setActivityText(this, R.id.hall_clientaccess_address_location_name, location);
        } else {
            findViewById(R.id.hall_clientaccess_address_location_name).setVisibility(View.GONE);
        }
        // 住所
        CommonUtil.setActivityText(this, R.id.hall_clientaccess_address, accessDto.address);
        // 駅
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_station_linearlayout, R.id.hall_clientaccess_station, accessDto.accessStation);
        // 交通アクセス
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_access_linearlayout, R.id.hall_clientaccess_access, accessDto.traffic);
        // 営業時間
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_eigyo_time_linearlayout, R.id.hall_clientaccess_eigyo_time, accessDto.eigyoTime);
        // 開館開場時間
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_use_possible_time_linearlayout, R.id.hall_clientaccess_use_possible_time, accessDto.usePossibleTm);
        // 予約対象者
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_reserve_linearlayout, R.id.hall_clientaccess_reserve, accessDto.targetPerson);
        // 駐車場
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_parking_linearlayout, R.id.hall_clientaccess_parking, accessDto.parking);
        // 個社担当者
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_tanto_linearlayout, R.id.hall_clientaccess_tanto, accessDto.tanto);
        // Only for fair transitions, the reserve row's title is replaced with the target-person
        // string.
        if (isKengakuYoyaku) {
            // 「予約対象者」→「対象者」に文言変更
            CommonUtil.setActivityText(this, R.id.hall_clientaccess_reserve_title, getString(R.string.hall_clientaccess_target_person));
        }
        // その他
        CommonUtil.setOptionalTextActivity(this, R.id.hall_clientaccess_etc_linearlayout, R.id.hall_clientaccess_etc, accessDto.etc);

        // 地図
        if (accessDto.mapFlg) {
            // getMapAsync calls onMapReady later, once the map exists, so the camera and pin are
            // set there rather than here.
            findViewById(R.id.hall_client_layout_mapview_layout).setVisibility(View.VISIBLE);
            mapView.getMapAsync(this);
        } else {
            findViewById(R.id.hall_client_layout_mapview_layout).setVisibility(View.GONE);
        }
        // The scroll content is shown only after every row has been filled; onResult hides it
        // again on error.
        stickyScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
     * when no activity can handle it, the exception is caught and nothing happens.
     */
    public final void dialPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        try {
            startActivityDirect(intent);
        } catch (ActivityNotFoundException anf) {

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so each view that should react must be given this activity as
        // its click listener, as loadAccessInfo, onResult and onMapReady do.
        switch (v.getId()) {
            case R.id.hall_clientaccess_tel1:
                onClickTel1Listener(v);
                break;
            case R.id.hall_clientaccess_tel2:
                onClickTel2Listener(v);
                break;
            case R.id.hall_client_mapview_foreground:
                // 地図
                TrackingHelper.track(getApplication(), new AccessInfoMapLink(clientDto.gyoshuCd, clientDto.hanCd, TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
                onClickMapListener(v);
                break;
            case R.id.hall_client_retry_button:
                //Retryボタン押下時
                findViewById(R.id.hall_clientaccess_error_screen).setVisibility(View.GONE);
                requestClientInfo();
                requestAccessInfo();
                break;
            case R.id.hall_clientbasic_see_fair_all_date_frame:
                // 他の日程を見る
                TrackingHelper.track(getApplication(), new AccessInfoAllFairLink(clientDto.gyoshuCd, clientDto.hanCd, TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));

                ClientRalneZoLauncher ralneZoLauncher = new ClientRalneZoLauncher(this, clientDto.gyoshuCd, clientDto.clientCd);
                // The client name is passed to the list screen only when one is known.
                if (clientDto.clientName != null) {
                    ralneZoLauncher.setClientName(clientDto.clientName);
                }
                ralneZoLauncher.launch().execute();
                break;
            case R.id.hall_clientbasic_weekends_fair_imageView:
            case R.id.hall_clientbasic_weekends_fair_info:
                // 直近のフェア詳細
                ClientBasicDto.BridalFairInfo weekendFairInfo = (ClientBasicDto.BridalFairInfo) v.getTag();
                TrackingHelper.track(getApplication(), new AccessWeekendReserveDto(clientDto.gyoshuCd, clientDto.hanCd, TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));

                new ClientFairLauncher(this, clientDto.clientCd, clientDto.gyoshuCd, weekendFairInfo.productCd).launch().execute();
                break;
            case R.id.button_booking_tel:
                // 電話
                TrackingHelper.track(getApplication(), new HallDetailTelViewingReservationTrack(AppUtils.toRegionSlug(clientDto.hanCd), TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
                dialPhone(accessDto.tel1);
                break;
            case R.id.hall_actionbox_upperrow_button1:
            case R.id.hall_actionbox_lowerrow_button1:
                // 電話
                TrackingHelper.track(getApplication(), new HallDetailTelViewingDto(AppUtils.toRegionSlug(clientDto.hanCd), TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
                dialPhone(accessDto.tel1);
                break;
            default:
                break;
        }
    }

    public void onClickTel1Listener(View v) {
        // Both tel rows record the same inquiry event and differ only in which number is dialled.
        TrackingHelper.track(getApplication(), new HallAccessInquiryDto(AppUtils.toRegionSlug(clientDto.hanCd), TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
        dialPhone(accessDto.tel1);
    }

    public void onClickTel2Listener(View v) {
        TrackingHelper.track(getApplication(), new HallAccessInquiryDto(AppUtils.toRegionSlug(clientDto.hanCd), TrackingHelper.getParametersSemicolon(true, new String[]{clientDto.clientCd})));
        dialPhone(accessDto.tel2);
    }

    public void onClickMapListener(View v) {
        // Builds the same transition data as onMapReady and opens the full map screen with it.
        ClientMapTranDto tran = new ClientMapTranDto();
        tran.clientCd = clientDto.clientCd;
        tran.clientNm = basicDto.hallHeader;
        tran.latitude = accessDto.latitude;
        tran.longitude = accessDto.longitude;
        tran.address = accessDto.address;
        tran.hanCd = clientDto.hanCd;
        tran.scale = accessDto.scale;

        new FeedMapTagLauncher(this, tran, 1).launch().execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // IntentCompat reads the parcelable extra in the same way on every API level; the result
        // may be null.
        tranDto = (ClientAccessTranDto) IntentCompat.getParcelableExtra(getIntent(), "KeyClientAccessTran", ClientAccessTranDto.class);
        pageAdapter = this;

        if (tranDto != null && tranDto.kengakuYoyaku == 2) {
            isKengakuYoyaku = true;
        } else {
            isKengakuYoyaku = false;
        }

        // When the client cannot be loaded the activity finishes before the layout and mapView
        // exist, which is why each lifecycle forwarder checks mapView for null.
        clientDto = loadClient(detailCallback);
        if (clientDto == null) {
            finish();
            return;
        }
        zexyBaseView = createBaseView(R.layout.hall_clientaccess);

        mapView = (MapView) findViewById(R.id.hall_client_mapview);
        // MapView needs its own onCreate with the saved state before it is used; the later
        // lifecycle overrides forward the rest.
        mapView.onCreate(savedInstanceState);

        setupActionBar(clientDto.clientName);

        stickyScrollView = (ZexyStickyScrollView) findViewById(R.id.hall_clientaccess_scrollview);
        stickyScrollView.setNestedScrollingEnabled(true);
        View footer = findViewById(R.id.zexybaseview_footer_layout);
        // The scroll view is told about the base footer so it can work with it while scrolling.
        stickyScrollView.setZexyBaseFooterView(footer);

        // 直近のフェアの取得
        requestAccessInfo();
    }

    /**
     * HallDetailTabBaseActivityでエラー時に呼ばれる
     */
    @Override
    public final void onResult(ZexyBaseView baseView) {
        // The user view is made visible first so the error screen inside it can be seen, then the
        // normal content is hidden and the retry button is wired to onClick.
        if (baseView != null && baseView.getUserView() != null) {
            baseView.getUserView().setVisibility(View.VISIBLE);
        }
        findViewById(R.id.hall_clientaccess_error_screen).setVisibility(View.VISIBLE);
        stickyScrollView.setVisibility(View.GONE);
        findViewById(R.id.hall_client_retry_button).setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fixed Repro event is recorded on every resume, not only on the first display.
        Repro.track("\u30cf\u30b3_\u500b\u793e\u30a2\u30af\u30bb\u30b9TEL");
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        ClientMapTranDto tran = new ClientMapTranDto();
        tran.clientCd = clientDto.clientCd;
        tran.clientNm = basicDto.hallHeader;
        tran.latitude = accessDto.latitude;
        tran.longitude = accessDto.longitude;
        tran.address = accessDto.address;
        tran.hanCd = clientDto.hanCd;
        tran.scale = accessDto.scale;

        int latE6;
        int lngE6;
        try {
            // The first character of each coordinate string is dropped before parsing; if parsing
            // throws R2SystemException, the activity finishes and no camera or pin is set.
            latE6 = AppUtils.parseUtcOffsetMillis(tran.latitude.substring(1));
            lngE6 = AppUtils.parseUtcOffsetMillis(tran.longitude.substring(1));
        } catch (R2SystemException r2e) {
            finish();
            return;
        }
        // The parsed integers are divided by 3,600,000.0 and passed through E6Point, then read
        // back by dividing its E6 fields by 1,000,000, e.g. a parsed 126000000 gives 35.0.
        E6Point pt = new E6Point(new LatLng(latE6 / 3600000.0, lngE6 / 3600000.0));
        LatLng GOOGLE_HEADQUARTERS = new LatLng(pt.latitudeE6 / 1E06, pt.longitudeE6 / 1E06);
        // Zoom is 17 minus the scale, e.g. scale "3" gives zoom 14; a non-numeric scale makes
        // Integer.valueOf throw NumberFormatException.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(GOOGLE_HEADQUARTERS, 17 - Integer.valueOf(tran.scale).intValue()));

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(GOOGLE_HEADQUARTERS);
        markerOptions.title(tran.clientNm);
        markerOptions.snippet(tran.address);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin));
        map.addMarker(markerOptions);
        // The map toolbar is turned off so tapping the pin opens no external map app from here.
        map.getUiSettings().setMapToolbarEnabled(false);
        // The small map only shows the place; taps go to the foreground view that opens the map.
        map.getUiSettings().setAllGesturesEnabled(false);

        // The map's overlay becomes clickable only once the map is ready, and its click leads to
        // onClickMapListener.
        findViewById(R.id.hall_client_mapview_foreground).setOnClickListener(this);
    }
}
