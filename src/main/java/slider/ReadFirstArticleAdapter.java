/*
 * Drives a RecyclerView slider from the articles list. setArticles swaps in a new list and redraws
 * all rows. Each row is inflated from feed_read_first_article_item, and the article's thumbnail
 * URL is loaded into the row's image. A tap launches a WebViewLauncher on the article URL from the
 * tapped view's activity.
 */
package slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.MiscUtils;
import app.feed.FeedTopHostHolder;
import app.launch2.WebViewLauncher;
import feed2.ReadFirstArticleBanner;
import net.Zenrorex.R;

/**
 * Slider of the "read first" articles in the feed top; a tap opens the article.
 */
public final class ReadFirstArticleAdapter extends RecyclerView.Adapter<ReadFirstArticleAdapter.ArticleHolder> {
    public FeedTopHostHolder host;
    public final ArrayList<ReadFirstArticleBanner> articles = new ArrayList<>();

    /**
     * Copies the given items, so later changes to the caller's list do not reach the slider until
     * the next call.
     */
    public final void setArticles(List<ReadFirstArticleBanner> list) {
        articles.clear();
        articles.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_read_first_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
        final ReadFirstArticleBanner article = articles.get(position);
        MiscUtils.loadImageInto(article.getThumbnailURL(), holder.image);
        // The listener captures this row's article, and the view's context must be a
        // ComponentActivity or the cast throws on tap.
        holder.itemView.setOnClickListener(v ->
                new WebViewLauncher((ComponentActivity) v.getContext(), article.getArticleURL()).launch().start());
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public static final class ArticleHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ArticleHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be an ImageView, or this cast throws.
            image = (ImageView) itemView;
        }
    }
}
