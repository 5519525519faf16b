package imagescale;

import java.util.Collections;
import java.util.List;

/**
 * Image transformation lists for image loading.
 */
public final class ImageScale {
    /**
     * No transformation: the image is shown as loaded.
     */
    @SuppressWarnings("rawtypes")
    public static final List DEFAULT = Collections.EMPTY_LIST;

    private ImageScale() {
    }
}
