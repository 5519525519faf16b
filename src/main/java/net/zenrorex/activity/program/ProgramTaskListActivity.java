/*
 * Reads every program task from the content provider, sorted by category and then time, and
 * inserts a header row ahead of each category. It then builds either an empty screen or a list
 * screen from the result. The list, its adapter and the delete button all share the tasks list:
 * checkbox changes mark rows in it, leaving edit mode clears those marks, and any checked row
 * enables the delete button. Two other screens are launched for results through launchers
 * registered as fields. preference must exist before loadTasks runs.
 */
package net.Zenrorex.activity.program;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import app.launch.MenuClickListener;

import app.launch2.MultiTargetLaunch;

import app.launch2.ProgramSelectLauncher;

import app.db2.ZexyDatabaseHelper;

import app.entity.TaskEntity;

import androidx.core.graphics.Insets;

import app.helpers.WindowInsetsHelper;

import programtask.ProgramTaskAdapter;

import app.program.ui.DeleteCheckedClickListener;

import app.program.ui.TaskListCallback;

import androidx.activity.result.ActivityResultLauncher;

import app.solver.AuthResultCode;

import app.ui.listener.ItemClickHandler;

import app.ui2.ZexyBaseView;

import java.util.ArrayList;
import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.RalneZoScrollListener;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.program.ProgramTaskDto;
import net.Zenrorex.preference.DandoriPreference;

public class ProgramTaskListActivity extends ProgramBaseActivity implements CompoundButton.OnCheckedChangeListener
{

	public static final int                       INITIAL_VALUE        = 0;

	/**
	 * Rows shown by the list: task rows plus one header row per category. loadTasks replaces the
	 * whole list each time it runs.
	 */
	public ArrayList<TaskEntity> tasks;
	
	/**
	 * Row count including header rows, so it is zero only when the query returned no tasks. It
	 * decides which layout is used and whether the edit menu item shows.
	 */
	public int taskCount;

	public ListView taskListView;

	public TextView indexText;

	public Button deleteButton;
	public DandoriPreference preference;

	public Insets contentPadding;

