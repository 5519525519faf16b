package app.guide;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * カテゴリのビューホルダ
 */
public final class CategoryViewHolder {

    /**
     * タイトル
     */
    public TextView name;

    /**
     * 説明文
     */
    public TextView desc;

    /**
     * サムネイル
     */
    public ImageView thumbnail;

    /**
     * 完了バッジ
     */
    public ImageView badge;
}
