package callback;

/**
 * The host of the article free-word search results, which opens an article the results show.
 */
public interface ArticleFwSearchResultFragmentListener {
}
