package app.ui2;

import android.view.View;

/**
 * Told when the base view's user content has been inflated.
 */
public interface UserViewListener {
    void onUserViewLoaded(View userView);
}
