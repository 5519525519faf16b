package action;

/**
 * The host of the article free-word search results, whose gestures the result list passes on.
 */
public interface FwSearchResultFragmentListener {
}
