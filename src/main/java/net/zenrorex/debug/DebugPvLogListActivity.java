/*
 * Shows the log list passed in the intent extras in a ListView through LogListAdapter.
 */
package net.Zenrorex.debug;

import insets.InsetsListener;

import adapter.LogListAdapter;

import setup.AppSetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import net.Zenrorex.R;

public class DebugPvLogListActivity extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		AppSetup.init(this);
		super.onCreate(savedInstanceState);
		// ログリストを受け取る
		Bundle bundle = getIntent().getExtras();
		// The caller must supply extras holding a parcelable list under this class's canonical
		// name; without extras getExtras returns null and this line throws NullPointerException.
		ArrayList pvLogs = bundle.getParcelableArrayList(DebugPvLogListActivity.class.getCanonicalName());
		// 画面設定
		setContentView(R.layout.debug_log_list_activity);
		View v = findViewById(R.id.debug_content);
		ViewCompat.setOnApplyWindowInsetsListener(v, new InsetsListener(22));
		// リスト設定
		ListView logList = findViewById(R.id.debug_log_list);
		LogListAdapter logListAdapter = new LogListAdapter(DebugPvLogListActivity.this, R.layout.log_list_item,
				pvLogs, 1);
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The inflater and
		// items are assigned on the adapter directly after construction.
		logListAdapter.inflater = (LayoutInflater) getSystemService("layout_inflater");
		logListAdapter.items = pvLogs;
		logList.setAdapter(logListAdapter);
	}
}
