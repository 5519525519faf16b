/*
 * Serves three different list screens from one ArrayAdapter, with the mode fixed by whichever
 * constructor runs: plain text rows for browsing-history records, recommended clients with name,
 * area and photo, and reviews. getView branches on that mode. For reviews, getItemViewType picks
 * one of three row variants from the review's version flags, and convertKuchikomi fills a recycled
 * ReviewItemHolder for that variant. bindDates chooses the date value and title from the review
 * kind code, and bindLabeledRow shows or hides the date row. In the two activity-backed modes, the
 * activity passed in is set as click listener on row parts, and each clickable view carries its
 * DTO as tag.
 */
package app.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.CommonUtil;

import app.common.MiscUtils;

import app.util3.AppUtils2;

import app.media.ImageTransform;
import app.media.ImageLoadOptions;

import app.imageconfig.EmptyList;

import app.hall.ui.ItemHolder;
import app.hall.ui.ReviewItemHolder;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity;
import net.Zenrorex.dto.clip.FairBrowsingHistoryDto;
import net.Zenrorex.dto.hall.ClientBasicRecommendDto;
import net.Zenrorex.dto.hall.ClientKuchikomiDto;

/**
 * Raw ArrayAdapter, so items come back as Object and each mode casts them to its own DTO type; an
 * item of another type fails with ClassCastException when its row is bound.
 */
public final class HallListAdapter extends ArrayAdapter
{
    /**
     * Display mode set once by the constructor: 0 for history text rows, 1 for recommended
     * clients, 2 for reviews; getView, isEnabled, getViewTypeCount and getItemViewType all switch
     * on it.
     */
    public final int viewType;
    public LayoutInflater inflater;
    /**
     * In mode 0 this holds the item list itself, which getView reads from directly; in modes 1 and
     * 2 it holds the activity that receives clicks.
     */
    public Object owner;
    /**
     * Static, so one value is shared by every instance, and each mode-2 construction overwrites it
     * with half the screen width left after margins.
     */
    public static int columnWidth;

    /**
     * Chooses the date text and its title by review kind code, then lets bindLabeledRow show or
     * hide the row; for a kind code other than 01 to 04 the views are left as they were.
     */
    public void bindDates(ClientKuchikomiDto dto, TextView dateTitleText, TextView dateContentText,
                          LinearLayout dateLayout, LinearLayout dateView)
    {
        if ("01".equals(dto.getKuchikomiKindCdOrDefault())) {
            // A planned date of 9999-09 means not yet decided, and the fixed text 未定 is shown
            // under the wedding-date title instead of the date.
            if (TextUtils.equals(dto.getYoteiDateText(), "9999-09")){
                bindLabeledRow("未定", dateTitleText, dateContentText,
                        dateLayout, dateView, R.string.hall_client_kuchikomi_wedding_date_title);
            } else if(dto.isVersionNewNew()){
                bindLabeledRow(dto.getYoteiDateText(), dateTitleText, dateContentText,
                        dateLayout, dateView, R.string.hall_client_kuchikomi_wedding_date_title);
            } else if (TextUtils.equals(dto.getPositionCd(), "1")) {
                bindLabeledRow(dto.getYoteiDateText(), dateTitleText, dateContentText,
                        dateLayout, dateView, R.string.hall_client_kuchikomi_wedding_date_title);
            } else {
                bindLabeledRow(dto.getYoteiDateText(), dateTitleText, dateContentText,
                        dateLayout, dateView, R.string.hall_client_kuchikomi_guest_date_title);
            }
        } else if ("02".equals(dto.getKuchikomiKindCdOrDefault())) {
            bindLabeledRow(dto.getRaikanDateText(), dateTitleText, dateContentText,
                    dateLayout, dateView, R.string.hall_client_kuchikomi_contract_date_title);
        } else if ("03".equals(dto.getKuchikomiKindCdOrDefault())) {
            bindLabeledRow(dto.getRaikanDateText(), dateTitleText, dateContentText,
                    dateLayout, dateView, R.string.hall_client_kuchikomi_visit_date_title);
        } else if ("04".equals(dto.getKuchikomiKindCdOrDefault())) {
            bindLabeledRow(dto.getAttendDateText(), dateTitleText, dateContentText,
                    dateLayout, dateView, R.string.hall_client_kuchikomi_guest_date_title);
        }
    }

