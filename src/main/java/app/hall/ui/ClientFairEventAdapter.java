/*
 * Turns a list of ClientFairEventHoldTimeDto entries into list rows of three kinds: a selectable
 * row with a checkbox, and two read-only rows that share one layout but differ in icon, caption
 * and footer image. getItemViewType picks the kind, and getView inflates or reuses the matching
 * holder and fills it through the shared bind helpers, which set both text and visibility so that
 * updateRowVisibility can read them afterwards. Taps on a selectable row's frame or checkbox reach
 * onClick, which flips the DTO's checked flag in toggleItem, recolours the texts and asks the
 * listener's target activity whether the booking button should be enabled. The checked flag lives
 * on the DTO, so it survives row recycling and is what getView reapplies.
 */
package app.hall.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.common.MiscUtils;
import app.helpers.TaggedHandler;
import app.solver.AuthResultCode;
import app.util2.AppUtils;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ContentSelectFairDetailActivity;
import net.Zenrorex.dto.hall.tran.ClientFairEventHoldTimeDto;

/**
 * ブライダルフェア詳細　日程選択画面から表示してるブライダルフェアのリストadapter
 */
public final class ClientFairEventAdapter extends ArrayAdapter<ClientFairEventHoldTimeDto> implements View.OnClickListener {
    /**
     * Host screen, used for strings, drawables and themed colours when binding rows.
     */
    public final ContentSelectFairDetailActivity activity;
    /**
     * リスト表示する予約データリスト<br>
     */
    public List<ClientFairEventHoldTimeDto> items;

    public final LayoutInflater inflater;
    /**
     * toggleItem casts its getTarget() result to ContentSelectFairDetailActivity to refresh the
     * booking button, so it must point at an activity of that type.
     */
    public final TaggedHandler listener;

    /**
     * Text colours for checked and unchecked selectable rows, resolved once against the activity
     * theme in the constructor and reused by getView and toggleItem.
     */
    public final int checkedColor;
    public final int uncheckedColor;

    public ClientFairEventAdapter(ContentSelectFairDetailActivity activity, ArrayList<ClientFairEventHoldTimeDto> items, TaggedHandler listener) {
        // Resource id 0 is passed because getView inflates every row itself; the same list is kept
        // in items so that position lookups match the count ArrayAdapter reports.
        super(activity, 0, items);
        this.items = items;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        // 選択・未選択した際の色設定
        final Resources resources = activity.getResources();
        final Resources.Theme theme = activity.getTheme();
        checkedColor = resources.getColor(R.color.text_pink, theme);
        uncheckedColor = activity.getResources().getColor(R.color.base_deep, activity.getTheme());
    }

    @Override
    public int getViewTypeCount() {
        // The framework requires every value from getItemViewType, here 0 to 2, to be below this
        // count, so the array returned by AuthResultCode.ordinals(3) must hold at least three
        // entries.
        return AuthResultCode.ordinals(3).length;
    }

