package hall;

/**
 * A screen that hosts the recommended-hall list fragment.
 */
public interface RecommendHallListHost {
}
