/*
 * Builds a LoginCheckActivity intent for the guide top phase, carrying the guide setting flag and,
 * when it is set, the prop52 text.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import net.Zenrorex.activity.other.LoginCheckActivity;

public final class GuideLoginLauncher extends BaseIntentLauncher {
    public String prop52ForGuide;
    public boolean isStartSettingForGuide;

    @Override
    public final Intent createBaseIntent() {
        Intent intent = new Intent((ComponentActivity) activity, LoginCheckActivity.class);
        intent.putExtra("loginCheckKind", LoginCheckKind.GUIDE_PHASE_TOP);
        String prop52 = this.prop52ForGuide;
        // A null value is left out entirely instead of being stored, so the target sees no extra.
        if (prop52 != null) {
            intent.putExtra("prop52ForGuideLoginAppeal", prop52);
        }

        // This extra is always written, and it is false if the field was never set.
        intent.putExtra("isStartSettingForGuideTop", this.isStartSettingForGuide);
        return intent;
    }

    public GuideLoginLauncher(ComponentActivity activity, int kind) {
        super(activity, kind);
    }
}
