package app.guide;

import android.widget.TextView;

/**
 * 要素title用のビューホルダ。文字列のみ。
 */
public final class TitleHolder {

    /**
     * ラベル
     */
    public TextView label;
}
