/*
 * Drives an expandable checklist in which each group is a GuideCategoryDto and its children are
 * the tasks stored in tasksByCategory under that category's categoryCd. Every category in the list
 * needs an entry in the map, since counts and children are read from it. Group and child rows
 * cache their views in holders kept as view tags. Term and highlight styling is applied only when
 * EncryptionHallPreference.hasHanAndCampaign() is true. Task rows handle their own clicks through
 * MenuClickListener.
 */
package app.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.launch.MenuClickListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.guide.GuideTaskCheckListActivity;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.EncryptionHallPreference;

public final class TaskCheckListAdapter extends BaseExpandableListAdapter {
	/**
	 * カテゴリ一覧
	 */
	public final List<GuideCategoryDto> categories;
	/**
	 * 各カテゴリコードに紐づいたタスク一覧
	 */
	public final HashMap<String, List<GuideTaskDto>> tasksByCategory;

	/**
	 * レイアウトインフレータ
	 */
	public final LayoutInflater inflater;

	/**
	 * アクティビティインスタンス
	 */
	public final GuideTaskCheckListActivity activity;
	
	/**
	 * 呼び出し元アクティビティ
	 */
	public final GuideTaskCheckListActivity hostActivity;
	/**
	 * 非アクティブ表示にするタスクコード
	 */
	public HashSet<String> highlightedTaskCodes;

	public TaskCheckListAdapter(GuideTaskCheckListActivity activity, List<GuideCategoryDto> categories, HashMap<String, List<GuideTaskDto>> tasksByCategory, GuideTaskCheckListActivity guideTaskCheckListActivity) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.categories = categories;
		this.tasksByCategory = tasksByCategory;
		// Starts as null, which turns off per-task styling in getChildView until a set is
		// assigned. Codes in the set are drawn inactive, not highlighted.
		this.highlightedTaskCodes = null;
		this.hostActivity = guideTaskCheckListActivity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<GuideTaskDto> tasks = this.tasksByCategory.get(this.categories.get(groupPosition).categoryCd);
		return tasks.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// IDs are bare positions, in line with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TaskCheckViewHolder holder = null;
		// A new preference object is built on every child bind, so a changed setting shows up on
		// the next redraw.
		EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(activity, Context.MODE_PRIVATE);

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.guide_task_check_list_task_list_item, parent, false);;

			holder = new TaskCheckViewHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = ((TaskCheckViewHolder) convertView.getTag());
		}

		String categoryCode = this.categories.get(groupPosition).categoryCd;
		GuideTaskDto task = this.tasksByCategory.get(categoryCode).get(childPosition);

		// The last child of a group hides its bottom spacer. This is found by comparing against
		// getChildrenCount for the same group.
		if(childPosition == getChildrenCount(groupPosition) -1){
			holder.space.setVisibility(View.GONE);
		} else {
			holder.space.setVisibility(View.VISIBLE);
		}

		TextView textViewForName = holder.name;
		ImageView imageViewForDiamond = holder.diamond;
		View linearLayoutForBackground = holder.background;

		// 表示内容の更新
		textViewForName.setText(task.taskNm);

		if(encryptionHallPreference.hasHanAndCampaign()){
			// When the set is null, the diamond styling and isDiamondActive are left as they are.
			if(highlightedTaskCodes != null){
				// A task whose code is in the set is shown inactive. This also writes false into
				// the shared task DTO, so later readers of that object see the same state.
				if(highlightedTaskCodes.contains(task.taskCd)) {
					// ハイライトしない場合
					task.isDiamondActive = false;

					linearLayoutForBackground.setBackgroundColor(activity.getColor(R.color.guide_task_background));
					textViewForName.setTextColor(activity.getColor(R.color.text_navi));
					imageViewForDiamond.setImageDrawable(activity.getDrawable(R.drawable.guide_ic_diamond_off));
				} else {
					// ハイライトする場合
					task.isDiamondActive = true;

					// Any task not in the set is set active on the DTO and drawn with the bright
					// background, base text colour and diamond_on.
					linearLayoutForBackground.setBackgroundColor(activity.getColor(R.color.base_bright));
					textViewForName.setTextColor(activity.getColor(R.color.base));
					imageViewForDiamond.setImageDrawable(activity.getDrawable(R.drawable.guide_ic_diamond_on));
				}
			}

		}

		// クリックイベントの追加
		convertView.setOnClickListener(new MenuClickListener(this, task, 2, false));

		// Rows are not selectable through the list (isChildSelectable is false). The listener set
		// just above handles the click on the row view itself.
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads the child count from the map. A category with no map entry would leave tasks null
		// here.
		List<GuideTaskDto> tasks = this.tasksByCategory.get((categories.get(groupPosition)).categoryCd);
		return tasks.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.categories.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.categories.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CategoryCheckViewHolder holder = null;
		EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(activity, Context.MODE_PRIVATE);
		DandoriPreference dandoriPreference = new DandoriPreference(activity);

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.guide_task_check_list_category_list_group, parent, false);

			holder = new CategoryCheckViewHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder  = (CategoryCheckViewHolder) convertView.getTag();
		}

		// 対象のカテゴリ取得
		GuideCategoryDto category = this.categories.get(groupPosition);

		// Only the first group hides its top spacer, so the list starts flush with the top.
		if(groupPosition == 0){
			holder.space.setVisibility(View.GONE);
		} else {
			holder.space.setVisibility(View.VISIBLE);
		}

		// 表示要素
		TextView textViewForName = holder.name;
		ImageView imageViewForBadge = holder.badge;
		TextView textViewForTerm = holder.term;

		// 表示内容の更新
		textViewForName.setText(category.categoryNm);

		// A complete category shows the badge and hides the term. An incomplete one shows the term
		// text that matches the stored period.
		if(encryptionHallPreference.hasHanAndCampaign()){
			// 1.完了バッジが設定されていれば完了バッジ表示　（期間表示：無し）
			// 2.完了バッジ無しで、期間が設定されていない場合　（期間表示：無し）
			// 3.完了バッジ無しで、期間が設定されている場合　（期間表示：有り）

			if (category.isComplete) {
				// 完了バッジ
				imageViewForBadge.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the term's space in the layout, so the row width stays the same
				// whichever view is showing.
				textViewForTerm.setVisibility(View.INVISIBLE);
			} else {
				imageViewForBadge.setVisibility(View.INVISIBLE);
				textViewForTerm.setVisibility(View.VISIBLE);
				// 期間の表示
				switch (dandoriPreference.period){
					// period 1, 2 and 3 select the short, medium and long term text. Any other
					// value hides the term.
					case 1 : {
						textViewForTerm.setText(category.shortTerm);
						break;
					}
					case 2 : {
						textViewForTerm.setText(category.mediumTerm);
						break;
					}
					case 3 : {
						textViewForTerm.setText(category.longTerm);
						break;
					}
					default: {
						textViewForTerm.setVisibility(View.INVISIBLE);
						break;
					}
				}
			}
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false means the list's own child-click handling is not used. Task taps go
		// through each row's MenuClickListener instead.
		return false;
	}
}
