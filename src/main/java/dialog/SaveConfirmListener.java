package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import net.Zenrorex.activity.program.ProgramSelectActivity;

/**
 * The OK of a "this replaces your data" confirmation, by kind. Kind 1 (the reception program
 * template choice): the current tasks are replaced by the chosen template's and the screen closes
 * with RESULT_OK.
 */
public final class SaveConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int value;
    public final int kind;

    public SaveConfirmListener(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            ProgramSelectActivity activity = (ProgramSelectActivity) target;
            activity.replaceTasks(value);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
