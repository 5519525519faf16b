package app.hall.clienttop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search top's banner state: the visibility and whether the banner is gone. */
@RunWith(RobolectricTestRunner.class)
public class SelectionViewModelTest {

    @Test
    public void theBannerIsMarkedGoneOnlyForTheGoneVisibility() {
        SelectionViewModel viewModel = new SelectionViewModel();

        viewModel.setSelection(View.GONE);
        assertEquals(View.GONE, viewModel.count.getValue());
        assertEquals(true, viewModel.visible.getValue());

        viewModel.setSelection(View.VISIBLE);
        assertEquals(View.VISIBLE, viewModel.count.getValue());
        assertEquals(false, viewModel.visible.getValue());
    }
}
