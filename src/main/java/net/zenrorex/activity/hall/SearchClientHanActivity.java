/*
 * Shows a tappable list of small areas read from the content provider in display order, followed
 * by one extra entry for the whole area. onCreate reads the area-check flag and a list of
 * ClientTkchDto from the intent extras. It then builds one row per area and routes every tap
 * through a ClickDispatcher bound to this activity. onResume only sends an analytics event.
 */
package net.Zenrorex.activity.hall;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import app.clicks.ClickDispatcher;
import app.db2.ZexyDatabaseHelper;

public class SearchClientHanActivity extends HallBaseActivity {

    public static final int defaultValue = 0;

    /** エリア確認フラグ */
    public boolean isFirstAreaCheck;
    /** インテントから受け取ったClientTkchDtoのリスト */
    public ArrayList tkchDtoList;
    /** LayoutInflater */
    public LayoutInflater inflater;
    /** Set by the unprocessed-mode screen (HanSelectUnProcessedActivity). */
    public boolean unprocessedMode;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // intentから情報を取得
        Bundle bundle = this.getIntent().getExtras();
        // Without extras both fields keep their Java defaults (false and null). getBoolean's
        // default of true applies only when a bundle exists but lacks the key.
        if(bundle != null){
            this.isFirstAreaCheck = bundle.getBoolean("first_area_resort_check_flag", true);
            this.tkchDtoList = bundle.getParcelableArrayList(ClientTkchDto.class.getCanonicalName());
        }

        this.inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be in place before the findViewById call below looks up
        // hall_searchclienthan inside it.
        this.createBaseView(R.layout.hall_searchclienthan);
        this.setTitle(R.string.hall_searchclienthan_title);
        LinearLayout baseLayout = (LinearLayout) this.findViewById(R.id.hall_searchclienthan);

        // データを取得
        ArrayList<HanDto> hanList = getHanList(getApplicationContext());

        // リストの最後にエリア全体の項目を追加
        String allTxt = this.getResources().getString(R.string.hall_resort_area);
        // The whole-area entry has no area code; a null hanCd is what tells it apart from the
        // database rows. Because it is appended after the query results, it always appears last.
        HanDto allDto = new HanDto();
        allDto.hanCd = null;
        allDto.hanNm = allTxt;
        hanList.add(allDto);

        // hans and hanList are parallel: index i in both refers to the same area, so the loop
        // below can take the title from one and the tag from the other.
        CharSequence[] hans = new CharSequence[hanList.size()];
        for (int i = 0; i < hanList.size(); ++i) {
            hans[i] = hanList.get(i).hanNm;
        }

        //TextViewをリスト分作成してLayoutに追加
        for (int i = 0; i < hans.length; ++i) {
            CharSequence title = hans[i];
            HanDto tag = hanList.get(i);
            // Inflated without a parent; its layout params are supplied when it is added to
            // baseLayout.
            final View textView = this.inflater.inflate(R.layout.hall_searchclientarea_listitem, null);
            TextView listItemText = (TextView) textView.findViewById(R.id.hall_searchclientarea_listitem_text);
            listItemText.setText(title);
            // The HanDto is stored as the view tag so the click handler can tell which area was
            // tapped.
            listItemText.setTag(tag);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            baseLayout.addView(textView, params);

            //TextViewにクリックイベントを設定
            listItemText.setOnClickListener(new ClickDispatcher(15, SearchClientHanActivity.this));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reproへのイベント送信
        Repro.track("ハコ_エリア検索_小エリア選択");
    }

    /**
     * DB検索して、HanDtoのリストを取得します。
     *
     * @param context コンテキスト
     * @return HanDtoのリスト
     */
    private ArrayList<HanDto> getHanList(final Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        ArrayList<HanDto> hanList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorting by disp_order fixes the list order shown on screen. An empty table yields an
            // empty list, leaving only the whole-area row.
            cursor = contentResolver.query(ZexyContentProvider.HAN_URI, ZexyDatabaseHelper.HAN_COLUMNS, null, null, "disp_order ASC");
            while (cursor.moveToNext()) {
                hanList.add(ZexyDatabaseHelper.toHanDto(cursor));
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return hanList;
    }
    
}
