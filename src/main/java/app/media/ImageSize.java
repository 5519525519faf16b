/*
 * The fixed image sizes asked of the image server, as nine shared constants; the private
 * constructor means no other size can be made. A height of 0 fixes only the width, as in SIZE_338,
 * while SIZE_672_378 fixes both. Implementing both marker interfaces lets each constant go into
 * lists of either element type.
 */
package app.media;

/**
 * The fixed sizes the image server is asked for: width x height in px, height 0 for width only.
 */
public final class ImageSize implements ImageSize3, ImageSizeSpec {
    public static final ImageSize SIZE_148_148 = new ImageSize(148, 148);
    public static final ImageSize SIZE_218 = new ImageSize(218, 0);
    public static final ImageSize SIZE_218_218 = new ImageSize(218, 218);
    public static final ImageSize SIZE_250_250 = new ImageSize(250, 250);
    public static final ImageSize SIZE_272_272 = new ImageSize(272, 272);
    public static final ImageSize SIZE_338 = new ImageSize(338, 0);
    public static final ImageSize SIZE_458 = new ImageSize(458, 0);
    public static final ImageSize SIZE_544_544 = new ImageSize(544, 544);
    public static final ImageSize SIZE_672_378 = new ImageSize(672, 378);

    public final int width;
    public final int height;

    private ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
