/*
 * Screen for adding a program task or editing one passed in the intent, depending on the
 * keyTaskFlg extra. onCreate fills the fields from the task, the category field opens a list
 * dialog and the time field opens a 24-hour time picker, and the text menu action saves: it maps
 * the shown category name back to its id, then inserts a row with the next task_id or updates the
 * row with the task's id, and finishes with RESULT_OK. The saved time comes from the static
 * defaultTime, shared by every instance, not from the time field's text. Three link buttons log a
 * tracking event and offer to open a page in an external browser.
 */
package net.Zenrorex.activity.program;

import androidx.core.content.IntentCompat;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import app.launch.MenuClickListener;

import app.util2.AppUtils;
import app.util2.DialogClickHandler;

import com.google.protobuf.RequestHelpers;

import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.program.ProgramTaskDto;
import net.Zenrorex.sc.dto.def.other.WeddingProgramPaperThanksButton;
import net.Zenrorex.sc.dto.def.other.WeddingProgramPerformanceSearchButton;
import net.Zenrorex.sc.dto.def.other.WeddingProgramWelcomeButton;
import net.Zenrorex.sc.TrackingHelper;

import app.program.ui.TimeSetListener;
import app.program.ui.ManualLinkClickListener;
import app.program.ui.ConsumeLongClickListener;

import app.entity.TaskEntity;

public class ProgramTaskDetailActivity extends ProgramBaseActivity implements View.OnClickListener {

    /**
     * Static, so the value outlives the activity and a later add screen starts from the time last
     * stored here. It must keep the "H:mm" form with a colon, since onClickProgramTime splits on
     * it.
     */
    public static String defaultTime = "00:00";
    public boolean isModify;
    public ProgramTaskDto task;
    public EditText seenEdit;
    public TextView taskNameView;
    public EditText timeEdit;
    public TextView memoView;
    /**
     * Listener handed to every time picker this activity opens.
     */
    public final TimeSetListener timeSetListener = new TimeSetListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createBaseView(R.layout.program_programtaskdetail);
        setTitle(R.string.program_title);

        Intent intent = getIntent();
        // True means an existing task is edited; otherwise a new one is inserted on save.
        this.isModify = intent.getBooleanExtra("keyTaskFlg", false);
        task = IntentCompat.getParcelableExtra(intent, "keyProgramTaskDto", ProgramTaskDto.class);
        // Without a parcelled task an empty one is used, which is all the add path reads.
        if (task == null) {
            task = new ProgramTaskDto();
        }

        TextView subTitleView = (TextView) findViewById(R.id.sub_title);
        seenEdit = (EditText) findViewById(R.id.idProgramSeen);
        taskNameView = (TextView) findViewById(R.id.idProgramTaskName);
        timeEdit = (EditText) findViewById(R.id.idProgramTime);
        memoView = (TextView) findViewById(R.id.idProgramMemo);

        seenEdit.setOnClickListener(this);
        timeEdit.setOnClickListener(this);

        // The time field shows defaultTime first; in edit mode the task's time replaces it below.
        timeEdit.setText(defaultTime);

        if (isModify) {
            subTitleView.setText(R.string.program_modify_task);
            seenEdit.setText(TaskEntity.getCategoryName(task.catId));
            taskNameView.setText(task.taskNm);

            // A task without a time takes the current defaultTime, and then defaultTime takes the
            // task's time, so the picker opens on it and save writes it back.
            if (TextUtils.isEmpty(task.taskTime)) {
                task.taskTime = defaultTime;
            }

            timeEdit.setText(task.taskTime);
            memoView.setText(task.taskMemo);
            defaultTime = task.taskTime;
        }

