package app.ralnezo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;
import app.util2.AppUtils;

import net.Zenrorex.R;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.ws.search.fair.TourStartTimeList;

/**
 * View holder class.
 */
public final class ProductHistoryViewHolder extends BaseViewHolder {

    /** Root layout */
    public final ViewGroup parentItem;

    /** Delete image view of history item. */
    public final View deleteButton;

    /** History item layout. */
    public final FrameLayout clickArea;

    /** Web image view. */
    public final ImageView clientImageView;

    /** Delete item layout */
    public final LinearLayout contentView;

    /** Sub text view of history item. */
    public final TextView clientInfoView;

    /** Main text view of history item. */
    public final TextView clientNameView;

    /** Child layout of history item. */
    public final LinearLayout childContainer;

    /** Group under line */
    public final View dividerView;

    /** Context */
    public final Context context;

    /**
     * @param context Context
     * @param parentItem Root Layout of view holder item
     */
    public ProductHistoryViewHolder(Context context, View parentItem) {
        super(parentItem);
        this.context = context;
        this.parentItem = (ViewGroup) parentItem;
        clickArea = (FrameLayout) parentItem.findViewById(R.id.history_item_layout);
        clientImageView = (ImageView) parentItem.findViewById(R.id.history_item_web_imageView);
        clientInfoView = (TextView) parentItem.findViewById(R.id.history_item_sub_textview);
        clientNameView = (TextView) parentItem.findViewById(R.id.history_item_main_textView);
        deleteButton = parentItem.findViewById(R.id.delete_imageView);
        childContainer = (LinearLayout) parentItem.findViewById(R.id.history_item_child_layout);
        contentView = (LinearLayout) parentItem.findViewById(R.id.history_delete_item_layout);
        dividerView = parentItem.findViewById(R.id.history_fair_group_underline);
    }

    /**
     * Makes schedule text.
     * 
     * @param dto ProductHistoryDto
     * @return text to display
     */
    public static String buildScheduleText(final ProductHistoryDto dto) {
        // Returns an empty string when neither branch appends, for example a tour with no start
        // times.
        final StringBuilder scheduleBuilder = new StringBuilder();
        /* Whether the start and end time are shown instead of the tour schedule */
        boolean isSearch = false;
        // Start and end times are shown unless this is a tour whose count parses to a number above
        // zero. An empty, unparseable or non-positive count falls back to the times. dto must not
        // be null.
        if (dto.tourFlg && !TextUtils.isEmpty(dto.tourCount)) {
            try {
                if (!(Integer.parseInt(dto.tourCount) > 0)) {
                    isSearch = true;
                }
            } catch (final NullPointerException e) {
                isSearch = true;
            } catch (final NumberFormatException e) {
                isSearch = true;
            }
        } else {
            isSearch = true;
        }
        // If the fallback applies but either time is empty, the tour check below fails for the
        // same reasons, so nothing is appended.
        if (isSearch && !TextUtils.isEmpty(dto.startTime) && !TextUtils.isEmpty(dto.endTime)) {
            // For example "10:00" and "17:00" give "10:00～17:00".
            scheduleBuilder.append(dto.startTime).append("～").append(dto.endTime);
        } else {
            final boolean isShowIcon;
            // This repeats the tour check above, so it is true exactly when isSearch is false.
            if (dto.tourFlg && !TextUtils.isEmpty(dto.tourCount)) {
                boolean showIcon = true;
                try {
                    if (Integer.parseInt(dto.tourCount) <= 0) {
                        showIcon = false;
                    }
                } catch (final NullPointerException e) {
                    showIcon = false;
                } catch (final NumberFormatException e) {
                    showIcon = false;
                }
                isShowIcon = showIcon;
            } else {
                isShowIcon = false;
            }
            /* Can only see schedule for tour product */
            if (isShowIcon && dto.tourStartTimeList != null && !AppUtils.isListEmpty(dto.tourStartTimeList.tour_start_time)) {
                // Each start time ends with "~" and entries are joined by "/". For example
                // ["10:00", "13:00"] gives "10:00~/13:00~".
                for (int i = 0; i < dto.tourStartTimeList.tour_start_time.size(); i++) {
                    if (i != 0) {
                        scheduleBuilder.append("/");
                    }
                    scheduleBuilder.append(dto.tourStartTimeList.tour_start_time.get(i)).append("~");
                }
            }
        }

        return scheduleBuilder.toString();
    }

}
