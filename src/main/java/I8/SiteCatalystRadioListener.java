package I8;

import android.widget.RadioGroup;

import net.Zenrorex.debug.DebugSiteCatalystActivity;
import za.SiteCatalystConfig;

/**
 * The option groups of the analytics debug screen: 0 chooses the setting the events are sent with,
 * 1 the extended prop set (any option but the first), 2 clears the stored analytics settings.
 */
public final class SiteCatalystRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final DebugSiteCatalystActivity activity;
    public final int kind;

    public SiteCatalystRadioListener(DebugSiteCatalystActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0:
                activity.config = new SiteCatalystConfig(checkedId);
                break;
            case 1:
                activity.extendedProps = group.getChildCount() > 0 && group.getChildAt(0).getId() != checkedId;
                break;
            default:
                activity.settings.edit().clear().apply();
        }
    }
}
