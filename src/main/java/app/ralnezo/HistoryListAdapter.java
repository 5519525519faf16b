/*
 * Binds browsing-history rows for a list in one of two modes fixed at construction: grouped
 * entries per client, each with nested fair, product or shop children, or flat article entries.
 * Row count, row kind and row data all come from the HistoryDataSource passed in, which
 * getItemViewType and onBindViewHolder query by position, and onCreateViewHolder builds the holder
 * that matches each kind. The public editMode flag is read on every bind; when it is set, rows
 * shift sideways, delete buttons appear and item clicks are switched off. A single click listener
 * serves every clickable view, and each view carries its bound DTO as its tag.
 */
package app.ralnezo;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.util2.CommonUtil;
import app.util3.AppUtils;
import app.common.MiscUtils;
import gyoshu.GyoshuType;
import app.home2.UserAgentConstants;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageTransform;
import app.params.ParamUtils;
import recycler.BaseViewHolder;
import app.recycler.CarouselAdapterHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.dto.history.ArticleHistoryDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.fragment.BaseFragment;

public final class HistoryListAdapter extends CarouselAdapterHolder {
    /**
     * Maps article topic codes to label string resource ids. The map is shared by all instances
     * and is a raw HashMap, so each read is cast to Integer.
     */
    public static final HashMap topicLabels = new HashMap();
    /**
     * Read afresh at every bind, so a change only reaches rows that are bound after it. Nothing in
     * this adapter rebinds rows when the flag changes.
     */
    public boolean editMode;
    public final Context context;
    public final LayoutInflater inflater;
    public final BaseFragment historyFragment;
    /**
     * Stored as a BaseFragment but cast back to View.OnClickListener wherever a listener is set.
     * The same instance handles row, delete, booking and product clicks.
     */
    public final BaseFragment itemClickListener;
    /**
     * Fixed for the adapter's lifetime. It selects grouped client entries (getHistoryList) over
     * article entries (getArticleHistory) for type lookup, binding and holder creation.
     */
    public final boolean isGroupMode;

    static {
        // Runs once at class load, before any adapter instance reads the map.
        ParamUtils.putPair(R.string.feed_item_topic_top_label, topicLabels, "01", R.string.feed_topic_wedding_style_label, "03");
        ParamUtils.putPair(R.string.feed_topic_dress_label, topicLabels, "05", R.string.feed_topic_beauty_label, "06");
        ParamUtils.putPair(R.string.feed_topic_ring_label, topicLabels, "04", R.string.feed_topic_money_common_label, "02");
        ParamUtils.putPair(R.string.feed_topic_other_label, topicLabels, "07", R.string.feed_topic_column_label, "08");
    }

    /**
     * The data source and the click listener are both cast to BaseFragment. Each non-null argument
     * must therefore be a BaseFragment that also implements its interface, or the cast fails here.
     * The activity serves both as the context and as the source of the inflater.
     */
    public HistoryListAdapter(FragmentActivity fragmentActivity, HistoryDataSource historyDataSource, View.OnClickListener onClickListener, boolean isGroupMode) {
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.isGroupMode = isGroupMode;
        this.historyFragment = (BaseFragment) historyDataSource;
        this.itemClickListener = (BaseFragment) onClickListener;
        this.context = fragmentActivity;
    }

