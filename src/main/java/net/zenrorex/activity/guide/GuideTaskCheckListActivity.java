/*
 * Shows guide tasks as a checklist with one expandable list per phase, stacked in a scroll view,
 * where each list's header shows the phase image, name, term and a completed/total count. onCreate
 * reads the phases in display order and inflates one list and header for each, keyed by phase
 * code. reloadContent and onResume call buildPhaseData to rebuild categories, tasks and adapters
 * for every phase. Then, when hasHanAndCampaign is true, they request task status from the server;
 * otherwise they bind the headers and adapters at once. completedTaskCds and completeCountsByPhase
 * are shared state that resetCompleteCounts and refreshAdapters read, so completedTaskCds must be
 * set before either runs.
 */
package net.Zenrorex.activity.guide;

import app.action.ActionRouter;
import app.action.ClickDispatcher;
import app.action.ResultCallback;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.guide.TaskCheckListAdapter;
import app.api.ApiClient;
import app.common.MiscUtils;
import app.guide3.GuideCategoryApi;
import app.interceptor.HttpRequest;
import app.support2.AppUtils;
import app.util2.CommonUtil;

import guide.GuideTaskGroupClickListener;
import guide.GuideTaskSettingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuidePhaseDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.dto.def.guide.GuideDandoriChecklistPage;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.MeasuredHeightExpandableListView;

public class GuideTaskCheckListActivity extends GuideBaseActivity {

