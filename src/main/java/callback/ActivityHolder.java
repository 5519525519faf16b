package callback;

import android.view.View;

import java.util.ArrayList;

import app.callbacks.SwitchClickListener;
import app.clicks2.MultiCellAdapter;
import app.onboarding2.CategoryOption;
import app.onboarding2.GuestCategory;
import app.onboarding2.NoneOption;
import app.onboarding2.NumericOption;
import app.onboarding2.SelectionOption;
import net.Zenrorex.activity.other.onboarding.OnboardingCustomerCategoryQuestionFragment;

/**
 * The host of the onboarding's guest category list (kind 24): a tapped category changes the
 * answer, and the next button follows whether anything is chosen. "Undecided" is an answer of its
 * own; the other categories are chosen together, a second tap dropping one.
 */
public final class ActivityHolder implements SwitchClickListener.OnItemClick {
    public final int kind;
    public final Object target;

    public ActivityHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int kind, Object item) {
        OnboardingCustomerCategoryQuestionFragment fragment = (OnboardingCustomerCategoryQuestionFragment) target;
        MultiCellAdapter adapter = fragment.categoryAdapter;
        adapter.selected = next((SelectionOption) adapter.selected, (GuestCategory) item);
        adapter.notifyDataSetChanged();
        View nextButton = fragment.nextButton;
        boolean chosen = !(adapter.selected instanceof NoneOption);
        nextButton.setEnabled(chosen);
        nextButton.setSelected(chosen);
    }

    /** The answer after tapping the category. */
    static SelectionOption next(SelectionOption current, GuestCategory tapped) {
        if (tapped == GuestCategory.UNDECIDED) {
            return current instanceof NumericOption ? new NoneOption() : new NumericOption();
        }
        if (!(current instanceof CategoryOption)) {
            return new CategoryOption(tapped);
        }
        ArrayList items = ((CategoryOption) current).items;
        if (!items.remove(tapped)) {
            items.add(tapped);
        }
        return items.isEmpty() ? new NoneOption() : current;
    }
}