    /**
     * Null or empty text hides both the inner date layout and the enclosing row; otherwise both
     * are made visible before the title and value are set, so a recycled row hidden earlier
     * reappears. The review variants pass the row shared with the headcount text as rowLayout, so
     * an empty date also hides that shared row until they recompute it.
     */
    public void bindLabeledRow(String text, TextView titleText, TextView dateContentText,
                               LinearLayout dateLayout, LinearLayout rowLayout,
                               int titleResId)
    {
        if (TextUtils.isEmpty(text)) {
            dateLayout.setVisibility(View.GONE);
            rowLayout.setVisibility(View.GONE);
        } else {
            rowLayout.setVisibility(View.VISIBLE);
            dateLayout.setVisibility(View.VISIBLE);
            titleText.setText(this.getContext()
                    .getString(titleResId));
            dateContentText.setText(text);
        }
    }

    /**
     * The int argument goes to ArrayAdapter as its layout resource id, not into the mode field,
     * which is fixed at 0; the list is kept in owner and getView casts it to ArrayList, so an
     * ArrayList is expected here.
     */
    public HallListAdapter(int viewType, Context ctx, List items) {
        super(ctx, viewType, items);
        this.viewType = 0;
        this.inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
        this.owner = items;
    }

    /**
     * Resource id 0 is passed because getView inflates its own layout; the activity is kept as
     * owner to receive row clicks.
     */
    public HallListAdapter(ClientBasicActivity ctx, ArrayList objects, ClientBasicActivity owner) {
        super(ctx, 0, objects);
        this.viewType = 1;
        this.inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
        this.owner = owner;
    }

    /**
     * No items are supplied here, so rows appear only after items are added through the
     * ArrayAdapter methods.
     */
    public HallListAdapter(ClientKuchikomiListActivity context, ClientKuchikomiListActivity owner) {
        super(context, 0);
        this.viewType = 2;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.owner = owner;
        // Screen width minus 20 dp margins on both sides and an 8 dp gap, split into two columns;
        // if dpToPx gives 60 and 24 pixels, a 1080-pixel screen yields (1080 - 120 - 24) / 2 =
        // 468, with integer division dropping any remainder.
        HallListAdapter.columnWidth = (CommonUtil.getScreenSize(context).x - AppUtils2.dpToPx(context, 20)
                * 2 - AppUtils2.dpToPx(context, 8)) / 2;
    }

