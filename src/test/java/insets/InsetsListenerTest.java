package insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J17 and the photo viewer: a root view is padded by the system bars and the insets stop there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsetsListenerTest {

    @Test
    public void theViewTakesTheSystemBarInsetsAsPadding() {
        View view = new View(RuntimeEnvironment.getApplication());
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .build();
        WindowInsetsCompat result = new InsetsListener(19).onApplyWindowInsets(view, insets);
        assertEquals(24, view.getPaddingTop());
        assertEquals(48, view.getPaddingBottom());
        assertSame(WindowInsetsCompat.CONSUMED, result);
    }
}
