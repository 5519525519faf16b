/*
 * Binds guide articles to list rows, using one of two row layouts picked by viewType. Type 1 rows
 * show a title plus a thumbnail loaded from the article's URL. Other types show only the title.
 * Each row's child views are kept in an ArticleViewHolder stored as the view tag, so recycled rows
 * skip the lookups. Each row also gets a fresh FeedClickListener for its current position.
 */
package app.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.action.ActionRouter;
import app.common.MiscUtils;
import app.feed.FeedClickListener;
import app.media.ImageLoadOptions;
import app.media.ImageTransform;

import guide.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.dto.ws.guide.GuideArticle;
import net.Zenrorex.ui.ZexyTextView;



/**
 * ダンドリ記事の表示
 */
public final class GuideArticleAdapter extends ArrayAdapter<GuideArticle> {

    /**
     * ダンドリ記事リスト
     */
    public final List<GuideArticle> articles;

    /**
     * 表示タイプ
     */
    public final int viewType;

    /**
     * ダンドリのアクティビティインスタンス
     */
    public final GuideCategoryTopActivity activity;

    /**
     * レイアウトインフレータ
     */
    public final LayoutInflater inflater;

    /**
     * コンストラクタ
     *
     * @param context 読み込み元コンテクスト
     * @param articles ダンドリ記事リスト
     * @param viewType 表示タイプ
     * @param activity ダンドリのアクティビティインスタンス
     */
    public GuideArticleAdapter(GuideCategoryTopActivity context, ArrayList<GuideArticle> articles, int viewType, GuideCategoryTopActivity activity) {
        // Layout resource 0 is passed because getView inflates its own layouts and never relies on
        // ArrayAdapter's default row creation.
        super(context, 0, articles);
        this.articles = articles;
        this.viewType = viewType;
        this.activity = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * データの個数
     *
     * @return リストサイズ
     */
    @Override
    public int getCount() {
        // Counts the same list that was handed to the superclass, so both views of the data agree.
        return articles.size();
    }

    /**
     * 画面表示するViewをリスト内の各要素同士でパーツを再利用しながら作り込む。
     *
     * @param position List内の要素の位置
     * @param convertView 利用可能な場合には再生成するViewオブジェクト
     * @param parent 親ViewGroup
     * @return Viewパーツに設定を行い実際に表示させるViewを返す
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Holder pattern
        ArticleViewHolder holder;

        // 内容の更新
        if (convertView == null) {
            // 再利用できるViewが渡されていない場合
            // 新しく再利用可能なViewを作成し、そこにHolderのパターンを利用してデータとViewパーツを紐付ける
            if (viewType == 1) {

                // Only this layout fills thumb and progress. In the other branch they stay null,
                // which is why the image load below is also limited to viewType 1.
                convertView = inflater.inflate(R.layout.guide_category_top_application_article_item, parent, false);

                holder = new ArticleViewHolder();
                holder.title = (ZexyTextView) convertView.findViewById(R.id.guide_category_top_application_article_title);
                holder.thumb = (ImageView) convertView.findViewById(R.id.guide_category_top_application_article_thumb);
                holder.progress = (ProgressBar) convertView.findViewById(R.id.guide_category_top_application_article_progress_bar);
            } else {
                convertView = inflater.inflate(R.layout.guide_category_top_related_article_item, parent, false);

                holder = new ArticleViewHolder();
                holder.title = (ZexyTextView) convertView.findViewById(R.id.guide_category_top_related_article_title);
            }

            // The holder is cached on the view. A recycled convertView comes from this same
            // adapter with its single viewType, so the tag always has the matching shape.
            convertView.setTag(holder);

        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        // Populate the data into the template view using the data object
        GuideArticle article = articles.get(position);

         // Set item views based on your views and data model
        holder.title.setText(article.pageTitle);
       
        // 表示タイプが1の場合のみサムネイル画像を読み込む
        if (this.viewType == 1) {

            // The same colour resource serves as the placeholder in all three image slots of
            // ImageLoadOptions.
            final Integer imagePlaceHolder = R.color.base_bg;

            // Loads the thumbnail into holder.thumb. The DispatchRunnable and ActionRouter both
            // receive the holder, so their callbacks act on this row's views rather than on any
            // captured position.
            MiscUtils.loadImageSized(
                     article.thumbImageUrl,
                     holder.thumb,
                     new ImageLoadOptions(
                             imagePlaceHolder,
                             imagePlaceHolder,
                             imagePlaceHolder,
                             MiscUtils.singletonList2(ImageTransform.INSTANCE),
                             false,
                             java.util.Collections.emptyList(),
                             null, 
                             new DispatchRunnable(1, holder), 
                             new ActionRouter(25, holder))); 
        }

        // The listener is replaced on every bind because a recycled row can now stand for a
        // different position.
        convertView.setOnClickListener(new FeedClickListener(this, position, 1));

        return convertView;
    }
}