    public static final int INITIAL_INDEX = 0;
    public ScrollView scrollView;

    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires; the result goes to an ActionRouter built with code 23.
     */
    public final ActivityResultLauncher filterResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionRouter(23, this));

    /**
     * Phase番号リスト
     */
    public ArrayList<String> phaseCodes;

    /**
     * Phase名称など
     */
    public HashMap<String, GuidePhaseDto> phaseDtos;

    /**
     * フェーズごとのカテゴリリスト
     */
    public HashMap<String, List<GuideCategoryDto>> categoriesByPhase;

    /**
     * フェーズごとのタスクリスト
     */
    public HashMap<String, List<GuideTaskDto>> tasksByPhase;

    /**
     * フェーズごとのアダプター
     */
    public HashMap<String, TaskCheckListAdapter> phaseAdapters;

    /**
     * フェーズごとのリスト
     */
    public HashMap<String, MeasuredHeightExpandableListView> phaseListViews;

    /**
     * フェーズごとのリストヘッダー
     */
    public HashMap<String, View> phaseHeaderViews;

    /**
     * フェーズごとのタスク完了数
     */
    public HashMap<String, Integer> completeCountsByPhase;

    /**
     * 現在表示中のフェーズ
     */
    public String selectedFilter;

    /**
     * 完了済みタスクコードリスト
     */
    public HashSet<String> completedTaskCds;

    /**
     * 実行中のリクエスト
     */
    public HttpRequest pendingTask;

    /**
     * Replaces the count map with a fresh one, then recounts each phase, which also marks matching
     * categories complete; needs tasksByPhase to hold every phase code and completedTaskCds to be
     * non-null.
     */
    public static void resetCompleteCounts(GuideTaskCheckListActivity guideTaskCheckListActivity) {
        guideTaskCheckListActivity.completeCountsByPhase = new HashMap<>();

        for (String phaseCd : guideTaskCheckListActivity.phaseCodes) {
            guideTaskCheckListActivity.countCompletedTasks(phaseCd);
        }
    }

    /**
     * Gives every adapter the same completedTaskCds set reference and redraws it; needs
     * buildPhaseData to have made an adapter for each phase code.
     */
    public static void refreshAdapters(GuideTaskCheckListActivity guideTaskCheckListActivity) {
        for (String phaseCd : guideTaskCheckListActivity.phaseCodes) {
            guideTaskCheckListActivity.phaseAdapters.get(phaseCd).highlightedTaskCodes = guideTaskCheckListActivity.completedTaskCds;
            guideTaskCheckListActivity.phaseAdapters.get(phaseCd).notifyDataSetChanged();
        }
    }

    @Override
    public final void reloadContent() {
        EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(getApplicationContext(), 0);
        // The flag decides whether the category query uses the stored DandoriPreference style or
        // the default of 1.
        buildPhaseData(encryptionHallPreference.hasHanAndCampaign());
        if (encryptionHallPreference.hasHanAndCampaign()) {
            showLoading(true);
            refreshTaskStatus();
        } else {
            bindPhaseViews();
        }
        showNetworkError(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* ビューをセットする*/
        setContentLayout(R.layout.guide_task_check_list);
        // Starting from "all" makes updateListLayout show every phase list, with a top margin.
        selectedFilter = "all";

        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        ArrayList<GuidePhaseDto> guidePhases = new ArrayList<GuidePhaseDto>();
        Cursor cursor = null;
        try {
            // Sorted by disp_order, so phaseCodes, the stacking order of the lists and every later
            // loop over phases follow display order.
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

        // phaseCodes is built only here, so a phase added to the provider later is not shown until
        // the activity is created again.
        phaseCodes = new ArrayList<String>();
        for (GuidePhaseDto item : guidePhases) {
            phaseCodes.add(item.phaseCd);
        }

        phaseListViews = new HashMap<String, MeasuredHeightExpandableListView>();
        phaseHeaderViews = new HashMap<String, View>();

        setTitle(getString(R.string.guide_task_check_list_title));

        scrollView = (ScrollView) findViewById(R.id.guide_task_check_scroll_view);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.guide_task_check_container);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < phaseCodes.size(); i++) {
            if (layoutInflater != null) {
                // Inflated with no parent, so the list gets its layout params from addView and
                // updateListLayout.
                MeasuredHeightExpandableListView listView = (MeasuredHeightExpandableListView) layoutInflater.inflate(R.layout.guide_task_check_list_phase, null, false);

                linearLayout.addView(listView);

                phaseListViews.put(phaseCodes.get(i), listView);
            }
        }

        // updateListLayout needs phaseListViews filled first, and it looks up the keys p1 to p4
        // directly.
        updateListLayout();

        for (String phaseCode : phaseCodes) {
            // The list is passed as parent only for layout params; the header is attached by
            // addHeaderView, which happens here before bindPhaseViews calls setAdapter.
            View headerView = getLayoutInflater().inflate(R.layout.guide_task_check_list_phase_header, (ViewGroup) phaseListViews.get(phaseCode), false);

            phaseListViews.get(phaseCode).addHeaderView(headerView);
            phaseListViews.get(phaseCode).setFocusable(false);

            // Kept so bindPhaseViews can fill in each phase's header text and image.
            phaseHeaderViews.put(phaseCode, headerView);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_guide_task_check, menu);
        // The change button lives in the action view of the first menu item; its clicks go to a
        // ClickDispatcher built with code 8.
        FrameLayout button = (FrameLayout) menu.getItem(0).getActionView().findViewById(R.id.menu_guide_task_change_button);
        AppUtils.setClickListenerSafe(button, new ClickDispatcher(8, this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(getApplicationContext(), 0);
        // This runs on every resume, so categories, tasks and adapters are read again from the
        // provider each time the screen returns.
        buildPhaseData(encryptionHallPreference.hasHanAndCampaign());
        if (encryptionHallPreference.hasHanAndCampaign()) {
            showLoading(true);
            refreshTaskStatus();
        } else {
            bindPhaseViews();
        }

        // A checklist page view is tracked on every resume, not only on first display.
        TrackingHelper.track(getApplication(), new GuideDandoriChecklistPage());

        super.onResume();
    }

    @Override
    public final void onStop() {
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        super.onStop();
    }

    public final void refreshTaskStatus() {
        // With no task data no request is sent, so the loading state is cleared here rather than
        // by a response.
        if (tasksByPhase == null || tasksByPhase.isEmpty()) {
            showLoading(false);
            return;
        }

        // Tasks from all phases are sent in one request, in phase display order.
        List<GuideTaskDto> tasks = new ArrayList<GuideTaskDto>();
        for (String s : phaseCodes) {
            tasks.addAll(tasksByPhase.get(s));
        }

        // Stored so onStop can cancel it; the response goes to an ActionRouter built with code 8,
        // and views are not bound here.
        pendingTask = ApiClient.requestGuideTasks(this, new ActionRouter(8, this), tasks);
    }

    /**
     * Counts the tasks, not categories, that are in completedTaskCds and also have
     * categoryCompleteFlg 1. For example, a phase with A (flag 1, done), B (flag 0, done) and C
     * (flag 1, not done) gets a count of 1. Only A's category is marked complete.
     */
    public final void countCompletedTasks(String phase) {
        completeCountsByPhase.put(phase, 0);

        for (GuideTaskDto t : tasksByPhase.get(phase)) {
            if (completedTaskCds.contains(t.taskCd) && t.categoryCompleteFlg == 1) {
                completeCountsByPhase.put(phase, completeCountsByPhase.get(phase) + 1);
                markCategoryComplete(t, true);
            }
        }
    }

    /**
     * Finds the task's phase through its category row, shows the loading overlay, and sends toggle
     * as a string with the task code.
     */
    public final void startTaskCheck(final GuideTaskDto task, int toggle) {
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        String categoryCd = task.categoryCd;
        Cursor cursor = null;
        GuideCategoryDto category = null;
        if (!MiscUtils.isEmpty(categoryCd)) {
            category = new GuideCategoryDto();
            try {
                cursor = contentResolver.query(ZexyContentProvider.guideCategoryUri, GuideCategoryApi.guideCategoryColumns, "category_cd=?", new String[]{categoryCd}, null);
                if (cursor != null) {
                    // If several rows share the category code, the last one read wins.
                    while (cursor.moveToNext()) {
                        category = GuideCategoryApi.readCategory(cursor);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        String phaseCode = category.phaseCd;

        setLoadingVisible(true);

        // The callback gets the toggle, the task and the phase code so it can update that phase
        // once the server answers.
        pendingTask = ApiClient.updateTaskCheck(this, task.taskCd, String.valueOf(toggle), new GuideTaskSettingCallback(this, toggle, task, phaseCode));
    }

    /**
     * Every call makes new adapter, category and task maps, so adapters from an earlier call are
     * dropped and bindPhaseViews must attach the new ones.
     */
    public final void buildPhaseData(boolean isConnected) {
        phaseAdapters = new HashMap<String, TaskCheckListAdapter>();
        categoriesByPhase = new HashMap<String, List<GuideCategoryDto>>();
        tasksByPhase = new HashMap<String, List<GuideTaskDto>>();

        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        HashMap<String, GuidePhaseDto> phaseMap = new HashMap<String, GuidePhaseDto>();
        Cursor cursor = null;

        // フェーズ情報取得
        try {
            cursor = contentResolver.query(ZexyContentProvider.guidePhaseUri, GuideCategoryApi.guidePhaseColumns, null, null, "disp_order ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The same cursor row is read twice: once for the key and once for the stored
                    // value, which gives the same phaseCd.
                    phaseMap.put(GuideCategoryApi.readPhase(cursor).phaseCd, GuideCategoryApi.readPhase(cursor));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        phaseDtos = phaseMap;

        // 1 is used when the flag is false; otherwise the stored style decides which categories
        // each phase shows.
        int progressStatus = 1;

        if (isConnected) {
            DandoriPreference dandoriPreference = new DandoriPreference(getApplicationContext());
            progressStatus = dandoriPreference.style;
        }

        for (String phaseCode : phaseCodes) {
            GuideCategoryApi guideCategoryApi = new GuideCategoryApi(getApplicationContext(), 0);
            List<GuideCategoryDto> categoryDtoList = guideCategoryApi.findCategoriesByPhase(phaseCode, String.valueOf(progressStatus));
            categoriesByPhase.put(phaseCode, categoryDtoList);

            // tasksByCategory gives the adapter each group's children by category code, while the
            // flat tasks list feeds the counting and the status request.
            HashMap<String, List<GuideTaskDto>> tasksByCategory = new HashMap<>();
            ArrayList<GuideTaskDto> tasks = new ArrayList<GuideTaskDto>();

            for (GuideCategoryDto entity : categoriesByPhase.get(phaseCode)) {
                GuideCategoryApi taskApi = new GuideCategoryApi(getApplicationContext(), 2);

                List<GuideTaskDto> tasksByCat = taskApi.findTasksByCategory(entity.categoryCd);
                tasks.addAll(tasksByCat);
                tasksByCategory.put(entity.categoryCd, tasksByCat);
            }

            tasksByPhase.put(phaseCode, tasks);
            phaseAdapters.put(phaseCode, new TaskCheckListAdapter(this, categoriesByPhase.get(phaseCode), tasksByCategory, this));
        }
    }

    /**
     * Shows or hides the background and animation views together so neither is left showing alone.
     */
    public final void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.guide_task_check_list_background).setVisibility(View.VISIBLE);
            findViewById(R.id.guide_task_check_list_animation).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.guide_task_check_list_background).setVisibility(View.GONE);
            findViewById(R.id.guide_task_check_list_animation).setVisibility(View.GONE);
        }
    }

    /**
     * 表示するListViewを切り替える
     */
    public final void updateListLayout() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // 8dp converted to pixels; at a density of 2.0 this gives 16 px.
        int customTopMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);

        int topMargin = 0;
        // Only the "all" filter adds a gap between the stacked lists; a single selected phase has
        // no top margin.
        if (TextUtils.equals(selectedFilter, "all")) {
            topMargin = customTopMargin;
        }

        // One LayoutParams object is shared by every list that receives it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topMargin, 0, 0);


        // With several phases, lists from index 1 onward get the margin and the first keeps its
        // own params; with only one phase, that list gets the params.
        if (phaseCodes.size() > 1) {
            for (int i = 1; i < phaseCodes.size(); i++) {
                phaseListViews.get(phaseCodes.get(i)).setLayoutParams(layoutParams);
            }
        } else {
            phaseListViews.get(phaseCodes.get(0)).setLayoutParams(layoutParams);
        }

        // Visibility uses the fixed codes p1 to p4, not phaseCodes, so phaseListViews must hold
        // all four keys. For example, the filter "p2" shows only the p2 list.
        ArrayList<String> list = new ArrayList<String>(Arrays.asList("p1", "p2", "p3", "p4"));

        for (String phaseCode : list) {
            phaseListViews.get(phaseCode).setVisibility(TextUtils.equals(selectedFilter, phaseCode) || TextUtils.equals(selectedFilter, "all") ? View.VISIBLE : View.GONE);
        }
    }

    public final void markCategoryComplete(GuideTaskDto task, boolean isComplete) {
        for (String phaseCode : phaseCodes) {

            List<GuideCategoryDto> categories = categoriesByPhase.get(phaseCode);

            for (int i = 0; i < categories.size(); i++) {
                if (TextUtils.equals(task.categoryCd, categories.get(i).categoryCd)) {
                    categoriesByPhase.get(phaseCode).get(i).isComplete = isComplete;
                }
            }
        }
    }

    public final void bindPhaseViews() {
        EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(getApplicationContext(), 0);
        DandoriPreference dandoriPreference = new DandoriPreference(getApplicationContext());

        for (String strPhase : phaseCodes) {
            FrameLayout sectionImage = phaseHeaderViews.get(strPhase).findViewById(R.id.guide_task_check_list_phase_image);
            TextView textName = phaseHeaderViews.get(strPhase).findViewById(R.id.guide_task_check_phase_name);
            TextView textTerm = phaseHeaderViews.get(strPhase).findViewById(R.id.guide_task_check_phase_term);
            TextView textComplete = phaseHeaderViews.get(strPhase).findViewById(R.id.guide_task_check_category_complete);
            TextView textTotal = phaseHeaderViews.get(strPhase).findViewById(R.id.guide_task_check_category_total);

            // The phase image is looked up as a resource by the name held in the phase DTO.
            Drawable drawable = CommonUtil.getDrawableByName(GuideTaskCheckListActivity.this, phaseDtos.get(strPhase).phaseSectionImage);
            sectionImage.setBackground(drawable);
            textName.setText(phaseDtos.get(strPhase).phaseNm);
            // The total is the number of categories in the phase, shown next to the completed
            // count.
            textTotal.setText(String.valueOf(categoriesByPhase.get(strPhase).size()));

            if (encryptionHallPreference.hasHanAndCampaign()) {
                textTerm.setVisibility(View.VISIBLE);

                // Periods 1, 2 and 3 choose short, medium and long term text; any other value
                // leaves the term text as it was.
                switch (dandoriPreference.period) {
                    case 1:
                        textTerm.setText(phaseDtos.get(strPhase).shortTerm);
                        break;
                    case 2:
                        textTerm.setText(phaseDtos.get(strPhase).mediumTerm);
                        break;
                    case 3:
                        textTerm.setText(phaseDtos.get(strPhase).longTerm);
                        break;
                }

                String complete;
                // The map stays null until resetCompleteCounts first runs, so "0" is shown before
                // any status has arrived.
                if (completeCountsByPhase != null) {
                    complete = String.valueOf(completeCountsByPhase.get(strPhase));
                } else {
                    complete = "0";
                }
                textComplete.setText(complete);
            } else {
                textTerm.setVisibility(View.INVISIBLE);

                textComplete.setText("0");
            }

            // setAdapter runs after the header was added in onCreate, and it attaches the adapter
            // made by the latest buildPhaseData.
            phaseListViews.get(strPhase).setAdapter(phaseAdapters.get(strPhase));

            int groupCount = categoriesByPhase.get(strPhase).size();
            // Every category group is expanded, so all tasks show without tapping.
            for (int j = 0; j < groupCount; j++) {
                phaseListViews.get(strPhase).expandGroup(j);
            }
            phaseListViews.get(strPhase).setOnGroupClickListener(new GuideTaskGroupClickListener());
        }
    }
}
