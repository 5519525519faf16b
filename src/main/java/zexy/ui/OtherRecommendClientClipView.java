/*
 * Clip toggle button for other recommended clients that supplies its own drawables and animations
 * to ClipToggleButton through two overrides.
 */
package zexy.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import net.Zenrorex.R;

import app.ui2.ClipToggleButton;

public class OtherRecommendClientClipView extends ClipToggleButton {

    public OtherRecommendClientClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setupAnimation() {
        // Shows an oval drawable behind the button in the inherited backgroundImage view.
        Drawable drawable = getContext().getDrawable(R.drawable.clip_other_recommend_oval);
        backgroundImage.setImageDrawable(drawable);
        backgroundImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setupImage() {
        // Registers the off and on images and the raw off and on animations.
        this.setResImageOff(R.drawable.clip32_off_non_margin);
        this.setResImageOn(R.drawable.clip32_on_non_margin);
        this.setResAnimationOff(R.raw.off);
        this.setResAnimationOn(R.raw.on);
    }
}
