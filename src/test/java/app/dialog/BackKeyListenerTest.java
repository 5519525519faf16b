/*
 * Checks BackKeyListener on a shown SDSDialogFragment. A back key down event passes through.
 * Releasing the key cancels the dialog and reports handled only while the fragment is cancelable.
 * The fragment is added with commitNow, so its dialog exists before the listener is made.
 */
package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import calvizo.sds.notification.SDSDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyListenerTest {

    @Test
    public void backKeyCancelsOnReleaseOnlyWhileCancelable() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SDSDialogFragment fragment = new SDSDialogFragment();
        // The fragment gets its title and message arguments before it is added.
        Bundle args = new Bundle();
        args.putString("title", "title");
        args.putString("message", "message");
        fragment.setArguments(args);
        fragment.a = "OK";
        // commitNow adds the fragment synchronously, so getDialog on the next line already returns
        // its dialog.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        Dialog dialog = fragment.getDialog();
        // The cancelable flag is changed after the listener is made and still takes effect, so the
        // listener checks the fragment at each key event.
        BackKeyListener listener = new BackKeyListener(fragment);

        // The press is not consumed.
        assertFalse(listener.onKey(dialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Not cancelable: the release is left unhandled and the dialog stays.
        fragment.setCancelable(false);
        assertFalse(listener.onKey(dialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.isShowing());
        // Cancelable: the release cancels it.
        fragment.setCancelable(true);
        assertTrue(listener.onKey(dialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Pending main-looper work is run before the dialog is checked, so the dismissal has taken
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
