package review;

import net.Zenrorex.preference.ReviewPromotionPreference;

/**
 * What a review promotion call did: shown tells whether the dialog went up; close() ends the
 * promotion once the user has answered it, so it is not offered again.
 */
public final class ReviewPromotionResult {

    public final ReviewPromotionPreference preference;

    public boolean shown;

    public ReviewPromotionResult(ReviewPromotionPreference preference) {
        this.preference = preference;
    }

    public void close() {
        preference.isComplete = true;
        preference.save();
    }
}
