package anim

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import net.Zenrorex.ui.ZexyClipButton

/**
 * When a clip animation ends, shows the still frame of the button's current state (the one setClipped
 * shows), which setClipped may have changed while the animation ran.
 */
class ClipAnimatorListener(
    private val animationView: LottieAnimationView,
    private val button: ZexyClipButton
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        animationView.setMaxProgress(button.clipState.maxProgress)
        animationView.progress = button.clipState.progress
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
