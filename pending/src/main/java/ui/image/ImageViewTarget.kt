package ui.image

import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.lifecycle.e_2
import androidx.lifecycle.w_2
import imaging.DrawableConverter
import imaging.PickupArticleHolder

/**
 * Shows images in an [ImageView] and starts or stops an [Animatable] drawable
 * while the lifecycle owner is running.
 */
class ImageViewTarget(
    val view: ImageView,
) : e_2 {

    /**
     * updateAnimation reads this flag, so both lifecycle callbacks set it before calling
     * updateAnimation.
     */
    var isRunning = false

    override fun K(owner: w_2) {
        isRunning = true

        // Start the current animation, if any.
        updateAnimation()
    }

    override fun z(owner: w_2) {
        isRunning = false

        // Stop the current animation, if any.
        updateAnimation()
    }

    /** Starts or stops the [view]'s drawable if it is an [Animatable]. */
    fun updateAnimation() {
        val drawable = view.drawable
        if (drawable !is Animatable) return

        if (isRunning) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    fun setDrawableResult(image: PickupArticleHolder?) {
        // A null image clears the view, because setImageDrawable then receives null.
        val newDrawable = image?.let { DrawableConverter.toDrawable(it, view.resources) }
        val currentDrawable = view.drawable
        // The outgoing drawable is stopped first. updateAnimation only reaches whatever is set
        // afterwards, so a replaced animation would otherwise keep running.
        val media = currentDrawable as? Animatable
        media?.stop()

        view.setImageDrawable(newDrawable)
        updateAnimation()
    }

    /**
     * Equality and hashCode depend only on the view, so any two targets on the same ImageView are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false
        return this.view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun toString(): String {
        return "ImageViewTarget(view=$view)"
    }
}
