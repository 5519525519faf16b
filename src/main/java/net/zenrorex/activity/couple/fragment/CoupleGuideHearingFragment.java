/*
 * Shows one guide task to a couple as a "cassette" with a category name and thumbnail, or a
 * completed area when no task is left. onViewCreated binds the views and sets the click listeners.
 * When the member preference reports hasHanAndCampaign, it collects one task code per guide
 * category for each of the phases p1 to p4, merges them, and sends all of them in one
 * dandoriGuideTask request whose result goes to a HallClientCallback. requestGuide takes a
 * comma-separated code list, pickRandom chooses one code, and showTask reads that task and its
 * category from the content provider and fills the views. The four phase sets, the chosen category
 * and the pending request are state shared across these calls.
 */
package net.Zenrorex.activity.couple.fragment;

import app.interceptor.HttpRequest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiRequests;

import app.opinion.HallClientCallback;

import couplenote.GuideHearingClickListener;
import couplenote.GuideTaskApi;

import app.guide3.GuideCategoryApi;

import app.db2.BaseDao;

import request.RequestParams;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.GuidePreference;
import net.Zenrorex.preference.EncryptionHallPreference;


import text.StringUtil;

import app.util2.CommonUtil;

import clicks.ClickUtils;

/**
 * カップルノートのガイドヒアリング用フラグメント
 */
public class CoupleGuideHearingFragment extends CoupleNoteBaseFragment {

    /**
     * Used only by pickRandom to choose the index of the task to show.
     */
    public final SecureRandom random = new SecureRandom();
    /**
     * Set when onViewCreated sends the status request and stays null if that request is never
     * sent.
     */
    public HttpRequest taskRequest;

    /**
     * 未接続エリア
     */
    public LinearLayout noConnectArea;

    /**
     * ガイドトップボタンのエリア
     */
    public LinearLayout guideTopArea;

    /**
     * プログレスバー
     */
    public FrameLayout progressBar;

    /**
     * 未完了時に表示されるエリア
     */
    public FrameLayout uncompletedArea;

    /**
     * 完了時に表示されるエリア
     */
    public LinearLayout completedArea;

    /**
     * ガイドトップボタン
     */
    public Button guideTopButton;

    /**
     * カセットのイメージ
     */
    public ImageView cassetteImage;

    /**
     * カセットに表示するカテゴリー名
     */
    public TextView cassetteMessage;

    /**
     * Set by showTask. It is null when the task has no category code. If the category query
     * returns no row, it holds the empty GuideCategoryDto created before the query.
     */
    public GuideCategoryDto category;

    /**
     * Filled in onViewCreated with one task code per category of the phase. Because these are
     * sets, a code returned for two categories of the same phase is kept once.
     */
    public final HashSet p1TaskCds = new HashSet();
    public final HashSet p2TaskCds = new HashSet();
    public final HashSet p3TaskCds = new HashSet();
    public final HashSet p4TaskCds = new HashSet();

    /**
     * The same phase sets by the planning stage the guide task answer chooses from: not yet decided
     * on a hall (p1), early (p2), late (p3) and after the wedding (p4).
     */
    public final HashSet undecidedTaskCodes = p1TaskCds;
    public final HashSet earlyTaskCodes = p2TaskCds;
    public final HashSet lateTaskCodes = p3TaskCds;
    public final HashSet afterTaskCodes = p4TaskCds;

    /** The task codes as one comma-separated value, in the set's order. */
    public final String joinTaskCodes(Set taskCds) {
        // TextUtils.join writes each element's toString with commas between them. For example,
        // {"T1","T2"} gives "T1,T2" in HashSet iteration order, and an empty set gives "", which
        // requestGuide treats as having no task.
        return android.text.TextUtils.join(",", taskCds);
    }

    /**
     * Shows one task picked at random from the comma-separated codes; with none, the completed
     * area is shown instead.
     */
    public final void requestGuide(String taskCodes) {
        // With no codes, only the progress bar and the completed area change. The cassette views
        // are left as they are.
        if (StringUtil.isEmpty(taskCodes)) {
            this.setProgressVisible(false);
            this.completedArea.setVisibility(View.VISIBLE);
            return;
        }
        // Splitting and then loading into a HashSet drops repeats, so "A,B,A" becomes {A,B} and
        // each distinct code has an equal chance.
        this.showTask(this.pickRandom(new HashSet(java.util.Arrays.asList(taskCodes.split(",")))));
    }

    /**
     * キーとターン値に該当するカテゴリーリストを取得する
     * @param turn ターン値
     * @param key 「p1」などのキー
     * @return カテゴリーリスト
     */
    public final ArrayList getCategories(int turn, String key) {
        // Builds a new GuideCategoryApi on the application context for each call. The turn is passed to
        // the query as a string.
        return new GuideCategoryApi(this.context.getApplicationContext(), 0).findCategoriesByPhase(
                key,
                String.valueOf(turn));
    }


