/*
 * Shows one fair (product) of a client and routes taps to booking, bookmark, map and photo
 * screens. onCreate reads the intent, loads client2 through loadClient, builds header, footer and
 * list views (choosing layouts by whether client2.gyoshuCd is "01"), then starts the fair request
 * with bookmarkListener as its callback. Once fairDetail is set, onStart calls
 * setupUketsukeButtons and, for gyoshuCd "01", setupTourButtons. That second step classifies the
 * fair with getBookingType and fills holdTimeList, which later taps consult. The fields clipped,
 * uketsukeKbn and buttonResId are shared state that several of these methods read and overwrite,
 * so their call order matters.
 */
package net.Zenrorex.activity.hall;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import io.repro.android.Repro;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.api.ApiClient;
import area.AreaFilter;
import app.player.events.MultiRoleHolder;
import app.cluster.ClusterManager;
import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.dalnofen.DalnoFenManager;
import app.entity.ProductEntity;
import app.ralnezo.ReserveFairAdapter;
import app.hall.ui.RalneZoAdapter;
import app.home3.LayoutReadyListener;
import app.interceptor.HttpRequest;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ClientPhotoLauncher;
import app.launch2.FairClientLauncher;
import app.launch2.FeedMapTagLauncher;
import app.launch2.HallActivityLauncher;
import app.util3.AppUtils2;
import app.param.base.PackLink;
import request.RequestParams;
import app.search4.RequestFactory;
import app.solver.AuthResultCode;
import base.kit.lang.time.TimeUtils;
import app.ui2.ClipToggleButton;
import app.ui2.ZexyBaseView;
import app.util2.AppUtils;
import app.util2.CommonUtil;

import net.Zenrorex.R;
import net.Zenrorex.dto.bookmark.ProductBookmarkDto;
import net.Zenrorex.dto.hall.CalendarDto;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientFairDetailDto;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.dto.hall.ContentSelectFairDetailDto;
import net.Zenrorex.dto.hall.tran.ClientFairDetailTranDto;
import net.Zenrorex.dto.hall.tran.ClientFairEventHoldTimeDto;
import net.Zenrorex.dto.hall.tran.ClientMapTranDto;
import net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.dto.web.ClientActionWebviewDto;
import net.Zenrorex.dto.ws.client.fair.AccessData;
import net.Zenrorex.dto.ws.client.fair.FairEvent;
import net.Zenrorex.dto.ws.client.fair.FairUketsukeStatus;
import net.Zenrorex.dto.ws.client.fair.HoldTime;
import net.Zenrorex.dto.ws.client.fair.ReportPlusImage;
import net.Zenrorex.dto.ws.client.fair.ReportPlusImageList;
import net.Zenrorex.dto.ws.client.fair.Tour;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.HistoryListPreference;
import net.Zenrorex.preference.ItemEntry;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.BookingButtonLink;
import net.Zenrorex.sc.dto.def.hall.FairReportPlusSlideshowLink;
import net.Zenrorex.sc.dto.def.hall.FareDetailPage;
import net.Zenrorex.sc.dto.def.hall.HallDetailReportPlusDto;
import net.Zenrorex.sc.dto.def.hall.SameDayFairButtonLink;
import net.Zenrorex.sc.dto.def.hall.WeddingFairDetailDto;
import net.Zenrorex.ui.ZexyImageView;
import net.Zenrorex.ui.ZexyStickyListView;
import net.Zenrorex.ui.ZexyTextView;
import net.Zenrorex.ui.header.CommonHeader;

/**
 * 個社フェア詳細画面
 */
