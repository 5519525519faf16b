package hall;

/**
 * A screen that hosts the recommended-hall list fragment.
 */
public interface RecommendHallListHost extends app.clip.ui.RecommendHallListener {
}
