/*
 * A toggle button drawn as a Lottie animation over a clickable background image. The styled
 * attribute at index 0 picks a ClipSize entry, defaulting to index 1, which sets both views' sizes
 * in dp. Background clicks go to a MultiActionClickListener and animation events go to a
 * ClipAnimatorListener, both given this view. setClipped updates clipState and moves the animation
 * to that state's progress.
 */
package net.Zenrorex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import anim.ClipAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import net.Zenrorex.R
import app.home2.HomeResourceIds
import app.util2.CommonUtil
import widget.ClipSize
import widget.IClipCallBack
import app.ui2.MultiActionClickListener
import app.ui2.ToggleState

class ZexyClipButton(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    var callBack: IClipCallBack? = null

    /**
     * The JvmName keeps this explicit setter from clashing on the JVM with the setCallBack
     * generated for the callBack property.
     */
    @JvmName("withCallBack")
    fun setCallBack(callBack: IClipCallBack?) {
        this.callBack = callBack
    }
    /**
     * Starts OFF. Only setClipped in this class changes it.
     */
    var clipState: ToggleState = ToggleState.OFF
    val animationView: LottieAnimationView

    init {
        View.inflate(context, R.layout.ui_clip_button, this)
        animationView = findViewById(R.id.clip_button_animation)
        val background = findViewById<ImageView>(R.id.clip_button_background)
        val typedArray =
            context.theme.obtainStyledAttributes(attributeSet, HomeResourceIds.seventhStyleIds, 0, 0)

        // An attribute value outside the ClipSize entries throws, and finally still recycles the
        // TypedArray.
        val clipSize = try {
            ClipSize.entries[
                typedArray.getInteger(
                    0,
                    1
                )
            ]
        } finally {
            typedArray.recycle()
        }

        val animWidth = clipSize.animationSize
        val bgSize = clipSize.backgroundSize

        // Width and height both use animationSize, so the animation view is square. The background
        // is square too, at backgroundSize.
        animationView.layoutParams.width = CommonUtil.dpToPixels(
            animationView.context,
            animWidth
        )
        animationView.layoutParams.height = CommonUtil.dpToPixels(
            animationView.context,
            clipSize.animationSize
        )
        animationView.setAnimation(R.raw.ui_clip)
        animationView.addAnimatorListener(
            ClipAnimatorListener(
                animationView,
                this
            )
        )
        background.layoutParams.width = CommonUtil.dpToPixels(background.context, bgSize)
        background.layoutParams.height = CommonUtil.dpToPixels(background.context, bgSize)
        background.setOnClickListener(MultiActionClickListener(this, 0))
    }

    fun setClipped(clipped: Boolean) {
        val currentState = this.clipState
        // Does nothing when the requested state already holds; for example, setClipped(true) while
        // ON is ignored.
        if ((currentState == ToggleState.ON) != clipped) {
            this.clipState = if (!clipped) ToggleState.OFF else ToggleState.ON
            val lottie = this.animationView
            // clipState has already changed at this point, so during a running animation only the
            // visual update is skipped.
            if (lottie.isAnimating) {
                return
            }

            // Sets both the current progress and the maximum progress to the new state's value
            // before playAnimation.
            lottie.setProgress(this.clipState.progress)
            lottie.setMaxProgress(this.clipState.progress)
            lottie.playAnimation()
        }
    }
}
