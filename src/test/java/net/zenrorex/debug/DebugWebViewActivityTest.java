/*
 * Builds the debug browser activity and checks the page it loads on start. It then types an
 * address without a scheme, sends the editor's GO action, and checks that the web view loads that
 * text unchanged.
 */
package net.Zenrorex.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.Zenrorex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J17: the debug browser opens the address typed in its field, exactly as typed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugWebViewActivityTest {

    @Test
    public void theTypedAddressIsLoadedAsTyped() {
        DebugWebViewActivity activity = Robolectric.buildActivity(DebugWebViewActivity.class).setup().get();
        assertEquals("https://www.google.co.jp/", shadowOf(activity.webView).getLastLoadedUrl());

        EditText field = activity.findViewById(R.id.debug_webview_url);
        field.setText("reviews.example/s/page");
        // onEditorAction is called directly with GO and a null event, so no keyboard is involved.
        activity.onEditorAction(field, EditorInfo.IME_ACTION_GO, null);

        // No scheme is added: the last loaded URL equals the typed text.
        assertEquals("reviews.example/s/page", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
