package app.guide;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * カテゴリ行のビューホルダ
 */
public final class GuideCategoryHolder {

    /**
     * コンテンツ
     */
    public LinearLayout root;

    /**
     * カテゴリ名
     */
    public TextView name;

    /**
     * 完了バッジ
     */
    public ImageView badge;

    /**
     * 期間
     */
    public TextView term;
}
