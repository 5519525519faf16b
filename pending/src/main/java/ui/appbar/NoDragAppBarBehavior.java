package ui.appbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.e_2;

/**
 * AppBarドラッグ禁止
 */

public final class NoDragAppBarBehavior extends e_2 {

    public NoDragAppBarBehavior() {
    }

    /**
     * The layout argument is ignored; every app bar using this behavior gets false.
     */
    @Override
    public final boolean a(AppBarLayout appBarLayout) {
        return false;
    }
}
