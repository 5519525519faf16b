/*
 * Each row's type code, read from its item, picks one of three layouts: a heading label (phase or
 * period), an article card, or a break line. Views are recycled by type, so a reused view carries
 * the holder set when it was inflated for that same type. The holder is created only on inflation
 * and read back from the tag afterwards. The context must implement the click interface, because
 * the constructor casts it.
 */
package app.core.ui.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.common.MiscUtils;
import app.guide.GuideCategoryHolder;
import app.guide.LabelHolder;
import app.util2.ListItemType;
import net.Zenrorex.R;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleHeadingPeriodDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleHeadingPhaseDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleListDto;

/**
 * The guide top's article list: phase and period headings, articles and break lines, each row
 * laid out by its type. A tap on an article goes to the listener.
 */
public final class GuidePhaseBasicArticleAdapter extends ArrayAdapter {

    /** Receives the article the user tapped. */
    public interface OnBasicArticleItemClickListener {
        void onBasicArticleItemClicked(GuidePhaseBasicArticleDto article);
    }

    public final OnBasicArticleItemClickListener listener;
    public final List items;

    public GuidePhaseBasicArticleAdapter(Context context, List items) {
        super(context, 0, items);
        this.items = items;
        // A context that does not implement the interface fails here with a ClassCastException, at
        // construction rather than at the first tap.
        this.listener = (OnBasicArticleItemClickListener) context;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every view type from getItemViewType to lie from 0 to this count minus
        // one, so each ListItemType code must fall in that range.
        return ListItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must extend GuidePhaseBasicArticleListDto or this cast fails. Its type's code
        // doubles as the view type.
        return ((GuidePhaseBasicArticleListDto) items.get(position)).type.code;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int type = getItemViewType(position);
        View view = convertView;
        if (type == ListItemType.HEADING_PHASE.code || type == ListItemType.HEADING_PERIOD.code) {
            // Phase and period headings share one holder class and differ only in layout, label
            // view and the field read.
            boolean phase = type == ListItemType.HEADING_PHASE.code;
            if (view == null) {
                view = inflater.inflate(phase ? R.layout.guide_phase_basic_article_list_heading_phase_item
                        : R.layout.guide_phase_basic_article_list_heading_period_item, parent, false);
                LabelHolder holder = new LabelHolder();
                holder.label = (TextView) view.findViewById(phase ? R.id.guide_basic_article_heading_phase_item_title
                        : R.id.guide_basic_article_heading_period_item_title);
                view.setTag(holder);
            }
            Object item = items.get(position);
            ((LabelHolder) view.getTag()).label.setText(phase ? ((GuidePhaseBasicArticleHeadingPhaseDto) item).headingPhase
                    : ((GuidePhaseBasicArticleHeadingPeriodDto) item).headingPeriod);
        } else if (type == ListItemType.ARTICLE.code) {
            if (view == null) {
                view = inflater.inflate(R.layout.guide_phase_basic_article_list_item, parent, false);
                GuideCategoryHolder holder = new GuideCategoryHolder();
                holder.root = (LinearLayout) view.findViewById(R.id.guide_basic_article_item_content);
                holder.name = (TextView) view.findViewById(R.id.guide_basic_article_item_title);
                holder.term = (TextView) view.findViewById(R.id.guide_basic_article_item_description);
                holder.badge = (ImageView) view.findViewById(R.id.guide_basic_article_item_thumbnail);
                view.setTag(holder);
            }
            GuideCategoryHolder holder = (GuideCategoryHolder) view.getTag();
            final GuidePhaseBasicArticleDto article = (GuidePhaseBasicArticleDto) items.get(position);
            // The marker is a line break in the title and is left out of the description.
            holder.name.setText(article.articleTitle.replace("_kaigyo_", "\n"));
            // A null description shows as empty. For example, "A_kaigyo_B" is titled on two lines,
            // A and B, but described as AB.
            holder.term.setText(article.articleDescription == null ? "" : article.articleDescription.replace("_kaigyo_", ""));
            MiscUtils.loadImageInto(article.articleThumbnailImage, holder.badge);
            // The listener is set again on each bind, so a reused row reports the article it now
            // shows, not the one it was first made for.
            holder.root.setOnClickListener(v -> listener.onBasicArticleItemClicked(article));
        } else if (view == null) {
            view = inflater.inflate(R.layout.guide_phase_basic_article_list_break_line_item, parent, false);
        }
        return view;
    }
}
