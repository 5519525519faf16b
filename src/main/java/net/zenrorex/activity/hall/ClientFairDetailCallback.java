/*
 * Handles the start, error and success callbacks of network requests made for
 * ClientFairDetailActivity, and picks its behaviour by the type value fixed at construction. For
 * type 0, a ClientFairResults response becomes a ClientFairDetailDto and a
 * ContentSelectFairDetailDto, whose hold times are grouped into TourDto entries. Both are stored
 * on the activity, a list request for the fair's date is started, the header, event rows,
 * recommend point and access views are filled, browsing history is recorded and the booking banner
 * is set. For any other type, a SearchFairResults response, minus the fair on display, is appended
 * to the activity's adapter, and the footer button and spacer flags are set. The callback keeps no
 * state of its own: it writes fairDetail, contentSelectDto, closing and the spacer flags into the
 * activity, and the non-zero branch reads fairDetail.searchFairDate, which the type 0 success path
 * sets.
 */
package net.Zenrorex.activity.hall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.UrlAndHallHelpers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.hall.ui.ViewListPagerAdapter;
import app.api.ApiClient;
import app.api.WeddingUtils;
import app.feed.callback.RetryCallback;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.util3.AppUtils2;
import app.imageconfig.CollectionUtils;
import app.db2.ZexyDatabaseHelper;
import gyoshu.GyoshuType;
import holder.ActivityHolder;

import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageTransform;
import app.common.MiscUtils;
import app.interceptor.RequestCallback;
import param.ParamUtils;
import request.RequestParams;
import app.search4.ListRequestFactory;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import net.Zenrorex.R;
import net.Zenrorex.dto.clip.FairBrowsingHistoryDto;
import net.Zenrorex.dto.hall.ClientFairDetailDto;
import net.Zenrorex.dto.hall.ContentSelectFairDetailDto;
import net.Zenrorex.dto.hall.TourDto;
import net.Zenrorex.dto.hall.tran.ClientFairEventHoldTimeDto;
import net.Zenrorex.dto.ws.ClientFairResults;
import net.Zenrorex.dto.ws.SearchFairResults;
import net.Zenrorex.dto.ws.client.fair.AccessData;
import net.Zenrorex.dto.ws.client.fair.Fair;
import net.Zenrorex.dto.ws.client.fair.FairEvent;
import net.Zenrorex.dto.ws.client.fair.HoldTime;
import net.Zenrorex.dto.ws.client.fair.RecommendPoint;
import net.Zenrorex.dto.ws.client.fair.ReportPlusImage;
import net.Zenrorex.dto.ws.client.fair.Tour;
import net.Zenrorex.ui.EllipsizingNewDesignTextView;
import net.Zenrorex.ui.SliderClientImageView;
import net.Zenrorex.ui.ZexyImageView;

/**
 * Each of onStart2, onError and onSuccess switches on type: 0 selects the fair detail handling and
 * every other value falls to the default branch. The activity and type cannot change after
 * construction, so one instance always serves the same kind of request.
 */
public final class ClientFairDetailCallback implements RequestCallback {

    /**
     * Receives every UI and state update. The callback reads its client2, productCd, fromSearchTop
     * and view fields, and writes fairDetail, contentSelectDto, closing, spacerNeeded and
     * spacerSuppressed back into it.
     */
    public final ClientFairDetailActivity activity;
    /**
     * Selects the branch in every callback method. 0 handles a ClientFairResults load and any
     * other value is read as SearchFairResults; no value other than 0 is checked on its own.
     */
    public final int type;

