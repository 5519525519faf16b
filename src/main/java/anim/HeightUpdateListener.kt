package anim

import android.animation.ValueAnimator
import android.view.View

/**
 * Follows a height animation: each frame's value becomes the view's height (kind 0).
 */
class HeightUpdateListener(val kind: Int, val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }
}
