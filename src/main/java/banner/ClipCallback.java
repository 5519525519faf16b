package banner;

/**
 * Told about the page a bunched banner carousel shows (the carousel's select listener).
 */
public interface ClipCallback {
}
