package review;

import net.Zenrorex.preference.ReviewPromotionPreference;

/**
 * A store review prompt that was offered to the user. pending stays true while the prompt waits
 * for an answer.
 */
public final class ReviewPromotion {
    public final ReviewPromotionPreference preference;
    public boolean pending;

    public ReviewPromotion(ReviewPromotionPreference preference, boolean pending) {
        this.preference = preference;
        this.pending = pending;
    }

    /**
     * The user answered: the prompt is not offered again.
     */
    public final void close() {
        preference.isComplete = true;
        preference.shouldShow = false;
        preference.persist();
    }
}
