/*
 * Click handler that deletes every checked task from the content provider and from the activity's
 * tasks list. It then drops each category header entry (taskId 9999) that has no task of its
 * category left. Afterwards it leaves edit mode, refreshes the adapter, and reloads the tasks when
 * the list ended up empty.
 */
package app.program.ui;

import android.content.ContentResolver;
import android.view.MenuItem;
import android.view.View;

import app.entity.TaskEntity;
import programtask.ProgramTaskAdapter;

import java.util.Iterator;

import net.Zenrorex.activity.program.ProgramTaskListActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.program.ProgramTaskDto;

public final class DeleteCheckedClickListener implements View.OnClickListener {
    public final ProgramTaskListActivity activity;
    public final MenuItem menuItem;
    public final ProgramTaskAdapter adapter;

    public DeleteCheckedClickListener(ProgramTaskListActivity activity, MenuItem menuItem, ProgramTaskAdapter adapter) {
        this.activity = activity;
        this.menuItem = menuItem;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ProgramTaskListActivity programTaskListActivity = this.activity;
        ContentResolver contentResolver = programTaskListActivity.getContentResolver();
        // Walks from the end, so removing an entry never shifts the indices still to be visited;
        // walking forward would skip the entry after each removal.
        int taskIndex = programTaskListActivity.tasks.size() - 1;
        if (taskIndex >= 0) {
            do {
                if (((ProgramTaskDto) programTaskListActivity.tasks.get(taskIndex)).isChecked) {
                    int taskId = ((ProgramTaskDto) programTaskListActivity.tasks.get(taskIndex)).taskId;
                    String taskNm = ((ProgramTaskDto) programTaskListActivity.tasks.get(taskIndex)).taskNm;
                    String taskTime = ((ProgramTaskDto) programTaskListActivity.tasks.get(taskIndex)).taskTime;
                    // Each checked task is deleted from the provider by its task_id before it
                    // leaves the in-memory list, so both lose the same entries.
                    contentResolver.delete(ZexyContentProvider.programTaskUri, "task_id=?", new String[]{String.valueOf(((ProgramTaskDto) programTaskListActivity.tasks.get(taskIndex)).taskId)});
                    programTaskListActivity.tasks.remove(taskIndex);
                }
                taskIndex--;
            } while (taskIndex >= 0);
        }
        // Remove category headers (task id 9999) that no longer have any task of their category
        int headerIndex = programTaskListActivity.tasks.size() - 1;
        // Headers are checked only after all deletions. Example: [header A, checked task A, header
        // B, task B] becomes [header A, header B, task B] in the first pass. Header A then has no
        // A task left, so it is removed, leaving [header B, task B].
        if (headerIndex >= 0) {
            do {
                if (((ProgramTaskDto) programTaskListActivity.tasks.get(headerIndex)).taskId == 9999) {
                    String catId = ((ProgramTaskDto) programTaskListActivity.tasks.get(headerIndex)).catId;
                    Iterator it = programTaskListActivity.tasks.iterator();
                    boolean hasTaskInCategory = false;
                    do {
                        if (!it.hasNext()) {
                            break;
                        }
                        TaskEntity taskEntity = (TaskEntity) it.next();
                        // The scan covers the whole list. Headers are skipped by their 9999 id, so
                        // another header of the same category never counts as content.
                        if (taskEntity.taskId != 9999 && taskEntity.catId.equals(catId)) {
                            hasTaskInCategory = true;
                            break;
                        }
                    } while (true);
                    if (!hasTaskInCategory) {
                        programTaskListActivity.tasks.remove(headerIndex);
                    }
                }
                headerIndex--;
            } while (headerIndex >= 0);
        }
        programTaskListActivity.onChangeEditMode(false, this.menuItem);
        this.adapter.notifyDataSetChanged();
        // When nothing is left, not even a header, loadTasks rebuilds the list.
        if (programTaskListActivity.tasks.size() == 0) {
            programTaskListActivity.loadTasks();
        }
    }
}
