package image;

/**
 * A photo of a list row, by its image URL.
 */
public class ImageRef {

    public String url;

    public ImageRef(String url) {
        this.url = url;
    }
}
