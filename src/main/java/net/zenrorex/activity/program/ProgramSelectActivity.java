/*
 * Screen for choosing one of three task templates and copying it over the user's program task
 * list. Each button maps to a template kind (0, 1 or 2); when the intent reports existing tasks, a
 * confirmation dialog is shown first, otherwise the list is replaced right away and the activity
 * finishes with RESULT_OK. Replacement deletes every row at programTaskUri, then reads the
 * template rows of that kind and inserts them one by one.
 */
package net.Zenrorex.activity.program;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util2.DialogClickListener;

import app.db2.ZexyDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.program.ProgramTaskDto;

import dialog.SaveConfirmListener;

public class ProgramSelectActivity extends ProgramBaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public int taskCount;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createBaseView(R.layout.program_programselect);
        setTitle(R.string.program_title);
        Intent intent = getIntent();
        // Number of tasks already in the program, passed by the caller; a missing extra means 0,
        // which skips the confirmation.
        taskCount = intent.getIntExtra("keyTaskCount", DEFAULT_VALUE);
	}

    public void onClickImpression(View v) {
        confirmSave(0);
    }

    public void onClickAthome(View v) {
        confirmSave(2);
    }

    public void onClickGuest(View v) {
        confirmSave(1);
    }

    /**
     * kyoshuKind is final because the dialog's positive listener receives it; on the dialog path
     * this method itself neither replaces the tasks nor finishes.
     */
    public final void confirmSave(final int kyoshuKind) {
        if (taskCount > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(R.string.program_select_dialog_message);
            builder.setNegativeButton(R.string.cancel, new DialogClickListener(6));
            builder.setPositiveButton(R.string.ok, new SaveConfirmListener(this, kyoshuKind, 1));
            builder.show();
        } else {
            replaceTasks(kyoshuKind);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Returns template rows whose task_syubetsu equals the kind, ordered by task_id; the cursor is
     * closed on success and on any exception, which is then rethrown.
     */
    private List<ProgramTaskDto> selectTaskList(int kyoshuKind) {
        List<ProgramTaskDto> dto = new ArrayList<ProgramTaskDto>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ZexyContentProvider.programTaskTemplateUri, ZexyDatabaseHelper.programTaskDetailColumns, "task_syubetsu=?", new String[]{String.valueOf(kyoshuKind)}, "task_id ASC");
            while (cursor.moveToNext()) {
                ProgramTaskDto taskDto = new ProgramTaskDto();
                taskDto.taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
                taskDto.taskNm = cursor.getString(cursor.getColumnIndex("task_nm"));
                taskDto.taskTime = cursor.getString(cursor.getColumnIndex("task_time"));
                taskDto.taskMemo = cursor.getString(cursor.getColumnIndex("task_memo"));
                taskDto.catId = cursor.getString(cursor.getColumnIndex("cat_id"));
                dto.add(taskDto);
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return dto;
    }

    public final void replaceTasks(int kyoshuKind) {
        // A null selection deletes all program tasks before the template is read, so a kind with
        // no template rows leaves the list empty.
        getContentResolver().delete(ZexyContentProvider.programTaskUri, null, null);
        List<ProgramTaskDto> tasks = selectTaskList(kyoshuKind);

        for (int i = 0; i < tasks.size(); i++) {
            // Template rows without a time are stored as "00:00"; their task_id values are copied
            // unchanged, keeping the template order.
            if (TextUtils.isEmpty(((ProgramTaskDto) tasks.get(i)).taskTime)) {
                ((ProgramTaskDto) tasks.get(i)).taskTime = "00:00";
            }
            insertTask(tasks.get(i));
        }
    }

    private void insertTask(ProgramTaskDto task) {
        ContentValues values = new ContentValues();
        values.put("task_id", task.taskId);
        values.put("task_nm", task.taskNm);
        values.put("task_time", task.taskTime);
        values.put("task_memo", task.taskMemo);
        values.put("cat_id", task.catId);
        getContentResolver().insert(ZexyContentProvider.programTaskUri, values);
    }
}
