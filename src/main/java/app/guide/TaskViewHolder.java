package app.guide;

import android.widget.ImageView;
import android.widget.LinearLayout;

import net.Zenrorex.ui.ZexyTextView;

/**
 * タスク用のビューホルダ
 */
public final class TaskViewHolder {

    /**
     * 背景（行全体）
     */
    public LinearLayout row;

    /**
     * タイトル
     */
    public ZexyTextView title;

    /**
     * ダイヤアイコン
     */
    public ImageView diamond;
}