    /**
     * Review rows always report disabled, so the list's own item-click path is off and taps reach
     * only the listeners convertKuchikomi sets on the container, detail link and photo frames.
     */
    @Override
    public boolean isEnabled(int position) {
        switch (this.viewType) {
            case 2: {
                return false;
            }
            default: {
                return super.isEnabled(position);
            }
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                if (convertView == null) convertView = this.inflater.inflate(
                        android.R.layout.simple_list_item_1, parent, false);

                // Mode 0 reads the row from the list held in owner instead of through getItem.
                FairBrowsingHistoryDto dto = (FairBrowsingHistoryDto) ((ArrayList) this.owner)
                        .get(position);

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                // Shows a fixed label followed by the product code and history number, separated
                // by spaces.
                textView.setText("製作物コード " + dto.productCd + " " + dto.historyNo);
                break;
            }
            case 1: {
                // A new view gets an ItemHolder stored as its tag, so later rebinds of the reused
                // view skip the findViewById lookups.
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.hall_clientbasic_item, null);
                    ItemHolder holder = new ItemHolder();

                    holder.rootView = convertView.findViewById(R.id.hall_clientbasic_item_layout);
                    holder.subtitleView = (TextView) convertView
                            .findViewById(R.id.hall_clientbasic_item_clientname_textview);
                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.hall_clientbasic_item_area_textview);
                    holder.iconView = (ImageView) convertView
                            .findViewById(R.id.hall_clientbasic_item_photo_imageview);
                    convertView.setTag(holder);
                }

                ItemHolder holder = (ItemHolder) convertView.getTag();
                ClientBasicRecommendDto dto = (ClientBasicRecommendDto) this.getItem(position);

                // The DTO is stored on the clickable root, so the view handed to the activity's
                // click handler carries the row's data.
                holder.rootView.setTag(dto);
                holder.rootView.setOnClickListener((ClientBasicActivity) this.owner);
                holder.subtitleView.setText(dto.clientName);
                holder.titleView.setText(dto.areaName);

                MiscUtils.loadImageInto(dto.imageUrl, holder.iconView);
                break;
            }
            // Mode 2 lands here; the row variant comes from getItemViewType, and the activity held
            // in owner serves as click listener, which requires it to implement
            // View.OnClickListener.
            default: {
                convertView = convertKuchikomi(
                        this.inflater,
                        (ClientKuchikomiListActivity) this.owner,
                        (ClientKuchikomiDto) this.getItem(position),
                        convertView, this.getItemViewType(position));
                break;
            }
        }

        return convertView;
    }

    /**
     * Binds one review row for one of three variants that share one layout and ReviewItemHolder.
     * ListView only reuses a view for a row of the same item view type, so a non-null convertView
     * is expected to carry a ReviewItemHolder tag. Each variant sets the visibility of its
     * optional sections explicitly so state from the row that last used the view does not carry
     * over.
     */
    private View convertKuchikomi(LayoutInflater inflater, ClientKuchikomiListActivity listener,
                                  ClientKuchikomiDto dto, View convertView, int viewType) {
        View view = convertView;
        ReviewItemHolder holder;
        TextView typeText;
        View reviewContainer;
        View linkDetailText;
        View replyFromHallText;
        View dateNumberTotalChargeLayout;
        View numberTotalChargeContainer;
        View overallSatisfactionLayout;
        HorizontalScrollView horizontalScrollView;
        ArrayList photoFrames;
        HorizontalScrollView scrollView;

        switch (viewType) {
            // Oldest review version: only status label, title and body are filled; recommendation,
            // satisfaction, date and headcount block, photo strip and hall-reply marker are
            // hidden.
            case 0: {
                if (convertView == null) {
                    view = inflater.inflate(R.layout.hall_clientkuchikomilist_item, null);
                    holder = new ReviewItemHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ReviewItemHolder) convertView.getTag();
                }

                TextView recommendText = holder.recommendText;
                reviewContainer = holder.reviewContainer;
                linkDetailText = holder.linkDetailText;
                recommendText.setVisibility(View.GONE);
                overallSatisfactionLayout = holder.overallSatisfactionLayout;
                dateNumberTotalChargeLayout = holder.dateNumberTotalChargeLayout;
                numberTotalChargeContainer = holder.numberTotalChargeContainer;
                scrollView = holder.horizontalScrollView;
                overallSatisfactionLayout.setVisibility(View.GONE);
                dateNumberTotalChargeLayout.setVisibility(View.GONE);
                numberTotalChargeContainer.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                replyFromHallText = holder.replyFromHallText;
                replyFromHallText.setVisibility(View.GONE);

                typeText = holder.typeText;
                typeText.setText(CommonUtil.getKuchikomiStatusLabel(dto));
                holder.reviewTitle.setText(dto.getDisplayTitle());
                holder.reviewContent.setText(dto.getTextFlattened());
                linkDetailText.setTag(dto);
                linkDetailText.setOnClickListener(listener);
                reviewContainer.setTag(dto);
                reviewContainer.setOnClickListener(listener);
                break;
            }
            // Middle version: like variant 0 plus the date row, with the headcount container
            // always hidden.
            case 1: {
                if (convertView == null) {
                    view = inflater.inflate(R.layout.hall_clientkuchikomilist_item, null);
                    holder = new ReviewItemHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ReviewItemHolder) convertView.getTag();
                }

                TextView recommendText = holder.recommendText;
                reviewContainer = holder.reviewContainer;
                linkDetailText = holder.linkDetailText;
                dateNumberTotalChargeLayout = holder.dateNumberTotalChargeLayout;
                numberTotalChargeContainer = holder.numberTotalChargeContainer;
                recommendText.setVisibility(View.GONE);
                overallSatisfactionLayout = holder.overallSatisfactionLayout;
                overallSatisfactionLayout.setVisibility(View.GONE);
                numberTotalChargeContainer.setVisibility(View.GONE);
                scrollView = holder.horizontalScrollView;
                scrollView.setVisibility(View.GONE);
                replyFromHallText = holder.replyFromHallText;
                replyFromHallText.setVisibility(View.GONE);

                typeText = holder.typeText;
                typeText.setText(CommonUtil.getKuchikomiStatusLabel(dto));
                holder.reviewTitle.setText(dto.getDisplayTitle());
                holder.reviewContent.setText(dto.getTextFlattened());

                bindDates(dto, holder.titleDateText, holder.dateContentText,
                        holder.dateLayout, holder.dateNumberTotalChargeLayout);
                // bindDates may have hidden the shared row when the date is empty, so its
                // visibility is recomputed; with headcount hidden above, the row shows exactly
                // when the date layout is visible.
                if (numberTotalChargeContainer.getVisibility() == View.GONE
                        && holder.dateLayout.getVisibility() == View.GONE) {
                    dateNumberTotalChargeLayout.setVisibility(View.GONE);
                } else {
                    dateNumberTotalChargeLayout.setVisibility(View.VISIBLE);
                }
                linkDetailText.setTag(dto);
                linkDetailText.setOnClickListener(listener);
                reviewContainer.setTag(dto);
                reviewContainer.setOnClickListener(listener);
                break;
            }
            // Newest version, with rating, recommendation text, date, headcount and charge,
            // hall-reply marker and photo strip.
            case 2: {
                if (convertView == null) {
                    view = inflater.inflate(R.layout.hall_clientkuchikomilist_item, null);
                    holder = new ReviewItemHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ReviewItemHolder) convertView.getTag();
                    // Reset the photo strip to its start when a view is reused for a kind 01 row,
                    // so it does not keep the previous row's scroll offset.
                    if ("01".equals(dto.getGyoshu())) {
                        holder.horizontalScrollView.smoothScrollTo(0, 0);
                    }
                }

                reviewContainer = holder.reviewContainer;
                linkDetailText = holder.linkDetailText;
                replyFromHallText = holder.replyFromHallText;
                dateNumberTotalChargeLayout = holder.dateNumberTotalChargeLayout;
                numberTotalChargeContainer = holder.numberTotalChargeContainer;
                overallSatisfactionLayout = holder.overallSatisfactionLayout;
                horizontalScrollView = holder.horizontalScrollView;
                photoFrames = holder.photoFrames;

                typeText = holder.typeText;
                typeText.setText(CommonUtil.getKuchikomiStatusLabel(dto));
                holder.reviewTitle.setText(dto.getDisplayTitle());
                holder.reviewContent.setText(dto.getTextFlattened());

                // Scales the average to thousandths and rounds half up: 4.25 gives 4250.5,
                // truncated to 4250. Any average below 0.0005 becomes 0 and hides the rating
                // section.
                int iPointAvgValue = (int) (dto.getPointAvgValue() * 1000 + 0.5f);
                if (iPointAvgValue > 0) {
                    overallSatisfactionLayout.setVisibility(View.VISIBLE);
                    CommonUtil.showHeartRating(holder.pointAvgHeartLayout, iPointAvgValue,
                            this.getContext());
                    holder.overallSatisfactionNumber.setText(dto.getPointAvgText());
                } else {
                    overallSatisfactionLayout.setVisibility(View.GONE);
                }
                CommonUtil.updateKuchikomiVisibility(dto, holder.recommendText);

                bindDates(dto, holder.titleDateText, holder.dateContentText,
                        holder.dateLayout, holder.dateNumberTotalChargeLayout);
                TextView labelTextView = holder.numberTotalChargeText;
                // No headcount hides the container; with a headcount, the label uses the
                // count-only string when the charge text is empty and the count-plus-charge string
                // otherwise.
                if (TextUtils.isEmpty(dto.getAttendeeNinzu())) {
                    numberTotalChargeContainer.setVisibility(View.GONE);
                } else {
                    String value = dto.getTotalChargePerThousandText();
                    numberTotalChargeContainer.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(value)) {
                        labelTextView.setText(this.getContext()
                                .getString(
                                        R.string.hall_client_kuchikomi_label_ninzu,
                                        dto.getAttendeeNinzu()));
                    } else {
                        labelTextView
                                .setText(this
                                        .getContext()
                                        .getString(
                                                R.string.hall_client_kuchikomi_label_ninzu_total_charge,
                                                dto.getAttendeeNinzu(), value));
                    }
                }
                // Recomputed after both parts are bound, because bindDates hides the whole row
                // when the date is empty even if a headcount is present; an empty date with a
                // headcount ends with the row visible and only the headcount line inside.
                if (numberTotalChargeContainer.getVisibility() == View.GONE
                        && holder.dateLayout.getVisibility() == View.GONE) {
                    dateNumberTotalChargeLayout.setVisibility(View.GONE);
                } else {
                    dateNumberTotalChargeLayout.setVisibility(View.VISIBLE);
                }
                // The hall-reply marker appears only when the review has hall comment text.
                if (TextUtils.isEmpty(dto.getClientCommentText())) {
                    replyFromHallText.setVisibility(View.GONE);
                } else {
                    replyFromHallText.setVisibility(View.VISIBLE);
                }

                // The detail link and the whole container share the activity listener and carry
                // the DTO as tag.
                linkDetailText.setTag(dto);
                linkDetailText.setOnClickListener(listener);
                reviewContainer.setTag(dto);
                reviewContainer.setOnClickListener(listener);
                // Photos show only for kind 01 rows with at least one thumbnail URL; otherwise the
                // strip is hidden.
                if ("01".equals(dto.getGyoshu())) {
                    ArrayList photos = dto.getPhotoThumbnailUrls();
                    if (!AppUtils.isEmpty(photos)) {
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        // Slots are walked by the child count of the scroll layout, so photoFrames
                        // and photoImages need at least that many entries. Slot i shows only while
                        // i is below the photo count: 3 photos and 5 slots show slots 0 to 2 and
                        // hide 3 and 4, so the fifth slot appears only with five or more photos.
                        for (int i = 0; i < holder.imageScrollLayout.getChildCount(); i++) {
                            if (i < photos.size()) {
                                ((View) photoFrames.get(i)).setVisibility(View.VISIBLE);
                                ((View) photoFrames.get(i)).setTag(dto);
                                ((View) photoFrames.get(i)).setOnClickListener(listener);
                                // The base background color fills all three color arguments, and
                                // the boolean argument is true only for the fifth slot.
                                ImageLoadOptions imageLoadOptions = new ImageLoadOptions(
                                        Integer.valueOf(R.color.base_bg),
                                        Integer.valueOf(R.color.base_bg),
                                        Integer.valueOf(R.color.base_bg),
                                        MiscUtils.singletonList2(ImageTransform.INSTANCE),
                                        i == 4,
                                        EmptyList.INSTANCE, null, null, null);
                                // The fifth slot shows the first photo again
                                if (i == 4) {
                                    MiscUtils.loadImageSized((String) photos.get(0),
                                            (ImageView) holder.photoImages.get(i), imageLoadOptions);
                                } else {
                                    MiscUtils.loadImageSized((String) photos.get(i),
                                            (ImageView) holder.photoImages.get(i), imageLoadOptions);
                                }
                            } else {
                                ((View) photoFrames.get(i)).setVisibility(View.GONE);
                            }
                        }
                        // After rebinding, scroll the strip back to its first photo.
                        horizontalScrollView.smoothScrollTo(0, 0);
                    } else {
                        horizontalScrollView.setVisibility(View.GONE);
                    }
                } else {
                    horizontalScrollView.setVisibility(View.GONE);
                }

                break;
            }
            default: {
                // getItemViewType only yields 0 to 2, so reaching this branch means the view type
                // mapping and this switch no longer match.
                throw new IllegalStateException();
            }
        }

        return view;
    }

    /**
     * Review mode reports three view types so ListView keeps a separate recycle pool per variant;
     * this count must stay above the largest value getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        int viewTypeCount;
        switch (this.viewType) {
            case 2: {
                viewTypeCount = 3;
                break;
            }
            default: {
                viewTypeCount = super.getViewTypeCount();
            }
        }

        return viewTypeCount;
    }

    /**
     * Maps a review's version flags to a row variant, checked in order old, new, newest, so the
     * first true flag wins; a review with none set falls back to variant 0.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        switch (this.viewType) {
            case 2: {
                ClientKuchikomiDto dto = (ClientKuchikomiDto) this.getItem(position);
                if (dto.isVersionOld()) {
                    viewType = 0;
                } else if (dto.isVersionNew()) {
                    viewType = 1;
                } else if (dto.isVersionNewNew()) {
                    viewType = 2;
                } else {
                    viewType = 0;
                }
                break;
            }
            default: {
                viewType = super.getItemViewType(position);
            }
        }

        return viewType;
    }
}
