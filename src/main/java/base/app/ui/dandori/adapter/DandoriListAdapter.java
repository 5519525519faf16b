/*
 * Builds each small group's card and its task rows in code, tagging every tappable view with a
 * holder so the one shared listener can tell from the tag which group or task was tapped. A card's
 * look comes from the group's articleOpenState and dandoriListOpenState flags. The adapter only
 * reads those flags, so a change shows after the next bind. Task rows are rebuilt from
 * group.dandoriList on every bind.
 */
package base.app.ui.dandori.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.dandori.DandoriDto;
import net.Zenrorex.dto.dandori.DandoriListSmallGroupDto;

/**
 * The cards of a planning list page: one card a small group (its title, article and tasks), the
 * tasks shown when the card is open. The card's and the tasks' taps go to the listener, which finds
 * what was tapped in the view's tag.
 */
public final class DandoriListAdapter extends ArrayAdapter<DandoriListSmallGroupDto> {

    /** What a card's views show; the tag of the card's tappable views. */
    public static final class GroupViewHolder {
        /**
         * Set again on every bind, so it always names the card's current group.
         */
        public DandoriListSmallGroupDto group;
        public TextView titleText;
        public TextView subTitleText;
        public TextView contentText;
        public TextView continuationText;
        public View openButtonLayout;
        public View closeButtonLayout;
        public LinearLayout dandoriListLayout;
        public View dandoriListBottomLayout;
    }

    /** What a task row shows; the tag of the row's tappable views. */
    public static final class ItemViewHolder {
        public DandoriDto dandori;
        public ImageView checkImage;
        public TextView nameText;
    }

    /**
     * The card layout; it must carry every view that getView looks up by tag and by id.
     */
    public final int resource;
    public final View.OnClickListener listener;

    public DandoriListAdapter(Context context, int resource, List<DandoriListSmallGroupDto> groups, View.OnClickListener listener) {
        super(context, resource, groups);
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled card is reused, but a new holder is made and its views are found again each
        // time. A layout missing one of these tags or ids makes the calls below throw.
        View card = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        GroupViewHolder holder = new GroupViewHolder();
        holder.group = getItem(position);
        holder.titleText = (TextView) card.findViewWithTag("title");
        holder.subTitleText = (TextView) card.findViewWithTag("subTitle");
        holder.contentText = (TextView) card.findViewWithTag("content");
        holder.continuationText = (TextView) card.findViewWithTag("continuation");
        holder.openButtonLayout = card.findViewById(R.id.dandoriListOpenButtonLayout);
        holder.closeButtonLayout = card.findViewById(R.id.dandoriListCloseButtonLayout);
        holder.dandoriListLayout = (LinearLayout) card.findViewWithTag("dandoriList");
        holder.dandoriListBottomLayout = card.findViewWithTag("dandoriListBottom");

        DandoriListSmallGroupDto group = holder.group;
        holder.titleText.setText(group.title);
        holder.subTitleText.setText(group.subTitle);
        // Filled on every bind but shown only while the article is open.
        holder.continuationText.setText(group.continuationContent);
        if (group.articleOpenState) {
            holder.contentText.setText(group.initialContent);
            holder.continuationText.setVisibility(View.VISIBLE);
        } else {
            // Closed: the start of the article plus the dandori_list_small_article_mora string,
            // parsed as HTML. Open: the start is set as plain text, with the continuation shown
            // below it.
            holder.contentText.setText(Html.fromHtml(group.initialContent + getContext().getString(R.string.dandori_list_small_article_mora)));
            holder.continuationText.setVisibility(View.GONE);
        }
        // Open: the close button, the task list and its bottom are shown and the open button is
        // hidden; closed is the reverse.
        boolean open = group.dandoriListOpenState;
        holder.openButtonLayout.setVisibility(open ? View.GONE : View.VISIBLE);
        holder.closeButtonLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.dandoriListLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.dandoriListBottomLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        // The open button, the close button and the article area share the holder; the listener
        // can tell them apart by their ids.
        for (View tapped : new View[]{holder.openButtonLayout, holder.closeButtonLayout, card.findViewById(R.id.smallArticleContentLayout)}) {
            tapped.setTag(holder);
            tapped.setOnClickListener(listener);
        }

        // A recycled card still holds the previous group's rows.
        holder.dandoriListLayout.removeAllViews();
        // A null task list leaves the card without rows.
        if (group.dandoriList != null) {
            for (DandoriDto dandori : group.dandoriList) {
                holder.dandoriListLayout.addView(createRow(dandori));
            }
        }
        return card;
    }

    /** A task row: its check mark and name; the mark checks, the rest of the row opens it. */
    private View createRow(DandoriDto dandori) {
        Context context = getContext();
        ItemViewHolder holder = new ItemViewHolder();
        holder.dandori = dandori;

        FrameLayout row = new FrameLayout(context);
        row.setId(R.id.dandori_list_dandori_item_select_layout);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        holder.checkImage = new ImageView(context);
        // checkStatus[0] picks both the check icon and the muted or normal name color, so the
        // array needs at least one element.
        holder.checkImage.setImageResource(dandori.checkStatus[0] ? R.drawable.dandori_hearing_check_on : R.drawable.dandori_hearing_check_off);
        holder.nameText = new TextView(context);
        holder.nameText.setText(dandori.dandoriNm);
        holder.nameText.setTextColor(context.getColor(dandori.checkStatus[0] ? R.color.icon_off : R.color.text_primary));
        content.addView(holder.checkImage);
        content.addView(holder.nameText);
        row.addView(content);

        // An empty overlay over the row's start, resized to the check image's width, takes taps on
        // the mark under its own id, while taps elsewhere go to the row.
        View overlay = new View(context);
        overlay.setId(R.id.dandori_list_check_overlay_view);
        row.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image's width is known only after layout, so the resize is posted; until it runs,
        // the overlay is only wrap-content wide.
        holder.checkImage.post(() -> {
            overlay.getLayoutParams().width = holder.checkImage.getWidth();
            overlay.requestLayout();
        });

        // Both views carry the same holder, so the listener gets the task either way and tells the
        // mark from the row by id.
        for (View tapped : new View[]{row, overlay}) {
            tapped.setTag(holder);
            tapped.setOnClickListener(listener);
        }
        return row;
    }
}
