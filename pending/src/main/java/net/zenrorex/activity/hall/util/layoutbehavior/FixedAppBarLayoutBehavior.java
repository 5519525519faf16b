package net.Zenrorex.activity.hall.util.layoutbehavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class FixedAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixedAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // q is replaced by an instance whose a() returns false for every AppBarLayout.
        q = new AppBarLayout.Behavior.a() {
            @Override
            public boolean a(AppBarLayout appBarLayout) {
                return false;
            }
        };
    }
}
