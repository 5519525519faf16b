/*
 * Holds the child views of one article row, looked up once in TagArticleAdapter.getView and kept
 * as the row view's tag for reuse.
 */
package tagarticle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.Zenrorex.ui.ZexyImageView;
import net.Zenrorex.ui.ZexyTextView;

public final class ArticleItemViewHolder {

    public View clipProgress;
    public ZexyTextView topicText;
    public ZexyTextView clipCountText;
    public ZexyTextView titleText;
    public ZexyImageView thumbImage;
    public FrameLayout cassetteFrame;
    public ImageView newImage;
    public ZexyImageView clipButton;
}
