/*
 * Reads the guide task rows through the content provider and flips one task's flag per tap. The
 * tasks list and the adapter's rows are filled in the same order by reload, so a tapped position
 * indexes tasks directly; each tap writes through the ContentResolver and then rebuilds both from
 * a fresh query.
 */
package net.Zenrorex.debug;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.guide3.GuideCategoryApi;

import insets.InsetsListener;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.guide.GuideTaskDto;

import setup.AppSetup;

/**
 * Debug screen of the local guide task table: every task in display order with its category
 * completion flag. Tapping a row flips the flag in the database and redraws the list.
 */
public class DebugDandoriEditDatabaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Row i of the adapter shows tasks.get(i); reload clears and refills both together to keep
     * that pairing.
     */
    public final List<GuideTaskDto> tasks = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppSetup.init(this);
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        ViewCompat.setOnApplyWindowInsetsListener(listView, new InsetsListener(25));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        reload();
    }

    /** Reads every task row again and shows "taskCd categoryCd [flag] name" per row. */
    public final void reload() {
        tasks.clear();
        ContentResolver resolver = getContentResolver();
        // The cursor is closed by try-with-resources; when the query returns null the loop never
        // runs and the list stays empty.
        try (Cursor cursor = resolver.query(ZexyContentProvider.guideTaskUri, GuideCategoryApi.guideTaskColumns,
                null, null, "disp_order ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                tasks.add(GuideCategoryApi.readTask(cursor));
            }
        }
        adapter.clear();
        for (GuideTaskDto task : tasks) {
            adapter.add(task.taskCd + " " + task.categoryCd + " [" + task.categoryCompleteFlg + "] " + task.taskNm);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GuideTaskDto task = tasks.get(position);
        ContentValues values = new ContentValues();
        // Any value other than 1 becomes 1, so 1 turns to 0, 0 to 1, and for example 2 to 1.
        values.put("category_complete_flg", task.categoryCompleteFlg == 1 ? 0 : 1);
        // Every row whose task_cd matches is updated, and the list is then read again so it shows
        // the stored value.
        getContentResolver().update(ZexyContentProvider.guideTaskUri, values, "task_cd=?", new String[]{task.taskCd});
        reload();
    }
}
