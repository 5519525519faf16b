package image

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/**
 * Reads the EXIF orientation of an image stream.
 */
class ExifReader(input: InputStream) {
    private val exif = ExifInterface(input)

    /** The EXIF orientation tag (1 normal, 3 180°, 6 90°, 8 270°, ...). */
    fun getOrientation(): Int =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
}
