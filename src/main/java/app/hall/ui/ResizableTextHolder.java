package app.hall.ui;

import net.Zenrorex.ui.ResizableDrawableTextView;

/**
 * Holds a single resizable text view, assigned by the caller.
 * 描画テキスト設定用ホルダー
 */
public final class ResizableTextHolder {

    public ResizableDrawableTextView textView;

    /**
     * Not final and starts null, so it must be assigned before use.
     */
    public ResizableDrawableTextView drawableText;
}
