/*
 * Builds the phase filter screen. It lists "all" first and then each phase in display order. The
 * entry whose code came in the intent extra is marked as selected, and both lists are handed to
 * the list adapter. The menu holds a close button.
 */
package net.Zenrorex.activity.guide;

import app.clicks.ClickDispatcher;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.guide.GuideTaskCheckListFilterAdapter;

import app.guide3.GuideCategoryApi;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.guide.GuidePhaseDto;

/**
 * guide_task_check_list_filter.xml の View を初期化し、フィルター選択時の処理をするためのActivity
 */
public class GuideTaskCheckListFilterActivity extends GuideBaseActivity {
    /**
     * フィルターに表示する項目名のリスト
     */
    public final ArrayList<String> filterLabels = new ArrayList<>();

    /**
     * フィルターに表示する項目コードのリスト
     */
    public final ArrayList<String> filterCodes = new ArrayList<>();

    /**
     * 選択されたフェーズのコード
     */
    public String selectedPhaseCd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* ビューをセットする*/
        setContentLayout(R.layout.guide_task_check_list_filter);

        setTitle(getString(R.string.header_change_disp_switch_button));

        filterLabels.add(getString(R.string.guide_task_check_filter_all));

        // Codes are added in step with labels, so a position in the adapter maps to filterCodes at
        // the same index.
        filterCodes.add("all");

        // フェーズ情報取得
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        ArrayList<GuidePhaseDto> guidePhases = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ZexyContentProvider.guidePhaseUri, GuideCategoryApi.guidePhaseColumns, null, null, "disp_order ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    guidePhases.add(GuideCategoryApi.readPhase(cursor));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        for (GuidePhaseDto phase : guidePhases) {
            filterLabels.add(phase.phaseNm);
            filterCodes.add(phase.phaseCd);
        }

        // If the extra is missing this is null, indexOf gives -1, and that -1 is what the adapter
        // receives.
        selectedPhaseCd = getIntent().getStringExtra("keyPhaseFilterCondition");

        //フィルタ画面ではFooterを非表示とする
        baseLayout.setVisibilityFooter(View.GONE);

        // The selected index counts "all" as 0; with phases p1 and p2, the extra "p2" gives 2.
        GuideTaskCheckListFilterAdapter adapter = new GuideTaskCheckListFilterAdapter(this, filterLabels, filterCodes.indexOf(selectedPhaseCd), this);

        ListView listView = (ListView) findViewById(R.id.guide_task_filter_list);
        listView.setAdapter(adapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_guide_task_filter, menu);
        FrameLayout closeButton = (FrameLayout) menu.getItem(0).getActionView().findViewById(R.id.menu_guide_task_filter_close_button);
        // The close button's clicks are handled by a ClickDispatcher built with code 7.
        closeButton.setOnClickListener(new ClickDispatcher(7, this));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Does nothing, because this screen only uses phases read once in onCreate.
     */
    @Override
    public final void reloadContent() {}
}
