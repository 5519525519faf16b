package app.guide;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * テキストと画像セットのビューホルダ
 */
public final class TextImageHolder {

    /**
     * ラベル
     */
    public TextView label;

    /**
     * アイコン
     */
    public ImageView icon;
}