public class ClientFairDetailActivity extends HallDetailTabBaseActivity implements
    View.OnClickListener, AbsListView.OnScrollListener, RecommendFairCallback {
    public static final int DEFAULT_MODE = 0;

    /**
     * 予約タイプ
     */
    private static final int BOOKING_TYPE_UKETSUKE = 1;
    /**
     * Values 1 to 8 are returned by getBookingType. The _RM variants mark the no-tour cases for
     * inquiry and phone, and the non-realtime case for a tour fair.
     */
    private static final int BOOKING_TYPE_UKETSUKE_RM = 2;
    private static final int BOOKING_TYPE_TEL = 3;
    private static final int BOOKING_TYPE_TEL_RM = 4;
    private static final int BOOKING_TYPE_TOUR = 5;
    private static final int BOOKING_TYPE_TOUR_RM = 6;
    private static final int BOOKING_TYPE_NORMAL = 7;
    private static final int BOOKING_TYPE_NONE = 8;
    /**
     * Sticky list that holds headerView, footerView and adapter. onScroll reads its scroll offset,
     * and onWindowFocusChanged rebuilds the spacer inside its footer layout.
     */
    public ZexyStickyListView listView;
    /**
     * Created empty in onCreate: a ReserveFairAdapter when gyoshuCd is "01", otherwise a
     * RalneZoAdapter.
     */
    public ArrayAdapter adapter;
    public ZexyBaseView contentView;
    /**
     * Handle returned by requestData in onCreate; onResult cancels it before showing the error
     * state.
     */
    public HttpRequest loadTask;
    public View shareMenuView;
    public View clipMenuView;
    public ClipToggleButton menuClipButton;
    public FrameLayout photoClipBackground;
    public FrameLayout infoClipBackground;
    public FrameLayout footerBookmarkBackground;
    /**
     * Parcelable extra "fair_detail_tran_dto". Its productCd is copied into productCd in onCreate
     * and is used again by the retry button.
     */
    public ClientFairDetailTranDto tranDto;
    public String productCd;
    /**
     * Value of the "inrlead" extra. reloadContent sends it with the first page-view tracking and
     * then sets it to null, so later reloads track without it.
     */
    public String inrLead;

    /**
     * Set from the "is_from_searchtop" extra, defaulting to false. When it is true, onCreate hides
     * the name, perk and event-list views in the header.
     */
    public Boolean fromSearchTop;
    public ZexyImageView feeIconTop;
    public ZexyImageView feeIconBottom;
    public ImageView onlineCounselIconTop;
    public ImageView onlineCounselIconBottom;
    public ClipToggleButton footerBookmarkButton;
    public ClipToggleButton footerClipButton;
    public ImageView photoClipIcon;
    public ImageView infoClipIcon;
    public ImageView footerBookmarkIcon;
    /**
     * Booking-method code last passed to setupClipButton. setClipState reads it to choose the clip
     * drawables: null or "3" selects the large ones, any other value the small ones.
     */
    public String uketsukeKbn;
    /**
     * Client record returned by loadClient in onCreate. Almost every method reads its gyoshuCd,
     * clientCd or hanCd without a null check, so it must be set before any of them runs.
     */
    public ClientDto client2;
    public ClientBasicDto clientBasic;
    /**
     * Fair detail that drives buttons, tracking and clip state. Methods that check it for null do
     * nothing until it is assigned.
     */
    public ClientFairDetailDto fairDetail;

    /**
     * Target of the top have-tour or no-tour booking view. setupTourButtons shows it only for
     * booking indices 0 to 3.
     */
    public LinearLayout normalButtonLayout;
    /**
     * Second booking area below the access info. It is filled only when hasAccessInfo is true,
     * using the same view types as normalButtonLayout.
     */
    public LinearLayout infoBtnWeddingLayout;
    public LinearLayout timingButtonLayout;
    public LinearLayout infoTimingButtonLayout;
    /**
     * Timing-button containers, top and info variants. Their ids are also checked in
     * onUketsukeClicked and onClick to tell whether a tapped timing button sits in the top or the
     * bottom area.
     */
    public LinearLayout timingScrollLayout;
    public LinearLayout infoTimingScrollLayout;
    /**
     * Found only for gyoshuCd "01" (in the wedding header). adjustMargin adds a bottom margin to
     * it when both the fee icon and the online-counsel icon are shown.
     */
    public FrameLayout cassetteLayout;
    /**
     * Inflated in onCreate from a layout chosen by gyoshuCd and added as the list header.
     * setTextOrHide and setOptionalTextById search for text views inside it.
     */
    public View headerView;
    public View footerView;
    public View nameView;
    public View perkView;
    public View eventListView;

    public ImageView ichioshiImageView;
    /**
     * Whole days until the hold date, set by formatRemainder and never below 0. reloadContent
     * appends it to the booking tracking tag, so formatRemainder must run before tracking for the
     * tag to carry the right count.
     */
    public long remainingDays;
    /**
     * Flattened hold times of fair events with reservation type "02" or "03", rebuilt by
     * setupTourButtons. addTimingButtons matches its entries by tourNo. handleBookingClick and
     * onClick open the booking form directly once it holds at least two entries.
     */
    public ArrayList<ClientFairEventHoldTimeDto> holdTimeList;

    /**
     * Whether the current product is bookmarked. setupClipButton reloads it from MultiRoleHolder,
     * setClipState overwrites it, and onClick passes it to clipProduct.
     */
    public boolean clipped;
    /**
     * Read in onWindowFocusChanged. When true for gyoshuCd "01", the colored spacer branch is
     * skipped and the plain spacer is used instead.
     */
    public boolean spacerSuppressed;
    /**
     * When true, onWindowFocusChanged replaces the list spacer with a zero-height frame and
     * returns before any height comparison.
     */
    public boolean spacerNeeded;

    /**
     * コンテンツ選択フェア詳細DTO
     */
    public ContentSelectFairDetailDto contentSelectDto;

    /**
     * ツアーNo
     */
    public String selectedTourNo;

    /**
     * 予約ボタンのリソースID
     */
    public int buttonResId;

    /**
     * リスナ
     */
    public final HallDetailCallback fairListener = new HallDetailCallback(this, 2);

    /**
     * Callback with mode 0, passed to requestData in onCreate as the receiver of the fair detail
     * request.
     */
    public final ClientFairDetailCallback bookmarkListener = new ClientFairDetailCallback(this, 0);

    public final ClientFairDetailCallback clipListener = new ClientFairDetailCallback(this, 1);

    /**
     * 予約タイプを取得する
     * @param fairDetail フェア詳細DTO
     * @return 予約タイプ
     */
    public static int getBookingType(ClientFairDetailDto fairDetail) {
        // Reads fairUketsukeStatus without a null check, so callers need it present. Codes "1" and
        // "2" are decided by tourFlag alone. Any other code, null included, goes to the
        // net-booking rules. For example, "2" with tourFlag false returns BOOKING_TYPE_TEL_RM (4).
        if ("1".equals(fairDetail.fairUketsukeStatus.uketsukeHowKbn)) {
            // 予約方法が問い合わせ
            return (fairDetail.tourFlag) ?
                    BOOKING_TYPE_UKETSUKE :
                    BOOKING_TYPE_UKETSUKE_RM;
        } else if ("2".equals(fairDetail.fairUketsukeStatus.uketsukeHowKbn)) {
            // 予約方法が電話
            return (fairDetail.tourFlag) ? BOOKING_TYPE_TEL : BOOKING_TYPE_TEL_RM;
        } else {
            // In the net-booking rules, packYoyakuFlg true always ends in BOOKING_TYPE_NONE. For
            // example, tourFlag true, realTimeYoyakuFlg false and packYoyakuFlg false gives
            // BOOKING_TYPE_TOUR_RM (6), while tourFlag false with no pack gives
            // BOOKING_TYPE_NORMAL (7) whatever the realtime flag is.
            if (fairDetail.tourFlag && fairDetail.realTimeYoyakuFlg
                    && !fairDetail.packYoyakuFlg) {
                // ツアー有＆リアルタイム予約＆パック予約OFF
                return BOOKING_TYPE_TOUR;
            } else if (fairDetail.tourFlag && !fairDetail.realTimeYoyakuFlg
                    && !fairDetail.packYoyakuFlg) {
                // ツアー有＆リクエスト予約＆パック予約OFF
                return BOOKING_TYPE_TOUR_RM;
            } else if (!fairDetail.tourFlag && !fairDetail.packYoyakuFlg) {
                // ツアーなし＆パック予約OFF
                return BOOKING_TYPE_NORMAL;
            } else {
                // Reached when packYoyakuFlg is true, whatever the tour and realtime flags are.
                return BOOKING_TYPE_NONE;
            }
        }
    }

    /**
     * アクセス情報があるかどうか判定する
     */
    public static boolean hasAccessInfo(ClientFairDetailDto fairDetail) {
        AccessData accessData = fairDetail.accessData;

        // True only if accessData or yoyakuUketsuke exists and, when accessData exists, at least
        // one of address, yoyakuUketsuke, targetPerson, parking or etc is non-empty. For example,
        // accessData null with yoyakuUketsuke set gives true. accessData with every field empty
        // and yoyakuUketsuke empty gives false.
        return (accessData != null || !TextUtils.isEmpty(fairDetail.yoyakuUketsuke))
                && (accessData == null || !TextUtils.isEmpty(accessData.address)
                || !TextUtils.isEmpty(fairDetail.yoyakuUketsuke)
                || !TextUtils.isEmpty(accessData.targetPerson)
                || !TextUtils.isEmpty(accessData.parking)
                || !TextUtils.isEmpty(accessData.etc));
    }

    /**
     * 値が空であれば非表示とする
     *
     * @param id    非表示対象のResource ID
     * @param view  非表示対象の親ビュー
     * @param value 対象文字列
     */
    public static void setTextOrHide(int id, View view, String value) {
        // The view must exist under the given parent, since the result is used without a null
        // check.
        TextView tv = (TextView) view.findViewById(id);

        // TextUtils.isEmpty treats null and "" alike, so a missing value hides the view with GONE.
        // Visibility is set in both branches, so a view that was hidden earlier is shown again
        // when a value arrives.
        if (!TextUtils.isEmpty(value)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(value);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public final void saveHistoryAndBookmark() {
        // Runs only once both client2 and fairDetail are set. The superclass save runs first; then
        // a history row with productType "1" and the current time is written.
        if (client2 != null && fairDetail != null) {
            super.saveHistoryAndBookmark();

            // 閲覧履歴を保存
            ClientDto client = client2;
            ClientFairDetailDto detail = fairDetail;
            ProductHistoryDto history = new ProductHistoryDto();
            if (detail != null) {
                history.clientCd = client.clientCd;
                history.productCd = detail.productCd;
                history.productNm = detail.fairNm;
                history.productImageUrl = detail.fairImageUrl_bookmark;
                history.productType = "1";
                history.date = new Timestamp(TimeUtils.now());
                ZexyDatabaseHelper historyHelper = new ZexyDatabaseHelper(this, 18);
                // trimProductHistory is called only when saveProductHistory returns more than 0,
                // so a failed save leaves the stored history as it is.
                if (historyHelper.saveProductHistory(history) > 0) {
                    historyHelper.trimProductHistory(client.clientCd, "1");
                }
            }

            // 非ログイン時は保存済みのお気に入りを更新
            ClientDto bookmarkClient = client2;
            ClientFairDetailDto bookmarkDetail = fairDetail;
            // When logged out, an existing local bookmark for this client and product gets its
            // name and image refreshed from the current detail. Nothing is inserted if no bookmark
            // is found.
            if (!AppUtils.isLoggedIn(this)) {
                ProductEntity bookmark = new ProductBookmarkDto();
                if (bookmarkDetail != null) {
                    bookmark.clientCd = bookmarkClient.clientCd;
                    bookmark.productCd = bookmarkDetail.productCd;
                    bookmark.productNm = bookmarkDetail.fairNm;
                    bookmark.productImageUrl = bookmarkDetail.fairImageUrl_bookmark;
                    bookmark.productType = "1";
                    bookmark.date = new Timestamp(TimeUtils.now());
                    ZexyDatabaseHelper bookmarkHelper = new ZexyDatabaseHelper(this, 17);
                    ProductBookmarkDto saved = bookmarkHelper.findProductBookmark(bookmark.clientCd, bookmark.productCd);
                    if (saved != null) {
                        saved.productImageUrl = bookmark.productImageUrl;
                        saved.productNm = bookmark.productNm;
                        bookmarkHelper.updateProductBookmark(saved);
                    }
                }
            }
        }
    }

    @Override
    public final void reloadContent() {
        // Tracking runs only after fairDetail is loaded and while the inherited needsRefresh flag
        // is set.
        if (fairDetail != null) {
            if (needsRefresh) {

                String tagValue;

                // For gyoshuCd "02" only the base tag from getBuseiTag is sent. Every other code
                // also appends a booking-method tag when fairUketsukeStatus exists.
                if ("02".equals(client2.gyoshuCd)) {
                    tagValue = AppUtils.getBuseiTag(fairDetail);

                } else {
                    tagValue = AppUtils.getBuseiTag(fairDetail);
                    String CaseTag = null;
                    if (fairDetail.fairUketsukeStatus != null) {
                        ArrayList<String> archiver = new ArrayList<>();
                        if (!TextUtils.isEmpty(tagValue)) {
                            archiver.add(tagValue);
                        }
                        String uketsukeHowKbn = fairDetail.fairUketsukeStatus.uketsukeHowKbn;

                        // A null booking code is switched as "", so it reaches the default branch
                        // and adds nothing instead of throwing.
                        switch (uketsukeHowKbn == null ? "" : uketsukeHowKbn) {
                            case "1":
                                CaseTag = "問い合わせ_残日数" + remainingDays;
                                archiver.add(CaseTag);
                            break;
                            case "2":
                                CaseTag = "電話予約_残日数" + remainingDays;
                                archiver.add(CaseTag);
                            break;
                            case "3":
                                if (fairDetail.realTimeYoyakuFlg) {
                                    // Example: realtime booking with remainingDays 3 and
                                    // remainderCnt "2" gives "NET予約(リアルタイム)_残日数3_残席数2". With
                                    // remainderCnt "5" the seat part becomes "_残席数n", because only
                                    // values below 4 are shown as numbers.
                                    CaseTag = "NET予約(リアルタイム)_残日数"
                                            + remainingDays
                                            + "_残席数"
                                            + ((Integer.valueOf(fairDetail.remainderCnt) < 4) ? fairDetail.remainderCnt : "n");
                                }
                                else {
                                    CaseTag = "NET予約(リクエスト)_残日数" + remainingDays;
                                }
                                archiver.add(CaseTag);
                            break;

                            default:

                                break;
                        }
                        // Joins the parts with commas. An empty base tag is left out, so base ""
                        // with code "2" and 0 days yields just "電話予約_残日数0".
                        tagValue = TextUtils.join(",", archiver);
                    }
                }

                // Adds the marker "onlinefair", prefixed with a comma unless the tag is empty. For
                // example, "" becomes "onlinefair" and "a" becomes "a,onlinefair".
                if (fairDetail.isOnlineCounselSupported) {
                    if (tagValue.isEmpty()) {
                        tagValue = "onlinefair";
                    } else {
                        tagValue = tagValue.concat(",onlinefair");
                    }
                }

                Date holdDateWithYear = fairDetail.holdDateWithYear;
                // Formats the hold date as four-digit year, two-digit month and two-digit day
                // separated by slashes, using the Japanese locale. It is sent as the last tracking
                // field.
                String holdDate = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).format(holdDateWithYear);

                // reportPlusFairFlg selects which page DTO is tracked and which event name goes to
                // Repro.track. The arguments are the same in both branches.
                if (fairDetail.reportPlusFairFlg) {
                    TrackingHelper.track(getApplication(), new HallDetailReportPlusDto(
                            AppUtils.toRegionSlug(client2.hanCd),
                            productCd,
                            TrackingHelper.getParametersSemicolon(true,
                                    client2.clientCd),
                            inrLead,
                            tagValue,
                            holdDate));
                    Repro.track("ハコ_個社BFレポプラ");
                } else {
                    TrackingHelper.track(getApplication(), new FareDetailPage(
                            AppUtils.toRegionSlug(client2.hanCd),
                            productCd,
                            TrackingHelper.getParametersSemicolon(true,
                                    client2.clientCd),
                            inrLead,
                            tagValue,
                            holdDate));
                    Repro.track("ハコ_個社フェア詳細");
                }
                // Cleared after the first page view, so the lead value is reported once per
                // screen.
                inrLead = null;
                // PV log entry built from the client, the sales-area code from DalnoFenManager and
                // the cluster code, then recorded through DalnoFenManager.recordDalnoFen.
                PvLogTransmittedDataDto pvData = new PvLogTransmittedDataDto(
                        332, // PVタイプ
                        client2.clientCd, // クライアントCD
                        client2.gyoshuCd, // 業種CD
                        DalnoFenManager.getHanCd(getApplicationContext()), // 販CD
                        ClusterManager.getClusterCd(true), // クラスタCD
                        productCd // 商品コード
                );
                DalnoFenManager.recordDalnoFen(getApplication(), pvData);
            }
        }
    }

    @Override
    public final void updateClipState(HallClipAction action) {
        // Switches on the enum's declaration position, so reordering the HallClipAction constants
        // changes which branch runs. menuClipButton stays null until onCreateOptionsMenu finds it,
        // which is why every branch checks it first.
        switch (action.ordinal()) {
        case 0:
            if (menuClipButton != null) {
                menuClipButton.setImageState(true);
            }
        break;
        case 1:
            // お気に入り解除
            if (menuClipButton != null) {
                menuClipButton.setImageState(false);
            }

            setClipState(false);
        break;
        case 2:
            // お気に入り登録
            if (menuClipButton != null) {
                menuClipButton.setImageState(true);
            }

            // Sets the product clip state from the stored product bookmark rather than assuming it
            // is set.
            setClipState(MultiRoleHolder.hasProductBookmark(client2.clientCd, productCd));
        break;
        case 3:
            // 商品お気に入り登録
            if (menuClipButton != null) {
                menuClipButton.setImageState(true);
            }

            setClipState(true);
        break;
        case 4:
            // 商品お気に入り解除
            setClipState(false);
        break;
        case 5:
            // Updates the menu icon from the client bookmark, but this branch clears the product
            // clip state whatever that lookup returns.
            boolean hit = MultiRoleHolder.hasClientBookmark(client2.clientCd);
            if (menuClipButton != null) {
                menuClipButton.setImageState(hit);
            }

            setClipState(false);
        break;
        default:
        break;
        }
    }

    /**
     * Returns the remaining-time label for remainderCd and stores whole days in remainingDays. If
     * either date is null it returns "" and leaves remainingDays unchanged.
     */
    public final String formatRemainder(Date currentDate, Date holdDate, String remainderCd) {
        if (currentDate != null && holdDate != null) {
            // 残日数を算出
            long diff = holdDate.getTime() - currentDate.getTime();

            // Integer division truncates toward zero. For example, 2 days 5 hours gives 2, and a
            // date 10 hours in the past gives 0; negative whole days are raised to 0 just below.
            remainingDays = diff / (24 * 60 * 60 * 1000);

            // 残時間を算出
            diff = diff % (24 * 60 * 60 * 1000);
            // The clamp happens after the remainder is taken, so a past hold date still leaves
            // negative hour and minute values. Those fail every check in case "3" and end at the
            // "now" label.
            if (remainingDays < 0) {
                remainingDays = 0;
            }

            long hour = diff / (60 * 60 * 1000);

            diff = diff % (60 * 60 * 1000);
            long min = diff / (60 * 1000);

            // Codes "1" and "2" only distinguish days from today. Code "3" steps down from days to
            // hours to ten-minute blocks. Example: 0 days, 0 h, 37 min gives 37 / 10 * 10 = 30 for
            // the minute label; 7 minutes gives the "now" label.
            switch (remainderCd) {
            case "1":
            case "2":

                if (remainingDays >= 1) {
                    return getString(R.string.client_fair_detail_fair_remainder_day, String.valueOf(remainingDays));

                } else {
                    return getString(R.string.client_fair_detail_fair_remainder_today);
                }
            case "3":
                if (remainingDays >= 1) {
                    return getString(R.string.client_fair_detail_booking_remainder_day,
                            String.valueOf(remainingDays));

                } else if (hour >= 1 && hour < 24) {
                    return getString(R.string.client_fair_detail_booking_remainder_hour, String.valueOf(hour));

                } else if (min >= 10 && min < 60) {
                    return getString(R.string.client_fair_detail_booking_remainder_minute, String.valueOf(min / 10
                            * 10));

                } else {
                    return getString(R.string.client_fair_detail_booking_remainder_now);
                }
            // Any other code returns "" but keeps the remainingDays value computed above.
            default:
                break;
            }
        }
        return "";
    }

    /**
     * 開催時間を取得する
     * @param fairDetail フェア詳細DTO
     * @return 開催時間
     */
    public final String getHoldTimeText(ClientFairDetailDto fairDetail) {
        // For tour fairs with a non-empty tour list, the result is the tour start times joined by
        // "/", each ending in "～". Otherwise it is the raw holdTime, which may be null.
        if (fairDetail.tourFlag && fairDetail.tourList != null && fairDetail.tourList.tour != null
                && !fairDetail.tourList.tour.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // For codes other than "01", a tour count label and a space come first. For example,
            // tours at 10:00 and 13:30 give "<count label> 10:00～/13:30～".
            if (!"01".equals(client2.gyoshuCd)) {
                sb.append(getString(R.string.label_hall_client_fairdetail_tour_count,
                        fairDetail.tourList.tour.size()));
                sb.append(" ");
            }

            boolean isTourFirst = true;
            for (Tour tour : fairDetail.tourList.tour) {
                if (!isTourFirst) {
                    sb.append("/");
                }
                // For "01", the "hour:minute" text goes through stripLeadingZeroPrefix as one
                // string; other codes concatenate the raw hour and minute.
                if ("01".equals(client2.gyoshuCd)) {
                    sb.append(AppUtils.stripLeadingZeroPrefix(tour.tourStartHour + ":" + tour.tourStartMinute));
                    sb.append("～");

                } else {
                    sb.append(tour.tourStartHour);
                    sb.append(":");
                    sb.append(tour.tourStartMinute);
                    sb.append("～");
                }

                isTourFirst = false;
            }

            return sb.toString();

        } else {
            return fairDetail.holdTime;
        }
    }

    /**
     * Stores a drawable id in buttonResId for codes "1", "2" and "3". An empty or unknown code
     * leaves the previous value, which may be a string id from another method.
     */
    public final void setButtonResource(String uketuskeHowKbn) {
        if (!TextUtils.isEmpty(uketuskeHowKbn)) {
            if ("1".equals(uketuskeHowKbn)) {
                this.buttonResId = R.drawable.button_hall_clientfairdetail_fair_toiawase_normal;
            } else if ("2".equals(uketuskeHowKbn)) {
                this.buttonResId = R.drawable.button_hall_clientfairdetail_fair_yoyaku_tel_normal;
            } else if ("3".equals(uketuskeHowKbn)) {
                // The login drawable is used only when the user is logged in and gyoshuCd is "01".
                this.buttonResId = AppUtils.isLoggedIn(this) && "01".equals(client2.gyoshuCd)
                        ? R.drawable.button_hall_clientfairdetail_booking_net_login_normal
                        : R.drawable.button_hall_clientfairdetail_booking_net_nologin_normal;
            }
        }
    }

    /**
     * Opens the client's fair list through ClientRalneZoLauncher. The client name, lead parameter
     * and preselected fairs are passed only when they are non-null; the all-fair button passes a
     * one-element CalendarDto list.
     */
    public final void openRalneZo(ArrayList selectedFair, String entryPoint) {
        ClientRalneZoLauncher launcher = new ClientRalneZoLauncher(ClientFairDetailActivity.this, client2.gyoshuCd, client2.clientCd);

        if (client2.clientName != null) {
            launcher.setClientName(client2.clientName);
        }

        if (entryPoint != null) {
            launcher.setInrleadParam(entryPoint);
        }

        // フェアが選択されている場合、選択状態にする
        if (selectedFair != null) {
            launcher.setSelectedFairs(selectedFair);
        }

        launcher.build().start();
    }

    /**
     * Order of steps: set the eVar52 get-parameter to "otherfair", track SameDayFairButtonLink,
     * then open a new detail screen for the given productCd.
     */
    public final void openOtherFair(String productCd) {
        PackLink packLinkEvar = new PackLink();
        packLinkEvar.eVar52 = "otherfair";
        TrackingHelper.setGetParam(getApplication(), packLinkEvar);

        TrackingHelper.track(getApplication(), new SameDayFairButtonLink());

        new ClientFairLauncher(this, client2.clientCd, client2.gyoshuCd, productCd).build().start();
    }

    public final void onUketsukeClicked(View v, boolean isBannerTransmit, boolean isReportPlus) {
        FairUketsukeStatus fairUketsukeStatus;

        // An ArrayList tag means the fair-level status from fairDetail is used. Any other tag is
        // cast to FairUketsukeStatus, so views routed here must carry one of these two tag types.
        if (v.getTag() instanceof ArrayList) {
            fairUketsukeStatus = fairDetail.fairUketsukeStatus;
        } else {
            fairUketsukeStatus = (FairUketsukeStatus) v.getTag();
        }

        final String BUSEI_TAG = AppUtils.getBuseiTag(fairDetail);

        // Only gyoshuCd "01" with booking code "3" opens the in-app booking web page here. Every
        // other combination goes to handleFairAction with the same status values.
        if ("01".equals(client2.gyoshuCd)) {
            String uketsukeHowKbn = fairUketsukeStatus.uketsukeHowKbn;
            String fairYoyakuUrl = fairUketsukeStatus.fairYoyakuUrl;
            final String productCd = this.productCd;

            if ("3".equals(uketsukeHowKbn)) {

                // Taps from the fixed panel use one fixed tracking constant; other taps pick the
                // tracking link by view id.
                if (isBannerTransmit) {
                    TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.FIXED_PANEL_WEDDING_GO_TO_INPUT_BOOKING));

                } else {
                    switch (v.getId()) {
                        case R.id.hall_client_fairdetail_content_uketsuke_button_imageview:
                        case R.id.hall_client_fairdetail_recommend_uketsuke_button_imageview:
                            FairUketsukeStatus tagBooking = (FairUketsukeStatus) v.getTag();
                            Application app = getApplication();
                            String region = AppUtils.toRegionSlug(client2.hanCd);
                            String para = TrackingHelper.getParametersSemicolon(true, client2.clientCd);

                            String suffix = HallDetailBaseActivity.getTrackingKey(v.getId(), tagBooking.uketsukeHowKbn, fairDetail.reportPlusFairFlg);

                            TrackingHelper.track(app, new WeddingFairDetailDto(region, para, suffix));
                        break;
                        case R.id.hall_client_fairdetail_explain_booking_button:
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.BETWEEN_WEDDING_GO_TO_INPUT_BOOKING));
                        break;
                        case R.id.hall_client_fairdetail_have_no_tour_bottom_booking_button:
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.BOTTOM_WEDDING_GO_TO_INPUT_BOOKING));
                        break;
                        case R.id.hall_client_fairdetail_have_no_tour_top_booking_button:
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.TOP_WEDDING_GO_TO_INPUT_BOOKING));
                        break;
                        case R.id.hall_client_fairdetail_timming_booking_button:
                            // The grandparent's id tells whether this timing button sits in the
                            // top or the bottom scroll area, which decides between the TOP and
                            // BOTTOM link.
                            if(((ViewGroup) v.getParent().getParent()).getId() ==
                                    R.id.hall_client_fairdetail_timing_button_scroll_layout) {
                                TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.TOP_WEDDING_GO_TO_INPUT_BOOKING));
                            } else {
                                TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.BOTTOM_WEDDING_GO_TO_INPUT_BOOKING));
                            }
                        break;
                        case R.id.hall_client_weddingfairdetail_timming_booking_button:
                            if(((ViewGroup) v.getParent().getParent()).getId() ==
                                    R.id.hall_client_fairdetail_timing_button_scroll_layout_not_busei_bottom) {
                                TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.BOTTOM_WEDDING_GO_TO_INPUT_BOOKING));
                            } else {
                                TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.TOP_WEDDING_GO_TO_INPUT_BOOKING));
                            }
                        break;
                        default:
                    }
                }

                // Builds the booking entry address with gyoshuCd, clientCd and productCd as query
                // parameters. buildClusterUri then adapts it with the action code resource.
                Uri.Builder builder = new Uri.Builder().scheme("https").authority("bridal.example")
                    .path("s/entry/apFairYoyaku/");
                builder.appendQueryParameter("gyoshuCd", client2.gyoshuCd);
                builder.appendQueryParameter("clientCd", client2.clientCd);
                builder.appendQueryParameter("productCd", productCd);

                String endPoint = builder.build().toString();
                Uri uri = AppUtils.buildClusterUri(getApplicationContext(), endPoint, R.string.action_vos_code);

                ViewGroup vg = (ViewGroup) v.getParent().getParent(); //予約ボタンがついているレイアウト
                // Appends tourNo from the first hold entry in the tag, but only when gyoshuCd is
                // "01", the fair has tours and the button sits in one of the two timing scroll
                // layouts.
                if ("01".equals(client2.gyoshuCd) && fairDetail.tourFlag &&
                        (vg.getId() == R.id.hall_client_fairdetail_timing_button_scroll_layout ||
                        vg.getId() == R.id.hall_client_fairdetail_info_timing_button_scroll_layout)) {
                    ArrayList<ClientFairEventHoldTimeDto> hold = (ArrayList<ClientFairEventHoldTimeDto>)v.getTag();
                    if (hold != null) {
                        if (hold.size() > 0) {
                            Uri.Builder b = uri.buildUpon();
                            b.appendQueryParameter("tourNo", hold.get(0).tourNo);
                            uri = b.build();
                        }
                    }
                }

                // The web view request uses channel 2 and carries the busei tag in prop26 for
                // tracking.
                final ClientActionWebviewDto actionWebview = new ClientActionWebviewDto();
                actionWebview.url = uri.toString();
                actionWebview.channel = 2;
                actionWebview.hanCd = client2.hanCd;
                actionWebview.clientCd = client2.clientCd;

                actionWebview.prop26 = BUSEI_TAG;

                EncryptionHallPreference wpref = new EncryptionHallPreference(this, 0);
                String token = wpref.token;
                // The stored token is sent as a POST parameter only when it is non-empty; without
                // it the page opens with no POST body.
                if (!TextUtils.isEmpty(token)) {
                    // トークンをWebViewに渡す
                    actionWebview.postParam =
                            getString(R.string.action_webview_post_token_key, token);
                }

                FairClientLauncher launcher = new FairClientLauncher(this, actionWebview);
                launcher.setPrimaryFlag(true);
                launcher.build().start();

                // After the launch, the client and product are added to the recent-items
                // preference. The hallPictureUrl read in this block is not passed on.
                HistoryListPreference hpref = new HistoryListPreference(this, 0);
                {
                    String hallPictureUrl = clientBasic.hallPictureUrl;
                    ItemEntry entry = new ItemEntry(client2.gyoshuCd, client2.clientCd, productCd, client2.clientName, client2.hanCd);
                    hpref.addRecent(entry);
                }
                // Returns so that handleFairAction does not run a second time for the same tap.
                return;
            }

            handleFairAction(
                    v.getId(), uketsukeHowKbn, fairYoyakuUrl, isBannerTransmit, productCd, isReportPlus, BUSEI_TAG);

        } else {
            handleFairAction(
                    v.getId(), fairUketsukeStatus.uketsukeHowKbn, fairUketsukeStatus.fairYoyakuUrl, isBannerTransmit, productCd, isReportPlus, BUSEI_TAG);
        }
    }

    /**
     * Does nothing while fairDetail is null. When isInRange(BOOKING_TYPE_NORMAL, type) holds and
     * holdTimeList has at least two entries, it tracks a modal link and opens the booking form;
     * otherwise it delegates to onUketsukeClicked.
     */
    public final void handleBookingClick(View v, boolean isBannerTransmit) {
        if(fairDetail != null) {
            if (AuthResultCode.isInRange(BOOKING_TYPE_NORMAL, getBookingType(fairDetail))) {
                // A null holdTimeList counts as size 0, so a fair whose tour buttons were never
                // set up always goes to onUketsukeClicked.
                int holdSize = 0;
                if(holdTimeList != null) {
                    holdSize = holdTimeList.size();
                }

                if (holdSize >= 2) {
                    switch (v.getId()) {
                        case R.id.hall_client_fairdetail_content_uketsuke_button_imageview:
                        case R.id.hall_client_fairdetail_recommend_uketsuke_button_imageview:
                            FairUketsukeStatus tagBooking = (FairUketsukeStatus) v.getTag();
                            TrackingHelper.track(getApplication(), new WeddingFairDetailDto(AppUtils.toRegionSlug(client2.hanCd), TrackingHelper.getParametersSemicolon(true, client2.clientCd), HallDetailBaseActivity.getTrackingKey(v.getId(), tagBooking.uketsukeHowKbn, fairDetail.reportPlusFairFlg)));
                        break;
                        case R.id.hall_client_fairdetail_explain_booking_button:
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.BETWEEN_WEDDING_GO_TO_MODAL_CONTENTS));
                        break;
                        case R.id.hall_client_fairdetail_have_no_tour_bottom_booking_button:
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS));
                        break;
                        case R.id.hall_client_fairdetail_have_no_tour_top_booking_button:
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.TOP_WEDDING_GO_TO_MODAL_CONTENTS));
                        break;
                        case R.id.hall_footer_actionbox_fairdetail_uketsuke_imageview:
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.FIXED_PANEL_WEDDING_GO_TO_MODAL_CONTENTS));
                        break;
                        default:
                    }

                    openBookingForm();
                    return;
                }

            }

            onUketsukeClicked(v, isBannerTransmit, fairDetail.reportPlusFairFlg);
        }
    }

    public final void openBookingForm() {
        // contentSelectDto and clientBasic must already be set. The selected tour number is
        // written into the DTO before the launcher copies it.
        contentSelectDto.tourNoSelected = selectedTourNo;

        new HallActivityLauncher(this, contentSelectDto, client2.gyoshuCd, client2.clientCd, client2.clientName, client2.hanCd, productCd, AppUtils.getBuseiTag(fairDetail), clientBasic.hallPictureUrl).build().start();
    }

    public final void setupUketsukeButtons(ClientFairDetailDto fairDetail) {
        // Returns early until the fair detail and its booking status are present, leaving the
        // buttons unconfigured.
        if (fairDetail == null || fairDetail.fairUketsukeStatus == null) {
            return;
        }

        final FairUketsukeStatus fairUketsukeStatus = fairDetail.fairUketsukeStatus;
        // For gyoshuCd "01", buttonResId receives a string id used as button text. Other codes get
        // a drawable id from setButtonResource, which the photo and info buttons use as their
        // background.
        if ("01".equals(client2.gyoshuCd)) {
            final String uketsukeHowKbn = fairUketsukeStatus.uketsukeHowKbn;
            if (!TextUtils.isEmpty(uketsukeHowKbn)) {
                if ("1".equals(uketsukeHowKbn)) {
                    buttonResId = R.string.label_hall_client_fairdetail_inquiry_booking;

                } else if ("2".equals(uketsukeHowKbn)) {
                    buttonResId = R.string.label_hall_client_fairdetail_tel_booking;

                } else if ("3".equals(uketsukeHowKbn)) {
                    buttonResId = R.string.label_hall_client_fairdetail_fair_booking;
                }
            }

        } else {
            setButtonResource(fairUketsukeStatus.uketsukeHowKbn);
        }

        if ("01".equals(client2.gyoshuCd)) {
            setTextOrHide(R.id.hall_client_fairdetail_explanation_textview, headerView,
                    fairDetail.netYoyakuMessage);                                                       //ボタンの上の案内文
            // Holds the string id chosen above; getString fails if buttonResId still holds some
            // other kind of id.
            final int uketsukeButtonDrawableId = buttonResId;                                                   //ボタンのリソース

            final View uketscukeButton = (FrameLayout) findViewById(R.id.hall_client_fairdetail_explain_booking_button);  //ボタン

            TextView text = (TextView)findViewById(R.id.hall_client_fairdetail_explain_booking_text); //ボタン上のテキスト
            text.setText(getResources().getString(uketsukeButtonDrawableId));

            uketscukeButton.setOnClickListener(this);
            uketscukeButton.setTag(fairUketsukeStatus);

        } else {
            setTextOrHide(R.id.hall_client_fairdetail_photo_uketsuke_net_textview, headerView,
                    fairDetail.netYoyakuMessage);
            final int uketsukeButtonDrawableId = this.buttonResId;
            final View uketscukeButton = (ZexyImageView) findViewById(R.id.hall_client_fairdetail_photo_uketsuke_button_imageview);

            uketscukeButton.setBackgroundResource(uketsukeButtonDrawableId);
            uketscukeButton.setOnClickListener(this);
            uketscukeButton.setTag(fairUketsukeStatus);

            // Each clip button configured here also sets clipped and uketsukeKbn from the booking
            // code, for setClipState to reuse.
            final int clipId = R.id.hall_client_fairdetail_photo_clip_button_imageview;

            setupClipButton(clipId, fairUketsukeStatus.uketsukeHowKbn);
        }

        // The content-area booking button appears only for report-plus fairs and takes its text
        // from the current buttonResId.
        if(fairDetail.reportPlusFairFlg) {
            findViewById(R.id.hall_client_fairdetail_content_btn_layout).setVisibility(View.VISIBLE);
            setTextOrHide(R.id.hall_client_fairdetail_content_uketsuke_net_textview, headerView,
                    fairDetail.netYoyakuMessage);
            final int uketsukeButtonDrawableId = this.buttonResId;
            final View uketsukeButton = (FrameLayout) findViewById(R.id.hall_client_fairdetail_content_uketsuke_button_imageview);

            TextView text = (TextView) findViewById(R.id.hall_client_fairdetail_content_uketsuke_button_text);
            text.setText(getResources().getString(uketsukeButtonDrawableId));

            uketsukeButton.setOnClickListener(this);
            uketsukeButton.setTag(fairUketsukeStatus);
        }

        // The info-area booking button is used only for gyoshuCd other than "01", and only when
        // there is access info to show next to it.
        if ((!"01".equals(client2.gyoshuCd) && hasAccessInfo(fairDetail))) {
            findViewById(R.id.hall_client_fairdetail_info_btn_layout).setVisibility(View.VISIBLE);
            setTextOrHide(R.id.hall_client_fairdetail_info_uketsuke_net_textview, headerView,
                    fairDetail.netYoyakuMessage);
            final int uketsukeButtonDrawableId = this.buttonResId;
            final View uketsukeButton = (ZexyImageView) findViewById(R.id.hall_client_fairdetail_info_uketsuke_button_imageview);

            uketsukeButton.setBackgroundResource(uketsukeButtonDrawableId);
            uketsukeButton.setOnClickListener(this);
            uketsukeButton.setTag(fairUketsukeStatus);

            final int clipId = R.id.hall_client_fairdetail_info_clip_button_imageview;

            setupClipButton(clipId, fairUketsukeStatus.uketsukeHowKbn);
        }

        // Fixed panel for "01": codes "1" and "2" show one text button with the matching label.
        // Code "3" hides it and shows the login or the non-login variant instead.
        if ("01".equals(client2.gyoshuCd)) {
            final String uketsukeHowKbn = fairUketsukeStatus.uketsukeHowKbn;
            final TextView yoyakuButton = (TextView) findViewById(R.id.button_yoyaku_on_fixed_panel);

            if ("1".equals(uketsukeHowKbn)) {
                yoyakuButton.setVisibility(View.VISIBLE);
                yoyakuButton.setBackgroundResource(R.drawable.button_hall_clientfaridetail_tel);
                yoyakuButton.setText(R.string.label_hall_client_fairdetail_inquiry_booking);

            } else if ("2".equals(uketsukeHowKbn)) {
                yoyakuButton.setVisibility(View.VISIBLE);
                yoyakuButton.setBackgroundResource(R.drawable.button_hall_clientfaridetail_tel);
                yoyakuButton.setText(R.string.label_hall_client_fairdetail_tel_booking);

            } else if ("3".equals(uketsukeHowKbn)) {
                yoyakuButton.setVisibility(View.GONE);

                if (AppUtils.isLoggedIn(this)) {
                    // ログイン時
                    findViewById(R.id.button_yoyaku_on_fixed_panel_login).setVisibility(View.VISIBLE);
                } else {
                    // 非ログインの場合
                    findViewById(R.id.button_yoyaku_on_fixed_panel_not_login).setVisibility(View.VISIBLE);
                }
            }

            final View uketscukeButton = findViewById(R.id.hall_footer_actionbox_fairdetail_uketsuke_imageview);
            uketscukeButton.setOnClickListener(this);
            uketscukeButton.setTag(fairUketsukeStatus);

            footerBookmarkButton.setOnClickListener(this);
        } else {
            // Other gyoshuCd values use large footer drawables. An unknown code leaves resId at 0,
            // and setBackgroundResource(0) removes the background.
            final String uketsukeHowKbn = fairUketsukeStatus.uketsukeHowKbn;
            final int resId;
            if ("1".equals(uketsukeHowKbn)) {
                resId = R.drawable.button_hall_clientfairdetail_fair_toiawase_large;

            } else if ("2".equals(uketsukeHowKbn)) {
                resId = R.drawable.button_hall_clientfairdetail_fair_yoyaku_tel_large;

            } else if ("3".equals(uketsukeHowKbn)) {
                resId = (AppUtils.isLoggedIn(this) && "01".equals(client2.gyoshuCd)) ?
                        R.drawable.button_hall_clientfairdetail_booking_net_login_large :
                        R.drawable.button_hall_clientfairdetail_booking_net_notlogin_large;

            } else {
                resId = 0;
            }

            final View uketsukeButton = (ZexyImageView) findViewById(R.id.hall_footer_actionbox_fairdetail_uketsuke_imageview);
            uketsukeButton.setBackgroundResource(resId);
            uketsukeButton.setOnClickListener(this);
            uketsukeButton.setTag(fairUketsukeStatus);

            // お気に入り
            setupClipButton(
                    R.id.hall_client_fairdetail_footer_bookmark, fairUketsukeStatus.uketsukeHowKbn);
        }
    }

    /**
     * Rebuilds holdTimeList on each call, then fills the top booking area and, when access info
     * exists, the info area. fairDetail.listFairEvent and each event's holdTimeList must be
     * non-null.
     */
    public final void setupTourButtons(ClientFairDetailDto fairDetail) {
        if (fairDetail == null) {
            return;
        }

        // フェアイベントの開催時間リストを作成
        holdTimeList = new ArrayList<ClientFairEventHoldTimeDto>();
        // Example: an event with type "02" and two hold times plus an event with type "01" and
        // three hold times yields two entries. Each entry copies event fields, hold-time fields
        // and the fair-level realtime flag.
        for (FairEvent fairEvent : fairDetail.listFairEvent) {
            // 予約種別が02・03のフェアイベントのみ保持する
            if (!"02".equals(fairEvent.fairYoyakuShubetsuCd)
                    && !"03".equals(fairEvent.fairYoyakuShubetsuCd)) {
                continue;
            }

            for (HoldTime holdTime : fairEvent.holdTimeList.holdTime) {
                ClientFairEventHoldTimeDto hold = new ClientFairEventHoldTimeDto();
                hold.fairTkchNm = fairEvent.fairTkchNm;
                hold.fairTkchEtcNm = fairEvent.fairTkchEtcNm;
                hold.realTimeYoyakuFlg = fairDetail.realTimeYoyakuFlg;
                hold.entryCharge = fairEvent.entryCharge;
                hold.entryNinzu = fairEvent.entryNinzu;
                hold.yuryoFlg = fairEvent.yuryoFlg;
                hold.startHour = holdTime.startHour;
                hold.startMinute = holdTime.startMinute;
                hold.endHour = holdTime.endHour;
                hold.endMinute = holdTime.endMinute;
                hold.remainderCd = holdTime.remainderCd;
                hold.title = holdTime.title;
                hold.tourNo = holdTime.tourNo;
                hold.fairYoyakuShubetsuCd = fairEvent.fairYoyakuShubetsuCd;
                hold.fairTkchCd = fairEvent.fairTkchCd;
                hold.holdTimeSortNo = holdTime.holdTimeSortNo;

                holdTimeList.add(hold);
            }
        }

        // The index from toIndex selects the top layout: indices 0 and 2 get the have-tour view, 1
        // and 3 the no-tour view, and 4 to 7 the timing buttons.
        switch (AuthResultCode.toIndex(getBookingType(fairDetail))) {
            case 0: //BOOKING_TYPE_UKETSUKE
            case 2: //BOOKING_TYPE_TEL

                normalButtonLayout.setVisibility(View.VISIBLE);
                addHaveTourBooking(fairDetail, normalButtonLayout, true);
                break;
            case 1: //BOOKING_TYPE_UKETSUKE_RM
            case 3: //BOOKING_TYPE_TEL_RM

                normalButtonLayout.setVisibility(View.VISIBLE);
                addNoTourBooking(fairDetail, normalButtonLayout, true);
                break;
            case 4: //BOOKING_TYPE_TOUR
            case 5: //BOOKING_TYPE_TOUR_RM
            case 6: //BOOKING_TYPE_NORMAL
            case 7: //BOOKING_TYPE_NONE
                timingButtonLayout.setVisibility(View.VISIBLE);
                addTimingButtons(fairDetail, timingScrollLayout, true);
                break;
        }

        // The same mapping fills the info area. For gyoshuCd "01", the view_height_top spacer is
        // shown only before the have-tour and no-tour variants.
        if(hasAccessInfo(fairDetail)) {
            switch (AuthResultCode.toIndex(getBookingType(fairDetail))) {
                case 0: //BOOKING_TYPE_UKETSUKE
                case 2: //BOOKING_TYPE_TEL

                    if ("01".equals(client2.gyoshuCd)) {
                        findViewById(R.id.view_height_top).setVisibility(View.VISIBLE);
                    }
                    infoBtnWeddingLayout.setVisibility(View.VISIBLE);
                    addHaveTourBooking(fairDetail, infoBtnWeddingLayout, false);
                    break;
                case 1: //BOOKING_TYPE_UKETSUKE_RM
                case 3: //BOOKING_TYPE_TEL_RM
                    if ("01".equals(client2.gyoshuCd)) {
                        findViewById(R.id.view_height_top).setVisibility(View.VISIBLE);
                    }
                    infoBtnWeddingLayout.setVisibility(View.VISIBLE);
                    addNoTourBooking(fairDetail, infoBtnWeddingLayout, false);
                    break;
                case 4: //BOOKING_TYPE_TOUR
                case 5: //BOOKING_TYPE_TOUR_RM
                case 6: //BOOKING_TYPE_NORMAL
                case 7: //BOOKING_TYPE_NONE
                    infoTimingButtonLayout.setVisibility(View.VISIBLE);
                    addTimingButtons(fairDetail, infoTimingScrollLayout, false);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // acquireThrottleA gates every tap. Clip buttons also need acquireThrottleB, so a rapid
        // second tap returns without any action.
        if (!AppUtils.acquireThrottleA()) {
            return;
        }

        switch (v.getId()) {
            // ボトムのお気に入りボタン
            case R.id.hall_client_fairdetail_footer_bookmark: {
                if (!AppUtils.acquireThrottleB()) {
                    return;
                }

                // The footer bookmark is toggled directly for "01" with code 6. Other codes go
                // through clipProduct with the current clipped value.
                if("01".equals(client2.gyoshuCd)) {
                    toggleClip((ClipToggleButton) v, 6, client,
                            AreaFilter.createClipper(client2.clientCd, fairDetail));
                } else {
                    clipProduct(v, 6, client,
                            AreaFilter.createClipper(client2.clientCd, fairDetail), clipped);
                }
                break;
            }

            // For "01", fixed-panel taps go through handleBookingClick, which may open the booking
            // form instead. Other codes go straight to onUketsukeClicked with the banner flag set.
            case R.id.hall_footer_actionbox_fairdetail_uketsuke_imageview: {
                if("01".equals(client2.gyoshuCd)) {
                    handleBookingClick(v, true);
                } else {
                    onUketsukeClicked(v, true, fairDetail.reportPlusFairFlg);
                }
                break;
            }

            case R.id.hall_client_fairdetail_explain_booking_button:
            case R.id.hall_client_fairdetail_have_no_tour_top_booking_button:
            case R.id.hall_client_fairdetail_have_no_tour_bottom_booking_button: {
                handleBookingClick(v, false);
                break;
            }

            //住所をタップした場合のマップへの遷移
            case R.id.hall_client_fairdetail_address_imageview:
                // The address view's tag must be the AccessData; its coordinates and scale go to
                // the map screen together with the hall header as the display name.
                AccessData accessData = (AccessData) v.getTag();
                ClientMapTranDto clientMapTranDto = new ClientMapTranDto();
                clientMapTranDto.clientCd = client2.clientCd;
                clientMapTranDto.hanCd = client2.hanCd;
                clientMapTranDto.address = accessData.address;
                clientMapTranDto.latitude = accessData.latitude;
                clientMapTranDto.longitude = accessData.longitude;
                clientMapTranDto.clientNm = clientBasic.hallHeader;
                clientMapTranDto.scale = accessData.scale;

                FeedMapTagLauncher feedMapTagLauncher = new FeedMapTagLauncher(this, clientMapTranDto, 1);
                feedMapTagLauncher.build().start();
                break;
            // 全フェア一覧を見る ボタン
            case R.id.hall_client_fairdetail_all_fair_button:
                // Only calendarDate is set, taken from the button's Date tag. The list opens with
                // that date preselected and this screen finishes.
                CalendarDto calendar = new CalendarDto();
                calendar.dateCd = null;
                calendar.dateNm = null;
                calendar.calendarDate = (Date) v.getTag();
                ArrayList<CalendarDto> selected = new ArrayList<>();
                selected.add(calendar);

                openRalneZo(selected, "allfairbtn");

                finish();
                break;
            case R.id.client_fair_detail_item_clip_imageview: {
                if (!AppUtils.acquireThrottleB()) {
                    return;
                }
                // The footer clip toggle in the item layout uses code 5, the same code as the
                // detail clip buttons below.
                toggleClip((ClipToggleButton) v, 5, client, AreaFilter.createClipper(client2.clientCd, fairDetail));
                break;
            }

            // 詳細内容のお気に入りボタン
            case R.id.hall_client_fairdetail_photo_clip_button_imageview:
            case R.id.hall_client_fairdetail_info_clip_button_imageview:
            case R.id.hall_client_fairdetail_content_clip_button_imageview:
            case R.id.hall_client_fairdetail_recommend_clip_button_imageview: {
                if (!AppUtils.acquireThrottleB()) {
                    return;
                }
                clipProduct(v, 5, client, AreaFilter.createClipper(client2.clientCd, fairDetail), clipped);
                break;
            }

            case R.id.hall_client_fairdetail_timming_booking_button:
            case R.id.hall_client_weddingfairdetail_timming_booking_button: {
                if(fairDetail != null) {
                    // On tour fairs the tag is the tour number string. It goes into selectedTourNo
                    // and the booking form opens at once; the TOP or BOTTOM link is tracked only
                    // for the two tour scroll layouts.
                    if (fairDetail.tourFlag) {
                        ViewGroup vg = (ViewGroup) v.getParent().getParent(); //予約ボタンがついているレイアウト
                        if(vg.getId() == R.id.hall_client_fairdetail_timing_button_scroll_layout) {
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.TOP_WEDDING_GO_TO_MODAL_CONTENTS));
                        } else if(vg.getId() == R.id.hall_client_fairdetail_info_timing_button_scroll_layout) {
                            TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS));
                        }
                        selectedTourNo = (String) v.getTag();
                        openBookingForm();
                        break;
                    }

                    // Non-tour timing buttons follow the same rule as handleBookingClick: at least
                    // two hold times open the booking form, otherwise onUketsukeClicked handles
                    // the tap.
                    if (AuthResultCode.isInRange(BOOKING_TYPE_NORMAL, getBookingType(fairDetail))) {
                        int holdSize = 0;
                        if(holdTimeList != null) {
                            holdSize = holdTimeList.size();
                        }

                        if (holdSize >= 2) {
                            ViewGroup vg = (ViewGroup) v.getParent().getParent(); //予約ボタンがついているレイアウト
                            if(vg.getId() == R.id.hall_client_fairdetail_timing_button_scroll_layout_not_busei) {
                                TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.TOP_WEDDING_GO_TO_MODAL_CONTENTS));
                            } else if(vg.getId() == R.id.hall_client_fairdetail_timing_button_scroll_layout_not_busei_bottom) {
                                TrackingHelper.track(getApplication(), new BookingButtonLink(AppUtils.toRegionSlug(client2.hanCd), BookingButtonLink.BookingButton.BOTTOM_WEDDING_GO_TO_MODAL_CONTENTS));
                            }

                            openBookingForm();
                            return;
                        }
                    }

                    onUketsukeClicked(v, false, fairDetail.reportPlusFairFlg);
                }

                break;
            }

            case R.id.hall_client_fairdetail_content_uketsuke_button_imageview:
            case R.id.hall_client_fairdetail_recommend_uketsuke_button_imageview: {

                if(fairDetail != null) {
                    if ("01".equals(client2.gyoshuCd)) {
                        handleBookingClick(v, false);
                    } else {
                        onUketsukeClicked(v, false, fairDetail.reportPlusFairFlg);
                    }
                }
                break;
            }

            case R.id.hall_client_fairdetail_info_uketsuke_button_imageview:
            case R.id.hall_client_fairdetail_photo_uketsuke_button_imageview:{

                if(fairDetail != null) {
                    onUketsukeClicked(v, false, fairDetail.reportPlusFairFlg);
                }
                break;
            }

            case R.id.hall_client_fairdetail_have_tour_booking_button:
            case R.id.hall_client_fairdetail_have_tour_layout: {
                if(fairDetail != null) {
                    onUketsukeClicked(v, false, fairDetail.reportPlusFairFlg);
                }
                break;
            }

            case R.id.hall_client_fairdetail_tanto_imageview_frame: {
                // Opens the photo viewer on a one-image list built from the URL tag, with an empty
                // caption.
                String URL = (String) v.getTag();
                ArrayList<ClientPhotoDetailDto> urlList = new ArrayList<>();
                final ClientPhotoDetailDto image = new ClientPhotoDetailDto();
                image.imageUrl = URL;
                image.imageCaption = "";
                urlList.add(image);
                final ClientPhotoDetailTranDto displayImage = new ClientPhotoDetailTranDto();
                displayImage.currentIndex = 0;
                displayImage.dtoList = urlList;
                new ClientPhotoLauncher(this, displayImage, 0).build().start();
                break;
            }

            case R.id.hall_client_report_plus_item_photo_showcase_item_imageView_frame: {

                // Tracking takes a 1-based position, so the first image (index 0) is reported as
                // 1.
                int index = (Integer) v.getTag(R.integer.setTagId_hall_client_report_plus_item_photo_showcase_item_index);
                TrackingHelper.track(getApplication(), new FairReportPlusSlideshowLink(index + 1));

                ReportPlusImageList reportPlusImageList = (ReportPlusImageList)v.getTag(R.integer.setTagId_hall_client_report_plus_item_photo_showcase_item_pattern);
                int clickIndex = (Integer)v.getTag(R.integer.setTagId_hall_client_report_plus_item_photo_showcase_item_index);

                ArrayList<ClientPhotoDetailDto> list = new ArrayList<>();
                for(ReportPlusImage r : reportPlusImageList.reportPlusImage){
                    final ClientPhotoDetailDto image = new ClientPhotoDetailDto();
                    // Swaps the "_60.jpg" suffix for "_org.jpg" in each URL. A blank URL becomes
                    // null instead, so the viewer list keeps one entry per image and clickIndex
                    // stays aligned.
                    image.imageUrl = MiscUtils.isBlank(r.reportPlusImageUrl) ? null : r.reportPlusImageUrl.replace("_60.jpg", "_org.jpg");
                    image.imageCaption = "";
                    list.add(image);
                }
                ClientPhotoDetailTranDto displayImage = new ClientPhotoDetailTranDto();
                displayImage.currentIndex = clickIndex;
                displayImage.dtoList = list;
                new ClientPhotoLauncher(this, displayImage, 0).build().start();
            }
            break;
            //エラー時の再読込
            case R.id.hall_client_retry_button:
                // Retries by opening a new detail screen for the same product from tranDto and
                // finishing this one.
                new ClientFairLauncher(this, client2.clientCd, client2.gyoshuCd, tranDto.productCd).build().start();
                finish();

            break;
        }
    }

    /**
     * Searches inside v[0] when one is given, otherwise in the activity. The button's parent must
     * contain clip_animation_imageview, whose size is changed together with the button.
     */
    public final void setupClipButton(final int id, final String uketsukeKbn, View... v) {
        int resId;
        // Reloads the product bookmark flag, so clipped reflects storage each time a clip button
        // is set up.
        clipped = MultiRoleHolder.hasProductBookmark(client2.clientCd, productCd);

        this.uketsukeKbn = uketsukeKbn;

        View clipButton = (v.length > 0) ? (ZexyImageView) v[0].findViewById(id) : (ZexyImageView) findViewById(id);

        final ViewGroup.LayoutParams lp = clipButton.getLayoutParams();

        final ImageView clipAnimation =
                (ImageView) ((ViewGroup) clipButton.getParent()).findViewById(R.id.clip_animation_imageview);
        final ViewGroup.LayoutParams abstractLp = clipAnimation.getLayoutParams();

        // Code "3" gets a square 53 button and an 18 by 20 animation view; other codes get 52 by
        // 45 and 19 by 21, all from dimension resources.
        if ("3".equals(uketsukeKbn)) {
            lp.width = this.getResources().getDimensionPixelSize(R.dimen.stretch_53);
            lp.height = this.getResources().getDimensionPixelSize(R.dimen.stretch_53);

            abstractLp.height = this.getResources().getDimensionPixelSize(R.dimen.stretch_18);
            abstractLp.width = this.getResources().getDimensionPixelSize(R.dimen.stretch_20);
            clipAnimation.setLayoutParams(abstractLp);
        } else {
            lp.width = this.getResources().getDimensionPixelSize(R.dimen.stretch_52);
            lp.height = this.getResources().getDimensionPixelSize(R.dimen.stretch_45);


            abstractLp.height = this.getResources().getDimensionPixelSize(R.dimen.stretch_19);
            abstractLp.width = this.getResources().getDimensionPixelSize(R.dimen.stretch_21);
            clipAnimation.setLayoutParams(abstractLp);
        }
        clipButton.setLayoutParams(lp);

        // A null or "3" code uses the large drawables and any other code the small ones;
        // setClipState applies the same rule later.
        if (uketsukeKbn == null) {
            resId = (!clipped) ?
                    R.drawable.hall_clientfairdetail_fairyoyaku_large_clip_off :
                    R.drawable.hall_clientfairdetail_fairyoyaku_large_clip_on;
        } else {
            if ("3".equals(uketsukeKbn)) {
                resId = (!clipped) ?
                        R.drawable.hall_clientfairdetail_fairyoyaku_large_clip_off :
                        R.drawable.hall_clientfairdetail_fairyoyaku_large_clip_on;
            } else {
                resId = (clipped) ?
                    R.drawable.hall_clientfairdetail_fairyoyaku_small_clip_on :
                    R.drawable.hall_clientfairdetail_fairyoyaku_small_clip_off;
            }
        }

        clipButton.setBackgroundResource(resId);
        clipButton.setOnClickListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass must run first, since the later steps use its views, toolbar and
        // loadClient.
        super.onCreate(savedInstanceState);

        Bundle args = getIntent().getExtras();
        if(args != null) {
            inrLead = args.getString("inrlead");
            fromSearchTop = args.getBoolean("is_from_searchtop", false);
        }
        // Registers this activity as the inherited pageAdapter.
        pageAdapter = this;

        // client2 must be loaded here, because every gyoshuCd branch below reads it.
        client2 = loadClient(fairListener);

        setUserViewVisible(true);

        tranDto = getIntent().getParcelableExtra("fair_detail_tran_dto");
        productCd = tranDto.productCd;

        LayoutInflater inflater;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if("01".equals(client2.gyoshuCd)) {
            headerView = inflater.inflate(R.layout.hall_clientfairdetail_item_header_wedding, null,
                    false);
        } else {
            headerView = inflater.inflate(R.layout.hall_clientfairdetail_item_header_resort, null, false );
        }
        footerView = inflater.inflate(R.layout.hall_clientfairdetail_item_footer, null, false);
        if("01".equals(client2.gyoshuCd)) {
            contentView = createBaseView(R.layout.hall_clientfairdetail_wedding);
        } else {
            contentView = createBaseView(R.layout.hall_clientfairdetail);
        }

        if("01".equals(client2.gyoshuCd)) {
            adapter = new ReserveFairAdapter(this, new ArrayList());
            cassetteLayout = (FrameLayout) headerView.findViewById(R.id.hall_client_fairdetail_item_cassette_layout);
        } else {
            adapter = new RalneZoAdapter(this, new ArrayList());
        }

        listView = (ZexyStickyListView) findViewById(R.id.hall_client_fairdetail_listview);
        // Header and footer are added before setAdapter, the order ListView required before API
        // 19.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);

        // Only gyoshuCd "01" installs the CommonHeader action bar and the scroll listener, so
        // onCreateOptionsMenu and onScroll act only for that code.
        if("01".equals(client2.gyoshuCd)) {
            String clientName = client2.clientName;

            View actionBarContentView = getLayoutInflater().inflate(R.layout.hall_client_base_action_bar, null);

            commonHeader = (CommonHeader) actionBarContentView.findViewById(R.id.common_header);
            commonHeader.setHeaderSecondLayer(true);
            commonHeader.setHeaderTitle(clientName);

            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setCustomView(actionBarContentView);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                toolbar.setContentInsetsAbsolute(0, 0);
            }

            setTitle("");

            setHallClientHeaderTab(actionBarContentView.findViewById(R.id.hall_client_header_tab_layout));

            listView.setOnScrollListener(this);
        } else {
            // アクションバーを設定する
            View actionBarContentView = setupActionBar(client2.clientName);
            setHallClientHeaderTab(actionBarContentView.findViewById(R.id.hall_client_header_tab_layout));
        }

        listView.setNestedScrollingEnabled(true);


        // Selects the header tab at position 3 for this screen.
        selectTab(3);

        setupStickyListView(R.id.hall_client_fairdetail_listview, findViewById(R.id.zexybaseview_footer_layout));

        final View footerLayout = findViewById(R.id.zexybaseview_footer_layout);
        // Waits for the fixed footer's layout through LayoutReadyListener, since its height is
        // only known after layout.
        footerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener(this,
                        footerLayout, 1));

        ichioshiImageView = (ImageView)findViewById(R.id.hall_client_fairdetail_ichioshi_imageview);
        nameView = headerView.findViewById(R.id.hall_client_fairdetail_name_photo);
        perkView = headerView.findViewById(R.id.hall_client_fairdetail_perk_linearlayout);
        eventListView = headerView.findViewById(R.id.hall_client_fairdetail_event_list);

        if(fromSearchTop || "01".equals(client2.gyoshuCd)) {
            setHeaderVisibility(View.INVISIBLE);
        }

        normalButtonLayout = (LinearLayout) findViewById(R.id.hall_client_fairdetail_normal_button_layout);
        infoBtnWeddingLayout = (LinearLayout) findViewById(R.id.hall_client_fairdetail_info_btn_layout_wedding);

        timingButtonLayout = (LinearLayout) findViewById(R.id.hall_client_fairdetail_timing_button_layout);
        infoTimingButtonLayout = (LinearLayout) findViewById(R.id.hall_client_fairdetail_info_timing_button_layout);
        timingScrollLayout = (LinearLayout) findViewById(R.id.hall_client_fairdetail_timing_button_scroll_layout);
        infoTimingScrollLayout = (LinearLayout) findViewById(R.id.hall_client_fairdetail_info_timing_button_scroll_layout);

        feeIconTop = (ZexyImageView) findViewById(R.id.hall_client_fairdetail_fee_icon_top_imageview);
        feeIconBottom = (ZexyImageView) findViewById(R.id.hall_client_fairdetail_fee_icon_bottom_imageview);
        onlineCounselIconTop = (ImageView) findViewById(R.id.hall_clientfairdetail_item_online_counsel_icon_top);
        onlineCounselIconBottom = (ImageView) findViewById(R.id.hall_clientfairdetail_item_online_counsel_icon_bottom);
        // "01" uses toggle buttons for clip state, other codes plain icons with gray backgrounds.
        // setClipState null-checks whichever set was not found.
        if("01".equals(client2.gyoshuCd)) {
            footerBookmarkButton = (ClipToggleButton) findViewById(R.id.hall_client_fairdetail_footer_bookmark);
            footerClipButton = (ClipToggleButton) findViewById(R.id.client_fair_detail_item_clip_imageview);

            footerBookmarkButton.resizeBackground();
            footerClipButton.resizeBackground();

            footerClipButton.setOnClickListener(this);
        } else {
            photoClipIcon = (ImageView) findViewById(R.id.hall_client_fairdetail_photo_clip_button_imageview);
            infoClipIcon = (ImageView) findViewById(R.id.hall_client_fairdetail_info_clip_button_imageview);
            footerBookmarkIcon = (ImageView) findViewById(R.id.hall_client_fairdetail_footer_bookmark);

            photoClipBackground = (FrameLayout) findViewById(R.id.hall_client_fairdetail_photo_clip_button_background);
            infoClipBackground = (FrameLayout) findViewById(R.id.hall_client_fairdetail_info_clip_button_background);
            footerBookmarkBackground = (FrameLayout) findViewById(R.id.hall_client_fairdetail_footer_bookmark_background);
        }

        final String productCd = this.productCd;

        RequestParams params = ApiClient.newParams();
        params.add(client2.gyoshuCd, "gyoshuCd");
        params.add(client2.clientCd, "clientCd");
        params.add(productCd, "productCd");
        // Sends "1" as currentDate with the gyoshu, client and product codes.
        final String CURRENT_DATE_PROD = "1";
        params.add(CURRENT_DATE_PROD, "currentDate");

        // Starts the fair request, which reports to bookmarkListener; the handle is kept in
        // loadTask.
        loadTask = requestData(bookmarkListener,
                new RequestFactory(18,
                getApplicationContext(), params.items), true, false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Acts only when the CommonHeader toolbar exists. It inflates the menu into that toolbar
        // and replaces the parameter, so the superclass receives the toolbar's menu.
        if (commonHeader != null && commonHeader.getToolbar() != null) {
            commonHeader.setHeaderHasOptionMenu(actionMenuEnabled);
            Toolbar toolbar = commonHeader.getToolbar();
            toolbar.inflateMenu(R.menu.menu_client_basic);
            menu = toolbar.getMenu();

            // Relies on menu_client_basic listing share first and bookmark second.
            MenuItem shareMenu = menu.getItem(0);
            MenuItem bookmarkMenu = menu.getItem(1);

            shareMenuView = shareMenu.getActionView();
            clipMenuView = bookmarkMenu.getActionView();

            shareMenu.setVisible(actionMenuEnabled);
            bookmarkMenu.setVisible(actionMenuEnabled);

            ImageView shareButton = shareMenuView.findViewById(R.id.item_image_view);
            menuClipButton = clipMenuView.findViewById(R.id.clip_animation_normal);

            shareButton.setImageDrawable(getDrawable(R.drawable.button_share_hall_detail));

            // Runs after menuClipButton is found, so the menu icon shows the stored bookmark
            // state.
            refreshClipState();

            shareMenuView.setOnClickListener(new ClientFairDetailClickListener(this, 0));

            clipMenuView.setOnClickListener(new ClientFairDetailClickListener(this, 1));

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-reads the bookmark state on every resume, so changes made on other screens show up
        // here.
        refreshClipState();
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        // Uses the list's scroll offset. Above the top, the fixed panel hides and hallHelper
        // shows; once scrolled, the panel shows or hides by the rules below.
        final int top = listView.getScrollNumY();
        View fixedPanel = findViewById(R.id.hall_client_footer_actionbox_layout);

        final View timingLayout = findViewById(R.id.hall_client_fairdetail_timing_button_scroll);
        final Rect rc = new Rect();
        final boolean timingIsVisible = timingLayout.getGlobalVisibleRect(rc);

        final View infoTimingLayout =
                findViewById(R.id.hall_client_fairdetail_info_timing_button_scroll);
        final Rect infoRect = new Rect();
        final boolean infoTimingIsVisible = infoTimingLayout.getGlobalVisibleRect(infoRect);

        if (fixedPanel != null) {
            if(top > 0) {
                // On tour fairs the panel hides while either timing area is on screen. Otherwise
                // it shows when the switch count is negative or more rows than visibleItemCount,
                // and hides when it is not.
                if (fairDetail.tourFlag && (timingIsVisible || infoTimingIsVisible)) {
                    fixedPanel.setVisibility(View.INVISIBLE);
                } else if (listView.getKyutyakuSwitchVisibleItemCount() < 0
                        || visibleItemCount < listView.getKyutyakuSwitchVisibleItemCount()) {
                    if (fixedPanel.getVisibility() != View.VISIBLE) {
                        fixedPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fixedPanel.getVisibility() != View.INVISIBLE) {
                        fixedPanel.setVisibility(View.INVISIBLE);
                    }
                }

                if (hallHelper != null) {
                    hallHelper.hideIfShown();
                }

            } else {
                fixedPanel.setVisibility(View.INVISIBLE);

                if (hallHelper != null) {
                    hallHelper.playShow();
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Buttons are rebuilt on each start. Before fairDetail loads, setupUketsukeButtons returns
        // early, and setupTourButtons with a null detail returns too.
        setupUketsukeButtons(fairDetail);

        if("01".equals(client2.gyoshuCd)) {
            setupTourButtons(fairDetail);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs when focus is gained after fairDetail is set, using the fixed panel's measured
        // height.
        if (hasFocus && fairDetail != null) {
            final int bottom = findViewById(R.id.hall_client_footer_actionbox_layout).getHeight();
            int spacerHeight;
            // リスト下部の余白を固定パネルの高さに合わせて作り直す
            if (spacerNeeded) {
                // When spacerNeeded is set, the spacer is replaced by a zero-height frame and the
                // method returns before any height check.
                ZexyStickyListView list = listView;
                list.footerLayout.removeView(list.spacerFrame);
                list.spacerFrame = new FrameLayout(list.context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                list.footerLayout.addView(list.spacerFrame, params);
                return;
            }

            if ("01".equals(client2.gyoshuCd) && !spacerSuppressed) {
                ZexyStickyListView list = listView;
                Context listContext = list.context;
                // Rebuilds only when the panel height differs from the list footer height.
                // Example: panel 120 px and footer 80 px with no sticky footer gives a 120 px
                // spacer; a positive stickyFooterHeight gives a fixed 24 px instead.
                if (bottom != list.footerLayout.getHeight()) {
                    if (list.stickyFooterHeight > 0) {
                        spacerHeight = 24;
                    } else {
                        spacerHeight = bottom;
                    }
                    list.footerLayout.removeView(list.spacerFrame);
                    FrameLayout spacer = new FrameLayout(listContext);
                    spacer.setBackgroundColor(listContext.getResources().getColor(R.color.base_bright));
                    list.spacerFrame = spacer;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacerHeight);
                    list.footerLayout.addView(list.spacerFrame, params);
                }
            } else {
                // Same height rule as above, without the background color.
                ZexyStickyListView list = listView;
                if (bottom != list.footerLayout.getHeight()) {
                    if (list.stickyFooterHeight > 0) {
                        spacerHeight = 24;
                    } else {
                        spacerHeight = bottom;
                    }
                    list.footerLayout.removeView(list.spacerFrame);
                    list.spacerFrame = new FrameLayout(list.context);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacerHeight);
                    list.footerLayout.addView(list.spacerFrame, params);
                }
            }
        }
    }

    /**
     * nameView, perkView and eventListView must already be found, as onCreate does before calling
     * this.
     */
    public final void setHeaderVisibility(int visibility) {
        nameView.setVisibility(visibility);
        perkView.setVisibility(visibility);
        eventListView.setVisibility(visibility);
    }

    /**
     * Sets a bottom margin of 10 dp on tagLayout when isNormal, otherwise 7 dp on titleView; only
     * the used argument may be non-null. The view's layout params must be LinearLayout params.
     */
    public final void adjustMargin(View tagLayout, View titleView, boolean isNormal) {

        if(isNormal) {
            ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) tagLayout.getLayoutParams();
            params.setMargins(0, 0, 0, AppUtils2.dpToPx(this, 10));
            tagLayout.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.setMargins(0, 0, 0, AppUtils2.dpToPx(this, 7));
            titleView.setLayoutParams(params);
        }
    }

    /**
     * Inflates the have-tour view, fills it and replaces everything in vg. Returns without changes
     * when the booking status is missing.
     */
    public final void addHaveTourBooking(ClientFairDetailDto fairDetailDto, ViewGroup vg, boolean isNormal) {
        FairUketsukeStatus fairUketsukeStatus = fairDetailDto.fairUketsukeStatus;

        if(fairUketsukeStatus == null) {
            return;
        }

        final View buttonLayout = getLayoutInflater().inflate(R.layout.hall_clientfairdetail_booking_have_tour_view, null);

        String requiredMinute = AppUtils.formatDuration(this, fairDetailDto.requiredMinute, true);
        CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_requiredminute_have_tour_textview,
                buttonLayout, (requiredMinute));

        TextView title = (TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_have_tour_title);

        ZexyImageView feeIcon = (ZexyImageView) buttonLayout.findViewById(R.id.hall_client_fairdetail_fee_icon_info_imageview);
        ImageView onlineCounselIcon = (ImageView) buttonLayout.findViewById(R.id.hall_clientfairdetail_item_online_counsel_icon);

        TextView holdTime = (ZexyTextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_holdtime_have_tour_textview);
        String tmpStr = getHoldTimeText(fairDetailDto);
        CommonUtil.setOptionalText((TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_holdtime_have_tour_textview), tmpStr);


        FrameLayout button = (FrameLayout) buttonLayout.findViewById(R.id.hall_client_fairdetail_have_tour_layout);
        TextView reserveButton = (TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_have_tour_booking_button);
        if(isNormal) {
            // All characters of holdDate except the last get the 24sp style and the last one the
            // 10sp style. For example, a 6-character string styles indexes 0 to 4 large and index
            // 5 small.
            SpannableString ss = new SpannableString(fairDetailDto.holdDate);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_24sp_bold), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_10sp_bold), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_holddatetime_have_tour_textview)).setText(ss);

            if ("1".equals(fairUketsukeStatus.uketsukeHowKbn)) {
                reserveButton.setText(R.string.label_hall_client_fairdetail_inquiry_booking);
            } else if ("2".equals(fairUketsukeStatus.uketsukeHowKbn)) {
                reserveButton.setText(R.string.label_hall_client_fairdetail_tel_booking);
            }

            title.setVisibility(View.GONE);

            holdTime.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            SpannableString ss = new SpannableString(fairDetailDto.holdDate);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_20sp_bold), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_10sp_bold), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_holddatetime_have_tour_textview)).setText(ss);

            if ("1".equals(fairUketsukeStatus.uketsukeHowKbn)) {
                reserveButton.setText(R.string.label_hall_client_fairdetail_inquiry_booking);
            } else if ("2".equals(fairUketsukeStatus.uketsukeHowKbn)) {
                reserveButton.setText(R.string.label_hall_client_fairdetail_tel_booking);
            }

            title.setVisibility(View.VISIBLE);
        }

        // For "01", the fee icon shows only when getYuuryouIcon returns a non-zero id. The margin
        // is adjusted only when both the fee and online-counsel icons are visible.
        if("01".equals(client2.gyoshuCd)) {
            final int resId = AppUtils.getYuuryouIcon(fairDetailDto.chargeKbn);
            if (resId != 0) {
                feeIcon.setImageDrawable(getResources().getDrawable(resId));
                feeIcon.setVisibility(View.VISIBLE);
            } else {
                feeIcon.setVisibility(View.GONE);
            }

            if (fairDetailDto.isOnlineCounselSupported) {
                onlineCounselIcon.setVisibility(View.VISIBLE);

                // 料金アイコンも表示される場合、マージンを設定
                if (feeIcon.getVisibility() == View.VISIBLE) {
                    adjustMargin(cassetteLayout, title, isNormal);
                }
            } else {
                onlineCounselIcon.setVisibility(View.GONE);
            }
        }

        // The status tag lets onUketsukeClicked read the booking code from the tapped view.
        button.setOnClickListener(this);
        button.setTag(fairUketsukeStatus);

        vg.removeAllViews();
        vg.addView(buttonLayout);
    }

    /**
     * The top variant sets buttonResId to a string id; the bottom variant reads that id for its
     * text and then overwrites buttonResId with a drawable through setButtonResource.
     * setupTourButtons calls the top variant first, which the bottom variant depends on.
     */
    public final void addNoTourBooking(ClientFairDetailDto fairDetailDto, ViewGroup vg, boolean isNormal) {
        FairUketsukeStatus fairUketsukeStatus = fairDetailDto.fairUketsukeStatus;

        if(fairUketsukeStatus == null) {
            return;
        }
        View buttonLayout;
        FrameLayout bookingButton = null;

        if(isNormal) {

            buttonLayout = getLayoutInflater().inflate(R.layout.hall_clientfairdetail_booking_have_no_tour_top_view, null);
            TextView bookingText = (TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_have_no_tour_top_booking_button_text);

            if ("1".equals(fairUketsukeStatus.uketsukeHowKbn)) {
                buttonResId = R.string.label_hall_client_fairdetail_inquiry_booking;
            } else if ("2".equals(fairUketsukeStatus.uketsukeHowKbn)) {
                buttonResId = R.string.label_hall_client_fairdetail_tel_booking;
            } else {
                // An unknown code gives 0 here, and getString(0) then has no valid resource to
                // read.
                buttonResId = 0;
            }
            bookingText.setText(getResources().getString(buttonResId));

            bookingButton = (FrameLayout) buttonLayout.findViewById(R.id.hall_client_fairdetail_have_no_tour_top_booking_button);

            ((TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_holdtime_booking_no_tour_textview)).setTypeface(Typeface.DEFAULT_BOLD);

            ImageView onlineCounselIcon = (ImageView) buttonLayout.findViewById(R.id.hall_clientfairdetail_item_online_counsel_icon);

            if("01".equals(client2.gyoshuCd)) {
                ZexyImageView feeIcon = (ZexyImageView) buttonLayout.findViewById(R.id.hall_client_fairdetail_no_tour_no_bussei_top_fee_imageview);
                final int resId = AppUtils.getYuuryouIcon(fairDetailDto.chargeKbn);
                if (resId != 0) {
                    feeIcon.setImageDrawable(getResources().getDrawable(resId));
                    feeIcon.setVisibility(View.VISIBLE);
                } else {
                    feeIcon.setVisibility(View.GONE);
                }

                if (fairDetailDto.isOnlineCounselSupported) {
                    onlineCounselIcon.setVisibility(View.VISIBLE);
                    // 料金アイコンも表示される場合、マージンを設定
                    if(feeIcon.getVisibility() == View.VISIBLE) {
                        adjustMargin(cassetteLayout, null, true);
                    }
                } else {
                    onlineCounselIcon.setVisibility(View.GONE);
                }
            }

            SpannableString ss = new SpannableString(fairDetailDto.holdDate);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_24sp_bold), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_10sp_bold), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_holddatetime_booking_no_tour_textview)).setText(ss);

        } else {

            buttonLayout = getLayoutInflater().inflate(R.layout.hall_clientfairdetail_booking_have_no_tour_bottom_view, null);
            TextView bookingText = (TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_have_no_tour_bottom_booking_button_text);
            // Reads the string id left by the top variant or by setupUketsukeButtons.
            bookingText.setText(getResources().getString(buttonResId));

            bookingButton = (FrameLayout) buttonLayout.findViewById(R.id.hall_client_fairdetail_have_no_tour_bottom_booking_button);
            ImageView onlineCounselIcon = (ImageView) buttonLayout.findViewById(R.id.hall_clientfairdetail_item_online_counsel_icon);

            SpannableString ss = new SpannableString(fairDetailDto.holdDate);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_20sp_bold), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_10sp_bold), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_holddatetime_booking_no_tour_textview)).setText(ss);

            if("01".equals(client2.gyoshuCd)) {
                final ZexyImageView feeIcon =
                        (ZexyImageView) buttonLayout.findViewById(R.id.hall_client_fairdetail_no_tour_no_bussei_bottom_fee_imageview);
                final int resId = AppUtils.getYuuryouIcon(fairDetailDto.chargeKbn);
                if (resId != 0) {
                    feeIcon.setImageDrawable(getResources().getDrawable(resId));
                    feeIcon.setVisibility(View.VISIBLE);
                } else {
                    feeIcon.setVisibility(View.GONE);
                }

                if (fairDetailDto.isOnlineCounselSupported) {
                    onlineCounselIcon.setVisibility(View.VISIBLE);

                    // 料金アイコンも表示される場合、マージンを設定
                    if(feeIcon.getVisibility() == View.VISIBLE) {
                        adjustMargin(null, (View) buttonLayout.findViewById(R.id.hall_client_fair_detail_bottom_timing_title), false);
                    }
                } else {
                    onlineCounselIcon.setVisibility(View.GONE);
                }
            }

            // Replaces buttonResId with a drawable id after the text above has been set, for later
            // background users.
            setButtonResource(fairUketsukeStatus.uketsukeHowKbn);
            setTextOrHide(R.id.hall_client_fairdetail_bottom_message_textview, buttonLayout,
                    fairDetailDto.netYoyakuMessage);
        }

        String requiredMinute = AppUtils.formatDuration(this, fairDetailDto.requiredMinute, true);
        CommonUtil.setOptionalText((TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_requiredminute_booking_no_tour_textview),
            (requiredMinute));

        if(bookingButton != null) {
            bookingButton.setOnClickListener(this);
            bookingButton.setTag(fairUketsukeStatus);
        }

        String holdTime =  fairDetailDto.holdTime;
        CommonUtil.setOptionalText((TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_holdtime_booking_no_tour_textview), (holdTime));

        vg.removeAllViews();
        vg.addView(buttonLayout);
    }

    /**
     * Sets the hold date and required minutes in both the normal and the info header views
     * whatever vg is, then builds tour timing buttons or one non-tour button.
     */
    public final void addTimingButtons(ClientFairDetailDto fairDetailDto, ViewGroup vg, boolean isNormal) {
        if(fairDetailDto.fairUketsukeStatus == null) {
            return;
        }

        SpannableString ss = new SpannableString(fairDetailDto.holdDate);
        // Same split as the other views: all but the last character use the bold style and the
        // last one 10sp.
        ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_bold), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(this, R.style.style_text_10sp_bold), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.hall_client_fairdetail_normal_holddatetime_textview)).setText(ss);
        ((TextView) findViewById(R.id.hall_client_fairdetail_info_holddatetime_textview)).setText(ss);

        String requiredMinute = AppUtils.formatDuration(this, fairDetailDto.requiredMinute, true);
        CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_normal_requiredminute_textview, headerView,
            (requiredMinute));

        String infoRequiredMinute = AppUtils.formatDuration(this, fairDetailDto.requiredMinute, true);
        CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_info_requiredminute_textview, headerView,
            (infoRequiredMinute));

        // With tours, vg is cleared and one button is inflated per tour; inflating with vg and
        // false keeps vg's layout params without attaching.
        if(fairDetailDto.tourFlag && fairDetailDto.tourList != null && fairDetailDto.tourList.tour != null) {
            vg.removeAllViews();

            for (Tour tour : fairDetailDto.tourList.tour) {
                final View tourTimingLayout = getLayoutInflater().inflate(R.layout.hall_clientfairdetail_booking_timming_view, vg, false);

                View timingButton = tourTimingLayout.findViewById(R.id.hall_client_fairdetail_timming_booking_button);
                TextView tourTimingTextView = (TextView) tourTimingLayout.findViewById(R.id.hall_client_fairdetail_item_tourtime_texxtview);
                LinearLayout timingArea = (LinearLayout) tourTimingLayout.findViewById(R.id.hall_client_fairdetail_timming_area);
                ImageView remainderImageView = (ImageView) tourTimingLayout.findViewById(R.id.hall_client_fairdetail_item_remainder_imageview);

                StringBuilder tourTimingBuilder = new StringBuilder();
                if ("01".equals(client2.gyoshuCd)) {
                    tourTimingBuilder.append(AppUtils.stripLeadingZeroPrefix(tour.tourStartHour + ":" + tour.tourStartMinute)); //0埋めなら先頭の0を削除
                    tourTimingBuilder.append("～");
                    tourTimingBuilder.append(AppUtils.stripLeadingZeroPrefix(tour.tourEndHour + ":" + tour.tourEndMinute)); //0埋めなら先頭の0を削除

                } else {
                     tourTimingBuilder.append(tour.tourStartHour);
                     tourTimingBuilder.append(":");
                     tourTimingBuilder.append(tour.tourStartMinute);
                     tourTimingBuilder.append("～");
                     tourTimingBuilder.append(tour.tourEndHour);
                     tourTimingBuilder.append(":");
                     tourTimingBuilder.append(tour.tourEndMinute);
                }
                tourTimingTextView.setText(tourTimingBuilder);

                int remainderImageResId = 0;
                String tourRemainderCd = tour.remainderCd;
                // Remainder codes "01", "02" and "03" pick the circle, triangle and cross icons;
                // any other code leaves no icon.
                if("01".equals(tourRemainderCd)) {
                    remainderImageResId = R.drawable.ic_circle_remender;
                } else if("02".equals(tourRemainderCd)) {
                    remainderImageResId = R.drawable.ic_triangle_remender;

                } else if("03".equals(tourRemainderCd)) {
                    remainderImageResId = R.drawable.ic_cross_remender;
                }

                ArrayList<ClientFairEventHoldTimeDto> tourList = new ArrayList<>();
                // Collects the hold entries for this tour and clears their checked flag, so each
                // rebuild starts unselected. holdTimeList must be built first, as setupTourButtons
                // does.
                for (ClientFairEventHoldTimeDto clientFairEventHoldTimeDto : holdTimeList) {
                    if (TextUtils.equals(clientFairEventHoldTimeDto.tourNo, tour.tourNo)) {
                        clientFairEventHoldTimeDto.checked = false;
                        tourList.add(clientFairEventHoldTimeDto);
                    }
                }

                if(fairDetailDto.realTimeYoyakuFlg && fairDetailDto.tourFlag && remainderImageResId != 0) {
                    remainderImageView.setImageResource(remainderImageResId);
                    remainderImageView.setVisibility(View.VISIBLE);

                } else if(tourList.size() != 0) {
                    tourTimingTextView.setGravity(Gravity.CENTER);
                    remainderImageView.setVisibility(View.GONE);
                }

                // 残りなし、または対象の開催時間がない場合はボタンを押せなくする
                if("03".equals(tour.remainderCd)
                        || (tourList.size() == 0)){

                    if(tourList.size() == 0) {
                        remainderImageView.setVisibility(View.GONE);
                    }

                    timingButton.setBackgroundResource(R.drawable.button_timing_pink_background);
                    timingButton.setClickable(false);
                    timingButton.setEnabled(false);

                // 残席アイコンの表示
                } else if(fairDetailDto.realTimeYoyakuFlg && remainderImageResId != 0) {
                    timingButton.setBackgroundResource(R.drawable.button_timing_pink_background_layout);
                    remainderImageView.setVisibility(View.VISIBLE);

                } else {
                    // Without an icon, the timing text is centered and its top margin set to 0 dp,
                    // keeping the other margins.
                    timingButton.setBackgroundResource(R.drawable.button_timing_pink_background_layout);
                    timingArea.setGravity(Gravity.CENTER);

                    FrameLayout.MarginLayoutParams tourTimingLayoutParams = (FrameLayout.MarginLayoutParams) tourTimingTextView.getLayoutParams();
                    int topMargin = AppUtils2.dpToPx(getApplicationContext(), 0);
                    int leftMargin = tourTimingLayoutParams.leftMargin;
                    int rightMargin = tourTimingLayoutParams.rightMargin;
                    int bottomMargin = tourTimingLayoutParams.bottomMargin;
                    tourTimingLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

                    tourTimingTextView.setLayoutParams(tourTimingLayoutParams);
                }

                vg.addView(tourTimingLayout);
                // The tour number tag becomes selectedTourNo when onClick handles this button.
                timingButton.setTag(tour.tourNo);
                timingButton.setOnClickListener(this);
            }
        } else {
            // Without tours, one button goes into a fixed container chosen by isNormal; vg only
            // supplies layout params to the inflater. The login state picks the layout, and the
            // button is tagged with the fair status.
            View buttonLayout;
            ViewGroup buttonLayoutGroup;

            if(isNormal) {
                buttonLayoutGroup = findViewById(R.id.hall_client_fairdetail_timing_button_scroll_layout_not_busei);
            } else {
                buttonLayoutGroup = findViewById(R.id.hall_client_fairdetail_timing_button_scroll_layout_not_busei_bottom);
            }

            if(AppUtils.isLoggedIn(this)) {
                buttonLayout = getLayoutInflater().inflate(
                        R.layout.hall_clientfairdetail_booking_timming_view_not_busei_login, vg, false);

            } else {
                buttonLayout = getLayoutInflater().inflate(
                        R.layout.hall_clientfairdetail_booking_timming_view_not_busei_not_login, vg, false);
            }

            final View bookingButton = (LinearLayout) buttonLayout.findViewById(R.id.hall_client_weddingfairdetail_timming_booking_button);
            bookingButton.setOnClickListener(this);
            bookingButton.setTag(fairDetailDto.fairUketsukeStatus);

            final TextView tourTimingTextView = (TextView) buttonLayout.findViewById(R.id.hall_client_fairdetail_item_tourtime_texxtview);
            tourTimingTextView.setText(fairDetailDto.holdTime);
            buttonLayoutGroup.removeAllViews();
            buttonLayoutGroup.addView(buttonLayout);
            if(isNormal) {
                tourTimingTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    @Override
    public final void onResult(ZexyBaseView view) {
        // This callback shows the error state: the pending request is cancelled, the progress
        // dialog closed and the retry view displayed.
        if (loadTask != null) {
            loadTask.cancel();
        }
        dismissProgressDialog();
        showState(2);

        selectCurrentTab();
    }

    /**
     * 表示状態を切り替える（1: 結果表示、2: エラー表示）
     */
    public final void showState(int state) {
        // Only the error state forces the user view visible. The list and the fixed panel show
        // only for state 1, and the retry listener is attached only for state 2.
        if (2 == state) {
            contentView.setVisibilityUserView(View.VISIBLE);
        }
        listView.setVisibility(1 == state ? View.VISIBLE : View.GONE);
        findViewById(R.id.hall_client_footer_actionbox_layout).setVisibility(1 == state ? View.VISIBLE : View.GONE);

        View errorView = contentView.findViewById(R.id.hall_client_error);
        errorView.setVisibility(2 == state ? View.VISIBLE : View.GONE);
        View retry = errorView.findViewById(R.id.hall_client_retry_button);
        retry.setOnClickListener(2 == state ? this : null);
    }

    /**
     * プロモート用バナー表示
     */
    public final void showPromoteBanner() {
        // アニメーションを作成
        View promoteBooking = findViewById(R.id.hall_client_fairdetail_promote_booking_banner);

        // Non-shared interpolators. The banner slides out, then slides back in after a 3000 ms
        // start offset.
        AnimationSet set = new AnimationSet(false);
        Animation bannerOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_exit);

        Animation bannerIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_enter);

        bannerIn.setStartOffset(3000);
        set.addAnimation(bannerOut);
        set.addAnimation(bannerIn);

        set.setAnimationListener(new HallDetailAnimationListener(this, 0));

        promoteBooking.setVisibility(View.VISIBLE);

        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // The action bar height comes from the theme attribute; if it cannot be resolved it stays
        // 0 and the banner starts without any offset.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Starts the banner two action bar heights above its place. For example, a 168 px bar
        // gives -336 px.
        promoteBooking.setTranslationY(-(2 * actionBarHeight));

        // アニメーションを起動
        promoteBooking.startAnimation(set);
    }

    /**
     * クライアントお気に入りフラグを設定する
     */
    public final void refreshClipState() {
        // Applies the client state first and the product state second, so any clip state the
        // product update sets overrides the one from the client update.
        boolean hit = MultiRoleHolder.hasClientBookmark(client2.clientCd);
        updateClipState((hit) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);

        hit = MultiRoleHolder.hasProductBookmark(client2.clientCd, productCd);
        updateClipState((hit) ? HallClipAction.PRODUCT_REGIST : HallClipAction.PRODUCT_REMOVE);
    }

    /**
     * "01" updates the two toggle buttons. Other codes choose drawables with the same uketsukeKbn
     * rule as setupClipButton and apply them to every clip icon that was found.
     */
    public final void setClipState(boolean clipped) {
        this.clipped = clipped;

        if("01".equals(client2.gyoshuCd)) {
            if (footerClipButton != null) {
                footerClipButton.setImageState(clipped);
            }
            if (footerBookmarkButton != null) {
                footerBookmarkButton.setImageState(clipped);
            }
        } else {
            final int resId;

                if (uketsukeKbn == null) {
                    resId = (!clipped) ?
                        R.drawable.hall_clientfairdetail_fairyoyaku_large_clip_off :
                        R.drawable.hall_clientfairdetail_fairyoyaku_large_clip_on;
                } else {
                    if ("3".equals(uketsukeKbn)) {
                        resId = (!clipped) ?
                            R.drawable.hall_clientfairdetail_fairyoyaku_large_clip_off :
                            R.drawable.hall_clientfairdetail_fairyoyaku_large_clip_on;

                    } else {
                        resId = (clipped) ?
                            R.drawable.hall_clientfairdetail_fairyoyaku_small_clip_on :
                            R.drawable.hall_clientfairdetail_fairyoyaku_small_clip_off;
                    }
                }

            if (photoClipIcon != null) {
                photoClipIcon.setBackgroundResource(resId);
            }

            if (infoClipIcon != null) {
                infoClipIcon.setBackgroundResource(resId);
            }

            if (footerBookmarkIcon != null) {
                footerBookmarkIcon.setBackgroundResource(resId);
            }
            int backgroundId;

            // Code "3" uses the large gray background; any other value, null included, uses the
            // small one. This differs from the icon rule, where null selects the large icon.
            if ("3".equals(uketsukeKbn)) {
                backgroundId = R.drawable.clip_animation_gray_background_clientfairdetail;
            } else {
                backgroundId = R.drawable.clip_animation_gray_background_clientfairdetail_small;
            }

            if (photoClipBackground != null) {
                photoClipBackground.setBackgroundResource(backgroundId);
            }

            if (infoClipBackground != null) {
                infoClipBackground.setBackgroundResource(backgroundId);
            }

            if (footerBookmarkBackground != null) {
                footerBookmarkBackground.setBackgroundResource(backgroundId);
            }
        }
    }
}
