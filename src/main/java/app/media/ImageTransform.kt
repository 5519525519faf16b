package app.media

/**
 * A size an image is requested at. Image options list the sizes that may be loaded; the companion
 * is the original size, which leaves the image as it is.
 */
interface ImageTransform {

    /** Rounded corners that follow the view's shape, at the original size. */
    object FlexibleRoundedCornerTransform : ImageTransform

    companion object : ImageTransform {
        @JvmField
        val DEFAULT: ImageTransform = this

        @JvmField
        val INSTANCE: ImageTransform = this

        @JvmField
        val NONE: ImageTransform = this

        @JvmField
        val IDENTITY: ImageTransform = this
    }
}
