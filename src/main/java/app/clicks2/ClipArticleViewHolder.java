/*
 * Holds the views of one clipped-article row. ClipArticleAdapter.onCreateViewHolder fills every
 * field right after construction, so the fields are null until then.
 */
package app.clicks2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;
/**
 * クリップした記事のViewHolder
 */
public final class ClipArticleViewHolder extends BaseViewHolder {
    /** 記事画像のレイアウトView */
    public View imageLayout;
    /** 記事の画像View */
    public ImageView image;
    /** 記事のタイトルTextView */
    public TextView title;
    /** 記事のテーマTextView */
    public TextView topic;
    /** 記事タイトルのレイアウトView */
    public View titleLayout;
    /** クリップ解除View */
    public View removeButton;

    /**
     * The constructor only passes the row view up and looks nothing up itself.
     */
    public ClipArticleViewHolder(View view) {
        super(view);
    }
}
