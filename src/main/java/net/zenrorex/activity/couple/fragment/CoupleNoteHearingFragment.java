/*
 * Shows the couple-note hearing card: a prompt area, the next unfinished major hearing item, and a
 * pie chart of major-item progress. The prompt area's visibility and message depend on the
 * connection and invitation state passed in the fragment arguments. onCreate reads those
 * arguments, onCreateView inflates the layout into rootView, and onViewCreated binds the views and
 * listeners and applies the state-dependent layout. onResume starts a connection check only when
 * the user is logged in, the state is connected and nothing has been loaded yet. The static
 * loadNextHearing and updateProgress take the fragment as an argument and dereference its
 * displaySettings, which only onResume assigns.
 */
package net.Zenrorex.activity.couple.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;

import e.c.a.PieSlice;

import app.core.ui.couple.listener.CheckClickListener;
import app.core.ui.couple.listener.DandoriLinkClickListener;
import app.core.ui.couple.listener.OnConnectedListener;
import app.core.ui.couple.listener.OnErrorListener;
import app.core.data.dao.HearingStore;
import app.core.hearing.entity.HearingQuery;
import app.core.prefs.DisplaySettings;
import app.core.prefs.SettingsStore;
import app.core.util.couple.CoupleConnectState;
import app.core.api.CoupleConnectionHelper;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.dandori.DandoriHearingDto;

public class CoupleNoteHearingFragment extends CoupleNoteBaseFragment {

    // 進捗率の初期値
    public static final int DEFAULT_VALUE = 0;

    // 連携状態
    public CoupleConnectState connectState;
    // 招待状態
    public boolean invitationState;

    // 連携状態に応じて表示・非表示を切り替えるエリア
    public LinearLayout noConnectArea;
    public LinearLayout connectArea;

    // 各種項目
    public TextView noteText;
    public TextView titleText;
    public TextView percentText;
    /**
     * Gets a CheckClickListener that holds this fragment; the listener for the dandori link is
     * bound the same way.
     */
    public ImageView checkButton;

    // グラフ
    public PieGraph pieGraph;

    // 読込済みフラグ
    public boolean loaded = false;

    // 表示settings情報
    public DisplaySettings displaySettings;

    // 次のヒアリング項目
    public DandoriHearingDto hearingDto;

    // レイアウトのルートView
    public View rootView;

    /**
     * Inflates without attaching to the container and keeps the root, because later methods and
     * the static helpers look up views through rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // レイアウトを生成
        rootView = inflater.inflate(R.layout.couple_top_hearing_fragment, container, false);
        return rootView;
    }

    /**
     * Runs after onCreate, so connectState and invitationState are already read from the arguments
     * when the layout is chosen below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        /***************************** 各Viewの取得 *****************************/
        noConnectArea = (LinearLayout) view.findViewById(R.id.couple_top_hearing_no_connect_area);
        connectArea = (LinearLayout) view.findViewById(R.id.couple_top_hearing_connect_area);

        noteText = (TextView) view.findViewById(R.id.couple_top_hearing_item_note);
        titleText = (TextView) view.findViewById(R.id.couple_top_hearing_item_title);

        checkButton = (ImageView) view.findViewById(R.id.couple_top_hearing_btn_check);
        pieGraph = (PieGraph) view.findViewById(R.id.couple_top_hearing_mast_graph);
        percentText = (TextView) view.findViewById(R.id.couple_top_hearing_mast_percent);
        /*****************************ここまで*****************************/

        /*****************************アクションイベント発生時のイベント*****************************/
        // チェックボタン等の処理
        checkButton.setOnClickListener(new CheckClickListener(this));

        // ダントリ呼び出し
        View linkButton = rootView.findViewById(R.id.couple_top_hearing_btn_dandori_link);
        linkButton.setOnClickListener(new DandoriLinkClickListener(this));

        // 連携状態によるレイアウト設定
        connectArea.setVisibility(connectState == CoupleConnectState.CONNECTED ? View.VISIBLE : View.GONE);
        noConnectArea.setVisibility(connectState == CoupleConnectState.UNCONNECT || connectState == CoupleConnectState.PRE_CONNECT ? View.VISIBLE : View.GONE);

