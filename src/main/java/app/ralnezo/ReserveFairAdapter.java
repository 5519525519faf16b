/*
 * Binds one of two kinds of list row, chosen by the constructor: reservation history entries (mode
 * 0) or a client's fair entries (mode 1). In both branches of getView, rows are recycled through a
 * holder kept in the row view's tag. The history branch clears cassette foregrounds, click
 * listeners and arrows before it applies each row's state. Clickable child views carry their data
 * in their own tags and all route to this adapter's onClick. onClick then calls the history
 * listener in mode 0 or the hosting activity in mode 1. In mode 0 the member field must hold a
 * MemberInfoDto, or null, before rows are drawn, because getView casts it to decide the
 * applicant's colour and icon.
 */
package app.ralnezo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.MiscUtils;
import app.date.CalendarDate;
import app.hall.ui.FairDetailHolder;
import app.imageconfig.ListUtils;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageTransform;
import app.params.ParamUtils;
import app.solver.AuthResultCode;
import app.text.AppCommonUtils;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import app.util3.AppUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientFairDetailActivity;
import net.Zenrorex.dto.hall.ClientRalneZoDto;
import net.Zenrorex.dto.reserveHistory.EventTimebetsuYoyakuDto;
import net.Zenrorex.dto.reserveHistory.FairYoyakuDto;
import net.Zenrorex.dto.reserveHistory.MemberInfoDto;
import net.Zenrorex.dto.reserveHistory.NormalMemberDto;
import net.Zenrorex.dto.reserveHistory.ReserveHistoryDto;
import net.Zenrorex.dto.ws.member.reserveHistory.KengakuYoyaku;
import net.Zenrorex.ui.ZexyImageView;

import app.imageconfig.EmptyList;

/**
 * The adapter is its own OnClickListener, so one instance serves every clickable child view, and
 * the tag set on each view tells onClick which row or fair it belongs to.
 */
public class ReserveFairAdapter extends ArrayAdapter implements View.OnClickListener {

    /**
     * Receives row clicks: the ClientFairDetailActivity in mode 1 and the ReserveHistoryListener
     * in mode 0. onClick casts it according to mode, so the object given must match the
     * constructor used.
     */
    public final Object host;
    /**
     * The same list handed to the ArrayAdapter superclass. getView reads rows from it by position,
     * as ReserveHistoryDto in mode 0 and ClientRalneZoDto in mode 1.
     */
    public final List items;
    /**
     * 0 for reservation history and 1 for the fair list. getView and onClick treat any value other
     * than 0 as the fair list, while isEnabled tests for 1 explicitly.
     */
    public final int mode;
    /**
     * Taken from the constructor's context as a system service and used only to inflate new rows
     * when no recycled view is offered.
     */
    public final LayoutInflater inflater;
    // 予約履歴では会員情報、フェア一覧では表示元の画面を保持する
    public Object member;

    /**
     * Fair-list constructor. It sets mode 1 and points member at the same activity, which onClick
     * later casts to open another fair.
     */
    public ReserveFairAdapter(ClientFairDetailActivity host, ArrayList value) {

        super(host, R.layout.hall_clientfairlist_item, value);
        mode = 1;
        this.items = value;
        this.inflater = (LayoutInflater)host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.host = host;
        this.member = this.host;
    }

    /**
     * History constructor. It sets mode 0 and leaves member null; until member is assigned, rows
     * show no applicant icon and use the neutral colour for the application date.
     */
    public ReserveFairAdapter(Context context, ArrayList value, ReserveHistoryListener listener) {

        super(context, R.layout.reserve_history_item_listview, value);
        mode = 0;
        this.items = value;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.host = listener;
    }

