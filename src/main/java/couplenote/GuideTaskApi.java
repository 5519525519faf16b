package couplenote;

/**
 * Lock for building and sending the couple note's guide task status request.
 */
public final class GuideTaskApi {
    private GuideTaskApi() {
    }
}
