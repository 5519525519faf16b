/*
 * Debug activity listing stored fair browsing history: it reads up to 1000 rows through the
 * content provider, newest history_no first, converts each row with ZexyDatabaseHelper, and shows
 * them in a ListView with the total count. An empty history shows a toast and closes the activity
 * before any view is filled. Longer histories are cut down to their two ends so the list stays
 * short.
 */
package net.Zenrorex.debug;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core2.ActivityCallbackRef;

import app.db2.ZexyDatabaseHelper;

import app.hall.adapter.HallListAdapter;

import app.helpers.WindowInsetsHelper;

import app.task.ActivityTransitions;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.FairBrowsingHistoryDto;

public class DebugDisplayFairHistoryActivity extends AppCompatActivity implements View.OnClickListener {

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		ActivityTransitions.apply(this);

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.debug_display_fair_history);

		final View rootLayout = this.findViewById(R.id.rootLayout);
		final ActivityCallbackRef listener = new ActivityCallbackRef(6);
		WindowInsetsHelper.apply(rootLayout, listener);

		final Context context = this.getApplicationContext();
		final ContentResolver resolver = context.getContentResolver();
		final List<FairBrowsingHistoryDto> list = new ArrayList<>();

		Cursor cursor = null;
		try {
			// The sort argument also carries the LIMIT clause, so at most 1000 rows come back and
			// the count shown below can never exceed 1000.
			cursor = resolver.query(
					ZexyContentProvider.fairBrowsingHistoryUri,
					ZexyDatabaseHelper.fairBrowsingHistoryColumns,
					null,
					null,
					"history_no DESC limit 1000");
			while (cursor.moveToNext()) {
				final FairBrowsingHistoryDto dto = ZexyDatabaseHelper.readFairBrowsingHistory(cursor);
				list.add(dto);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		final List<FairBrowsingHistoryDto> displayList = new ArrayList<>();
		if (list.size() == 0) {
			Toast.makeText(context, "フェア閲覧履歴なし", Toast.LENGTH_LONG).show();
			// Returning right after finish keeps the rest of onCreate from running on an activity
			// that is closing.
			this.finish();
			return;
		} else if (list.size() <= 10) {
			displayList.addAll(list);
		} else {
			// show only the first 5 and the last 5 entries
			for (int i = 0, length = list.size(); i < length; ++i) {
				// With 23 rows, i = 0..4 and 18..22 pass, giving 10 entries: the five newest and
				// the five oldest of the rows read.
				if (i < 5 || list.size() - 5 <= i) {
					displayList.add(list.get(i));
				}
			}
		}

		final ListView historyListView = this.findViewById(R.id.debug_fair_history_list_view);
		final HallListAdapter adapter = new HallListAdapter(android.R.layout.simple_list_item_1, this.getApplicationContext(), displayList);
		adapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter.owner = displayList;
		historyListView.setAdapter(adapter);

		final TextView totalCount = this.findViewById(R.id.debug_fair_history_total_count);
		totalCount.setText(String.format("現在登録件数：%d", list.size()));
	}

	@Override
	public void onClick(final View v) {

	}
}
