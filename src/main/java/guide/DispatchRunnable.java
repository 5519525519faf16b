/*
 * One FailureCallback class serves five kinds of target, and type selects which. onCancel casts
 * target to that type's class and adjusts its views. Type 0 removes the category top progress bar,
 * 1 hides an article holder's progress, 2 shows a free-word holder's content view if it exists, 3
 * applies a border image view's stroke, and any other type sets a fair cassette image's stroke
 * width.
 */
package guide;

import android.view.View;

import app.guide.ArticleViewHolder;

import app.util2.CommonUtil;

import app.ui2.FairSubCassetteView;

import app.hall.ui.ClientFreeWordHolder;

import app.media.FailureCallback;

import com.google.android.material.imageview.ShapeableImageView;

import net.Zenrorex.R;
import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.ui.BorderImageView;

public final class DispatchRunnable implements FailureCallback {

    public final Object target;
    public final int type;

    /**
     * The type must match the class of obj; on a mismatch, onCancel throws ClassCastException at
     * the cast.
     */
    public DispatchRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // app.media.FailureCallback
    public final void onCancel() {
        switch (this.type) {
            case 0:
                ((GuideCategoryTopActivity) this.target).findViewById(R.id.guide_category_top_basic_article_progress_bar).setVisibility(View.GONE);
                break;
            case 1:
                ((ArticleViewHolder) this.target).progress.setVisibility(View.INVISIBLE);
                break;
            case 2:
                View view = ((ClientFreeWordHolder) this.target).contentView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                BorderImageView borderImageView = (BorderImageView) this.target;
                // The card radius is the corner radius less half the border width, so a corner
                // radius of 12 with a border of 4 gives 10.
                borderImageView.cardView.setRadius(borderImageView.cornerRadius - (borderImageView.borderWidth / 2.0f));
                int i = borderImageView.borderWidth;
                borderImageView.strokeLayout.setPadding(i, i, i, i);
                borderImageView.strokeLayout.setBackground(borderImageView.strokeDrawable);
                break;
            default:
                ShapeableImageView shapeableImageView = ((FairSubCassetteView) this.target).imageView;
                // The stroke is 2 dp, converted to pixels for the image view's context.
                shapeableImageView.setStrokeWidth(CommonUtil.dpToPixels(shapeableImageView.getContext(), 2));
                break;
        }
    }
}