    /**
     * 予約履歴・見学予約の「第〜希望」文字描画を行う処理
     */
    public static void setHopeText(TextView textview, Date date, String hopeTimeZone, int hopeNum) {

        // A null hope date hides the line. Otherwise the view is made visible first, and it may be
        // hidden again below when the time zone code is not recognised.
        if (date != null) {
            StringBuilder sb = new StringBuilder();
            textview.setVisibility(View.VISIBLE);

            int hopeKbn = 0; // 0(無効値)で初期化

            // Null or empty codes skip the lookup, so hopeKbn stays 0 and the line ends up hidden.
            if (!MiscUtils.isNullOrEmpty(hopeTimeZone)) {
                // Each value produced by AuthResultCode.ordinals(16) selects a case that compares
                // the code with one two-digit string from "01" to "16". Matching is exact, so "3"
                // or " 03" never matches and leads to a hidden line.
                for (int lackHack : AuthResultCode.ordinals(16)) {
                    switch (lackHack) {
                        case 1:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "01")) {
                                hopeKbn = 1;
                            }
                            break;
                        case 2:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "02")) {
                                hopeKbn = 2;
                            }
                            break;
                        case 3:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "03")) {
                                hopeKbn = 3;
                            }
                            break;
                        case 4:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "04")) {
                                hopeKbn = 4;
                            }
                            break;
                        case 5:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "05")) {
                                hopeKbn = 5;
                            }
                            break;
                        case 6:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "06")) {
                                hopeKbn = 6;
                            }
                            break;
                        case 7:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "07")) {
                                hopeKbn = 7;
                            }
                            break;
                        case 8:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "08")) {
                                hopeKbn = 8;
                            }
                            break;
                        case 9:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "09")) {
                                hopeKbn = 9;
                            }
                            break;
                        case 10:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "10")) {
                                hopeKbn = 10;
                            }
                            break;
                        case 11:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "11")) {
                                hopeKbn = 11;
                            }
                            break;
                        case 12:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "12")) {
                                hopeKbn = 12;
                            }
                            break;
                        case 13:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "13")) {
                                hopeKbn = 13;
                            }
                            break;
                        case 14:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "14")) {
                                hopeKbn = 14;
                            }
                            break;
                        case 15:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "15")) {
                                hopeKbn = 15;
                            }
                            break;
                        case 16:
                            if (MiscUtils.equalsNullable(hopeTimeZone, "16")) {
                                hopeKbn = 16;
                            }
                            break;
                        default:
                            // A value outside 1 to 16 lands here, and throw null raises a
                            // NullPointerException out of setHopeText.
                            throw null;
                    }
                    // Ends the scan at the first matching code. No later case could change hopeKbn
                    // anyway, because each code string equals only one case.
                    if (hopeKbn != 0) {
                        break;
                    }
                }
            }

            // header
            sb.append("第" + hopeNum + "希望：").append(CommonUtil.formatMonthDay(date)).append(" ");

            // When no code matched, the header just built is never shown: the text is set only in
            // the else branch, so the view keeps its old text but is hidden.
            if (hopeKbn == 0) {
                textview.setVisibility(View.GONE);
            }
            else {
                // hopeKbn is between 1 and 16 here, so one case always replaces this initial
                // value. For example, hopeNum 2 with code "03" gives "第2希望：", then the month and
                // day from CommonUtil.formatMonthDay, a space and "THREE".
                String text = "null";
                switch (hopeKbn) {
                    case 1:
                        text = "ONE";
                        break;
                    case 2:
                        text = "TWO";
                        break;
                    case 3:
                        text = "THREE";
                        break;
                    case 4:
                        text = "FOUR";
                        break;
                    case 5:
                        text = "FIVE";
                        break;
                    case 6:
                        text = "SIX";
                        break;
                    case 7:
                        text = "SEVEN";
                        break;
                    case 8:
                        text = "EIGHT";
                        break;
                    case 9:
                        text = "NINE";
                        break;
                    case 10:
                        text = "TEN";
                        break;
                    case 11:
                        text = "ELEVEN";
                        break;
                    case 12:
                        text = "TWELVE";
                        break;
                    case 13:
                        text = "THIRTEEN";
                        break;
                    case 14:
                        text = "FOURTEEN";
                        break;
                    case 15:
                        text = "FIFTEEN";
                        break;
                    case 16:
                        text = "SIXTEEN";
                        break;
                }
                textview.setText(sb.append(text).toString());
            }
        }
        else {
            // Hidden explicitly so that a recycled row cannot keep showing an earlier row's hope
            // line.
            textview.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the overlay drawn over one part of a history cassette: state 1 is the top part, 2 the
     * bottom part and 3 the whole cassette. choiceOrCancel selects the active or inactive look.
     * Only (1,true), (2,true), (2,false) and (3,false) name a drawable; any other pair returns
     * null.
     */
    public Drawable getCassetteForeground(int state, boolean choiceOrCancel) {

        Context context = getContext();
        if (state == 1 && choiceOrCancel) {
            return CommonUtil.getDrawableOrNull(context, R.drawable.reserve_history_cassette_top_active_foreground);
        }
        if (state == 2) {
            if (choiceOrCancel) {
                return CommonUtil.getDrawableOrNull(context, R.drawable.reserve_history_cassette_bottom_active_foreground);
            }
            return CommonUtil.getDrawableOrNull(context, R.drawable.reserve_history_cassette_bottom_inactive_foreground);
        }
        if (state == 3 && !choiceOrCancel) {
            return CommonUtil.getDrawableOrNull(context, R.drawable.reserve_history_cassette_inactive_foreground);
        }
        return null;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Mode 0 draws a reservation history row; every other mode value falls through to the
        // fair-list branch.
        switch (mode) {
            case 0: {
                LayoutInflater inflater = this.inflater;
                List items = this.items;
                ReserveHistoryViewHolder viewHolder;
                View findViewById;
                // A new row gets a holder stored in its tag, and a recycled row reuses that
                // holder. Any field not set for the current position therefore keeps the value
                // from the row previously drawn in that view.
                if (convertView == null) {
                    findViewById = inflater.inflate(R.layout.reserve_history_item_listview, parent, false);
                    viewHolder = new ReserveHistoryViewHolder(findViewById);
                    findViewById.setTag(viewHolder);
                }
                else {
                    viewHolder = (ReserveHistoryViewHolder)convertView.getTag();
                    findViewById = convertView;
                }
                final ReserveHistoryDto reserveHistory = (ReserveHistoryDto)items.get(position);

                final TextView textview = viewHolder.gyoshuNameView;
                final View belowKengakuItem = viewHolder.belowKengakuItemView;
                final View belowFairItem = viewHolder.belowFairItemView;
                final TextView nameView = viewHolder.clientNameView;
                final ImageView gyoshuImageView = viewHolder.gyoshuImageView;
                final ImageView state = viewHolder.statusImageView;

                textview.setText(reserveHistory.gyoshuNm);

                // Business type "01" shows only the client name. Type "05" adds the shop name in
                // parentheses and so needs kengakuYoyaku to be non-null.
                if ("01".equals(reserveHistory.gyoshuCd)) {
                    gyoshuImageView.setImageResource(R.drawable.icon_hako);
                    nameView.setText(reserveHistory.clientNm);
                }
                else if ("05".equals(reserveHistory.gyoshuCd)) {
                    gyoshuImageView.setImageResource(R.drawable.icon_jewelry);
                    StringBuilder sb = new StringBuilder();
                    sb.append(reserveHistory.clientNm).append(" (").append(reserveHistory.kengakuYoyaku.shopNm).append(")");
                    nameView.setText(sb.toString());
                }

                // Cast without a type check, so member must be a MemberInfoDto or null here. The
                // applicant marker appears only when the member has both a normal member record
                // and a couple connection.
                final MemberInfoDto memberInfoVal = (MemberInfoDto)member;
                final Context context = getContext();
                final TextView uketsukeTimeView = viewHolder.ukesukeTimeView;
                final ZexyImageView sexImageView = viewHolder.sexImageView;
                boolean hasFullMember = false;
                if (memberInfoVal != null) {
                    final NormalMemberDto fullMember = memberInfoVal.normalMemberDto;
                    if (fullMember != null && fullMember.coupleConnectDto != null) {
                        hasFullMember = true;
                    }
                }

                StringBuilder sb = new StringBuilder();
                sb.append("申込日：");
                String uketsukeTm = reserveHistory.uketsukeTm;
                String dateString = "";
                try {
                    final Date date = CommonUtil.parseDateYmd(uketsukeTm);
                    // The pattern yyyy/M/d writes month and day without leading zeros. If parsing
                    // fails, the label ends right after "申込日：".
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
                    dateString = dateFormat.format(date);
                }
                catch (ParseException e) {
                    // 解析できない場合は空文字のまま
                }
                sb.append(dateString);

                // With a couple connection, the date line is coloured and an icon shown according
                // to who applied. A non-empty memberId that differs from the member's own id means
                // the partner applied, so sex "01" gives the woman colour and icon and "02" the
                // man's. That is the reverse of the member's own rows.
                if (hasFullMember) {
                    // Made visible again because the branch without a couple connection hides it,
                    // and the view may be recycled.
                    sexImageView.setVisibility(View.VISIBLE);
                    final String paternerMemberId = reserveHistory.memberId;
                    final NormalMemberDto member = memberInfoVal.normalMemberDto;

                    if (!MiscUtils.isNullOrEmpty(paternerMemberId) && !paternerMemberId.equals(member.memberId)) {
                        if ("01".equals(member.sex)) {
                            uketsukeTimeView.setTextColor(context.getResources().getColor(R.color.reserve_history_woman));
                            sexImageView.setImageResource(R.drawable.icon_woman);
                        }
                        else if ("02".equals(member.sex)) {
                            uketsukeTimeView.setTextColor(context.getResources().getColor(R.color.reserve_history_man));
                            sexImageView.setImageResource(R.drawable.icon_man);
                        }
                        else {
                            // 未定義
                            sb.append(" (パートナー)");
                            uketsukeTimeView.setTextColor(context.getResources().getColor(R.color.base_light));
                            sexImageView.setImageResource(R.drawable.icon_other);
                        }
                    }
                    else {
                        // An empty memberId, or one equal to the member's own id, counts as the
                        // member's own reservation. Here the sex code maps directly to the
                        // same-sex colour and icon.
                        if ("01".equals(member.sex)) {
                            uketsukeTimeView.setTextColor(context.getResources().getColor(R.color.reserve_history_man));
                            sexImageView.setImageResource(R.drawable.icon_man);
                        }
                        else if ("02".equals(member.sex)) {
                            uketsukeTimeView.setTextColor(context.getResources().getColor(R.color.reserve_history_woman));
                            sexImageView.setImageResource(R.drawable.icon_woman);
                        }
                        else {
                            // 未定義
                            sb.append(" (自分)");
                            uketsukeTimeView.setTextColor(context.getResources().getColor(R.color.base_light));
                            sexImageView.setImageResource(R.drawable.icon_other);
                        }
                    }
                }
                else {
                    uketsukeTimeView.setTextColor(context.getResources().getColor(R.color.base_light));
                    sexImageView.setVisibility(View.GONE);
                }
                // Read only after the branches above, because the partner and self labels are
                // appended to this same builder.
                String text = sb.toString();
                uketsukeTimeView.setText(text);

                // actKbn "04" is a fair reservation; it shows the fair section and hides the visit
                // section, and "01" does the reverse. These flags are compared by calling equals
                // on the field, so they must be non-null for such rows.
                if (reserveHistory.actKbn.equals("04")) {
                    belowFairItem.setVisibility(View.VISIBLE);
                    belowKengakuItem.setVisibility(View.GONE);

                    // Real-time fairs show cancelled or confirmed depending on netCancelFlg; other
                    // fairs show the received icon.
                    if (reserveHistory.fairYoyaku.realTimeFairFlg.equals("1")) {
                        if (reserveHistory.fairYoyaku.netCancelFlg.equals("1")) {
                            state.setImageResource(R.drawable.icon_yoyaku_cancel);
                        }
                        else {
                            state.setImageResource(R.drawable.icon_yoyaku_kakutei);
                        }
                    }
                    else {
                        state.setImageResource(R.drawable.icon_yoyaku_uketsuke);
                    }

                    StringBuilder fairInfoSb = new StringBuilder();
                    // Tour fairs show the holding date followed by the first tour slot the
                    // customer asked to join. Other fairs show the fair's own start and end times
                    // after the date.
                    if (reserveHistory.fairYoyaku.tourFlg.equalsIgnoreCase("1")) {

                        FairYoyakuDto fairYoyaku = reserveHistory.fairYoyaku;
                        StringBuilder tourHopeTimezoneSb = new StringBuilder();
                        boolean isTourRealTimeFair = false;
                        // 参加希望の最初のツアー時間帯のみを表示する
                        for (int i = 0; i < fairYoyaku.fairEventYoyakuList.size(); i++) {
                            // Times are HHmm strings; for example, tourStartTime "1030" and
                            // tourEndTime "1200" put "10:30～12:00" into the builder. A string
                            // shorter than four characters makes substring throw.
                            for (EventTimebetsuYoyakuDto eventTimeYoyakuDto : fairYoyaku.fairEventYoyakuList.get(i).eventTimebetsuYoyakuList) {
                                if (eventTimeYoyakuDto.customerEntryHopeFlg.equals("1")) {
                                    String startHour = eventTimeYoyakuDto.fairTourYoyaku.tourStartTime.substring(0, 2);
                                    String startMinute = eventTimeYoyakuDto.fairTourYoyaku.tourStartTime.substring(2, 4);
                                    String endHour = eventTimeYoyakuDto.fairTourYoyaku.tourEndTime.substring(0, 2);
                                    String endMinute = eventTimeYoyakuDto.fairTourYoyaku.tourEndTime.substring(2, 4);
                                    ParamUtils.appendParts(tourHopeTimezoneSb, startHour, ":", startMinute, "～");
                                    AppCommonUtils.appendAll(tourHopeTimezoneSb, endHour, ":", endMinute);
                                    // The flag carries the inner break out to the outer loop, so
                                    // the scan stops at the first flagged slot across all events.
                                    isTourRealTimeFair = true;
                                    break;
                                }
                            }
                            if (isTourRealTimeFair) {
                                break;
                            }
                        }

                        // Empty when no slot is flagged, in which case the line shows only the
                        // date and a trailing space.
                        String tourTime = tourHopeTimezoneSb.toString();

                        fairInfoSb.append(CommonUtil.formatMonthDay(reserveHistory.fairYoyaku.fairHoldDate));
                        fairInfoSb.append(" ");
                        fairInfoSb.append(tourTime);
                    }
                    else {
                        fairInfoSb.append(CommonUtil.formatMonthDay(reserveHistory.fairYoyaku.fairHoldDate));
                        fairInfoSb.append(" ");
                        // Uses the same HHmm slicing as the tour case, turning "1300" and "1500"
                        // into "13:00～15:00".
                        fairInfoSb.append(reserveHistory.fairYoyaku.fairStartTime.substring(0, 2));
                        fairInfoSb.append(":");
                        fairInfoSb.append(reserveHistory.fairYoyaku.fairStartTime.substring(2, 4));
                        fairInfoSb.append("～");
                        fairInfoSb.append(reserveHistory.fairYoyaku.fairEndTime.substring(0, 2));
                        fairInfoSb.append(":");
                        fairInfoSb.append(reserveHistory.fairYoyaku.fairEndTime.substring(2, 4));
                    }
                    viewHolder.fairTimeView.setText(fairInfoSb.toString());
                    viewHolder.fairNameView.setText(reserveHistory.fairYoyaku.fairNm);
                }
                else if (reserveHistory.actKbn.equals("01")) {
                    // 見学予約は第１〜第３希望のみ。
                    belowKengakuItem.setVisibility(View.VISIBLE);
                    belowFairItem.setVisibility(View.GONE);

                    // Visit reservations always show the received status icon, whatever their
                    // dates.
                    state.setImageResource(R.drawable.icon_yoyaku_uketsuke);

                    TextView textview1 = viewHolder.kengakuHope1View;
                    final KengakuYoyaku kengakuYoyaku = reserveHistory.kengakuYoyaku;

                    // Each hope line hides itself when its day is null or its code is unknown, so
                    // anywhere from zero to three lines may show.
                    ReserveFairAdapter.setHopeText(textview1, kengakuYoyaku.hopeDay1, kengakuYoyaku.hopeTimeZone1, 1);

                    TextView kengakuHope2View = viewHolder.kengakuHope2View;
                    final KengakuYoyaku kengakuYoyaku1 = reserveHistory.kengakuYoyaku;

                    ReserveFairAdapter.setHopeText(kengakuHope2View, kengakuYoyaku1.hopeDay2, kengakuYoyaku1.hopeTimeZone2, 2);

                    TextView kengakuHope3View = viewHolder.kengakuHope3View;
                    final KengakuYoyaku kengakuYoyaku2 = reserveHistory.kengakuYoyaku;

                    ReserveFairAdapter.setHopeText(kengakuHope3View, kengakuYoyaku2.hopeDay3, kengakuYoyaku2.hopeTimeZone3, 3);
                }

                final View fullCassetteView = viewHolder.fullCassetteView;
                final View topCassetteView = viewHolder.topCassetteView;
                final View belowCassetteView = viewHolder.belowCassetteView;
                final ImageView topGroupArrowView = viewHolder.topGroupArrowView;
                final ImageView belowGroupArrowView = viewHolder.belowGroupArrowView;

                boolean gyoshuTopState = reserveHistory.clientKeisai;
                boolean gyoshuBelowState = reserveHistory.fairKeisai;

                // Clears every foreground, listener and arrow first because the row may be
                // recycled from another reservation. The branches below only add what this row
                // needs.
                fullCassetteView.setForeground(null);
                topCassetteView.setForeground(null);
                topCassetteView.setOnClickListener(null);
                belowCassetteView.setForeground(null);
                belowCassetteView.setOnClickListener(null);
                topGroupArrowView.setVisibility(View.VISIBLE);
                belowGroupArrowView.setVisibility(View.VISIBLE);

                // 開催日（見学予約は第1〜第3希望日のいずれか）が当日以降かどうか
                boolean upcoming = false;
                // A fair row compares its holding date with currentDate from the same record, and
                // a difference of zero or more counts as upcoming.
                if (reserveHistory.actKbn.equals("04")) {
                    upcoming = CalendarDate.dateDifference(reserveHistory.fairYoyaku.fairHoldDate, reserveHistory.currentDate) >= 0;
                }
                else if (reserveHistory.actKbn.equals("01")) {
                    // Null hope days are skipped. Any one of the three that compares as zero or
                    // more against currentDate makes the visit upcoming.
                    upcoming = (reserveHistory.kengakuYoyaku.hopeDay1 != null && CalendarDate.dateDifference(reserveHistory.kengakuYoyaku.hopeDay1, reserveHistory.currentDate) >= 0)
                            || (reserveHistory.kengakuYoyaku.hopeDay2 != null && CalendarDate.dateDifference(reserveHistory.kengakuYoyaku.hopeDay2, reserveHistory.currentDate) >= 0)
                            || (reserveHistory.kengakuYoyaku.hopeDay3 != null && CalendarDate.dateDifference(reserveHistory.kengakuYoyaku.hopeDay3, reserveHistory.currentDate) >= 0);
                }

                // For an upcoming row with the client listed, the top part is active and clickable
                // for details. For a fair row whose fair is also listed, the bottom part becomes
                // active and clickable for cancellation. If the client is not listed, neither part
                // gets a listener and both arrows are hidden.
                if (upcoming) {
                    if (gyoshuTopState) {
                        topCassetteView.setTag(reserveHistory);
                        topCassetteView.setOnClickListener(this);
                        topCassetteView.setForeground(this.getCassetteForeground(1, true));
                        if (reserveHistory.actKbn.equals("04") && gyoshuBelowState) {
                            belowCassetteView.setTag(reserveHistory);
                            belowCassetteView.setOnClickListener(this);
                            belowCassetteView.setForeground(this.getCassetteForeground(2, true));
                        }
                        else {
                            // Visit rows, and fair rows whose fair is not listed, keep the bottom
                            // part without a listener, so its arrow is hidden.
                            belowGroupArrowView.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        topGroupArrowView.setVisibility(View.INVISIBLE);
                        belowGroupArrowView.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    // A past row with the client listed keeps a clickable top but gets an inactive
                    // bottom overlay and no bottom listener. The bottom arrow is hidden only for
                    // fair rows, so visit rows keep theirs.
                    if (gyoshuTopState) {
                        topCassetteView.setTag(reserveHistory);
                        topCassetteView.setOnClickListener(this);
                        topCassetteView.setForeground(this.getCassetteForeground(1, true));
                        belowCassetteView.setForeground(this.getCassetteForeground(2, false));
                        if (reserveHistory.actKbn.equals("04")) {
                            belowGroupArrowView.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        // 全体グレーアウト
                        fullCassetteView.setForeground(this.getCassetteForeground(3, false));
                        topGroupArrowView.setVisibility(View.INVISIBLE);
                        belowGroupArrowView.setVisibility(View.INVISIBLE);
                    }
                }
                // Returns the freshly inflated or recycled row so the list can keep reusing it.
                return findViewById;
            }
            default: {
                // Reached in mode 1, where host is the ClientFairDetailActivity and items holds
                // ClientRalneZoDto entries.
                final ClientFairDetailActivity hostActivity = (ClientFairDetailActivity)host;
                final ArrayList<ClientRalneZoDto> fairs = (ArrayList<ClientRalneZoDto>)items;
                final ClientRalneZoDto fair = fairs.get(position);

                final FairDetailHolder holder;
                final View result;
                if (convertView == null) {
                    // Rows use the wedding detail item layout, with a FairDetailHolder kept in the
                    // row's tag the same way as history rows.
                    View rootView = inflater.inflate(R.layout.hall_clientfairdetail_item_wedding, parent, false);
                    holder = new FairDetailHolder(rootView);
                    rootView.setTag(holder);
                    result = rootView;
                }
                else {
                    holder = (FairDetailHolder)convertView.getTag();
                    result = convertView;
                }

                // Only the first row shows the section heading; the others hide it so a recycled
                // first row does not repeat it further down.
                if (position == 0) {
                    holder.headingView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.headingView.setVisibility(View.GONE);
                }

                final View imageLayout = holder.imageLayout;
                final View groupIconsLayout = holder.groupIconsLayout;
                final ImageView ichioshiIconView = holder.ichioshiIconView;
                final View toFairDetailArea = holder.toFairDetailArea;
                final ImageView feeIconView = holder.feeIconView;
                final ImageView remainderIconView = holder.remainderIconView;
                final View contentLayout = holder.contentLayout;

                // Each of the three tappable areas carries the fair's productCd as its tag, and
                // onClick passes that string to the activity.
                imageLayout.setTag(fair.productCd);
                imageLayout.setOnClickListener(this);
                contentLayout.setTag(fair.productCd);
                contentLayout.setOnClickListener(this);
                toFairDetailArea.setTag(fair.productCd);
                toFairDetailArea.setOnClickListener(this);

                SpannableStringBuilder spannableString = new SpannableStringBuilder();

                // The fair name gets style_fairName over its own characters, so fairNm must be
                // non-null. A duration is appended after a full-width space, and the smaller style
                // spans from the end of the name to the end. For a five-character name, the first
                // span covers 0 to 5 and the second starts at 5, covering the space too.
                spannableString.append(fair.fairNm);
                spannableString.setSpan(new TextAppearanceSpan(hostActivity, R.style.style_fairName),
                    0, fair.fairNm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (!TextUtils.isEmpty(fair.requiredMinute)) {
                    spannableString.append("　");
                    spannableString.append(AppUtils.formatDuration(hostActivity, fair.requiredMinute, false));
                    spannableString.setSpan(new TextAppearanceSpan(hostActivity, R.style.search_fair_list_item_fairName_10sp),
                        fair.fairNm.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                holder.fairNameView.setText(spannableString);

                String tourListString = "";

                // Non-tour fairs show start and end with AppUtils.stripLeadingZeroPrefix applied
                // to each, joined by "～".
                if (!fair.tourFlg) {
                    String fairStartTime = AppUtils.stripLeadingZeroPrefix(fair.fairStartTime);
                    String fairEndTime = AppUtils.stripLeadingZeroPrefix(fair.fairEndTime);
                    tourListString = AppCommonUtils.joinThree(fairStartTime, "～", fairEndTime);
                }
                else {
                    // Tour fairs list only start times, each followed by "～" and separated by "/".
                    // Two tours starting at A and B give "A～/B～".
                    StringBuilder tourTimeSb = new StringBuilder();
                    for (int i = 0; i < fair.tourStartTimeList.size(); i++) {
                        if (i != 0) {
                            tourTimeSb.append("/");
                        }

                        tourTimeSb.append(AppUtils.stripLeadingZeroPrefix(fair.tourStartTimeList.get(i)));
                        tourTimeSb.append("～");
                    }
                    tourListString = tourTimeSb.toString();
                }

                holder.tourListView.setText(tourListString);

                // Records whether any badge became visible, so the badge container can be hidden
                // when all three are hidden.
                boolean showAnyIcon = false;

                if (fair.ichioshiFlg) {
                    ichioshiIconView.setVisibility(View.VISIBLE);
                    showAnyIcon = true;
                }
                else {
                    ichioshiIconView.setVisibility(View.GONE);
                }

                // A zero resource means the remainder code has no icon. The remainder icon also
                // requires real-time reservation to be enabled for the fair.
                int zansekiResource = AppUtils.getZansekiIcon(fair.remainderCd);

                if (fair.realTimeYoyakuFlg && zansekiResource != 0) {
                    remainderIconView.setImageResource(zansekiResource);
                    remainderIconView.setVisibility(View.VISIBLE);
                    showAnyIcon = true;
                }
                else {
                    remainderIconView.setVisibility(View.GONE);
                }

                // A zero resource from the charge code hides the fee icon.
                int chargeResource = AppUtils.getYuuryouIcon(fair.chargeKbn);

                if (chargeResource != 0) {
                    feeIconView.setImageResource(chargeResource);
                    feeIconView.setVisibility(View.VISIBLE);
                    showAnyIcon = true;
                } else {
                    feeIconView.setVisibility(View.GONE);
                }

                if (showAnyIcon) {
                    groupIconsLayout.setVisibility(View.VISIBLE);
                }
                else {
                    groupIconsLayout.setVisibility(View.GONE);
                }

                // With an image URL the image block is shown and the content is padded 12dp on the
                // left. Without one the block is hidden and the padding reset to zero, which a
                // recycled row needs.
                if (!TextUtils.isEmpty(fair.fairImageUrl)) {
                    imageLayout.setVisibility(View.VISIBLE);
                    contentLayout.setPadding(AppUtils2.dpToPx(hostActivity, 12), 0, 0, 0);

                    final Integer thisId = R.color.base_bg;
                    MiscUtils.singletonList2(ImageTransform.INSTANCE);

                    // R.color.base_bg is passed as all three of the first arguments, and SIZE_218
                    // is the single size requested.
                    final ImageLoadOptions op = new ImageLoadOptions(thisId, thisId, thisId,
                        ListUtils.setItems(new ImageSize3[]{ImageSize.SIZE_218}), false, EmptyList.INSTANCE,
                        null, null, null);
                    MiscUtils.loadImageSized(fair.fairImageUrl, holder.fairImageView, op);
                }
                else {
                    imageLayout.setVisibility(View.GONE);
                    contentLayout.setPadding(AppUtils2.dpToPx(hostActivity, 0), 0, 0, 0);
                }

                return result;
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {

        // Fair rows report themselves as disabled, so taps reach only the tagged child views that
        // route to onClick. History rows defer to the superclass.
        switch (mode) {
            case 1: {
                return false;
            }
            default: {
                return super.isEnabled(position);
            }
        }
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {
                // Only views with a tag react. getView tags the cassette parts here, and a part
                // with a tag but no listener never reaches this method.
                if (view != null) {
                    final Object viewTag = view.getTag();
                    if (viewTag != null) {
                        final int viewId = view.getId();
                        ReserveHistoryListener listener = (ReserveHistoryListener)host;
                        // The bottom cassette part calls onCancelClick and the top part calls
                        // onDetailClick, each with the ReserveHistoryDto stored in the tag.
                        if (viewId == R.id.reserve_history_below_cassette_item) {
                            ReserveHistoryDto tagDto = (ReserveHistoryDto)view.getTag();
                            listener.onCancelClick(tagDto);
                        }
                        else if (viewId == R.id.reserve_history_top_cassette_item) {
                            listener.onDetailClick((ReserveHistoryDto)viewTag);
                        }
                    }
                }
                return;
            }
            default: {
                // In mode 1, member holds the activity assigned by the fair-list constructor.
                final ClientFairDetailActivity activity = (ClientFairDetailActivity)member;
                // acquireThrottleA is called before the view, tag and activity checks, so it runs
                // on every click in this mode.
                if (AppUtils.acquireThrottleA() && view != null && view.getTag() != null && activity != null) {
                    int id = view.getId();
                    // Only the three fair areas tagged in getView open another fair, and they pass
                    // the productCd string from their tag.
                    if (id == R.id.hall_clientfairdetail_faircontent_layout ||
                        id == R.id.hall_clientfairdetail_item_fairimage_layout ||
                        id == R.id.hall_clientfairdetail_to_fair_detail_area) {

                        activity.openOtherFair((String)view.getTag());
                    }
                }
                return;
            }
        }
    }
}
