package app.hall.ui;

import net.Zenrorex.ui.ResizableDrawableTextView;

/**
 * 描画テキスト設定用ホルダー
 */
public final class ResizableTextHolder {

    /**
     * Not final and starts null, so it must be assigned before use.
     */
    public ResizableDrawableTextView drawableText;
}
