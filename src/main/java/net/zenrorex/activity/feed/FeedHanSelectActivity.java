/*
 * Lists every entry returned by the database helper's listAllByVariant and appends one extra
 * entry, a resort-area row with a null hanCd, as tappable text rows. Each row's TextView carries
 * its HanDto as the tag and gets its own HanItemClickListener built from this activity. Pressing
 * back stores the fixed code "11" as the current code in EncryptionHallPreference and then runs
 * the default back handling. Each resume finishes the screen if JsonUtils reports an invalid
 * state; otherwise it sends a RegionSelectDto tracking event.
 */
package net.Zenrorex.activity.feed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import lib.app.ui.feed.HanItemClickListener;
import app.db2.ZexyDatabaseHelper;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.RegionSelectDto;
import lib.app.util.JsonUtils;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.ui.ZexyTextView;

/**
 * 会場検索のActivity
 *
 */
public class FeedHanSelectActivity extends BaseActivity {

    /**
     * 戻るボタンを押下時.
     */
    @Override
    public void onBackPressed() {
        // The preference is saved before super.onBackPressed, so the stored code is already
        // written when the default back handling closes the screen.
        EncryptionHallPreference log = new EncryptionHallPreference(this.getApplicationContext(), 1);
        log.setCurrentHanCd("11");
        log.save();
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 会場を選択してください画面.
        createBaseView(R.layout.feed_home_searchclienthan);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((ZexyTextView) findViewById(R.id.feed_home_search_area)).setText(R.string.feed_home_searchclienthan_title);

        // リスト作成エリア.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.feed_home_searchclienthan);

        // 会場一覧取得.
        List<HanDto> hallItems = (List<HanDto>) new ZexyDatabaseHelper(this.getApplicationContext(), 13).listAllByVariant();
        // リゾートエリアの項目を追加.
        String resortTitle = this.getResources().getString(R.string.hall_resort_area);
        // This entry is added after the fetched list, so it is always the last row; it has only a
        // display name and a null hanCd.
        HanDto hanDto = new HanDto();
        hanDto.hanCd = null;
        hanDto.hanNm = resortTitle;
        hallItems.add(hanDto);

        for (int i = 0; i < hallItems.size(); i++) {
            HanDto hallItem = hallItems.get(i);

            // リスト項目追加.
            View listItemView = View.inflate(this, R.layout.feed_home_hall_searchclientarea_listitem, null);

            // テキスト取得
            TextView textView = (TextView) listItemView.findViewById(R.id.feed_home_hall_searchclientarea_listitem_text);
            textView.setText(hallItem.hanNm);
            // The row's HanDto is stored as the tag, so the click handler can get the whole entry
            // from the tapped view.
            textView.setTag(hallItem);

            // 追加
            linearLayout.addView(listItemView, new ViewGroup.LayoutParams(
                                 ViewGroup.LayoutParams.MATCH_PARENT,
                                 ViewGroup.LayoutParams.WRAP_CONTENT));

            textView.setOnClickListener(new HanItemClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 画面を継続できない場合はfinish.
        if (JsonUtils.getInvalidState(this) != null) {
            // The return skips the tracking call, so nothing is logged for a screen that is
            // closing.
            finish();
            return;
        }
        // 会場検索画面表示のログ送信.
        TrackingHelper.track(this.getApplication(), new RegionSelectDto());
    }



}
