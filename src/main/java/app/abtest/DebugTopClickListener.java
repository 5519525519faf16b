/*
 * Dispatches clicks on the debug top screen according to the mode fixed at construction. Mode 0
 * replaces the content of the debug_top container with an OpenWebViewFragment. Modes 1 and 2 start
 * DebugABTestActivity and CommonButtonTemplate. Any other mode shows a confirmation dialog whose
 * Japanese message, OK label and negative label are set here.
 */
package app.abtest;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import dialog.CommonDialogBuilder;

import net.Zenrorex.R;
import net.Zenrorex.debug.CommonButtonTemplate;
import net.Zenrorex.debug.DebugABTestActivity;
import net.Zenrorex.debug.DebugTop;
import net.Zenrorex.debug.OpenWebViewFragment;

public final class DebugTopClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugTop top;

    public DebugTopClickListener(DebugTop top, int mode) {
        this.mode = mode;
        this.top = top;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        DebugTop top = this.top;
        switch (mode) {
            case 0:
                int flag = DebugTop.DEFAULT_FLAG;
                FragmentManager fragmentManager = top.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.debug_top, new OpenWebViewFragment(), null);
                // Putting the replace on the back stack means the back button undoes it and
                // restores the previous content, instead of leaving the activity.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case 1:
                flag = DebugTop.DEFAULT_FLAG;
                // The activity itself is the Intent's context, so the new screen starts in its
                // task without extra flags.
                top.startActivity(new Intent(top, DebugABTestActivity.class));
                break;
            case 2:
                flag = DebugTop.DEFAULT_FLAG;
                top.startActivity(new Intent(top, CommonButtonTemplate.class));
                break;
            default:
                flag = DebugTop.DEFAULT_FLAG;
                // The builder gets the application context, while the dialog is shown through the
                // activity's support fragment manager.
                CommonDialogBuilder builder = new CommonDialogBuilder(top.getApplicationContext());
                builder.message = "サーバーを切り替えるとアプリ内のデータが全消去されます。\n 再起動後、切り替えたいサーバーを選んでください";
                builder.positiveLabel = "OK";
                builder.negativeLabel = "キャンセル";
                builder.cancelable = false;
                builder.create(1).show(top.getSupportFragmentManager(), null);
        }

    }
}