    /**
     * タスクコードのセットからランダムに1件取得する
     * @param taskCds タスクコードが複数入る
     * @return 選ばれたタスクコード
     */
    public final String pickRandom(Set taskCds) {
        String picked = null;
        // nextInt(size) returns 0 to size-1, so the set must not be empty; nextInt throws
        // IllegalArgumentException for 0. For a set of 3 with target 2, the loop skips two
        // elements and returns the third one the iterator yields.
        int target = this.random.nextInt(taskCds.size());
        Iterator iterator = taskCds.iterator();
        int index = 0;
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }
            else {
                String taskCd = (String) iterator.next();
                if(index == target) {
                    picked = taskCd;
                    break;
                }

                ++index;
            }
        }

        return picked;
    }

    /**
     * Hides the progress bar, then runs two content provider queries: one for the task row of
     * taskCd, then one for the category row named by that task's category code. It fills the
     * cassette only when a category object results.
     */
    public final void showTask(final String taskCd) {
        this.setProgressVisible(false);
        ContentResolver resolver = this.context.getApplicationContext().getContentResolver();
        boolean hasTaskCd = StringUtil.isEmpty(taskCd) ? false : true;
        GuideTaskDto task = hasTaskCd ? new GuideTaskDto() : null;
        if(task != null) {
            Cursor taskCursor = null;
            try {
                taskCursor = resolver.query(
                        ZexyContentProvider.guideTaskUri,
                        GuideCategoryApi.guideTaskColumns,
                        "task_cd=?",
                        new String[]{taskCd},
                        "disp_order ASC");
                if(taskCursor != null) {
                    while(taskCursor.moveToNext()) {
                        // Each matching row replaces task. With several rows, the last one in
                        // disp_order ascending is kept.
                        task = new GuideTaskDto();
                        task.taskCd = taskCursor.getString(taskCursor.getColumnIndex("task_cd"));
                        task.categoryCd = taskCursor.getString(taskCursor.getColumnIndex("category_cd"));
                        task.taskNm = taskCursor.getString(taskCursor.getColumnIndex("task_nm"));
                        task.categoryCompleteFlg = taskCursor.getInt(taskCursor.getColumnIndex("category_complete_flg"));
                        task.dispOrder = taskCursor.getInt(taskCursor.getColumnIndex("disp_order"));
                    }
                }
            }
            finally {
                // Closing in finally releases the cursor even when reading a column throws.
                if(taskCursor != null) {
                    taskCursor.close();
                }
            }
        }

        // Only the DAO's resolver is used here, for the category lookup.
        BaseDao dao = new GuideCategoryApi(this.context.getApplicationContext(), 0);
        String categoryCd = task.categoryCd;
        GuideCategoryDto categoryDto = StringUtil.isEmpty(categoryCd) ? null : new GuideCategoryDto();
        if(categoryDto != null) {
            Cursor categoryCursor = null;
            try {
                categoryCursor = dao.resolver.query(
                        ZexyContentProvider.guideCategoryUri,
                        GuideCategoryApi.guideCategoryColumns,
                        "category_cd=?",
                        new String[]{categoryCd},
                        null);
                if(categoryCursor != null) {
                    while(categoryCursor.moveToNext()) {
                        // As with the task query, the last row returned decides the category
                        // shown.
                        categoryDto = GuideCategoryApi.readCategory(categoryCursor);
                    }
                }
            }
            finally {
                if(categoryCursor != null) {
                    categoryCursor.close();
                }
            }
        }

        this.category = categoryDto;
        // With no category, the method returns after hiding the progress bar and leaves the
        // uncompleted area's visibility unchanged.
        if(this.category == null) {
            return;
        }
        this.uncompletedArea.setVisibility(View.VISIBLE);
        this.cassetteMessage.setText(this.category.categoryNm);
        // A result of 0 is treated as no drawable for the thumbnail name, and the base background
        // colour is drawn in its place.
        int imageId = CommonUtil.getDrawableResId(this.context, this.category.categoryThumbnail);
        if(imageId != 0) {
            this.cassetteImage.setImageResource(imageId);
        }
        else {
            this.cassetteImage.setImageResource(R.color.base_bg);
        }
    }

    /**
     * プログレスバーの表示非表示
     * @param show 「true」の場合表示、「false」の場合非表示
     */
    public final void setProgressVisible(boolean show){
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        this.progressBar.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @Override  // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.couple_guide_hearing_fragment, container, false);
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onPause() {
        // The base class's onPause dismisses an open alert dialog; declaring this final stops
        // subclasses from changing that.
        super.onPause();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels an unfinished status request when the fragment's view is destroyed. It is only
        // sent from onViewCreated.
        if(this.taskRequest != null) {
            this.taskRequest.cancel();
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        this.noConnectArea = (LinearLayout)view.findViewById(R.id.couple_guide_hearing_no_connect_area);
        this.guideTopArea = (LinearLayout)view.findViewById(R.id.couple_guide_hearing_btn_guide_top_area);
        this.progressBar = (FrameLayout)view.findViewById(R.id.couple_guide_hearing_progress_bar);
        this.uncompletedArea = (FrameLayout)view.findViewById(R.id.couple_guide_hearing_uncompleted_area);
        this.completedArea = (LinearLayout)view.findViewById(R.id.couple_guide_hearing_completed_area);
        this.guideTopButton = (Button)view.findViewById(R.id.couple_guide_hearing_btn_guide_top);
        this.cassetteImage = (ImageView)view.findViewById(R.id.couple_guide_hearing_cassette_image);
        this.cassetteMessage = (TextView)view.findViewById(R.id.couple_guide_hearing_cassette_message);

        // The same listener class serves both views; 0 marks the cassette area and 1 marks the
        // guide top button.
        ClickUtils.setClickListenerSafe(this.uncompletedArea, new GuideHearingClickListener(this, 0));

        ClickUtils.setClickListenerSafe(this.guideTopButton, new GuideHearingClickListener(this, 1));

        EncryptionHallPreference memberPreference = new EncryptionHallPreference(this.context.getApplicationContext(), 0);
        // Without hasHanAndCampaign, no categories are read and no request is sent, so every area
        // keeps its layout visibility.
        if(memberPreference.hasHanAndCampaign()) {
            this.setProgressVisible(true);
            // All four phases use the same wedding style, read from the planning settings.
            int turn = new DandoriPreference(this.context.getApplicationContext()).style;
            ArrayList p1Categories = this.getCategories(turn, "p1");
            ArrayList p2Categories = this.getCategories(turn, "p2");
            ArrayList p3Categories = this.getCategories(turn, "p3");
            ArrayList p4Categories = this.getCategories(turn, "p4");
            Iterator p1Iterator = p1Categories.iterator();
            while(p1Iterator.hasNext()) {
                // A new GuideCategoryApi is built for each category. The task code from
                // findCompletedTask for that category's code goes into the phase's set.
                this.p1TaskCds.add(new GuideCategoryApi(this.context.getApplicationContext(), 2).findCompletedTask(((GuideCategoryDto)p1Iterator.next()).categoryCd).taskCd);
            }

            Iterator iterator = p2Categories.iterator();
            while(iterator.hasNext()) {
                this.p2TaskCds.add(new GuideCategoryApi(this.context.getApplicationContext(), 2).findCompletedTask(((GuideCategoryDto)iterator.next()).categoryCd).taskCd);
            }

            iterator = p3Categories.iterator();
            while(iterator.hasNext()) {
                this.p3TaskCds.add(new GuideCategoryApi(this.context.getApplicationContext(), 2).findCompletedTask(((GuideCategoryDto)iterator.next()).categoryCd).taskCd);
            }

            iterator = p4Categories.iterator();
            while(iterator.hasNext()) {
                this.p4TaskCds.add(new GuideCategoryApi(this.context.getApplicationContext(), 2).findCompletedTask(((GuideCategoryDto)iterator.next()).categoryCd).taskCd);
            }

            // The union is the set of codes actually sent, so a code found in more than one phase
            // goes out once.
            HashSet allTaskCds = new HashSet();
            allTaskCds.addAll(this.p1TaskCds);
            allTaskCds.addAll(this.p2TaskCds);
            allTaskCds.addAll(this.p3TaskCds);
            allTaskCds.addAll(this.p4TaskCds);
            Context applicationContext = this.context.getApplicationContext();
            // The server's answer is delivered to this callback, which holds a reference to this
            // fragment.
            HallClientCallback apiCallback = new HallClientCallback(5, this);
            // Locking the GuideTaskApi class object serialises building and sending this request
            // with any other code that locks the same object.
            synchronized(GuideTaskApi.class) {
                EncryptionHallPreference preference = new EncryptionHallPreference(applicationContext, 0);
                RequestParams builder = ApiClient.newParams();
                // add takes the value first and the name second. The stored token goes out under
                // "token", and "0" goes out under "memberInfo".
                builder.add(preference.token, "token");
                builder.add("0", "memberInfo");
                Iterator taskIterator = allTaskCds.iterator();
                while(taskIterator.hasNext()) {
                    String taskCd = (String) taskIterator.next();
                    // Every code is added under the same name "taskCd", so the request repeats
                    // that parameter once per distinct code.
                    builder.add(taskCd, "taskCd");
                }

                // Kept so onDestroyView can cancel it.
                this.taskRequest = ApiRequests.dandoriGuideTask(applicationContext, apiCallback, builder.items);
            }
        }

    }
}
