/*
 * Custom FrameLayout that shows a clip toggle as a static image and plays a Lottie animation when
 * the state changes. Subclasses supply the four resource ids through setupImage and
 * setupAnimation, which the constructor calls before drawing the off image. While animating is
 * true, setImageState records selected but leaves the image alone. ClipButtonAnimatorListener
 * redraws the image from selected when the animation ends or is cancelled.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.solver.AuthResultCode;
import app.util2.CommonUtil;

import com.airbnb.lottie.LottieAnimationView;

import net.Zenrorex.R;

/**
 * クリップボタンの見た目や操作性を担当するカスタムビュー。
 */
public abstract class ClipToggleButton extends FrameLayout {
    public int imageOnRes;
    public int imageOffRes;
    public int animationOnRes;
    public int animationOffRes;

    public final ImageView clipImage;
    public final LottieAnimationView clipAnimation;
    public final ImageView backgroundImage;

    /**
     * playAnimation sets this flag, and only ClipButtonAnimatorListener clears it, on end or
     * cancel; while it is true, further playAnimation calls are dropped.
     */
    public boolean animating;

    public boolean selected;

    /** Whether the item is clipped (the button shows its on state). */
    public boolean getClipped() {
        return selected;
    }

    public ClipToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(getContext(), R.layout.common_button_clip, this);

        clipImage = (ImageView) findViewById(R.id.common_clip_image);
		clipAnimation = (LottieAnimationView) findViewById(R.id.common_clip_animation);
		backgroundImage = (ImageView) findViewById(R.id.common_background_image);

        ClipButtonAnimatorListener animationListener = new ClipButtonAnimatorListener(this);
        clipAnimation.addAnimatorListener(animationListener);

        // These abstract hooks run inside this constructor, before any subclass constructor body
        // or field initializer runs. Implementations must rely only on state this class has
        // already set, and they set resources through the setRes setters.
        setupImage();
        setupAnimation();

        animating = false;

        setImageState(false);
    }

    public abstract void setupAnimation();

    public abstract void setupImage();

    public void setResImageOn(final int resId) {
        imageOnRes = resId;
    }

    public void setResImageOff(final int resId) {
        imageOffRes = resId;
    }

    public void setResAnimationOn(final int resId) {
        animationOnRes = resId;
    }

    public void setResAnimationOff(final int resId) {
        animationOffRes = resId;
    }

    public final void setImageState(final boolean isOn) {

        selected = isOn;

        if (animating) {
            return;
        }

        clipImage.setImageResource(isOn ? imageOnRes : imageOffRes);
    }

    public final void resizeBackground() {

        LayoutParams params = (LayoutParams) backgroundImage.getLayoutParams();

        params.height = CommonUtil.dpToPixels(getContext(), 40);
        params.width = CommonUtil.dpToPixels(getContext(), 36);

        backgroundImage.setLayoutParams(params);
    }

    public final void playAnimation(final int result) {

        if (animating) {
            return;
        }

        animating = true;

        final int resId;
        final float maxProgress;

        // Code 1 plays the off animation to 40 percent and marks the button selected. Code 0 plays
        // the on animation to 50 percent and clears selected. Other codes leave selected as it was
        // and load resource 0 with max progress 0.
        switch (AuthResultCode.ordinal(result)) {

            case 1:
                resId = animationOffRes;
                maxProgress = 0.4f;
                selected = true;
                break;

            case 0:
                resId = animationOnRes;
                maxProgress = 0.5f;
                selected = false;
                break;

            default:
                resId = 0;
                maxProgress = 0.0f;
                break;
        }

		clipAnimation.setAnimation(resId);
		clipAnimation.setMaxProgress(maxProgress);
		clipAnimation.setVisibility(VISIBLE);
		clipAnimation.playAnimation();
    }
}
