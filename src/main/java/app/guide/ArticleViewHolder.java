package app.guide;

import android.widget.ImageView;
import android.widget.ProgressBar;

import net.Zenrorex.ui.ZexyTextView;

/**
 * 記事情報　ビューホルダ
 */
public final class ArticleViewHolder {

    /**
     * タイトル
     */
    public ZexyTextView title;

    /**
     * サムネイル
     */
    public ImageView thumb;

    /**
     * サムネイルのプログレスバー
     */
    public ProgressBar progress;
}