        // メッセージ設定
        // 未連携 → 未連携用の文言
        // それ以外 → 招待状態により招待者用・被招待者用の文言
        noteText.setText(connectState == CoupleConnectState.UNCONNECT
                ? activity.getString(R.string.couple_note_hearing_item_note_no_connect)
                : !invitationState
                ? activity.getString(R.string.couple_note_hearing_item_note_invitee)
                : activity.getString(R.string.couple_note_hearing_item_note_inviter));

        // リンクエリアの表示・非表示（連携済み時のみ表示）
        View menuArea = rootView.findViewById(R.id.couple_top_hearing_btn_dandori_link_area);
        menuArea.setVisibility(connectState != CoupleConnectState.CONNECTED ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Enum.valueOf throws when the stored name matches no constant or is missing, and
            // getBoolean gives false for an absent key.
            connectState = CoupleConnectState.valueOf(getArguments().getString("couple_connect_state"));
            invitationState = getArguments().getBoolean("couple_invitation_state");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // ログイン済み かつ 連携済み かつ 未読込の場合のみデータ取得する
        if (new SettingsStore(activity.getApplicationContext()).isLoggedIn() && connectState == CoupleConnectState.CONNECTED) {
            // Once loaded is true, later resumes skip the fetch; displaySettings is assigned
            // before the check starts.
            if (!loaded) {
                this.displaySettings = new DisplaySettings(activity);

                // ローディング表示
                setLoading(true);

                // 連携状態を確認する。
                CoupleConnectionHelper.checkConnection(activity, new OnConnectedListener(this), new OnErrorListener(this));
            }
        }
    }

    /**
     * 次の一件のヒアリング情報をロード
     */
    public static void loadNextHearing(CoupleNoteHearingFragment fragment) {

        HearingStore hearingStore = new HearingStore(fragment.activity);
        // 強調項目の次の未完了項目をひとつ取得
        HearingQuery query = new HearingQuery();

        DisplaySettings displaySettings = fragment.displaySettings;
        query.period = displaySettings.period;
        query.style = displaySettings.style;
        // Only major items are fetched here, and unlike updateProgress, displayCondition is not
        // copied into the query.
        query.major = true;

        List<DandoriHearingDto> list = new ArrayList<DandoriHearingDto>();

        // DB読込処理
        Cursor crs = null;
        try {
            // Rows are ordered by period ID and then display order, so the first unfinished row
            // below is the earliest in that order.
            crs = hearingStore.resolver.query(
                    ZexyContentProvider.DANDORI_HEARING_URI,
                    HearingStore.PROJECTION,
                    hearingStore.selection(),
                    hearingStore.selectionArgs(query),
                    " ORDER BY ps.dandori_period_nm_id ASC,d.disp_order ASC"
            );
            // A null cursor leaves the list empty, which shows the no-more message.
            while (null != crs && crs.moveToNext()) {
                list.add(hearingStore.fromCursor(crs));
            }
        } finally {
            if (null != crs) {
                crs.close();
            }
        }
        if (list.size() == 0) {
            // 一件も存在しない場合、これ以上ない旨の文言を表示
            fragment.showNoMoreHearing();
            return;
        }
        // 未完了の最初の一件を表示
        for (DandoriHearingDto dto : list) {
            // Only the first element of doneFlg is checked; if every item is done, the method
            // returns without changing hearingDto or titleText.
            if (dto.doneFlg[0] == false) {
                fragment.hearingDto = dto;
                fragment.titleText.setText(dto.hearing);
                return;
            }
        }
    }

