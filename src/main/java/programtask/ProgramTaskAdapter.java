/*
 * Feeds ProgramTaskDto rows to a list. A row with task ID 9999 shows a category heading, and any
 * other row shows the task time and name. Selection mode shows check boxes bound to each entity
 * and wired to the parent activity; outside it, each bound entity's check flag is cleared.
 */
package programtask;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import app.entity.TaskEntity;

import net.Zenrorex.R;
import net.Zenrorex.activity.program.ProgramTaskListActivity;
import net.Zenrorex.dto.program.ProgramTaskDto;

public final class ProgramTaskAdapter extends BaseAdapter
{

	/**
	 * Each element must be a ProgramTaskDto, since getView casts it.
	 */
	public ArrayList items;
	public LayoutInflater inflater;
	public ProgramTaskListActivity activity; //親Activity
	public boolean selectionMode;

	/**
	 * Shows exactly one of the category index and data sections, hiding the other with GONE so it
	 * takes no space.
	 */
	public static void setRowMode(View v, boolean isCatRow)
	{
		if (isCatRow)
		{
			//カテゴリー
			v.findViewById(R.id.idPrgListCatIndex).setVisibility(View.VISIBLE);
			v.findViewById(R.id.idPrgListData).setVisibility(View.GONE);
		}
		else
		{
			//通常行
			v.findViewById(R.id.idPrgListCatIndex).setVisibility(View.GONE);
			v.findViewById(R.id.idPrgListData).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return (long) 0;
	}

	@Override
	public final boolean isEnabled(int position)
	{
		return true;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		TaskEntity entity = (ProgramTaskDto) items.get(position);

		View view = convertView;

		if (view == null)
		{
			view = inflater.inflate(R.layout.program_programtasklist_adapter, null);
		}

		TextView tvTaskTime = (TextView) view.findViewById(R.id.idProgramTime);
		TextView tvTaskNm = (TextView) view.findViewById(R.id.idProgramTaskName);
		TextView tvCatIndex = (TextView) view.findViewById(R.id.idPrgListCatIndex);

		//選択チェックボックス
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.idBtnDelSw);
		checkBox.setTag(entity);
		// Set before setChecked below, so the activity also hears the check changes made while
		// binding recycled rows.
		checkBox.setOnCheckedChangeListener(this.activity);

		if (selectionMode)
		{
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked(entity.isChecked);
		}
		else
		{
			checkBox.setVisibility(View.INVISIBLE);
			checkBox.setChecked(false);
			entity.isChecked = false; //内部データもクリア
		}

		if (entity.taskId == 9999)
		{
			//カテゴリー
			setRowMode(view, true);
			tvCatIndex.setText(TaskEntity.getCategoryName(entity.catId));

			// Cleared because a recycled view may still hold a task row's time and name.
			tvTaskTime.setText("");
			tvTaskNm.setText("");
			return view;
		}

		setRowMode(view, false);

		tvTaskTime.setText(entity.taskTime);
		tvTaskNm.setText(entity.taskNm);

		return view;
	}
}