    @Override
    public final int getItemCount() {
        BaseFragment baseFragment = this.historyFragment;
        // Without a data source the adapter reports no rows, so no position-based lookups happen.
        if (baseFragment != null) {
            return ((HistoryDataSource) baseFragment).getCount();
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        boolean groupMode = this.isGroupMode;
        BaseFragment baseFragment = this.historyFragment;
        // 0: history item, 1: session header, 2: load-more footer
        if (groupMode) {
            // Load-more is checked before session. An entry with both flags therefore becomes a
            // footer; otherwise session entries become headers and all other entries become items.
            HistoryListDto historyList = ((HistoryDataSource) baseFragment).getHistoryList(position);
            if (!historyList.isLoadMoreFlag) {
                return historyList.isSession ? 1 : 0;
            }
            return 2;
        }
        // Article entries follow the same precedence as grouped entries.
        ArticleHistoryDto articleHistory = ((HistoryDataSource) baseFragment).getArticleHistory(position);
        if (!articleHistory.isLoadMoreFlag) {
            return articleHistory.isSession ? 1 : 0;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        View view;
        // Binding dispatches on the same type the adapter reported. This keeps the holder cast in
        // each branch matched to the holder that onCreateViewHolder built for that type.
        int itemViewType = getItemViewType(position);
        boolean groupMode = this.isGroupMode;
        BaseFragment baseFragment = this.historyFragment;
        if (itemViewType == 0) {
            BaseFragment fairDetailClickListener = this.itemClickListener;
            if (groupMode) {
                ProductHistoryViewHolder productHistoryViewHolder = (ProductHistoryViewHolder) baseViewHolder;
                boolean editing = this.editMode;
                ViewGroup childContainer = productHistoryViewHolder.childContainer;
                View dividerView = productHistoryViewHolder.dividerView;
                View deleteBtnImg = productHistoryViewHolder.deleteButton;
                ViewGroup parentItem = productHistoryViewHolder.parentItem;
                TextView textView = productHistoryViewHolder.clientInfoView;
                Context context = productHistoryViewHolder.context;
                HistoryListDto historyList = ((HistoryDataSource) baseFragment).getHistoryList(position);
                // The entry records the holder's current position before it becomes the tag of the
                // click area and the delete button. The DTO handed over through the tag then
                // carries the position as of this bind.
                historyList.position = productHistoryViewHolder.getPosition();
                View clickArea = productHistoryViewHolder.clickArea;
                clickArea.setTag(historyList);
                // In edit mode the row's listener is removed and the view is disabled. Booking and
                // product views below follow the same rule, which leaves the delete button as the
                // only view with a listener.
                clickArea.setOnClickListener(!editing ? (View.OnClickListener) fairDetailClickListener : null);
                boolean clickable = !editing;
                clickArea.setEnabled(clickable);
                Integer valueOf = Integer.valueOf(R.color.base_bg);
                // Image transforms default to the single ImageTransform. Wedding clients get the
                // 544x544 and 218x218 sizes instead. The same base_bg colour fills all three
                // colour slots of the load options.
                List imageTransforms = MiscUtils.singletonList2(ImageTransform.INSTANCE);
                String gyoshuCd = historyList.clientGyoshuCd;
                if (GyoshuType.findByCode(gyoshuCd) == GyoshuType.WEDDING) {
                    imageTransforms = ListUtils.listOf(new ImageSize3[]{ImageSize.SIZE_544_544, ImageSize.SIZE_218_218});
                }
                MiscUtils.loadImageSized(historyList.clientImageUrl, productHistoryViewHolder.clientImageView, new ImageLoadOptions(valueOf, valueOf, valueOf, imageTransforms, false, EmptyList.INSTANCE, null, null, null));
                productHistoryViewHolder.clientNameView.setText(!TextUtils.isEmpty(historyList.clientNm) ? historyList.clientNm : "");
                String clientType = historyList.clientType;
                // clientType chooses the subtitle, and a switch on a String needs it to be
                // non-null. Any type other than "1", "2" or "3" changes neither the text nor its
                // visibility.
                switch (clientType) {
                    case "1":
                        // Builds "station (area) / tkch" from whichever parts are non-blank.
                        // Example: station "A", area "B" and tkch "C" give "A (B) / C". Without a
                        // station the result is "B / C". With only a station it is "A " (trailing
                        // space included), which is not empty and so is still shown.
                        StringBuilder sb = new StringBuilder();
                        if (MiscUtils.isNotBlank(historyList.clientAccessStation)) {
                            sb.append(historyList.clientAccessStation);
                            sb.append(" ");
                        }
                        if (MiscUtils.isNotBlank(historyList.clientAreaNm)) {
                            // The area is wrapped in parentheses only when a station comes before
                            // it.
                            if (MiscUtils.isBlank(historyList.clientAccessStation)) {
                                sb.append(historyList.clientAreaNm);
                            } else {
                                sb.append("(");
                                sb.append(historyList.clientAreaNm);
                                sb.append(")");
                            }
                        }
                        if (MiscUtils.isNotBlank(historyList.clientTkchNm)) {
                            // The separator is added only when something has already been written
                            // before the tkch part.
                            if (MiscUtils.isNotBlank(historyList.clientAccessStation) || MiscUtils.isNotBlank(historyList.clientAreaNm)) {
                                sb.append(" / ");
                            }
                            sb.append(historyList.clientTkchNm);
                        }
                        String replaceBackslashWithYen = CommonUtil.replaceBackslashWithYen(sb.toString());
                        // When every part is blank the string is empty and the line is hidden.
                        if (TextUtils.isEmpty(replaceBackslashWithYen)) {
                            textView.setVisibility(View.GONE);
                            break;
                        } else {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(replaceBackslashWithYen);
                            break;
                        }
                    case "2":
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(context.getText(R.string.clip_hall_and_item_gyoshu_ring));
                        break;
                    case "3":
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(context.getText(R.string.clip_hall_and_item_gyoshu_esthe));
                        break;
                    default:
                        break;
                }
                // Reset to 0 when not editing, because a reused holder may still carry an earlier
                // shift.
                productHistoryViewHolder.contentView.setTranslationX(editing ? context.getResources().getDimension(R.dimen.history_edit_mode_setTranslationX) : 0.0f);
                deleteBtnImg.setTag(historyList);
                deleteBtnImg.setVisibility(editing ? View.VISIBLE : View.GONE);
                deleteBtnImg.setOnClickListener(editing ? (View.OnClickListener) fairDetailClickListener : null);
                // The last row, and any row followed by a session header, gets no divider. The
                // short-circuit stops the next-row lookup from running past the end. Example: with
                // a count of 5, position 4 is the last row and position 5 is never read.
                boolean isGroupLastItem = productHistoryViewHolder.getPosition() == ((HistoryDataSource) baseFragment).getCount() - 1;
                boolean showDivider = !isGroupLastItem && !((HistoryDataSource) baseFragment).getHistoryList(productHistoryViewHolder.getPosition() + 1).isSession;
                dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
                dividerView.setTranslationX(editing ? context.getResources().getDimension(R.dimen.history_edit_mode_setTranslationX) : 0.0f);
                // Holders are reused, so children from a previous bind are removed before this
                // entry's children are added.
                childContainer.removeAllViews();
                if (!AppUtils.isNullOrEmpty(historyList.productHistoryDto)) {
                    for (int index = 0; index < historyList.productHistoryDto.size(); index++) {
                        ProductHistoryDto productHistoryDto = historyList.productHistoryDto.get(index);
                        // For client type "1", the child layout depends on the fair. fairOnFlag
                        // with a similarFairCd gives the similar layout. fairOnFlag with
                        // isFairRecommend gives the recommend layout. fairOnFlag alone gives the
                        // full fair layout, and without fairOnFlag the expired layout is used.
                        if ("1".equals(historyList.clientType)) {
                            if (productHistoryDto.fairOnFlag) {
                                if (!TextUtils.isEmpty(productHistoryDto.similarFairCd)) {
                                    view = this.inflater.inflate(R.layout.history_child_item_similar, parentItem, false);
                                } else if (productHistoryDto.isFairRecommend) {
                                    view = this.inflater.inflate(R.layout.history_child_item_recommend, parentItem, false);
                                } else {
                                    view = this.inflater.inflate(R.layout.history_child_item, parentItem, false);
                                    TextView productTitleView = (TextView) view.findViewById(R.id.history_title_product);
                                    FrameLayout historyBookingButton = (FrameLayout) view.findViewById(R.id.history_booking_button);
                                    View historyTitleChildLay = view.findViewById(R.id.history_title_item_child_layout);
                                    // The product list is non-empty here, because the loop is
                                    // running over it, so get(0) exists.
                                    boolean isFirstFairRecommend = historyList.productHistoryDto.get(0).isFairRecommend;
                                    historyTitleChildLay.setVisibility(historyList.productHistoryDto.size() != 0 && !isFirstFairRecommend ? View.VISIBLE : View.GONE);
                                    // This later call sets the header's final visibility: only the
                                    // first child (index 0) shows the fair section title.
                                    historyTitleChildLay.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                                    productTitleView.setText(context.getText(R.string.bookmark_history_fair_title_fair));
                                    String uketsukeHowKbn = productHistoryDto.uketsukeHowKbn;
                                    String kengakuButtonName;
                                    // Reception kinds "1", "2" and "3" each map to a button label.
                                    // Any other value, including null, leaves the label empty and
                                    // hides the booking button.
                                    if ("1".equals(uketsukeHowKbn)) {
                                        kengakuButtonName = context.getString(R.string.history_inquiry);
                                    } else if ("2".equals(uketsukeHowKbn)) {
                                        kengakuButtonName = context.getString(R.string.history_booking_tel);
                                    } else if ("3".equals(uketsukeHowKbn)) {
                                        kengakuButtonName = context.getString(R.string.history_booking_fair);
                                    } else {
                                        kengakuButtonName = "";
                                    }
                                    if (TextUtils.isEmpty(kengakuButtonName)) {
                                        historyBookingButton.setVisibility(View.GONE);
                                    } else {
                                        historyBookingButton.setVisibility(View.VISIBLE);
                                        TextView bookingButtonText = (TextView) view.findViewById(R.id.history_booking_button_text);
                                        bookingButtonText.setText(kengakuButtonName);
                                    }
                                    // The booking button carries the child DTO rather than the
                                    // group entry that the row's click area carries.
                                    historyBookingButton.setTag(productHistoryDto);
                                    historyBookingButton.setOnClickListener(!editing ? (View.OnClickListener) fairDetailClickListener : null);
                                    historyBookingButton.setEnabled(clickable);
                                    TextView dateText = (TextView) view.findViewById(R.id.date_textView);
                                    // Builds date, weekday and schedule in one TextView, with the
                                    // date at medium size and the weekday at small5. Suppose the
                                    // date formats as "6/5" (length 3) and is followed by a
                                    // three-char weekday. Then the medium span covers 0..3 and the
                                    // small span covers 3..6. A 1dp gap sits on char 3, and a 4dp
                                    // gap sits on char 6, the first schedule char. All spans are
                                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                                    SpannableStringBuilder intoSpannable = new SpannableStringBuilder();
                                    String holdDate = productHistoryDto.holdDate;
                                    int datePosition;
                                    // A null holdDate leaves out both the date and the weekday and
                                    // sets datePosition to 0. That later skips the 4dp gap before
                                    // the schedule text.
                                    if (holdDate == null) {
                                        intoSpannable.append("");
                                        datePosition = 0;
                                    } else {
                                        Date parseDate = CommonUtil.parseDateOrNull(holdDate);
                                        DateFormat simpleDate = new SimpleDateFormat("M/d", Locale.JAPAN);
                                        // If parsing fails, the date part is empty. length is then
                                        // 0, so the weekday span starts at 0 and the 1dp gap sits
                                        // on the weekday's first character.
                                        intoSpannable.append(parseDate == null ? "" : simpleDate.format(parseDate));
                                        int length = intoSpannable.length();
                                        intoSpannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.medium), false), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        intoSpannable.append(CommonUtil.formatDateString(productHistoryDto.holdDate, "E"));
                                        // datePosition marks where the schedule text will begin.
                                        datePosition = intoSpannable.length();
                                        int smallGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics());
                                        intoSpannable.setSpan(new GapSpan(smallGap), length, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        intoSpannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.small5), false), length, datePosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    intoSpannable.append(ProductHistoryViewHolder.buildScheduleText(productHistoryDto));
                                    int largeGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context.getResources().getDisplayMetrics());
                                    // The 4dp gap needs both a date prefix and some schedule text
                                    // after it. Without schedule text there is no character at
                                    // datePosition to carry the span.
                                    if (datePosition != 0 && intoSpannable.length() > datePosition) {
                                        intoSpannable.setSpan(new GapSpan(largeGap), datePosition, datePosition + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    // The text view is hidden only when the date, the weekday and
                                    // the schedule are all empty.
                                    dateText.setVisibility(intoSpannable.length() == 0 ? View.GONE : View.VISIBLE);
                                    dateText.setText(intoSpannable);
                                }
                                TextView holdDateView = (TextView) view.findViewById(R.id.history_item_hold_date_textView);
                                TextView weekView = (TextView) view.findViewById(R.id.history_week_textView);
                                TextView tourListView = (TextView) view.findViewById(R.id.history_item_tour_list_textView);
                                // When isSimilarFair() or isFairRecommend holds, the date, weekday
                                // and schedule go into three separate views instead of one
                                // spannable. The weekday view is left unset when holdDate is null.
                                if (productHistoryDto.isSimilarFair() || productHistoryDto.isFairRecommend) {
                                    String holdDate = productHistoryDto.holdDate;
                                    if (holdDate == null) {
                                        holdDateView.setText("");
                                    } else {
                                        Date parsedHoldDate = CommonUtil.parseDateOrNull(holdDate);
                                        DateFormat dayFormat = new SimpleDateFormat("M/d", Locale.JAPAN);
                                        holdDateView.setText(parsedHoldDate == null ? "" : dayFormat.format(parsedHoldDate));
                                        weekView.setText(CommonUtil.formatDateString(productHistoryDto.holdDate, "E"));
                                    }
                                    // buildScheduleText is called twice, once to decide visibility
                                    // and once to set the text. An empty result hides the schedule
                                    // line.
                                    tourListView.setVisibility(TextUtils.isEmpty(ProductHistoryViewHolder.buildScheduleText(productHistoryDto)) ? View.GONE : View.VISIBLE);
                                    tourListView.setText(ProductHistoryViewHolder.buildScheduleText(productHistoryDto));
                                }
                                View productLayout = view.findViewById(R.id.history_item_product_layout);
                                ImageView imageView = (ImageView) view.findViewById(R.id.history_item_web_imageView);
                                CardView cardView = (CardView) view.findViewById(R.id.history_item_web_cardView);
                                RelativeLayout historyItemText = (RelativeLayout) view.findViewById(R.id.history_item_text_area);
                                View webFrameLayout = view.findViewById(R.id.history_item_web_frameLayout);
                                String productImageUrl = productHistoryDto.productImageUrl;
                                // An image URL, when present, is loaded. Otherwise the layout is
                                // adjusted so the text fills the space: similar fairs hide the
                                // fair image frame; recommended fairs hide the image frame and
                                // zero the main text's left margin; all other fairs hide the card
                                // and zero the text area's left margin.
                                if (productImageUrl != null) {
                                    MiscUtils.loadImageInto(productImageUrl, imageView);
                                } else if (!TextUtils.isEmpty(productHistoryDto.similarFairCd)) {
                                    ((FrameLayout) view.findViewById(R.id.history_image_fair_layout)).setVisibility(View.GONE);
                                } else if (productHistoryDto.isFairRecommend) {
                                    TextView bottomContentTextView = (TextView) view.findViewById(R.id.history_item_main_textView);
                                    webFrameLayout.setVisibility(View.GONE);
                                    ViewGroup.MarginLayoutParams textLayoutParams = (ViewGroup.MarginLayoutParams) bottomContentTextView.getLayoutParams();
                                    // Only the left margin changes; the top, right and bottom
                                    // margins are kept.
                                    textLayoutParams.setMargins(0, textLayoutParams.topMargin, textLayoutParams.rightMargin, textLayoutParams.bottomMargin);
                                    bottomContentTextView.setLayoutParams(textLayoutParams);
                                } else {
                                    cardView.setVisibility(View.GONE);
                                    ViewGroup.MarginLayoutParams textLayoutParams = (ViewGroup.MarginLayoutParams) historyItemText.getLayoutParams();
                                    textLayoutParams.setMargins(0, textLayoutParams.topMargin, textLayoutParams.rightMargin, textLayoutParams.bottomMargin);
                                    historyItemText.setLayoutParams(textLayoutParams);
                                }
                                productLayout.setTag(productHistoryDto);
                                // The product layout follows the same edit-mode rule as the row's
                                // click area, carrying the child DTO.
                                productLayout.setOnClickListener(!editing ? (View.OnClickListener) fairDetailClickListener : null);
                                productLayout.setEnabled(clickable);
                            } else {
                                // Expired fairs get a reduced layout that has only the section
                                // title, shown on the first child.
                                view = this.inflater.inflate(R.layout.hall_and_item_history_child_item_expired, parentItem, false);
                                TextView productTitleView = (TextView) view.findViewById(R.id.history_title_product);
                                view.findViewById(R.id.history_title_item_child_layout).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                                productTitleView.setText(context.getText(R.string.bookmark_history_fair_title_fair));
                            }
                        } else {
                            // For other client types, a child becomes a shop when its subId
                            // differs from defaultFlag and it lacks either a salonCd or a
                            // productCd. All other children become products. Example: a subId
                            // equal to enabledFlag with an empty salonCd gives the shop layout
                            // with the ring_shop title.
                            Integer defaultFlag = UserAgentConstants.defaultFlag;
                            if (!defaultFlag.equals(productHistoryDto.subId) && (TextUtils.isEmpty(productHistoryDto.salonCd) || TextUtils.isEmpty(productHistoryDto.productCd))) {
                                view = this.inflater.inflate(R.layout.hall_and_item_history_shop_item, parentItem, false);
                                // Header visibility here comes from the DTO's isFirstShop flag,
                                // not from the loop index.
                                view.findViewById(R.id.history_title_item_child_layout).setVisibility(productHistoryDto.isFirstShop ? View.VISIBLE : View.GONE);
                                TextView shopTitleView = (TextView) view.findViewById(R.id.history_title_shop);
                                if (UserAgentConstants.enabledFlag.equals(productHistoryDto.subId)) {
                                    shopTitleView.setText(context.getText(R.string.bookmark_history_fair_title_ring_shop));
                                } else {
                                    shopTitleView.setText(context.getText(R.string.bookmark_history_fair_title_esthe_shop));
                                }
                            } else {
                                view = this.inflater.inflate(R.layout.history_child_item_product, parentItem, false);
                                TextView productTitleView = (TextView) view.findViewById(R.id.history_title_product);
                                view.findViewById(R.id.history_title_item_child_layout).setVisibility(productHistoryDto.isFirstProduct ? View.VISIBLE : View.GONE);
                                // A subId equal to defaultFlag gets the ring_product title; any
                                // other subId gets the esthe_plan title.
                                if (defaultFlag.equals(productHistoryDto.subId)) {
                                    productTitleView.setText(context.getText(R.string.bookmark_history_fair_title_ring_product));
                                } else {
                                    productTitleView.setText(context.getText(R.string.bookmark_history_fair_title_esthe_plan));
                                }
                            }
                            View productLayout = view.findViewById(R.id.history_item_product_layout);
                            ImageView imageView = (ImageView) view.findViewById(R.id.history_item_web_imageView);
                            // Shop and product children load productImageUrl without any branch
                            // for a missing URL.
                            MiscUtils.loadImageInto(productHistoryDto.productImageUrl, imageView);
                            productLayout.setTag(productHistoryDto);
                            productLayout.setOnClickListener(!editing ? (View.OnClickListener) fairDetailClickListener : null);
                            productLayout.setEnabled(clickable);
                        }
                        // Every child layout, whichever branch built it, must contain
                        // history_item_main_textView. A null or empty productNm shows as blank.
                        TextView productNmView = (TextView) view.findViewById(R.id.history_item_main_textView);
                        productNmView.setText(!TextUtils.isEmpty(productHistoryDto.productNm) ? productHistoryDto.productNm : "");
                        childContainer.addView(view);
                    }
                }
                // The bottom margin is 0 when a divider follows, and 32dp otherwise, which
                // separates this group from the next section or the end of the list.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parentItem.getLayoutParams();
                if (showDivider && !isGroupLastItem) {
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
                } else {
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, CommonUtil.dpToPixels(parentItem.getContext(), 32));
                }
                parentItem.setLayoutParams(layoutParams);
                return;
            }
            // Article mode binds one flat row, using the same edit-mode and divider rules as
            // grouped rows.
            ArticleHistoryViewHolder articleHistoryViewHolder = (ArticleHistoryViewHolder) baseViewHolder;
            boolean articleEditing = this.editMode;
            View articleDividerView = articleHistoryViewHolder.groupUnderline;
            Context context = articleHistoryViewHolder.context;
            View articleDeleteView = articleHistoryViewHolder.deleteImageView;
            ArticleHistoryDto articleHistory = ((HistoryDataSource) baseFragment).getArticleHistory(position);
            articleHistory.position = articleHistoryViewHolder.getPosition();
            MiscUtils.loadImageInto(articleHistory.thumbImageUrl, articleHistoryViewHolder.webImageView);
            articleHistoryViewHolder.mainTextView.setText(articleHistory.articleTitle);
            // The looked-up Integer is unboxed, so each bound topicCd must be one of the keys
            // filled in by the static block.
            articleHistoryViewHolder.topicTextView.setText(((Integer) topicLabels.get(articleHistory.topicCd)).intValue());
            View itemLayout = articleHistoryViewHolder.itemLayout;
            itemLayout.setTag(articleHistory);
            itemLayout.setOnClickListener(!articleEditing ? (View.OnClickListener) fairDetailClickListener : null);
            itemLayout.setEnabled(!articleEditing);
            // The whole item shifts in edit mode, and is reset to 0 otherwise for reused holders.
            itemLayout.setTranslationX(articleEditing ? context.getResources().getDimension(R.dimen.history_edit_mode_setTranslationX) : 0.0f);
            articleDeleteView.setTag(articleHistory);
            articleDeleteView.setVisibility(articleEditing ? View.VISIBLE : View.GONE);
            articleDeleteView.setOnClickListener(articleEditing ? (View.OnClickListener) fairDetailClickListener : null);
            // The same short-circuit as for grouped rows avoids reading past the last position.
            boolean isGroupLastItem = articleHistoryViewHolder.getPosition() == ((HistoryDataSource) baseFragment).getCount() - 1;
            boolean showArticleDivider = !isGroupLastItem && !((HistoryDataSource) baseFragment).getArticleHistory(articleHistoryViewHolder.getPosition() + 1).isSession;
            articleDividerView.setVisibility(showArticleDivider ? View.VISIBLE : View.GONE);
            articleDividerView.setTranslationX(articleEditing ? context.getResources().getDimension(R.dimen.history_edit_mode_setTranslationX) : 0.0f);
            ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) itemLayout.getLayoutParams();
            // Same margin rule as for grouped rows, but the gap is 44dp when no divider follows.
            if (showArticleDivider && !isGroupLastItem) {
                itemLayoutParams.setMargins(itemLayoutParams.leftMargin, itemLayoutParams.topMargin, itemLayoutParams.rightMargin, 0);
            } else {
                itemLayoutParams.setMargins(itemLayoutParams.leftMargin, itemLayoutParams.topMargin, itemLayoutParams.rightMargin, CommonUtil.dpToPixels(itemLayout.getContext(), 44));
            }
            itemLayout.setLayoutParams(itemLayoutParams);
        } else if (getItemViewType(position) == 1) {
            TextView sessionTextView = ((SessionHeaderHolder) baseViewHolder).sessionTextView;
            if (groupMode) {
                sessionTextView.setText(((HistoryDataSource) baseFragment).getHistoryList(position).sessionTitle);
            } else {
                sessionTextView.setText(((HistoryDataSource) baseFragment).getArticleHistory(position).sessionTitle);
            }
        } else {
            // This branch is reached for type 2, which getItemViewType returns only for entries
            // with isLoadMoreFlag set. If the data has not changed since that check, the progress
            // view is shown.
            View progressBar = ((PlainItemHolder) baseViewHolder).container;
            if (groupMode) {
                progressBar.setVisibility(((HistoryDataSource) baseFragment).getHistoryList(position).isLoadMoreFlag ? View.VISIBLE : View.GONE);
            } else {
                progressBar.setVisibility(((HistoryDataSource) baseFragment).getArticleHistory(position).isLoadMoreFlag ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        // viewType 0 builds a product-group or an article holder, depending on the mode. viewType
        // 1 builds a session header, and any other value builds the footer.
        if (viewType == 0) {
            if (this.isGroupMode) {
                return new ProductHistoryViewHolder(this.context, layoutInflater.inflate(R.layout.hall_and_item_history_group_item, viewGroup, false));
            }
            return new ArticleHistoryViewHolder(this.context, layoutInflater.inflate(R.layout.article_history_item, viewGroup, false));
        } else if (viewType == 1) {
            return new SessionHeaderHolder(layoutInflater.inflate(R.layout.history_session, viewGroup, false));
        } else {
            View inflate = layoutInflater.inflate(R.layout.history_list_footer, viewGroup, false);
            PlainItemHolder plainItemHolder = new PlainItemHolder(inflate);
            // The footer holder's container is assigned after construction; the footer branch of
            // onBindViewHolder reads it to set the progress view's visibility.
            plainItemHolder.container = inflate.findViewById(R.id.common_list_footer_progress);
            return plainItemHolder;
        }
    }
}
