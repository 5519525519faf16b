/*
 * Blurs a bitmap with RenderScript's intrinsic blur. transform first draws the source into a new
 * ARGB_8888 bitmap scaled by 1/sampling. It then blurs that copy from one allocation into a second
 * allocation, copies the result back over the copy and returns it, leaving the source untouched.
 * Radius and sampling are constants, so every instance produces the same cache key.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import imaging.ImageTransformation

/**
 * 画像をぼかす [ImageTransformation]
 */
class BlurTransformation(
        private val context: Context
) : ImageTransformation() {

    /**
     * 0-25
     */
    private val radius: Float = 25.0f
    /**
     * A sampling of 1.0 keeps the copy at the source's size; 2.0 would halve each side before
     * blurring.
     */
    private val sampling: Float = 1.0f

    init {
        // The range matches the upper limit that ScriptIntrinsicBlur.setRadius accepts.
        require(radius in 0.0f..25.0f) { "radius must be in [0, 25]." }
    }

    private val cacheKey: String =
            BlurTransformation::class.java.name + "-" + radius + "-" + sampling

    override fun cacheKey(): String = cacheKey

    override fun transform(srcBitmap: Bitmap): Bitmap {
        // FILTER_BITMAP_FLAG smooths the bitmap when it is drawn scaled.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val outBitmap = Bitmap.createBitmap(
                (srcBitmap.width / sampling).toInt(),
                (srcBitmap.height / sampling).toInt(),
                Bitmap.Config.ARGB_8888)
        Canvas(outBitmap).apply {
            // The scale must be set before drawBitmap so that the source is drawn at the reduced
            // size.
            scale(1 / sampling, 1 / sampling)
            drawBitmap(srcBitmap, 0f, 0f, paint)
        }
        var rs: RenderScript? = null
        var inAllocation: Allocation? = null
        var outAllocation: Allocation? = null
        var intrinsicBlur: ScriptIntrinsicBlur? = null
        try {
            // Each call creates and destroys its own RenderScript context.
            rs = RenderScript.create(context)
            inAllocation = Allocation.createFromBitmap(
                    rs, outBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            outAllocation = Allocation.createTyped(rs, inAllocation.type)
            // U8_4 matches the four 8-bit channels of the ARGB_8888 copy.
            intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            intrinsicBlur?.apply {
                setRadius(radius)
                setInput(inAllocation)
                forEach(outAllocation)
            }
            outAllocation?.copyTo(outBitmap)
        } finally {
            rs?.destroy()
            inAllocation?.destroy()
            outAllocation?.destroy()
            intrinsicBlur?.destroy()
        }
        return outBitmap
    }

    /**
     * The context's own toString is part of the string.
     */
    override fun toString(): String =
            "BlurTransformation(context=$context, radius=$radius, sampling=$sampling)"

}
