/*
 * Collects dialog settings in public fields and turns them into a CommonDialogFragment: create
 * builds the fragment, attaches the Bundle from createArguments and links a result target. The set
 * methods resolve string resources through the stored Context, so it must be usable when they are
 * called.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import net.Zenrorex.fragment.dialog.CommonDialogFragment;

/**
 * {@link CommonDialogFragment}を生成するビルダー
 */
public class CommonDialogBuilder {

    public final Context context;

    public String message;

    public String title;

    public String positiveLabel;

    public String negativeLabel;

    public String neutralLabel;

    public boolean singleChoice;

    public CharSequence[] items;

    /**
     * Stays -1 unless set and is passed unchanged as the checkedItem argument.
     */
    public int checkedItem = -1;

    public boolean cancelable = true;

    public boolean canceledOnTouchOutside = true;

    public Fragment targetFragment;

    /**
     * The fragment that receives the dialog's result when no targetFragment is set.
     */
    public Fragment listener;

    public ArrayList disableItems;

    public CommonDialogBuilder(final Context context) {
        this.context = context;
    }

    public CommonDialogFragment create(final int requestCode) {
        final CommonDialogFragment ret = new CommonDialogFragment();
        ret.setArguments(createArguments(requestCode));
        // targetFragment takes precedence over listener; when both are null no target is set, and
        // the requestCode reaches the fragment only through its arguments.
        final Fragment target = targetFragment != null ? targetFragment : listener;
        if (target != null) {
            ret.setTargetFragment(target, requestCode);
        }
        return ret;
    }

    public final Bundle createArguments(final int requestCode) {

        final Bundle arguments = new Bundle();
        arguments.putString("message", this.message);
        arguments.putString("title", this.title);
        arguments.putString("negativeLabel", this.negativeLabel);
        arguments.putString("neutralLabel", this.neutralLabel);
        arguments.putString("positiveLabel", this.positiveLabel);
        // The builder has no icon field, so iconId is always 0.
        arguments.putInt("iconId", 0);
        arguments.putInt("requestCode", requestCode);
        arguments.putBoolean("cancelable", this.cancelable);
        arguments.putBoolean("canceledOnTouchOutside", this.canceledOnTouchOutside);

        arguments.putCharSequenceArray("items", items);

        arguments.putIntegerArrayList("disableItems", disableItems);

        // The builder has no multi-choice settings, so checkedItems is always written as null and
        // isMultiChoice as false; only single-choice state comes from the fields.
        final boolean[] checkedItems = null;
        arguments.putBooleanArray("checkedItems", checkedItems);

        final boolean multiChoice = false;
        arguments.putBoolean("isMultiChoice", multiChoice);
        arguments.putInt("checkedItem", checkedItem);
        arguments.putBoolean("isSingleChoice", singleChoice);

        return arguments;
    }

    /**
     * Resolves the resource at once; the stored String, not the id, is what goes into the
     * arguments.
     */
    public final void setMessage(final int resId) {
        this.message = context.getString(resId);
    }

    public final void setPositiveLabel(final int resId) {
        this.positiveLabel = context.getString(resId);
    }

    public final void setNegativeLabel(final int resId) {
        this.negativeLabel = context.getString(resId);
    }
}
