package app.clip.ui;

/**
 * Activity that hosts the recommended hall list (OtherRecommendHallClientActivity).
 */
public interface RecommendHallListener {
}