    @Override
    public int getItemViewType(int position) {
        // The "01" code is tested before isSingleEventDto, so an item with both yields kind 2; any
        // other item with isSingleEventDto is kind 1, and the rest are the selectable kind 0.
        final ClientFairEventHoldTimeDto item = this.items.get(position);
        if ("01".equals(item.fairYoyakuShubetsuCd)) {
            return 2;
        } else if (item.isSingleEventDto) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // No row reacts to list-level taps or selection; interaction goes only through the click
        // listeners attached to the frame and checkbox of kind-0 rows.
        return false;
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        // Each branch casts convertView's tag to its own holder class, which relies on the list
        // recycler only handing back a view created for the same view type.
        View viewResort;
        final int viewType = getItemViewType(position);
        if (viewType == 0) {
            final ClientFairEventHoldTimeDto item = this.items.get(position);
            final int checkedColor = this.checkedColor;
            final int uncheckedColor = this.uncheckedColor;
            AreaListItemViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new AreaListItemViewHolder();
                viewResort = inflater.inflate(R.layout.hall_clientfairdetail_content_select_item, parent, false);
                viewHolder.rootView = viewResort.findViewById(R.id.heading_layout);
                viewHolder.nameText = viewResort.findViewById(R.id.tv_fair_tkch_nm);
                viewHolder.countText = viewResort.findViewById(R.id.tv_entry_charge);
                viewHolder.subText = viewResort.findViewById(R.id.tv_hold_time);
                viewHolder.extraText = viewResort.findViewById(R.id.tv_title);
                viewHolder.badgeText = viewResort.findViewById(R.id.tv_explain);
                viewHolder.iconImage = viewResort.findViewById(R.id.im_remainder_icon);
                viewHolder.statusText = viewResort.findViewById(R.id.tv_session_booking);
                viewHolder.checkBox = viewResort.findViewById(R.id.content_listitem_checkbox);
                viewHolder.rightFrame = viewResort.findViewById(R.id.content_layout);
                viewHolder.leftFrame = viewResort.findViewById(R.id.event_cell_layout);
                viewHolder.dividerView = viewResort.findViewById(R.id.hold_time_remainder_layout);
                viewResort.setTag(viewHolder);
            } else {
                viewHolder = (AreaListItemViewHolder) convertView.getTag();
                viewResort = convertView;
            }
            // The bind helpers run before updateRowVisibility because it decides the
            // hold-time/remainder row's visibility from the visibilities these calls have just
            // set.
            bindFairName(item, viewHolder.nameText);

            bindEntryCharge(item, viewHolder.countText);

            bindRemainderIcon(item, viewHolder.iconImage, viewType);

            bindHoldTime(item, viewHolder.subText);

            bindTitle(item, viewHolder.extraText);

            updateRowVisibility(viewHolder.dividerView, viewHolder.subText, viewHolder.iconImage);

            // Colours are reapplied on every bind because a recycled view may still carry the
            // colour of the item it showed before.
            viewHolder.nameText.setTextColor(item.checked ? checkedColor : uncheckedColor);
            viewHolder.countText.setTextColor(item.checked ? checkedColor : uncheckedColor);
            viewHolder.subText.setTextColor(item.checked ? checkedColor : uncheckedColor);
            viewHolder.extraText.setTextColor(item.checked ? checkedColor : uncheckedColor);

            // The heading block appears only on items flagged isFirstItem.
            viewHolder.rootView.setVisibility(item.isFirstItem ? View.VISIBLE : View.GONE);
            viewHolder.statusText.setText(activity.getText(R.string.label_hall_client_fairdetail_required_priority_reservation));

            // The DTO is stored as the frame's tag so that toggleItem can find the item from a
            // frame tap or, through the checkbox's parent, from a checkbox tap.
            viewHolder.leftFrame.setTag(item);
            viewHolder.checkBox.setChecked(item.checked);
            viewHolder.checkBox.setOnClickListener(this);

            // 残枠が満枠の場合枠・説明文を変更
            final boolean isRemainder03 = item.realTimeYoyakuFlg && "03".equals(item.remainderCd);
            // When realTimeYoyakuFlg is set and remainderCd is "03", the row becomes inert: the
            // explanation shows, the frame gets the inactive foreground, is disabled and loses its
            // listener, and the checkbox is made INVISIBLE (keeping its space) and disabled.
            // Otherwise every one of these is reversed, which matters when a recycled view last
            // showed such an item.
            viewHolder.badgeText.setText(activity.getText(R.string.label_hall_client_fairdetail_remainder_03_explain));
            viewHolder.badgeText.setVisibility(isRemainder03 ? View.VISIBLE : View.GONE);
            viewHolder.rightFrame.setForeground(isRemainder03 ? activity.getDrawable(R.drawable.hall_clientfairdetail_cell_event_inactive_foreground) : activity.getDrawable(R.drawable.hall_clientfairdetail_cell_event_active_foreground));
            viewHolder.leftFrame.setEnabled(!isRemainder03);
            viewHolder.leftFrame.setOnClickListener(isRemainder03 ? null : this);
            viewHolder.checkBox.setVisibility(isRemainder03 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.checkBox.setEnabled(!isRemainder03);
        } else if (getItemViewType(position) == 1) {
            final ClientFairEventHoldTimeDto item = this.items.get(position);
            FairItemHolder viewHolder;
            if (convertView == null) {
                viewHolder = new FairItemHolder();
                viewResort = inflater.inflate(R.layout.hall_clientfairdetail_content_select_item_no_booking_require, parent, false);
                viewHolder.rootView = viewResort.findViewById(R.id.heading_layout);
                viewHolder.titleView = viewResort.findViewById(R.id.tv_fair_tkch_dot);
                viewHolder.dateView = viewResort.findViewById(R.id.tv_fair_tkch_nm);
                viewHolder.priceView = viewResort.findViewById(R.id.tv_entry_charge);
                viewHolder.tourView = viewResort.findViewById(R.id.tv_hold_time);
                viewHolder.countView = viewResort.findViewById(R.id.tv_title);
                viewHolder.feeIconView = viewResort.findViewById(R.id.im_remainder_icon);
                viewHolder.captionView = viewResort.findViewById(R.id.tv_session_booking);
                viewHolder.detailContainer = viewResort.findViewById(R.id.session_content_layout);
                viewHolder.imageContainer = viewResort.findViewById(R.id.bottom_view);
                viewHolder.infoContainer = viewResort.findViewById(R.id.hold_time_remainder_layout);
                viewResort.setTag(viewHolder);
            } else {
                viewHolder = (FairItemHolder) convertView.getTag();
                viewResort = convertView;
            }
            bindFairName(item, viewHolder.dateView);
            bindEntryCharge(item, viewHolder.priceView);
            bindRemainderIcon(item, viewHolder.feeIconView, 1);
            bindHoldTime(item, viewHolder.tourView);
            bindTitle(item, viewHolder.countView);
            updateRowVisibility(viewHolder.infoContainer, viewHolder.tourView, viewHolder.feeIconView);

            // The dot marker shows whenever either name field is non-empty, which is the same
            // condition under which bindFairName shows the name.
            viewHolder.titleView.setVisibility((!TextUtils.isEmpty(item.fairTkchEtcNm) || !TextUtils.isEmpty(item.fairTkchNm)) ? View.VISIBLE : View.GONE);
            viewHolder.rootView.setVisibility((item.isFirstItem ? View.VISIBLE : View.GONE));
            // 下部画像表示
            viewHolder.imageContainer.setVisibility((1 == items.size()) ? View.VISIBLE : View.GONE);
            viewHolder.detailContainer.setVisibility(View.VISIBLE);
            viewHolder.captionView.setText(activity.getText(R.string.label_hall_client_fairdetail_required_priority_reservation));
        } else {
            final ClientFairEventHoldTimeDto item = this.items.get(position);
            ResortSpotListItemHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ResortSpotListItemHolder();
                viewResort = inflater.inflate(R.layout.hall_clientfairdetail_content_select_item_no_booking_require, parent, false);
                viewHolder.rootView = viewResort.findViewById(R.id.heading_layout);
                viewHolder.nameText = viewResort.findViewById(R.id.tv_fair_tkch_dot);
                viewHolder.countText = viewResort.findViewById(R.id.tv_fair_tkch_nm);
                viewHolder.subText = viewResort.findViewById(R.id.tv_entry_charge);
                viewHolder.extraText = viewResort.findViewById(R.id.tv_hold_time);
                viewHolder.detailText = viewResort.findViewById(R.id.tv_title);
                viewHolder.iconImage = viewResort.findViewById(R.id.im_remainder_icon);
                viewHolder.statusText = viewResort.findViewById(R.id.tv_session_booking);
                viewHolder.contentView = viewResort.findViewById(R.id.session_content_layout);
                viewHolder.leftView = viewResort.findViewById(R.id.bottom_view);
                viewHolder.rightView = viewResort.findViewById(R.id.hold_time_remainder_layout);
                viewResort.setTag(viewHolder);
            } else {
                viewHolder = (ResortSpotListItemHolder) convertView.getTag();
                viewResort = convertView;
            }
            bindFairName(item, viewHolder.countText);
            bindEntryCharge(item, viewHolder.subText);
            // The icon is hidden before updateRowVisibility runs, so the info row depends only on
            // whether the hold time is shown.
            viewHolder.iconImage.setVisibility(View.GONE);
            bindHoldTime(item, viewHolder.extraText);
            bindTitle(item, viewHolder.detailText);
            updateRowVisibility(viewHolder.rightView, viewHolder.extraText, viewHolder.iconImage);

            viewHolder.nameText.setVisibility((!TextUtils.isEmpty(item.fairTkchEtcNm) || !TextUtils.isEmpty(item.fairTkchNm)) ? View.VISIBLE : View.GONE);
            viewHolder.rootView.setVisibility((item.isFirstItem ? View.VISIBLE : View.GONE));
            // 下部画像表示
            viewHolder.leftView.setVisibility(((position != (items.size() - 1)) ? View.GONE : View.VISIBLE));
            viewHolder.contentView.setVisibility(View.GONE);
            viewHolder.statusText.setText(activity.getString(R.string.label_hall_client_fairdetail_no_required_reservation));
        }
        return viewResort;
    }

    /**
     * Uses fairTkchEtcNm when it is non-empty, else fairTkchNm; when both are null or empty the
     * view is hidden. It is static and needs no adapter state, so every row kind can call it.
     */
    public static void bindFairName(final ClientFairEventHoldTimeDto event, final TextView view) {
        final StringBuilder nameBuffer = new StringBuilder();
        if (!TextUtils.isEmpty(event.fairTkchEtcNm)) {
            nameBuffer.append(event.fairTkchEtcNm);
        } else if (!TextUtils.isEmpty(event.fairTkchNm)) {
            nameBuffer.append(event.fairTkchNm);
        }
        view.setText(MiscUtils.defaultIfEmpty(nameBuffer.toString(), ""));
        view.setVisibility(TextUtils.isEmpty(nameBuffer) ? View.GONE : View.VISIBLE);
    }

    public void bindEntryCharge(final ClientFairEventHoldTimeDto event, final TextView view) {
        // The charge line appears only when yuryoFlg is set and entryCharge is non-empty;
        // otherwise the view is hidden and keeps whatever text it had.
        if (!event.yuryoFlg || TextUtils.isEmpty(event.entryCharge)) {
            view.setVisibility(View.GONE);
            return;
        }
        final StringBuilder chargeBuffer = new StringBuilder();
        // When entryNinzu is present, the line is the formatted headcount label, one space, then
        // the formatted charge label; without it, only the charge label is shown.
        if (!TextUtils.isEmpty(event.entryNinzu)) {
            chargeBuffer.append(activity.getString(R.string.label_hall_client_fairdetail_ninzu, event.entryNinzu)).append(" ");
        }
        chargeBuffer.append(activity.getString(R.string.content_modal_fair_detail_charge, event.entryCharge));
        view.setVisibility(View.VISIBLE);
        view.setText(chargeBuffer.toString());
    }

    public static void bindRemainderIcon(final ClientFairEventHoldTimeDto event, final ImageView view, final int viewType) {
        // Kind-2 rows never show the icon; other rows show it only when realTimeYoyakuFlg is set
        // and AppUtils.getSelectZansekiIcon returns a positive resource id for remainderCd.
        if (viewType == 2) {
            view.setVisibility(View.GONE);
            return;
        }
        final int icon = AppUtils.getSelectZansekiIcon(event.remainderCd);
        if (event.realTimeYoyakuFlg && icon > 0) {
            view.setImageResource(icon);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindHoldTime(final ClientFairEventHoldTimeDto event, final TextView view) {
        // A null or empty holdTime hides the view; bindTitle below follows the same rule for
        // title.
        view.setVisibility(TextUtils.isEmpty(event.holdTime) ? View.GONE : View.VISIBLE);
        view.setText(MiscUtils.defaultIfEmpty(event.holdTime, ""));
    }

    public static void bindTitle(final ClientFairEventHoldTimeDto event, final TextView view) {
        view.setVisibility(TextUtils.isEmpty(event.title) ? View.GONE : View.VISIBLE);
        view.setText(MiscUtils.defaultIfEmpty(event.title, ""));
    }

    /**
     * The row stays visible while either the time text or the icon is not GONE; with no hold time
     * and no icon the whole row is hidden. It must run after both of those views have been bound.
     */
    public static void updateRowVisibility(final View row, final TextView timeView, final ImageView iconView) {
        row.setVisibility(
                (timeView.getVisibility() != View.GONE || iconView.getVisibility() != View.GONE)
                        ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(final View v) {
        if (v == null) {
            return;
        }
        final int id = v.getId();

        // A checkbox tap passes the checkbox's parent as the tagged view, which works only while
        // the checkbox sits directly inside the frame carrying the DTO tag; a frame tap looks the
        // checkbox up inside the frame.
        if (id == R.id.content_listitem_checkbox) {
            toggleItem((ViewGroup) v.getParent(), (CheckBox) v);
        } else if (id == R.id.event_cell_layout) {
            toggleItem(v, (CheckBox) v.findViewById(R.id.content_listitem_checkbox));
        }
    }

    public void toggleItem(final View v, final CheckBox checkBox) {
        // A view with no tag has no DTO to toggle, so nothing changes.
        if (v.getTag() == null) {
            return;
        }
        final ClientFairEventHoldTimeDto item = (ClientFairEventHoldTimeDto) v.getTag();
        item.checked = !item.checked;
        // 文字色変更
        final TextView nameText = v.findViewById(R.id.tv_fair_tkch_nm);
        final TextView countText = v.findViewById(R.id.tv_entry_charge);
        final TextView subText = v.findViewById(R.id.tv_hold_time);
        final TextView extraText = v.findViewById(R.id.tv_title);
        if (item.checked) {
            final int checkedColor = this.checkedColor;
            nameText.setTextColor(checkedColor);
            countText.setTextColor(checkedColor);
            subText.setTextColor(checkedColor);
            extraText.setTextColor(checkedColor);
        } else {
            final int uncheckedColor = this.uncheckedColor;
            nameText.setTextColor(uncheckedColor);
            countText.setTextColor(uncheckedColor);
            subText.setTextColor(uncheckedColor);
            extraText.setTextColor(uncheckedColor);
        }
        // チェック状態変更
        checkBox.setChecked(item.checked);
        // ボタン状態変更
        final ContentSelectFairDetailActivity activity = (ContentSelectFairDetailActivity) listener.getTarget();
        // After each toggle the booking button's enabled state is recomputed from the activity's
        // hasCheckedEvent, so it follows the checked flags across all DTOs and not just this row.
        activity.bookingButton.setEnabled(activity.hasCheckedEvent());
    }
}
