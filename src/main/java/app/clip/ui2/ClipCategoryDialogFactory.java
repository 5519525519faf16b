/*
 * Builds the category dialog: create passes its integer argument to createArguments and, when a
 * target fragment is set, also uses it as the request code registered with that fragment.
 */
package app.clip.ui2;

import android.content.Context;

import dialog.CommonDialogBuilder;

import net.Zenrorex.activity.clip.fragment.ClipCategoryDialogFragment;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;

public final class ClipCategoryDialogFactory extends CommonDialogBuilder {
    @Override
    public final CommonDialogFragment create(int _i) {

        ClipCategoryDialogFragment dialog = new ClipCategoryDialogFragment();
        dialog.setArguments(createArguments(_i));
       // Without a target fragment the dialog is returned with its arguments only.
       if (this.targetFragment != null) {
            dialog.setTargetFragment(this.targetFragment, _i);
        }

        return dialog;
    }

    public ClipCategoryDialogFactory(Context context) {
        super(context);
    }

}
