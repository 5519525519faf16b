/*
 * Opens SearchClientFreeWordActivity with a flag saying whether the search came from the home
 * wedding screen, and wraps the intent in a DefaultIntentLauncher.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;
import net.Zenrorex.activity.hall.SearchClientFreeWordActivity;

public final class SearchFreeWordLauncher extends LaunchRequest {
    /**
     * Set this before createIntent. It defaults to false and is copied into the intent on each
     * call.
     */
    public boolean isFromHomeWedding;

    public SearchFreeWordLauncher(ComponentActivity activity) {
        super(activity);
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent((ComponentActivity) activity, SearchClientFreeWordActivity.class);
        intent.putExtra("keyIsFromHomeWedding", this.isFromHomeWedding);
        return intent;
    }

    @Override
    public final ActivityLauncher wrapIntent(Intent intent) {
        return new DefaultIntentLauncher(intent, (ComponentActivity) activity);
    }
}
