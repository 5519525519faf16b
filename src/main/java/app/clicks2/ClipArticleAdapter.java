/*
 * Shows clipped articles in a list, binding each ClipArticleDto's image, title and topic to a row.
 * Taps on the image or the title pass through ClipArticleClickListener and one shared
 * ClickThrottle to openArticle, and the remove button gets a MenuClickListener. openArticle reads
 * the tapped article from the fragment's list and shows a toast when it has no link. Otherwise it
 * records a tracking parameter and opens the link in a web view. Padding for the first, middle and
 * last rows is read from dimension resources once, in the constructor.
 */
package app.clicks2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.MiscUtils;
import app.launch.MenuClickListener;
import app.launch2.WebViewLauncher;
import recycler.BaseViewHolder;
import app.recycler.CarouselAdapterHolder;
import app.param.base.PackLink;
import app.util2.ClickThrottle;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipArticleFragment;
import net.Zenrorex.dto.clip.ClipArticleDto;
import net.Zenrorex.sc.TrackingHelper;

/**
 * クリップした記事のAdapter
 */
public final class ClipArticleAdapter extends CarouselAdapterHolder {
    /** クリップ記事一覧のFragment */
    public final ClipArticleFragment fragment;
    public final Context context;
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    public final ArrayList articles;
    public final int bottomPadding;
    public final int topPadding;
    public final int sidePadding;
    public final int itemPadding;
    /**
     * One throttle is shared by every row's click listeners, so taps on different rows are limited
     * together.
     */
    public final ClickThrottle throttle;

    public static final void openArticle(ClipArticleAdapter adapter, int position) {
        ClipArticleFragment fragment = adapter.fragment;
        if (fragment != null) {
            // The position indexes the fragment's articles list, not this adapter's, so both lists
            // must hold the same items in the same order.
            ClipArticleDto dto = (ClipArticleDto) fragment.articles.get(position);
            // The tap is skipped when the fragment is no longer added, which keeps requireActivity
            // below from throwing.
            if (dto != null && fragment.isAdded()) {
                if (MiscUtils.isBlank(dto.linkUrl)) {
                    Toast.makeText(fragment.context, R.string.clip_article_no_url, Toast.LENGTH_SHORT).show();
                    return;
                }
                PackLink param = new PackLink();
                // prop24 joins a fixed screen label and the article code through TrackingHelper.
                param.prop24 = TrackingHelper.getParametersSemicolon(new String[]{"クリップ記事一覧",
                        dto.articleCd});
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    TrackingHelper.setGetParam(activity.getApplication(), param);
                }
                new WebViewLauncher(fragment.requireActivity(), dto.linkUrl).build().launch();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.articles == null ? 0 : this.articles.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        ClipArticleViewHolder holder = (ClipArticleViewHolder) baseViewHolder;
        View itemView = holder.itemView;
        ClipArticleDto dto = (ClipArticleDto) this.articles.get(i);
        // Row 0 takes the top padding and the last row takes the bottom padding. With a single
        // item only the first branch runs, so that row gets topPadding above and itemPadding
        // below.
        if (i == 0) {
            itemView.setPadding(this.sidePadding, this.topPadding, this.sidePadding, this.itemPadding);
        } else if (i == this.articles.size() - 1) {
            itemView.setPadding(this.sidePadding, this.itemPadding, this.sidePadding, this.bottomPadding);
        } else {
            itemView.setPadding(this.sidePadding, this.itemPadding, this.sidePadding, this.itemPadding);
        }
        MiscUtils.loadImageInto(dto.imgPath, holder.image);
        holder.title.setText(dto.pageTitle);
        holder.topic.setText(dto.topicNm);
        // Listeners are created anew on each bind, and kinds 0 and 1 both open the article.
        holder.imageLayout.setOnClickListener(new ClipArticleClickListener(this, holder, 0));
        holder.titleLayout.setOnClickListener(new ClipArticleClickListener(this, holder, 1));
        holder.removeButton.setOnClickListener(new MenuClickListener(this, dto, 17, false));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are looked up once here and cached on the holder for onBindViewHolder.
        View view = LayoutInflater.from(this.context).inflate(R.layout.clip_article_item, parent, false);
        ClipArticleViewHolder viewHolder = new ClipArticleViewHolder(view);
        viewHolder.imageLayout = view.findViewById(R.id.clip_article_image_view_layout);
        viewHolder.image = (ImageView) view.findViewById(R.id.clip_article_image_view);
        viewHolder.title = (TextView) view.findViewById(R.id.clip_article_title_text_view);
        viewHolder.topic = (TextView) view.findViewById(R.id.clip_article_topic_text_view);
        viewHolder.titleLayout = view.findViewById(R.id.clip_article_title_layout);
        viewHolder.removeButton = view.findViewById(R.id.img_clip_remove);
        return viewHolder;
    }

    public ClipArticleAdapter(Context context, ArrayList articles, ClipArticleFragment fragment) {
        this.context = context;
        this.articles = articles;
        this.fragment = fragment;
        // Padding pixel sizes are resolved once here and reused for every bind.
        this.bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.stretch_44);
        this.topPadding = context.getResources().getDimensionPixelSize(R.dimen.stretch_36);
        this.sidePadding = context.getResources().getDimensionPixelSize(R.dimen.stretch_20);
        this.itemPadding = context.getResources().getDimensionPixelSize(R.dimen.stretch_12);
        this.throttle = new ClickThrottle(0);
    }
}