    public ClientFairDetailCallback(ClientFairDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    private void doNothing() {
    }

    /**
     * Casts the payload to ClientFairResults. If a first fair exists, it builds fairDetail and
     * contentSelectDto, starts the list request, fills the header and basic info views, records
     * browsing history, sets the promote banner, and only then reloads content and shows state 1.
     * A payload of another type throws ClassCastException. An empty fair list leaves the screen as
     * it was, apart from the header visibility set just below.
     */
    private void handleFairResults(final Object results) {
        ClientFairResults clientFairResults = (ClientFairResults)results;
        final ClientFairDetailActivity this$0 = this.activity;
        // The header is made visible before anything else, so it also appears when the fair list
        // turns out to be empty.
        if (this$0.fromSearchTop || "01".equals(this$0.client2.gyoshuCd)) {
            this$0.setHeaderVisibility(View.VISIBLE);
        }
        // Only the first fair of the response is used. Later entries are ignored, both for
        // fairDetail and for contentSelectDto, which reads get(0) again below.
        if (!clientFairResults.ralneZo.fair.isEmpty()) {
            final Fair detailFair = clientFairResults.ralneZo.fair.get(0);
            // 会場詳細のデータを保持しておく
            final Context context = this$0.getApplicationContext();
            final String gyoshuCd = this$0.client2.gyoshuCd;
            // fairDetail is a new DTO, but several of its object fields (accessData, fairPerk,
            // listFairEvent, recommendPoint, tourList) end up pointing at the response's own
            // objects and not at copies made here.
            final ClientFairDetailDto fairDetail = new ClientFairDetailDto();
            fairDetail.productCd = detailFair.productCd;

            // When holdDate cannot be parsed, holdDateWithYear, holdTime and the display holdDate
            // stay unset on fairDetail, and the deadline day is also left out of the net message
            // built further down.
            final Date holdDateWithYear = CommonUtil.parseDateOrNull(detailFair.holdDate);
            if (holdDateWithYear != null) {
                fairDetail.holdDateWithYear = holdDateWithYear;
                final StringBuffer holdTime = new StringBuffer(32);
                // For gyoshuCd "01" the start and end times go through stripLeadingZeroPrefix.
                // Other codes join hour and minute as received: hour "09", minute "30", end hour
                // "11" and end minute "00" give "09:30～11:00".
                if ("01".equals(gyoshuCd)) {
                    holdTime.append(AppUtils.stripLeadingZeroPrefix(detailFair.startHour + ":" + detailFair.startMinute));
                }
                else {
                    holdTime.append(detailFair.startHour);
                    holdTime.append(":");
                    holdTime.append(detailFair.startMinute);
                }

                if ("01".equals(gyoshuCd)) {
                    holdTime.append("～");
                    holdTime.append(AppUtils.stripLeadingZeroPrefix(detailFair.endHour + ":" + detailFair.endMinute));
                }
                else {
                    holdTime.append("～");
                    holdTime.append(detailFair.endHour);
                    holdTime.append(":");
                    holdTime.append(detailFair.endMinute);
                }
                fairDetail.holdTime = holdTime.toString();
                // The display date pattern also depends on gyoshuCd: "01" uses the compact "M/dE"
                // form and every other code uses the pattern with escaped literals and the weekday
                // in parentheses. Both format in Locale.JAPAN from the parsed hold date.
                if ("01".equals(gyoshuCd)) {
                    fairDetail.holdDate = new SimpleDateFormat("M/dE", Locale.JAPAN).format(holdDateWithYear);
                }
                else {
                    fairDetail.holdDate = new SimpleDateFormat("M\u6708d\u65e5(E)", Locale.JAPAN).format(holdDateWithYear);
                }
            }
            fairDetail.requiredMinute = detailFair.requiredMinute;
            // Display text fields go through replaceBackslashWithYen. Fields copied without it,
            // such as chargeKbn, yoyakuKbn or remainderCd, keep their raw response values.
            fairDetail.fairNm = CommonUtil.replaceBackslashWithYen(detailFair.fairNm);
            fairDetail.fairImageUrl = detailFair.fairImageUrl;
            String fairImageUrl_bookmark = null;
            // The bookmark URL swaps the "_60.jpg" part for "_158.jpg". A URL without that part is
            // kept unchanged, and a blank image URL leaves fairImageUrl_bookmark null.
            if (!MiscUtils.isBlank(detailFair.fairImageUrl)) {
                fairImageUrl_bookmark = detailFair.fairImageUrl.replace("_60.jpg", "_158.jpg");
            }
            fairDetail.fairImageUrl_bookmark = fairImageUrl_bookmark;
            fairDetail.fairImageCaption = CommonUtil.replaceBackslashWithYen(detailFair.fairImageCaption);
            // Online counselling is reported only for gyoshuCd "01". For any other code the flag
            // is forced to false, whatever the response says.
            boolean onlineCounsel = detailFair.onlineCounsel;
            if (!"01".equals(gyoshuCd)) {
                onlineCounsel = false;
            }
            fairDetail.isOnlineCounselSupported = onlineCounsel;
            fairDetail.chargeKbn = detailFair.chargeKbn;
            fairDetail.yoyakuKbn = detailFair.yoyakuKbn;
            fairDetail.fairUketsukeStatus = detailFair.fairUketsukeStatus;
            fairDetail.realTimeYoyakuFlg = detailFair.realTimeYoyakuFlg;
            fairDetail.remainderCd = detailFair.remainderCd;
            fairDetail.mainCatch = CommonUtil.replaceBackslashWithYen(detailFair.mainCatch);
            fairDetail.fairYoyakuApplyKbn = detailFair.fairYoyakuApplyKbn;
            fairDetail.packYoyakuFlg = detailFair.packYoyakuFlg;
            fairDetail.fairYoyakuShubetsuCd = detailFair.holdHallShubetsuKbn;

            // 予約受付
            final String yoyakuNet
                    = AppUtils.formatDeadlineText(detailFair.yoyakuUketsukePossibleNissuNet, detailFair.yoyakuUketsukeEndTimeNet);

            // Net and phone deadlines both come from formatDeadlineText, and the phone one gets no
            // end time. The combined text is the net label line, a newline, then the phone label
            // line, with either line left out when its text is empty. yoyakuUketsuke stays unset
            // when both are empty.
            final String yoyakuTel
                    = AppUtils.formatDeadlineText(detailFair.yoyakuUketsukePossibleNissuTel, null);

            final StringBuffer yoyakuUketsuke = new StringBuffer();
            if (MiscUtils.isNotNullOrEmpty(yoyakuNet)) {
                yoyakuUketsuke.append(context.getString(R.string.label_hall_client_fairdetail_yoyaku_net));
                yoyakuUketsuke.append(yoyakuNet);
            }
            if (MiscUtils.isNotNullOrEmpty(yoyakuTel)) {
                if (yoyakuUketsuke.length() > 0) {
                    yoyakuUketsuke.append("\n");
                }
                yoyakuUketsuke.append(context.getString(R.string.label_hall_client_fairdetail_yoyaku_tel));
                yoyakuUketsuke.append(yoyakuTel);
            }
            if (yoyakuUketsuke.length() > 0) {
                fairDetail.yoyakuUketsuke = yoyakuUketsuke.toString();
            }
            // アクセスデータ
            if (detailFair.accessData != null) {
                // fairDetail shares the AccessData object with detailFair, so the replacements rewrite the
                // response object itself. fairPerk and the FairEvent entries below are handled the
                // same way.
                fairDetail.accessData = detailFair.accessData;
                fairDetail.accessData.accessStation = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.accessStation);
                fairDetail.accessData.address = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.address);
                fairDetail.accessData.areaNm = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.areaNm);
                fairDetail.accessData.etc = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.etc);
                fairDetail.accessData.locationNm = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.locationNm);
                fairDetail.accessData.parking = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.parking);
                fairDetail.accessData.scale = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.scale);
                fairDetail.accessData.tanto = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.tanto);
                fairDetail.accessData.targetPerson = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.targetPerson);
                fairDetail.accessData.telTantoNm1 = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.telTantoNm1);
                fairDetail.accessData.telTantoNm2 = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.telTantoNm2);
                fairDetail.accessData.toiawase = CommonUtil.replaceBackslashWithYen(fairDetail.accessData.toiawase);
            }
            // 特典
            if (detailFair.fairPerk != null) {
                fairDetail.fairPerk = detailFair.fairPerk;
                fairDetail.fairPerk.naiyo = CommonUtil.replaceBackslashWithYen(fairDetail.fairPerk.naiyo);
            }
            // イベントリスト
            fairDetail.listFairEvent = detailFair.fairEventList.fairEvent;
            if (fairDetail.listFairEvent != null) {
                final Iterator<FairEvent> iterator = fairDetail.listFairEvent.iterator();
                while (iterator.hasNext()) {
                    final FairEvent next = iterator.next();
                    next.detail = CommonUtil.replaceBackslashWithYen(next.detail);
                    next.fairTkchNm = CommonUtil.replaceBackslashWithYen(next.fairTkchNm);
                    next.fairTkchEtcNm = CommonUtil.replaceBackslashWithYen(next.fairTkchEtcNm);
                    next.fairYoyakuShubetsuNm = CommonUtil.replaceBackslashWithYen(next.fairYoyakuShubetsuNm);
                }
            }

            fairDetail.reportPlusFairFlg = detailFair.reportPlusFairFlg;
            // 推薦ポイント
            fairDetail.recommendPoint = detailFair.recommendPoint;
            // The recommend point text is converted only when reportPlusFairFlg is set. Otherwise
            // the object is still stored on fairDetail but keeps its raw text.
            if (fairDetail.reportPlusFairFlg && fairDetail.recommendPoint != null) {
                fairDetail.recommendPoint.recommendCatch = CommonUtil.replaceBackslashWithYen(fairDetail.recommendPoint.recommendCatch);
                fairDetail.recommendPoint.explain = CommonUtil.replaceBackslashWithYen(fairDetail.recommendPoint.explain);
                fairDetail.recommendPoint.tantoNm = CommonUtil.replaceBackslashWithYen(fairDetail.recommendPoint.tantoNm);
                fairDetail.recommendPoint.tantoDuty = CommonUtil.replaceBackslashWithYen(fairDetail.recommendPoint.tantoDuty);
                fairDetail.recommendPoint.tantoImageUrl = fairDetail.recommendPoint.tantoImageUrl;
            }

            // holdDate without the "-" separators
            String searchFairDate;
            // Joins the parts of holdDate split on "-" with nothing between them, so a
            // "yyyy-MM-dd" value becomes "yyyyMMdd". That is the form the list request's date
            // parameter uses and the form the footer code in onSuccess parses.
            final String[] holdDateParts = detailFair.holdDate.split("-");
            if (holdDateParts == null) {
                searchFairDate = null;
            }
            else {
                final int partCount = holdDateParts.length;
                if (partCount <= 0) {
                    searchFairDate = "";
                }
                else {
                    final String firstPart = holdDateParts[0];
                    // The first part's length times the part count only sets the builder's
                    // starting capacity. For "yyyy-MM-dd" that is 4 × 3 = 12 characters for an
                    // 8-character result, and the builder grows if a value is longer.
                    final int partLength = (firstPart != null) ? firstPart.toString().length() : 16;
                    final StringBuilder joinedDate = new StringBuilder(partLength * partCount);
                    for (int i = 0; i < partCount; ++i) {
                        if (i > 0) {
                            joinedDate.append("");
                        }
                        final String part = holdDateParts[i];
                        if (part != null) {
                            joinedDate.append(part);
                        }
                    }
                    searchFairDate = joinedDate.toString();
                }
            }
            fairDetail.searchFairDate = searchFairDate;

            fairDetail.ichioshiFlag = detailFair.hallIchioshiFlg;
            fairDetail.tourFlag     = detailFair.tourFlg;
            fairDetail.tourList     = detailFair.tourList;

            // ネット予約受付可能な開催ツアーの場合、予約受付メッセージを更新
            if ("3".equals(detailFair.fairUketsukeStatus.uketsukeHowKbn) && detailFair.realTimeYoyakuFlg
                    && MiscUtils.isNotBlank(detailFair.yoyakuUketsukePossibleNissuNet)) {
                final String yoyakuUketsukePossibleNissuNet = detailFair.yoyakuUketsukePossibleNissuNet;
                final String yoyakuUketsukeEndTimeNet = detailFair.yoyakuUketsukeEndTimeNet;
                final String dateTime;
                if (MiscUtils.isBlank(yoyakuUketsukePossibleNissuNet)) {
                    dateTime = null;
                }
                else {
                    final StringBuffer deadline = new StringBuffer();
                    // The deadline day is the hold date moved back by the day count, and only the
                    // day of month is written. A hold on day 10 with count "3" writes 7. A hold on
                    // day 2 with count "3" writes a day number of the previous month. A
                    // non-numeric count throws NumberFormatException, which is not caught here.
                    if (MiscUtils.isNotNullOrEmpty(yoyakuUketsukePossibleNissuNet) && holdDateWithYear != null) {
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(holdDateWithYear);
                        calendar.add(Calendar.DATE, Integer.parseInt(yoyakuUketsukePossibleNissuNet) * -1);
                        deadline.append(calendar.get(Calendar.DATE));
                        deadline.append("\u65e5");
                    }
                    // A numeric end time below 12 gets a prefix literal before it. A non-numeric
                    // end time skips the prefix but is still appended. A blank end time is
                    // replaced by "24". For example "10" is written with the prefix, and "18"
                    // without it.
                    if (MiscUtils.isNotBlank(yoyakuUketsukeEndTimeNet)) {
                        try {
                            if (Integer.parseInt(yoyakuUketsukeEndTimeNet) < 12) {
                                deadline.append("\u5348\u524d");
                            }
                        } catch (NumberFormatException e) {
                        }
                        deadline.append(yoyakuUketsukeEndTimeNet);
                    }
                    else {
                        deadline.append("24");
                    }
                    deadline.append("\u6642");
                    // The builder already ends with the hour literal, so its length is always
                    // positive here and dateTime is never null in this branch. The closing literal
                    // is appended before the text is passed to getString.
                    dateTime = deadline.length() > 0 ? deadline.append("\u307e\u3067").toString() : null;
                }
                // The wedding resource id is used for gyoshuCd "01" and the generic one for every
                // other code. Both receive dateTime as their one format argument.
                fairDetail.netYoyakuMessage = context.getString("01".equals(gyoshuCd) ?
                                                          R.string.label_hall_client_fairdetail_wedding_yoyaku_uketsuke_net :
                                                          R.string.label_hall_client_fairdetail_yoyaku_uketsuke_net, dateTime);
            }
            // Hold time is shown unless uketsukeHowKbn is "3" and a net day count is present. It
            // does not depend on realTimeYoyakuFlg, unlike the net message condition above.
            fairDetail.showHoldTimeFlag = !"3".equals(detailFair.fairUketsukeStatus.uketsukeHowKbn) ||
                                    !MiscUtils.isNotBlank(detailFair.yoyakuUketsukePossibleNissuNet);
            fairDetail.remainderCnt = detailFair.remainderCnt;
            // Both deadline fields are copied only as a pair. When either is empty, both stay
            // unset on fairDetail for the "3" banner calculation below.
            if (!TextUtils.isEmpty(detailFair.yoyakuUketsukePossibleNissuNet)
                    && !TextUtils.isEmpty(detailFair.yoyakuUketsukeEndTimeNet)) {
                fairDetail.yoyakuUketsukePossibleNissuNet = detailFair.yoyakuUketsukePossibleNissuNet;
                fairDetail.yoyakuUketsukeEndTimeNet       = detailFair.yoyakuUketsukeEndTimeNet     ;
            }

            // fairDetail is published on the activity before any view is filled. Every later step
            // in this method reads it back through this$0.fairDetail, and the onSuccess footer
            // code reads its searchFairDate.
            this$0.fairDetail = fairDetail;
            // contentSelectDto is built from the same first fair as fairDetail. fairNm and holdDate are copied raw,
            // without the backslash replacement or the date formatting applied to fairDetail.
            final Fair contentFair = clientFairResults.ralneZo.fair.get(0);
            final ContentSelectFairDetailDto contentSelectDto = new ContentSelectFairDetailDto();
            contentSelectDto.fairNm = contentFair.fairNm;
            contentSelectDto.holdDate = contentFair.holdDate;
            final StringBuilder builder = new StringBuilder();
            // This holdTime is filled only when all four time parts are non-empty, and otherwise
            // is the empty string. The parts are joined raw, without the "01" stripping applied to
            // fairDetail.holdTime.
            if (!TextUtils.isEmpty(contentFair.startHour) && !TextUtils.isEmpty(contentFair.startMinute) && !TextUtils.isEmpty(contentFair.endHour) && !TextUtils.isEmpty(contentFair.endMinute)) {
                builder.append(contentFair.startHour);
                builder.append(":");
                builder.append(contentFair.startMinute);
                builder.append("～");
                builder.append(contentFair.endHour);
                builder.append(":");
                builder.append(contentFair.endMinute);
            }
            contentSelectDto.holdTime = builder.toString();
            contentSelectDto.remainderCd = contentFair.remainderCd;
            contentSelectDto.tourFlag = contentFair.tourFlg;
            contentSelectDto.realTimeYoyakuFlg = contentFair.realTimeYoyakuFlg;
            contentSelectDto.startHour = contentFair.startHour;
            contentSelectDto.startMinute = contentFair.startMinute;
            contentSelectDto.endHour = contentFair.endHour;
            contentSelectDto.endMinute = contentFair.endMinute;

            final ArrayList<TourDto> tours = new ArrayList<>();
            // Without the tour flag, or without a tour list, the hold times of all events are
            // gathered into one TourDto, which has no tour number or times. Otherwise one TourDto
            // is made for each listed tour.
            if (!contentSelectDto.tourFlag || contentFair.tourList == null || contentFair.tourList.tour == null) {
                final HashMap<String, List<ClientFairEventHoldTimeDto>> hashMap = new HashMap<>();
                final ArrayList<ClientFairEventHoldTimeDto> normalHoldTimes = new ArrayList<>();
                final ArrayList<ClientFairEventHoldTimeDto> noReservationHoldTimes = new ArrayList<>();
                // 開催時間候補リストの生成
                if (contentFair.fairEventList != null && contentFair.fairEventList.fairEvent != null) {
                    final Iterator<FairEvent> eventIterator = contentFair.fairEventList.fairEvent.iterator();
                    while (eventIterator.hasNext()) {
                        final FairEvent event = eventIterator.next();
                        if (event.holdTimeList != null && event.holdTimeList.holdTime != null) {
                            final Iterator<HoldTime> holdTimeIterator = event.holdTimeList.holdTime.iterator();
                            while (holdTimeIterator.hasNext()) {
                                final HoldTime eventHoldTime = holdTimeIterator.next();
                                final ClientFairEventHoldTimeDto holdTimeDto = WeddingUtils.toClientFairEventHoldTimeDto(contentFair.realTimeYoyakuFlg, event, eventHoldTime);
                                // Hold times of events whose fairYoyakuShubetsuCd is "01" go to
                                // noReservationHoldTimes. Every other code, null included, goes to
                                // normalHoldTimes.
                                if ("01".equals(event.fairYoyakuShubetsuCd)) {
                                    noReservationHoldTimes.add(holdTimeDto);
                                } else {
                                    normalHoldTimes.add(holdTimeDto);
                                }
                            }
                        }
                    }
                }
                // The two lists are keyed "03" and "01" for markFirstItems. The TourDto then holds
                // the "03" list's entries first and the "01" list's entries after them.
                hashMap.put("03", normalHoldTimes);
                hashMap.put("01", noReservationHoldTimes);
                WeddingUtils.markFirstItems((HashMap) hashMap, contentFair.tourFlg);
                // ツアー整理
                final TourDto singleTour = new TourDto();
                singleTour.clientFairEventHoldTimeDtoList = new ArrayList<>();
                singleTour.clientFairEventHoldTimeDtoList.addAll(hashMap.get("03"));
                singleTour.clientFairEventHoldTimeDtoList.addAll(hashMap.get("01"));

                tours.add(singleTour);
            }
            else {
                // 複数ツアー
                String tourNo;
                // Each tour rescans every event and keeps only hold times whose tourNo equals the
                // tour's. TextUtils.equals is used, so a null tour number matches a null hold time
                // number. A hold time that matches no tour is left out of every TourDto.
                for (final Tour tour : contentFair.tourList.tour) {
                    tourNo = tour.tourNo;
                    final HashMap<String, List<ClientFairEventHoldTimeDto>> tourHoldTimeMap = new HashMap<>();
                    final ArrayList<ClientFairEventHoldTimeDto> normalHoldTimes = new ArrayList<>();
                    final ArrayList<ClientFairEventHoldTimeDto> noReservationHoldTimes = new ArrayList<>();
                    // 開催時間候補リストの生成
                    if (contentFair.fairEventList != null && contentFair.fairEventList.fairEvent != null) {
                        final Iterator<FairEvent> eventIterator = contentFair.fairEventList.fairEvent.iterator();
                        while (eventIterator.hasNext()) {
                            final FairEvent event = eventIterator.next();
                            if (event.holdTimeList == null) {
                                continue;
                            }
                            if (event.holdTimeList.holdTime == null) {
                                continue;
                            }
                            final Iterator<HoldTime> holdTimeIterator = event.holdTimeList.holdTime.iterator();
                            while (holdTimeIterator.hasNext()) {
                                final HoldTime eventHoldTime = holdTimeIterator.next();
                                if (!TextUtils.equals(tourNo, eventHoldTime.tourNo)) {
                                    continue;
                                }
                                final ClientFairEventHoldTimeDto holdTimeDto = WeddingUtils.toClientFairEventHoldTimeDto(contentFair.realTimeYoyakuFlg, event, eventHoldTime);
                                if ("01".equals(event.fairYoyakuShubetsuCd)) {
                                    noReservationHoldTimes.add(holdTimeDto);
                                } else {
                                    normalHoldTimes.add(holdTimeDto);
                                }
                            }
                        }
                    }
                    tourHoldTimeMap.put("03", normalHoldTimes);
                    tourHoldTimeMap.put("01", noReservationHoldTimes);
                    WeddingUtils.markFirstItems((HashMap) tourHoldTimeMap, contentFair.tourFlg);
                    // ツアー整理
                    TourDto newTour = new TourDto();
                    newTour.tourNo         = tour.tourNo;
                    newTour.tourPart       = tour.tourPart;
                    newTour.tourStartHour  = tour.tourStartHour;
                    newTour.tourStartMinute= tour.tourStartMinute;
                    newTour.tourEndHour    = tour.tourEndHour;
                    newTour.tourEndMinute  = tour.tourEndMinute;
                    newTour.remainderCd    = tour.remainderCd;

                    // 通常開催時間
                    List<ClientFairEventHoldTimeDto> normalHoldTimeList = tourHoldTimeMap.get("03");

                    // リアルタイム予約かつ残数なしの開催時間を数える
                    int soldOutCount = 0;
                    // Sold-out counting looks only at normal hold times, counting those that are
                    // real-time bookable and have remainderCd "03". No-reservation hold times
                    // never affect isInActiveTour.
                    for (final ClientFairEventHoldTimeDto holdTimeDto : normalHoldTimeList) {
                        if (holdTimeDto.realTimeYoyakuFlg && "03".equals(holdTimeDto.remainderCd)) {
                            soldOutCount++;
                        }
                    }

                    // 全枠残数なし
                    newTour.isInActiveTour = soldOutCount == normalHoldTimeList.size();

                    // True only when the tour has at least one "01" hold time and no "03" ones. A
                    // tour with neither kind gets false here, even though it is inactive by the
                    // rule above.
                    if (tourHoldTimeMap.get("01").size() > 0 && tourHoldTimeMap.get("03").size() == 0) {
                        // すべて予約相談開催時間の場合
                        newTour.isAllNoReservationRequired = true;
                    }
                    else {
                        newTour.isAllNoReservationRequired = false;
                    }

                    newTour.clientFairEventHoldTimeDtoList = new ArrayList<ClientFairEventHoldTimeDto>();
                    newTour.clientFairEventHoldTimeDtoList.addAll(tourHoldTimeMap.get("03"));
                    newTour.clientFairEventHoldTimeDtoList.addAll(tourHoldTimeMap.get("01"));
                    newTour.remainderCnt = tour.remainderCnt;
                    tours.add(newTour);
                }
            }
            contentSelectDto.tourList = tours;

            this$0.contentSelectDto = contentSelectDto;
            // The list request runs only when searchFairDate is non-empty. It asks for up to 30
            // results, from start 1 with order "2", for the same gyoshuCd, clientCd and date. The
            // 30 matches the threshold that onSuccess compares resultsAvailable against.
            if (!TextUtils.isEmpty(this$0.fairDetail.searchFairDate)) {
                final String fairDate = this$0.fairDetail.searchFairDate;
                final RequestParams newRequestParams = ApiClient.newParams();
                newRequestParams.add(this$0.client2.gyoshuCd, "gyoshuCd");
                newRequestParams.add(this$0.client2.clientCd, "clientCd");
                newRequestParams.add(fairDate, "date");
                newRequestParams.add("2", "order");

                newRequestParams.add(String.valueOf(1), "start");
                newRequestParams.add(String.valueOf(30), "count");
                // For gyoshuCd "01" an extra flag is added straight to the raw item list after the
                // typed params, and that same list is handed to ListRequestFactory.
                ArrayList parameters = newRequestParams.items;
                if ("01".equals(this$0.client2.gyoshuCd)) {
                    ParamUtils.addParam("lightpackFlg", "1", parameters);
                }
                final Context applicationContext = this$0.getApplicationContext();
                this$0.requestData(this$0.clipListener, new ListRequestFactory(1, applicationContext, parameters), true, false);
            }
            // The base background colour id fills the first three arguments of every
            // ImageLoadOptions built for the fair image and the showcase images.
            Integer i = R.color.base_bg;
            if (this$0.fairDetail.ichioshiFlag) {
                this$0.ichioshiImageView.setVisibility(View.VISIBLE);
            }
            else {
                this$0.ichioshiImageView.setVisibility(View.GONE);
            }
            final View headerView = this$0.headerView;
            StringBuilder holdDateTime = new StringBuilder();
            holdDateTime.append(this$0.fairDetail.holdDate);
            String holdDateTimeText;
            // Required minutes follow a full-width space and the required label. Under 120 they
            // are shown as minutes, and from 120 on as whole hours plus any leftover minutes,
            // followed by the about label. 90 gives 90 and the minute label, 150 gives 2 hours and
            // 30 minutes, and 120 gives 2 hours with no minute part. A non-numeric value throws
            // NumberFormatException.
            if (MiscUtils.isBlank(this$0.fairDetail.requiredMinute)) {
                holdDateTimeText = holdDateTime.toString();
            }
            else {
                holdDateTime.append("　");
                holdDateTime.append(this$0.getString(R.string.label_hall_client_fairdetail_required));
                int requiredMinute = Integer.parseInt(this$0.fairDetail.requiredMinute);
                if (requiredMinute < 120) {
                    holdDateTime.append(String.valueOf(requiredMinute));
                    holdDateTime.append(this$0.getString(R.string.label_hall_client_fairdetail_minute));
                }
                else {
                    int requiredHour = requiredMinute / 60;
                    int remainingMinute = requiredMinute % 60;
                    holdDateTime.append(String.valueOf(requiredHour));
                    holdDateTime.append(this$0.getString(R.string.label_hall_client_fairdetail_hour));
                    if (remainingMinute != 0) {
                        holdDateTime.append(String.valueOf(remainingMinute));
                        holdDateTime.append(this$0.getString(R.string.label_hall_client_fairdetail_minute));
                    }
                }
                holdDateTimeText = holdDateTime.append(this$0.getString(R.string.label_hall_client_fairdetail_about)).toString();
            }
            CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_holddatetime_textview, headerView, holdDateTimeText);
            // The tour line text comes from getHoldTimeText with the stored fairDetail, while the
            // fair name and main catch use the text already passed through
            // replaceBackslashWithYen.
            CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_tourlist_textview, this$0.headerView, this$0.getHoldTimeText(this$0.fairDetail));
            CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_fairname_textview, this$0.headerView, this$0.fairDetail.fairNm);
            CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_maincatch_textview, this$0.headerView, this$0.fairDetail.mainCatch);
            final ZexyImageView imageView = (ZexyImageView) this$0.headerView.findViewById(R.id.hall_client_fairdetail_fairimage_imageview);
            final ImageTransform transform = ImageTransform.INSTANCE;
            MiscUtils.checkNotNull(transform);
            List sizes = ListUtils.listOf(new ImageTransform[]{ImageSize.SIZE_458});
            // リゾートの場合のみ画像ホルダーを渡す
            ActivityHolder holder = GyoshuType.findByCode(this$0.client2.gyoshuCd) == GyoshuType.RESORT
                    ? new ActivityHolder(9, imageView) : null;
            final EmptyList emptyList = EmptyList.INSTANCE;
            MiscUtils.loadImageSized(this$0.fairDetail.fairImageUrl, imageView,
                    new ImageLoadOptions(i, i, i, sizes, false, emptyList, null, null, holder));
            // With no perk, the whole perk block is hidden. With a perk, a null return from
            // setOptionalText is taken as no text shown and also hides the block. Only when the
            // text was shown are the period and remarks rows each filled or hidden by their own
            // values.
            if (this$0.fairDetail.fairPerk == null) {
                this$0.headerView.findViewById(R.id.hall_client_fairdetail_perk_linearlayout).setVisibility(View.GONE);
            }
            else {
                String naiyo = this$0.fairDetail.fairPerk.naiyo;
                TextView perkTextView = (TextView) this$0.headerView.findViewById(R.id.hall_client_fairdetail_perk_naiyo_textview);
                final TextView shownPerkTextView = CommonUtil.setOptionalText(perkTextView, naiyo);
                if (shownPerkTextView == null) {
                    CommonUtil.setChildVisibility(this$0.headerView, R.id.hall_client_fairdetail_perk_linearlayout, View.GONE);
                }
                if (shownPerkTextView != null) {
                    CommonUtil.setOptionalTextOrHide(this$0.headerView,
                                                     R.id.hall_client_fairdetail_perk_period_linearlayout,
                                                     R.id.hall_client_fairdetail_perk_period_textview,
                                                     this$0.fairDetail.fairPerk.period);
                    CommonUtil.setOptionalTextOrHide(this$0.headerView,
                                                     R.id.hall_client_fairdetail_perk_remarks_linearlayout,
                                                     R.id.hall_client_fairdetail_perk_remarks_textview,
                                                     this$0.fairDetail.fairPerk.remarks);
                }
            }
            // Event rows are added only when the event list is non-empty, and the tour heading is
            // shown only when tourFlag is set.
            if (this$0.fairDetail.listFairEvent != null && this$0.fairDetail.listFairEvent.size() > 0) {
                final List<FairEvent> listFairEvent = this$0.fairDetail.listFairEvent;
                final boolean tourFlag = this$0.fairDetail.tourFlag;
                final boolean reportPlusFairFlg = this$0.fairDetail.reportPlusFairFlg;
                if (listFairEvent != null && !listFairEvent.isEmpty()) {
                    if (tourFlag) {
                        this$0.headerView.findViewById(R.id.hall_client_fairdetail_event_contents_tour_textview).setVisibility(View.VISIBLE);
                    }
                    final LinearLayout parentView = (LinearLayout) this$0.headerView.findViewById(R.id.hall_client_fairdetail_event_list_item_linearlayout);
                    final LayoutInflater systemService = (LayoutInflater) this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    int y = 0;
                    for (final FairEvent fairEvent : listFairEvent) {
                        LinearLayout c;
                        // gyoshuCd "01" inflates the wedding row and zeroes the detail padding of
                        // the last row only. y counts rows in this branch alone, so with three
                        // events the third row, at y == 2, loses its padding. Other codes inflate
                        // the resort row and keep padding.
                        if ("01".equals(this$0.client2.gyoshuCd)) {
                            c = (LinearLayout) systemService.inflate(R.layout.hall_clientfairdetail_event_item_wedding, null, false);
                            if (y == listFairEvent.size() - 1) {
                                ((LinearLayout) c.findViewById(R.id.hall_client_fairdetail_event_item_detail_linearlayout)).setPadding(0, 0, 0, 0);
                            }
                            ++y;
                        }
                        else {
                            c = (LinearLayout) systemService.inflate(R.layout.hall_clientfairdetail_event_item_resort, null, false);
                        }
                        // A null event still gets its blank inflated row added to the list, with
                        // none of its text or images filled.
                        if (fairEvent == null) {
                            parentView.addView(c);
                        }
                        else {
                            // The row title prefers fairTkchEtcNm, then fairTkchNm, and falls back
                            // to the "other" label from resources when both are empty.
                            final StringBuilder eventName = new StringBuilder();
                            if (!TextUtils.isEmpty(fairEvent.fairTkchEtcNm)) {
                                eventName.append(fairEvent.fairTkchEtcNm);
                            }
                            else if (!TextUtils.isEmpty(fairEvent.fairTkchNm)) {
                                eventName.append(fairEvent.fairTkchNm);
                            }
                            else {
                                eventName.append(this$0.getString(R.string.label_hall_client_fairdetail_other));
                            }
                            // nameEnd marks where the name ends. The entry suffix is styled separately
                            // only for "01". Other codes style just the name and leave the suffix
                            // unstyled.
                            int nameEnd = eventName.length();
                            // Paid events add a full-width space, the participant count when one
                            // is present, and the charge text. The charge text is formatted even
                            // when entryCharge is null.
                            if (fairEvent.yuryoFlg) {
                                eventName.append("　");
                                String entryNinzu = fairEvent.entryNinzu;
                                if (MiscUtils.isNotNullOrEmpty(entryNinzu)) {
                                    eventName.append(this$0.getString(R.string.label_hall_client_fairdetail_ninzu, entryNinzu));
                                }
                                String entryCharge = fairEvent.entryCharge;
                                eventName.append(this$0.getString(R.string.label_hall_client_fairdetail_charge, entryCharge));
                            }
                            SpannableString spannableString = new SpannableString(eventName.toString());
                            if ("01".equals(this$0.client2.gyoshuCd)) {
                                TextAppearanceSpan nameSpan = new TextAppearanceSpan(this$0, R.style.HallClientFairdetailEventItemNameWedding);
                                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each style within its own range.
                                // The name style covers 0 to nameEnd and the entry style covers
                                // the rest, which is empty when the event is not paid.
                                spannableString.setSpan(nameSpan, 0, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                TextAppearanceSpan entrySpan = new TextAppearanceSpan(this$0, R.style.HallClientFairdetailEventItemEntryWedding);
                                spannableString.setSpan(entrySpan, nameEnd, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            else {
                                TextAppearanceSpan mParticularyLargeStyleSpan = new TextAppearanceSpan(this$0, R.style.HallClientFairdetailEventItemName);
                                spannableString.setSpan(mParticularyLargeStyleSpan, 0, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            EllipsizingNewDesignTextView ellipsizingNewDesignTextView = (EllipsizingNewDesignTextView) c
                                    .findViewById(R.id.hall_client_fairdetail_event_item_fair_tkch_textview);
                            ellipsizingNewDesignTextView.setText(spannableString);
                            String detail = fairEvent.detail;

                            // The detail text is set through setOptionalText, and its return value
                            // is not used for event rows.
                            CommonUtil.setOptionalText((TextView) c.findViewById(R.id.hall_client_fairdetail_event_item_detail_textview), detail);

                            final ArrayList<View> listViews = new ArrayList<>();
                            // The report plus slideshow is built only for gyoshuCd "01", with
                            // reportPlusFairFlg set and a non-empty image list. Only then is the
                            // showcase layout made visible.
                            if (("01".equals(this$0.client2.gyoshuCd))) {
                                if (reportPlusFairFlg && fairEvent.reportPlusImageList != null && fairEvent.reportPlusImageList.reportPlusImage != null) {
                                    int reportPlusImageSize = fairEvent.reportPlusImageList.reportPlusImage.size();
                                    if (reportPlusImageSize > 0) {
                                        SliderClientImageView clientShowcase = (SliderClientImageView)c.findViewById(R.id.hall_clientfairdetail_photolist_showcase);
                                        // The pager gets two widths: the full screen width, and
                                        // the screen width less 40dp converted to pixels.
                                        int[] imageWidth = new int[2];
                                        imageWidth[0] = CommonUtil.getScreenWidth(this$0);
                                        imageWidth[1] = CommonUtil.getScreenWidth(this$0) - AppUtils2.dpToPx(this$0, 40);
                                        clientShowcase.pagerSize = imageWidth;
                                        clientShowcase.setPagerSize(clientShowcase.pager);
                                        c.findViewById(R.id.hall_clientfairdetail_photolist_showcase_layout).setVisibility(View.VISIBLE);
                                        for (ReportPlusImage reportPlusImage : fairEvent.reportPlusImageList.reportPlusImage) {
                                            View showcaseItem = systemService.inflate(R.layout.hall_clientfairdetail_report_plus_item_showcase_item, null);
                                            View converView = showcaseItem.findViewById(R.id.hall_client_report_plus_item_photo_showcase_item_imageView_frame);
                                            // Each tappable frame carries the whole image list and
                                            // its own 0-based index as tags. The index is
                                            // listViews.size() taken before the item is added, so
                                            // the first image gets 0. The activity handles the
                                            // click.
                                            converView.setTag(R.integer.setTagId_hall_client_report_plus_item_photo_showcase_item_pattern, fairEvent.reportPlusImageList);
                                            converView.setTag(R.integer.setTagId_hall_client_report_plus_item_photo_showcase_item_index, listViews.size());
                                            converView.setOnClickListener(this$0);

                                            ImageView angetView = (ImageView) converView.findViewById(R.id.hall_client_report_plus_item_photo_showcase_item_imageView);
                                            MiscUtils.checkNotNull(transform);
                                            // Showcase images ask for ImageSize.SIZE_338 plus
                                            // ImageTransform.INSTANCE, while the main fair image
                                            // above asked only for SIZE_458.
                                            List showcaseSizes = ListUtils.listOf(new ImageTransform[]{ImageSize.SIZE_338, transform});
                                            ImageLoadOptions showcaseOptions = new ImageLoadOptions(i, i, i, showcaseSizes, false, emptyList, null,
                                                                                                    null, null);
                                            MiscUtils.loadImageSized(reportPlusImage.reportPlusImageUrl, angetView, showcaseOptions);
                                            listViews.add(showcaseItem);
                                        }

                                        // The collected views back a ViewListPagerAdapter, and the
                                        // showcase is linked to the activity's listView.
                                        ViewListPagerAdapter adapter = new ViewListPagerAdapter();
                                        adapter.views = listViews;
                                        clientShowcase.setAdapter(adapter);
                                        clientShowcase.setListView(this$0.listView);
                                    }
                                }
                            }

                            parentView.addView(c);
                        }
                    }
                }
                else {
                    this$0.headerView.findViewById(R.id.hall_client_fairdetail_event_list).setVisibility(View.GONE);
                }
            }

            // 推荐点
            if (this$0.fairDetail.reportPlusFairFlg) {
                // Recommend points are shown only when reportPlusFairFlg is set and all four text
                // fields are non-null. The tanto photo is loaded only when its URL is non-empty.
                RecommendPoint recommendPoint = this$0.fairDetail.recommendPoint;
                if (recommendPoint != null) {
                    if (recommendPoint.explain != null && recommendPoint.recommendCatch != null && recommendPoint.tantoDuty != null && recommendPoint.tantoNm != null) {
                        this$0.headerView.findViewById(R.id.recommend_point_layout).setVisibility(View.VISIBLE);
                        CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_recommend_catch_textview, this$0.headerView,
                                                       recommendPoint.recommendCatch);

                        CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_recommend_point_explain_textview, this$0.headerView,
                                                        recommendPoint.explain);
                        if (!TextUtils.isEmpty(recommendPoint.tantoImageUrl)) {
                            // 推荐点担当照片
                            View tantoFrame = this$0.headerView.findViewById(R.id.hall_client_fairdetail_tanto_imageview_frame);
                            ImageView tantoImageView = (ImageView) tantoFrame.findViewById(R.id.hall_client_fairdetail_tanto_imageview);
                            final String tantoImageUrl = recommendPoint.tantoImageUrl;
                            MiscUtils.checkNotNull(transform);
                            Integer drawableResourceId = R.drawable.background_corner_0dp_solid_base_bg;
                            List tantoSizes = ListUtils.listOf(new ImageTransform[]{ImageSize.SIZE_338});
                            ViewStyler closeClickListener = new ViewStyler(tantoFrame, tantoImageUrl, this$0, 0);
                            MiscUtils.loadImageSized(tantoImageUrl, tantoImageView,
                                    new ImageLoadOptions(null, drawableResourceId, drawableResourceId, tantoSizes, false, emptyList, null,
                                                         closeClickListener, null));
                        }
                        // 推荐点推荐者姓名
                        CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_tanto_nm_textview, this$0.headerView,
                                                       recommendPoint.tantoNm);

                        // 推荐点推荐者职务
                        CommonUtil.setOptionalTextById(R.id.hall_client_fairdetail_tanto_duty_textview, this$0.headerView,
                                                       recommendPoint.tantoDuty);
                    }
                }
            }

            // Basic info is hidden as a whole when hasAccessInfo is false. Otherwise the access
            // fields fill or hide their rows, and yoyakuUketsuke is set even when accessData is
            // null.
            if (ClientFairDetailActivity.hasAccessInfo(this$0.fairDetail)) {
                AccessData accessData = this$0.fairDetail.accessData;
                if (accessData != null) {
                    // Only gyoshuCd "01" shows the busei section, with the required time and the
                    // start time text. That text is getHoldTimeText when a non-empty tour list
                    // exists, and the plain holdTime otherwise.
                    if ("01".equals(this$0.client2.gyoshuCd)) {
                        final View buseiView = this$0.findViewById(R.id.hall_client_fairdetail_busei);
                        buseiView.setVisibility(View.VISIBLE);
                        // 所要時間
                        if (!TextUtils.isEmpty(this$0.fairDetail.requiredMinute)) {
                            this$0.findViewById(R.id.hall_client_fairdetail_required_time).setVisibility(View.VISIBLE);
                            CommonUtil.setActivityText(this$0, R.id.hall_client_fairdetail_required_time_textview, AppUtils.formatDuration(this$0, this$0.fairDetail.requiredMinute, false));
                        }
                        else {
                            this$0.findViewById(R.id.hall_client_fairdetail_required_time).setVisibility(View.GONE);
                        }
                        if (this$0.fairDetail.tourFlag && this$0.fairDetail.tourList != null && !CollectionUtils.isNullOrEmpty(this$0.fairDetail.tourList.tour)) {
                            CommonUtil.setActivityText(this$0, R.id.hall_client_fairdetail_star_tour_time_textview, this$0.getHoldTimeText(this$0.fairDetail));
                        }
                        else {
                            CommonUtil.setOptionalText((TextView) this$0.findViewById(R.id.hall_client_fairdetail_star_tour_time_textview), this$0.fairDetail.holdTime);
                        }
                    }
                    CommonUtil.setOptionalTextOrHide(this$0.headerView, R.id.hall_client_fairdetail_address_linearlayout,
                                                     R.id.hall_client_fairdetail_address_textview,
                                                     accessData.address);
                    final FrameLayout frameLayout = (FrameLayout) this$0.findViewById(R.id.hall_client_fairdetail_address_imageview);
                    // A map-enabled access entry makes the map frame clickable, with the
                    // AccessData as its tag for the activity's handler. Otherwise the frame is
                    // hidden.
                    if (accessData.mapFlg) {
                        frameLayout.setOnClickListener(this$0);
                        frameLayout.setTag(accessData);
                    }
                    else {
                        frameLayout.setVisibility(View.GONE);
                    }
                    CommonUtil.setOptionalTextOrHide(this$0.headerView, R.id.hall_client_fairdetail_target_person_linearlayout,
                                                     R.id.hall_client_fairdetail_target_person_textview, accessData.targetPerson);

                    CommonUtil.setOptionalTextOrHide(this$0.headerView, R.id.hall_client_fairdetail_parking_linearlayout,
                                                     R.id.hall_client_fairdetail_parking_textview, accessData.parking);

                    CommonUtil.setOptionalTextOrHide(this$0.headerView, R.id.hall_client_fairdetail_etc_linearlayout,
                                                     R.id.hall_client_fairdetail_etc_textview, accessData.etc);

                }
                else {
                    this$0.headerView.findViewById(R.id.hall_client_fairdetail_address_linearlayout).setVisibility(View.GONE);
                    this$0.headerView.findViewById(R.id.hall_client_fairdetail_parking_linearlayout).setVisibility(View.GONE);
                    this$0.headerView.findViewById(R.id.hall_client_fairdetail_etc_linearlayout).setVisibility(View.GONE);
                    this$0.headerView.findViewById(R.id.hall_client_fairdetail_target_person_linearlayout).setVisibility(View.GONE);
                }
                CommonUtil.setOptionalTextOrHide(this$0.headerView, R.id.hall_client_fairdetail_yoyaku_uketsuke_linearlayout,
                                                 R.id.hall_client_fairdetail_yoyaku_uketsuke_textview, this$0.fairDetail.yoyakuUketsuke);
            }
            else {
                this$0.findViewById(R.id.hall_clientfairdetail_basicinfo_linearlayout).setVisibility(View.GONE);
            }
            // Booking buttons are set up for every gyoshuCd. Tour buttons and the fee and online
            // counsel icons are handled only for "01".
            this$0.setupUketsukeButtons(this$0.fairDetail);
            if ("01".equals(this$0.client2.gyoshuCd)) {
                this$0.setupTourButtons(this$0.fairDetail);
                // A zero drawable id from getYuuryouIcon hides both fee icons. Any other id is
                // loaded separately for the top icon and the bottom icon.
                int holdId = AppUtils.getYuuryouIcon(this$0.fairDetail.chargeKbn);
                if (holdId != 0) {
                    Drawable drawable = this$0.getResources().getDrawable(holdId);
                    this$0.feeIconTop.setImageDrawable(drawable);
                    this$0.feeIconTop.setVisibility(View.VISIBLE);
                    Drawable drawable_bottom = this$0.getResources().getDrawable(holdId);
                    this$0.feeIconBottom.setImageDrawable(drawable_bottom);
                    this$0.feeIconBottom.setVisibility(View.VISIBLE);
                }
                else {
                    this$0.feeIconTop.setVisibility(View.GONE);
                    this$0.feeIconBottom.setVisibility(View.GONE);
                }
                if (this$0.fairDetail.isOnlineCounselSupported) {
                    this$0.onlineCounselIconTop.setVisibility(View.VISIBLE);
                    this$0.onlineCounselIconBottom.setVisibility(View.VISIBLE);
                    // When both fee icons and the counsel icons are shown, the cassette layout
                    // gets a 10dp bottom margin and the info view's params get a 7dp top margin.
                    if (this$0.feeIconTop.getVisibility() == View.VISIBLE && this$0.feeIconBottom.getVisibility() == View.VISIBLE) {
                        final LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) this$0.cassetteLayout.getLayoutParams();
                        layout.setMargins(0, 0, 0, AppUtils2.dpToPx(this$0, 10));
                        this$0.cassetteLayout.setLayoutParams(layout);
                        final LinearLayout.LayoutParams lm = (LinearLayout.LayoutParams) this$0.findViewById(R.id.hall_client_fairdetail_info).getLayoutParams();
                        lm.setMargins(0, AppUtils2.dpToPx(this$0, 7), 0, 0);
                    }
                }
                else {
                    this$0.onlineCounselIconTop.setVisibility(View.GONE);
                    this$0.onlineCounselIconBottom.setVisibility(View.GONE);
                }
            }
            this$0.refreshClipState();

            // 閲覧履歴に登録
            Context applicationContext  = this$0.getApplicationContext();
            String productCd  = this$0.productCd;
            String clientCd    = this$0.client2.clientCd;

            FairBrowsingHistoryDto fairBrowsingHistoryDto = new FairBrowsingHistoryDto();
            fairBrowsingHistoryDto.clientCd = clientCd;
            fairBrowsingHistoryDto.productCd = productCd;

            new ZexyDatabaseHelper(applicationContext, 9).recordFairBrowsingHistory(
                    fairBrowsingHistoryDto);

            // The promote banner is considered only for gyoshuCd "01". A null uketsukeHowKbn maps
            // to "" and falls to the default case, so no banner is shown.
            if ("01".equals(this$0.client2.gyoshuCd)) {
                final String holdDateString = clientFairResults.ralneZo.fair.get(0).holdDate;
                final String todayString = clientFairResults.currentDate;
                switch (this$0.fairDetail.fairUketsukeStatus.uketsukeHowKbn == null ? "" : this$0.fairDetail.fairUketsukeStatus.uketsukeHowKbn) {
                    case "1":
                    case "2": {
                        String remainderText = null;
                        try {
                            // For "1" and "2", the remainder text compares the response's
                            // currentDate with the hold date, both parsed as plain dates. A
                            // ParseException leaves remainderText null, and then the banner is not
                            // shown, although the sub text is still hidden.
                            remainderText = this$0.formatRemainder(CommonUtil.parseDateYmd(todayString),
                                                                   CommonUtil.parseDateYmd(holdDateString),
                                                                   this$0.fairDetail.fairUketsukeStatus.uketsukeHowKbn);
                        } catch (ParseException ex) {}

                        final TextView mainText = (TextView) this$0.findViewById(R.id.hall_client_fairdetail_promote_booking_maintext);
                        ((TextView)this$0.findViewById(R.id.hall_client_fairdetail_promote_booking_subtext)).setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(remainderText)) {
                            mainText.setText(remainderText);
                            this$0.showPromoteBanner();
                        }
                        break;
                    }
                    case "3": {
                        // For "3", the comparison is against the net deadline that
                        // computeDeadlineDate builds from the hold date and the two net fields on
                        // fairDetail. Those fields are null unless both were present in the
                        // response.
                        final String minus = AppUtils.computeDeadlineDate(holdDateString, this$0.fairDetail.yoyakuUketsukePossibleNissuNet, this$0.fairDetail.yoyakuUketsukeEndTimeNet);
                        String remainderText = null;
                        try {
                            remainderText = this$0.formatRemainder(CommonUtil.parseDateTime(todayString),
                                                                   CommonUtil.parseDateTime(minus),
                                                                   this$0.fairDetail.fairUketsukeStatus.uketsukeHowKbn);
                        } catch (ParseException ex) {}

                        final TextView mainText = (TextView) this$0.findViewById(R.id.hall_client_fairdetail_promote_booking_maintext);
                        final TextView textView = (TextView) this$0.findViewById(R.id.hall_client_fairdetail_promote_booking_subtext);
                        final TextView notetext = (TextView) this$0.findViewById(R.id.hall_client_fairdetail_promote_booking_notetext);
                        if (!TextUtils.isEmpty(remainderText)) {
                            // With real-time booking and fewer than 4 remaining seats, the main
                            // text shows the seat count, the remainder moves to the sub text and
                            // the note is shown. 3 seats takes this path. 4 takes the other path,
                            // which clears and hides the sub text and the note.
                            if (this$0.fairDetail.realTimeYoyakuFlg && Integer.valueOf(this$0.fairDetail.remainderCnt) < 4) {
                                mainText.setText(this$0.getString(R.string.client_fair_detail_empty_seat, this$0.fairDetail.remainderCnt));
                                textView.setText(remainderText);
                                notetext.setVisibility(View.VISIBLE);
                            }
                            else {
                                mainText.setText(remainderText);
                                textView.setText("");
                                textView.setVisibility(View.GONE);
                                notetext.setVisibility(View.GONE);
                            }
                            this$0.showPromoteBanner();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            // reloadContent and showState(1) run only after every view above is filled, so state 2
            // set in onStart2 lasts until this point.
            this$0.reloadContent();
            this$0.showState(1);
            // The shown fair's header offers its share and clip: its menu is made anew with them shown.
            this$0.commonHeader.getToolbar().getMenu().clear();
            HallDetailBaseActivity.updateOptionsMenu(this$0, View.VISIBLE);
        }
    }

    /**
     * Only type 0 reacts at start: the header is shown under the same condition as in
     * handleFairResults, and the activity is put in state 2. Other types do nothing until their
     * result arrives.
     */
    @Override
    public void onStart2() {
        switch (type) {
            case 0:
                if (this.activity.fromSearchTop || "01".equals(this.activity.client2.gyoshuCd)) {
                    this.activity.setHeaderVisibility(View.VISIBLE);
                }
                this.activity.showState(2);
                break;
            default:
                break;
        }
    }

    /**
     * For type 0, code 101 still records browsing history, then opens openRalneZo(null, null) when
     * the screen came from search top, or else shows the network error dialog with a
     * RetryCallback. Other codes show the header and a toast, mark the activity closing and set
     * state 2. For other types, every code except 101 shows the network error.
     */
    @Override
    public void onError(int mVolleyCode) {
        switch (type) {
            case 0:
                final ClientFairDetailActivity this$0 = this.activity;
                if (mVolleyCode == 101) {
                    // 閲覧履歴に登録
                    Context applicationContext = this$0.getApplicationContext();
                    String pc    = this$0.productCd;
                    String cc    = this$0.client2.clientCd;

                    FairBrowsingHistoryDto fairBrowsingHistoryDto = new FairBrowsingHistoryDto();
                    fairBrowsingHistoryDto.clientCd = cc;
                    fairBrowsingHistoryDto.productCd = pc;

                    new ZexyDatabaseHelper(applicationContext, 9).recordFairBrowsingHistory(
                            fairBrowsingHistoryDto);
                    if (this$0.fromSearchTop) {
                        this$0.openRalneZo(null, null);
                    }
                    else {
                        this$0.showDialog(this$0.getString(R.string.toast_network_error), new RetryCallback(4, this));
                    }
                }
                else {
                    if (this$0.fromSearchTop || "01".equals(this$0.client2.gyoshuCd)) {
                        this$0.setHeaderVisibility(View.VISIBLE);
                    }
                    Toast.makeText(this$0.getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
                    // closing is set together with state 2, so the activity sees a failed type 0
                    // load as final, unlike the 101 case, which offers a retry.
                    this$0.closing = true;
                    this$0.showState(2);
                }
                break;
            default:
                if (mVolleyCode != 101) {
                    this.activity.showNetworkError();
                }
                break;
        }
    }

    /**
     * Type 0 hands the payload to handleFairResults. Every other type reads it as
     * SearchFairResults, filters it and appends it to the activity's adapter.
     */
    @Override
    public void onSuccess(Object data) {
        switch (type) {
            case 0:
                handleFairResults(data);
                break;
            default:
                SearchFairResults results = (SearchFairResults) data;
                ArrayList fairs = new ArrayList<>();
                // A null result, container or fair list falls through to break and leaves the
                // spacer flags as they were. Otherwise spacerNeeded is reset to false before the
                // outcome is decided.
                if (results != null && results.ralneZo != null && results.ralneZo.fair != null) {
                    for (net.Zenrorex.dto.ws.search.fair.Fair fair : results.ralneZo.fair) {
                        // The fair on display is dropped by comparing productCd with the
                        // activity's. A page of 30 that includes it therefore adds 29 converted
                        // entries.
                        if (!TextUtils.equals(fair.productCd, this.activity.productCd)) {
                            fairs.add(UrlAndHallHelpers.toClientRalneZoDto(fair));
                        }
                    }
                    this.activity.spacerNeeded = false;
                    if (!fairs.isEmpty()) {
                        this.activity.adapter.addAll(fairs);
                        this.activity.listView.setKyutyakuSwitchPosition(2);
                         // With at most 30 available results no all-fair button is shown, and
                         // spacerNeeded is set for gyoshuCd "01". With more than 30,
                         // spacerSuppressed is set for "01" and the button is shown.
                         if (results.resultsAvailable <= 30) {
                             if ("01".equals(this.activity.client2.gyoshuCd)) {
                                 this.activity.spacerNeeded = true;
                             }
                         }
                         else {
                             if ("01".equals(this.activity.client2.gyoshuCd)) {
                                 this.activity.spacerSuppressed = true;
                             }
                             try {
                                 // The date is parsed as yyyyMMdd and formatted as M/d(E), both in
                                 // UTC, so the day does not shift between the two steps. This
                                 // needs fairDetail.searchFairDate from the type 0 load. A
                                 // ParseException leaves the button unchanged.
                                 DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
                                 formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                                 Date firstDate = formatter.parse(this.activity.fairDetail.searchFairDate);
                                 formatter = new SimpleDateFormat("M/d(E)", Locale.JAPAN);
                                 formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                                 Button allFairButton           = (Button) this.activity.footerView.findViewById(R.id.hall_client_fairdetail_all_fair_button);
                                 String firstDateString         = formatter.format(firstDate);
                                 String firstDateMoreFairString = this.activity.getString(R.string.label_hall_client_fairdetail_footer_show_all, firstDateString);
                                 allFairButton.setText(firstDateMoreFairString);
                                 allFairButton.setVisibility(View.VISIBLE);
                                 // The parsed Date becomes the button's tag, and the activity, set
                                 // as listener, reads it on click.
                                 allFairButton.setTag(firstDate);
                                 allFairButton.setOnClickListener(this.activity);
                             }
                             catch (ParseException e) {
                             }
                         }
                        return;
                    } else if (5 == ClientFairDetailActivity.getBookingType(this.activity.fairDetail) || 6 == ClientFairDetailActivity.getBookingType(this.activity.fairDetail)) {
                        this.activity.spacerNeeded = true;
                        return;
                    } else {
                        return;
                    }
                }
                break;
        }
    }

}
