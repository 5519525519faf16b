package app.guide;

import android.widget.TextView;

/**
 * ラベルのみのビューホルダ
 */
public final class LabelHolder {

    /**
     * ラベル
     */
    public TextView label;
}
