/*
 * Item-click listener shared by two lists, picked by kind. Kind 0 enables the Button passed as
 * target and stores the tapped account in the chooser activity's state. Any other kind handles
 * taps in the program task list, where target is its ProgramTaskAdapter. activity and target must
 * have the types their kind expects, or the casts throw ClassCastException.
 */
package app.ui.listener;

import android.accounts.Account;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MultiTypeLazyHolder;

import app.launch2.MultiTargetLaunch;
import programtask.ProgramTaskAdapter;

import java.util.ArrayList;

import jp.co.prilelor.ridsso.view.chooseaccount.RSOChooseAccountActivity;

import net.Zenrorex.R;
import net.Zenrorex.activity.program.ProgramTaskListActivity;
import net.Zenrorex.dto.program.ProgramTaskDto;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final int kind;
    public final AppCompatActivity activity;
    public final Object target;

    public ItemClickHandler(AppCompatActivity appCompatActivity, Object obj, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                ((Button) this.target).setEnabled(true);
                MultiTypeLazyHolder dataHolder = ((RSOChooseAccountActivity) activity).state;
                ArrayList arrayList = (ArrayList) dataHolder.c;
                // The size check drops taps outside the list: with 3 accounts, position 3 leaves x
                // unchanged, though the button was already enabled above.
                if (arrayList != null && arrayList.size() > i) {
                    dataHolder.x = (Account) ((ArrayList) dataHolder.c).get(i);
                    return;
                }
                return;

            default:

                ProgramTaskListActivity programTaskListActivity = (ProgramTaskListActivity) activity;
                // No bounds check is made here, so position i must be valid for tasks or get
                // throws IndexOutOfBoundsException.
                ProgramTaskDto programTaskDto = (ProgramTaskDto) programTaskListActivity.tasks.get(i);
                // Taps on rows whose taskId is 9999 do nothing at all.
                if (programTaskDto.taskId != 9999) {
                    ProgramTaskAdapter programTaskAdapter = (ProgramTaskAdapter) this.target;
                    // In selection mode a tap sets the row's delete checkbox to the opposite of
                    // the task's isChecked value, not of the checkbox's current state.
                    if (programTaskAdapter.selectionMode) {
                        ((CheckBox) view.findViewById(R.id.idBtnDelSw)).setChecked(!programTaskDto.isChecked);
                        return;
                    } else {
                        // Outside selection mode the tapped task goes as payload into a
                        // MultiTargetLaunch, which is dispatched through addProgramLauncher.
                        MultiTargetLaunch multiTargetLaunch = new MultiTargetLaunch(programTaskListActivity, true);
                        multiTargetLaunch.payload = programTaskDto;
                        multiTargetLaunch.launch().dispatch(programTaskListActivity.addProgramLauncher);
                        return;
                    }
                }
                return;
        }
    }

}