        // Both tappable fields share one long-click listener.
        ConsumeLongClickListener longClickListener = new ConsumeLongClickListener();
        seenEdit.setOnLongClickListener(longClickListener);
        timeEdit.setOnLongClickListener(longClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idProgramTime:
                onClickProgramTime(v);
                return;
            case R.id.idProgramSeen:
                onClickSeen(v);
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_text, menu);
        MenuItem menuItem = menu.getItem(0);
        View actionView = menuItem.getActionView();
        ((TextView) actionView.findViewById(R.id.tvTitle)).setText(R.string.header_complete_button);
        // The action view replaces the item's default view, so its clicks go to MenuClickListener,
        // which is built with this item.
        actionView.setOnClickListener(new MenuClickListener(this, menuItem, 20, false));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the text action saves; other items go straight to the superclass.
        if (R.id.menu_item_with_text == item.getItemId()) {
            ContentResolver resolver = getContentResolver();
            task.taskNm = taskNameView.getText().toString();
            task.taskMemo = memoView.getText().toString();
            // The saved time is defaultTime, not timeEdit's text.
            task.taskTime = defaultTime;
            String seenStr = seenEdit.getText().toString();
            // Linear search over category ids: each id's name resource is resolved to text and
            // compared with the field, so picking a name in the dialog yields that name's id. The
            // first match wins; with no match catId becomes null. The rest of the body then runs
            // once and the loop exits through the break.
            Iterator<String> iterator = ((java.util.Set<String>) TaskEntity.getCategorys()).iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                String next = null;
                if (hasNext) {
                    String val = iterator.next();
                    if (getText(TaskEntity.getCategoryName(val)).equals(seenStr)) {
                        next = val;
                    } else {
                        continue;
                    }
                }
                task.catId = next;

                if (!isModify) {
                    Cursor cursor = null;
                    int maxId;
                    try {
                        // The new id is the current maximum plus one, e.g. with ids 1, 2 and 5 the
                        // new task gets 6; ids freed by deletions are not reused.
                        cursor = resolver.query(ZexyContentProvider.programTaskUri, new String[]{"MAX(task_id)"}, null, null, null);
                        cursor.moveToFirst();
                        maxId = cursor.getInt(0);
                    } catch (Throwable th) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw th;
                    }
                    cursor.close();
                    task.taskId = maxId + 1;

                    ContentValues values = new ContentValues();
                    values.put("task_id", task.taskId);
                    values.put("task_nm", task.taskNm);
                    values.put("task_time", task.taskTime);
                    values.put("task_memo", task.taskMemo);
                    values.put("cat_id", task.catId);
                    resolver.insert(ZexyContentProvider.programTaskUri, values);
                } else {
                    // Edit keeps task_id and updates only the row with that id.
                    ContentValues values = new ContentValues();
                    values.put("task_nm", task.taskNm);
                    values.put("task_time", task.taskTime);
                    values.put("task_memo", task.taskMemo);
                    values.put("cat_id", task.catId);
                    resolver.update(ZexyContentProvider.programTaskUri, values, "task_id=?", new String[]{String.valueOf(task.taskId)});
                }
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each link button logs its own tracking event, then shows the external-browser dialog,
     * passing link index 0, 1 or 2 to ManualLinkClickListener.
     */
    public void onClickKanren1(View v) {
        TrackingHelper.track(getApplication(), new WeddingProgramPerformanceSearchButton());
        AppUtils.showExternalBrowserDialog(this, getApplication(),
                new ManualLinkClickListener(this, 0));
    }

    public void onClickKanren2(View v) {
        TrackingHelper.track(getApplication(), new WeddingProgramWelcomeButton());
        AppUtils.showExternalBrowserDialog(this, getApplication(),
                new ManualLinkClickListener(this, 1));
    }

    public void onClickKanren3(View v) {
        TrackingHelper.track(getApplication(), new WeddingProgramPaperThanksButton());
        AppUtils.showExternalBrowserDialog(this, getApplication(),
                new ManualLinkClickListener(this, 2));
    }

    public void onClickSeen(View v) {
        // Offers the four category names in order; DialogClickHandler receives the same array
        // along with this activity.
        final CharSequence[] seens = { getText(R.string.program_task_category_name_00),
                getText(R.string.program_task_category_name_01),
                getText(R.string.program_task_category_name_02),
                getText(R.string.program_task_category_name_03) };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.program_task_seen);
        builder.setItems(seens, new DialogClickHandler(this, seens, 4));
        builder.create().show();
    }

    public void onClickProgramTime(View v) {
        // The picker starts from defaultTime, e.g. "09:30" gives hour 9 and minute 30; a value
        // without a colon makes split[1] fail with an exception.
        String[] split = defaultTime.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);

        // The picker is themed Holo Light through a wrapper and runs in 24-hour mode (last
        // argument true).
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);

        new TimePickerDialog(contextThemeWrapper, timeSetListener, hour, minute, true).show();
    }

    /**
     * Builds an https URL for the given path on a fixed host, passes it through buildVosUri with
     * the common_vos_code string, and returns the result as text.
     */
    public static String buildCodeUrl(ProgramTaskDetailActivity activity, String path) {
        String url = RequestHelpers.buildUrl("https", "bridal.example", path);
        return AppUtils.buildVosUri(activity.getApplicationContext(), url,
                R.string.common_vos_code).toString();
    }
}