	/**
	 * Registered during field initialization because activity result launchers must be registered
	 * before the activity reaches STARTED. Results reach TaskListCallback with code 0 here and
	 * code 1 for the select launcher below.
	 */
	public final ActivityResultLauncher addProgramLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaskListCallback(this, 0));

	public final ActivityResultLauncher selectProgramLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaskListCallback(this, 1));

	@Override
	public final void registerBaseView(ZexyBaseView zexyBaseView)
	{
		// Once padding is known it is applied directly; until then an insets listener is installed
		// on the view instead.
		if (contentPadding != null)
		{
			zexyBaseView.setPadding(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
		}
		else
		{
			WindowInsetsHelper.setInsetsListener(zexyBaseView, new TaskListCallback(this, 2));
		}
	}

	public final void loadTasks()
	{
		// Invalidating the menu makes onCreateOptionsMenu run again, so the edit item's visibility
		// follows the new taskCount.
		supportInvalidateOptionsMenu();

		ContentResolver       cr            = getContentResolver();
		ArrayList<TaskEntity> taskListTemp = new ArrayList<>();

		// Sorting by category first keeps each category's tasks next to each other, which the
		// header insertion below depends on.
		String orderby = "cat_id,task_time ASC";

		Cursor cursor = null;

		try
		{
			cursor = cr.query(ZexyContentProvider.programTaskUri, ZexyDatabaseHelper.programTaskColumns, null, null, orderby);

			while (cursor.moveToNext())
			{
				TaskEntity taskEntity = new ProgramTaskDto();
				taskEntity.taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
				taskEntity.taskNm = cursor.getString(cursor.getColumnIndex("task_nm"));
				taskEntity.taskTime = cursor.getString(cursor.getColumnIndex("task_time"));
				taskEntity.taskMemo = cursor.getString(cursor.getColumnIndex("task_memo"));
				taskEntity.catId = cursor.getString(cursor.getColumnIndex("cat_id"));

				taskListTemp.add(taskEntity);
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		// catId starts empty, so the first task gets a header unless its own catId is also empty.
		String catId = "";

		taskListTemp.size();

		// a header row (taskId 9999) is inserted in front of each new category
		for (int i = 0; i < taskListTemp.size(); i++)
		{
			// Inserting at i shifts the current task to i + 1, where the next pass reads it and
			// finds its category already matched. For tasks A and B in c1 and C in c2, the list
			// becomes H1, A, B, H2, C; size is re-read on each pass, so the loop reaches the
			// shifted end.
			if (!catId.equals(taskListTemp.get(i).catId))
			{
				TaskEntity taskEntity = new ProgramTaskDto();
				taskEntity.taskId = 9999;
				taskEntity.catId = taskListTemp.get(i).catId;

				taskListTemp.add(i, taskEntity);
				catId = taskEntity.catId;
			}

			int taskId = taskListTemp.get(i).taskId;
			String taskNm = taskListTemp.get(i).taskNm;
			String time = taskListTemp.get(i).taskTime;
			String cat = taskListTemp.get(i).catId;
		}

		tasks = taskListTemp;
		taskCount = taskListTemp.size();

		// The empty layout is used when no tasks exist. The list views below are looked up only
		// when rows exist, so taskListView stays unset otherwise.
		if (taskCount == 0)
		{
			createBaseView(R.layout.program_programtasklist_empty);

			setTitle(R.string.program_title);
		}
		else
		{
			createBaseView(R.layout.program_programtasklist);
			setTitle(R.string.program_title);
		}


		// title // セットされるテキスト決定
		TextView titleMe = (TextView) findViewById(R.id.title_me);
		TextView messageMr = (TextView) findViewById(R.id.title_you);
		TextView title = (TextView) findViewById(R.id.title_message);
		String after = getString(R.string.dandori_mr_and_partner_name_after);
		String s = "";

		// The heart icon is hidden only when neither name is set.
		if (TextUtils.isEmpty(preference.myName) && TextUtils.isEmpty(preference.partnerName))
		{
			View icon = findViewById(R.id.icon_heart);
			icon.setVisibility(View.GONE);
		}

		// If either name is set, the subtitle prefix becomes program_sub_title_of; if neither is
		// set, the prefix stays empty.
		if (!TextUtils.isEmpty(preference.myName))
		{
			titleMe.setText(preference.myName + after);
			s = getString(R.string.program_sub_title_of);
		}

		if (!TextUtils.isEmpty(preference.partnerName))
		{
			messageMr.setText(preference.partnerName + after);
			s = getString(R.string.program_sub_title_of);
		}

		// The prefix chosen above is combined with the subtitle message to form the title text.
		title.setText(AuthResultCode.builderOf(s).append(getString(R.string.program_sub_title_message)).toString());

		deleteButton = (Button) findViewById(R.id.delete_button);

		if (taskCount > 0)
		{
			indexText = (TextView) findViewById(R.id.idPrgIndex);

			ArrayList<TaskEntity> tasks = this.tasks;
			ProgramTaskAdapter    adapter = new ProgramTaskAdapter();
			adapter.inflater = (LayoutInflater) getSystemService("layout_inflater");
			adapter.items = tasks;
			adapter.activity = this;

			taskListView = (ListView) findViewById(R.id.program_list);
			taskListView.setAdapter(adapter);
			taskListView.setOnItemClickListener(new ItemClickHandler(this, adapter, 1));
			taskListView.setOnScrollListener(new RalneZoScrollListener(this, 1));

			// Row 0 is normally the header inserted for the first category, so the index label
			// starts with that category's name.
			indexText.setText(TaskEntity.getCategoryName(this.tasks.get(0).catId));
		}
	}

	/**
	 * Switches the adapter between normal and selection display. Leaving selection mode hides the
	 * delete bar and unchecks every row, so the next entry starts with no marks; entering shows
	 * the bar. In both cases the delete button starts disabled until onCheckedChanged finds a
	 * checked row, and the action view label flips between edit and complete.
	 */
	public final void onChangeEditMode(boolean selectionMode, MenuItem item)
	{
		View deleteButtonLayout = findViewById(R.id.delete_button_layout);
		ProgramTaskAdapter adapter = (ProgramTaskAdapter) taskListView.getAdapter();

		adapter.selectionMode = selectionMode;

		if (!selectionMode)
		{
			deleteButtonLayout.setVisibility(View.GONE);

			for (int i = 0; i < tasks.size(); i++)
			{
				tasks.get(i).isChecked = false;
			}
		}
		else
		{
			deleteButtonLayout.setVisibility(View.VISIBLE);
		}

		// Redraws the rows so checkboxes appear, disappear or lose their marks.
		adapter.notifyDataSetChanged();

		TextView              menuItem = (TextView) item.getActionView().findViewById(R.id.tvTitle);
		
		menuItem.setText(selectionMode ? R.string.header_complete_button : R.string.header_edit_button);
		deleteButton.setEnabled(false);
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		// Each checkbox carries its row object as its tag, so the change is written straight into
		// the shared tasks list.
		final ProgramTaskDto iTag = (ProgramTaskDto)button.getTag();
	
		iTag.isChecked = isChecked;
	
		Button   deleteButton = this.deleteButton;
		boolean enabled;
		// Scans tasks and stops at the first checked row. The button is enabled only if such a row
		// exists, so unchecking the last mark disables it.
		Iterator<TaskEntity> iterator = tasks.iterator();
		
		while (true)
		{
			if (iterator.hasNext())
			{
				TaskEntity item = iterator.next();
				
				if (item.isChecked)
				{
					enabled = true;
					break;
				}
			}
			else
			{
				enabled = false;
				break;
			}
		}

		deleteButton.setEnabled(enabled);
	}

	public void onClickProgramAdd(View view)
	{
		// Results come back through addProgramLauncher's callback.
		new MultiTargetLaunch(this, false).build().launchWith(addProgramLauncher);
	}

	public void onClickProgramSelect(View view)
	{
		// The count passed on is tasks.size(), which includes header rows.
		new ProgramSelectLauncher(this, tasks.size()).build().launchWith(selectProgramLauncher);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// preference must be set before loadTasks, which reads both names from it.
		preference = new DandoriPreference(getBaseContext());
		loadTasks();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_with_text, menu);

		MenuItem item = menu.getItem(0);
		View actionView = item.getActionView();
		final TextView tv = (TextView) actionView.findViewById(R.id.tvTitle);

		tv.setText(R.string.header_edit_button);
		// The edit item is hidden when there are no rows, since taskListView and its adapter exist
		// only when rows were loaded.
		if(taskCount == 0)
		{
			item.setVisible(false);
		}
		else
		{
			item.setVisible(true);
		}
		// Taps on the custom action view are routed through MenuClickListener rather than through
		// normal item selection.
		actionView.setOnClickListener(new MenuClickListener(this, item, 21, false));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem)
	{
		if (R.id.menu_item_with_text == menuItem.getItemId())
		{
			// The delete listener is rebuilt on each toggle so it holds the current menu item and
			// adapter. The new mode is the inverse of the adapter's current one.
			ProgramTaskAdapter adapter = (ProgramTaskAdapter) taskListView.getAdapter();
			deleteButton.setOnClickListener(new DeleteCheckedClickListener(this, menuItem, adapter));
			onChangeEditMode(!adapter.selectionMode, menuItem);
		}

		return super.onOptionsItemSelected(menuItem);
	}

}