    /**
     * 画面更新処理
     */
    public static void updateProgress(CoupleNoteHearingFragment fragment) {
        // 強調項目の進捗率を算出
        DisplaySettings ds = fragment.displaySettings;

        HearingQuery query = new HearingQuery();
        query.displayCondition = ds.displayCondition;
        query.period = ds.period;
        query.style = ds.style;

        HearingStore hearingStore = new HearingStore(fragment.activity);
        // 全項目総数（強調項目以外も含む）を取得
        query.major = false;
        // totalCount covers every item, while majorCount and majorDoneCount cover only major
        // items; all three are saved to the settings before the percentage is worked out.
        ds.totalCount = hearingStore.count(query);

        // 強調項目の総数と完了数を取得
        query.major = true;
        ds.majorCount = hearingStore.count(query);
        ds.majorDoneCount = hearingStore.countDone(query);

        ds.save();

        int flag = ds.totalCount;
        int donemajor = ds.majorDoneCount * 100;
        int notdonemajor = ds.majorCount;
        Integer progress = DEFAULT_VALUE;

        // The percentage is done times 100 divided by the major count, rounded, and it stays 0
        // when totalCount is 0. For example, 3 done out of 8 major items gives 300 / 8 = 37.5,
        // which rounds to 38.
        if (flag != DEFAULT_VALUE) {
            progress = Math.round((float) donemajor / notdonemajor);
        }

        PieGraph pieGraph = fragment.pieGraph;
        pieGraph.a();

        // At 0 the chart is one full background-coloured ring. At 100 it is a full brand-coloured
        // ring, the check area is hidden and the congratulations text is shown. Otherwise it gets
        // two slices, such as 38 in brand colour and 62 in background colour.
        if (progress == 0) {
            // 0%の場合は背景色のみで描画する
            pieGraph.c.add(fragment.createSlice(100, fragment.activity.getResources().getColor(R.color.background)));
            pieGraph.postInvalidate();

            pieGraph.c.add(fragment.createSlice(0, fragment.activity.getResources().getColor(R.color.background)));
            pieGraph.postInvalidate();

            // 円グラフ中央のくり抜き比率
            pieGraph.setInnerCircleRatio(245);

            // グラフの余白
            pieGraph.setPadding(1);
        } else if (progress == 100) {
            // 比率 円グラフ色
            pieGraph.c.add(fragment.createSlice(100, fragment.activity.getResources().getColor(R.color.brand_color)));
            pieGraph.postInvalidate();

            pieGraph.c.add(fragment.createSlice(0, fragment.activity.getResources().getColor(R.color.brand_color)));
            pieGraph.postInvalidate();

            // 円グラフ中央のくり抜き比率
            pieGraph.setInnerCircleRatio(245);

            pieGraph.setPadding(1);

            // 完了時はチェックエリアを隠して完了文言を表示
            fragment.rootView.findViewById(R.id.couple_top_hearing_button_check_area).setVisibility(View.INVISIBLE);
            fragment.rootView.findViewById(R.id.couple_top_hearing_item_complete).setVisibility(View.VISIBLE);

            TextView noMoreTitle = (TextView) fragment.rootView.findViewById(R.id.couple_top_hearing_item_complete);
            noMoreTitle.setText(fragment.activity.getString(R.string.couple_note_hearing_item_note_congratulations));
            fragment.titleText.setVisibility(View.GONE);
        } else {
            // 比率 円グラフ色
            pieGraph.c.add(fragment.createSlice(progress, fragment.activity.getResources().getColor(R.color.brand_color)));
            pieGraph.postInvalidate();

            // 残りの比率
            pieGraph.c.add(fragment.createSlice(100 - progress, fragment.activity.getResources().getColor(R.color.background)));
            pieGraph.postInvalidate();

            // 円グラフ中央のくり抜き比率
            pieGraph.setInnerCircleRatio(245);

            // The two-colour chart uses no padding, while both single-colour cases use 1.
            pieGraph.setPadding(0);

        }

        // 進捗率の表示
        TextView rateText = (TextView) fragment.rootView.findViewById(R.id.couple_top_hearing_mast_rate);
        // Shows only the number; the percent label is set in percentText just below.
        rateText.setText(String.valueOf(progress));

        fragment.percentText.setText(fragment.activity.getString(R.string.couple_note_hearing_item_mast_percent));
        fragment.percentText.setTextColor(fragment.activity.getResources().getColor(R.color.text_pink));

    }

    /**
     * Builds one slice whose value is a share out of 100; updateProgress always adds slices in
     * pairs that sum to 100.
     */
    public final PieSlice createSlice(float progress, int color) {
        PieSlice slice = new PieSlice();
        slice.value = progress;
        slice.color = color;
        return slice;
    }

    /**
     * 未完了のヒアリング項目なし
     */
    public final void showNoMoreHearing() {
        // Switches to the no-connect area and reuses its noteText to say that no unfinished
        // hearing items remain.
        connectArea.setVisibility(View.GONE);
        noConnectArea.setVisibility(View.VISIBLE);
        noteText.setText(activity.getString(R.string.couple_note_hearing_item_note_no_more));
    }

    /**
     * ローディング状態設定
     *
     * @param loading ローディング状態
     */
    public final void setLoading(boolean loading) {
        // Toggles the check area and the progress bar in opposite directions, so exactly one of
        // them is visible.
        rootView.findViewById(R.id.couple_top_hearing_check_area).setVisibility(loading ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.couple_top_hearing_progress_bar).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
