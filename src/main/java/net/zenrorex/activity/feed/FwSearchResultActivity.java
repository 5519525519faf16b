/*
 * Shows free-word search results: onCreate reads the keyword from the intent, closes the screen
 * when it is missing, and otherwise fills one container with a search box fragment and another
 * with an article result fragment. Scroll callbacks slide the footer panel out or back in and
 * dismiss the soft keyboard. The two-action callbacks hide or show the footer, and the first one
 * also refreshes the search fragment's lists. The footer panel helper only exists after the first
 * window focus change, so the scroll callbacks depend on that having happened.
 */
package net.Zenrorex.activity.feed;

import compat.ColorResources;

import app.action.ActivityActionTask;
import action.FwSearchResultFragmentListener;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callback.ArticleFwSearchResultFragmentListener;
import app.entity.HanEntity;
import app.home2.UserAgentConstants;
import app.util2.AppUtils;
import app.util2.SlidingPanel;

import io.repro.android.Repro;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment;
import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment;
import net.Zenrorex.dto.feed.FeedSearchKeywordDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FreeWordSearchArticleResultFeed;
import net.Zenrorex.ui.LoadingAnimationView;
import net.Zenrorex.ui.ZexyKeyboardDetectLinearLayout;

import app.ui2.ZexyBaseView;
import app.ui2.TwoActionCallbacks;
import app.ui2.ScrollDirectionListener;
import app.ui2.ScrollDirectionDetector;

public class FwSearchResultActivity extends BaseActivity implements ScrollDirectionListener, FwSearchResultFragmentListener, ArticleFwSearchResultFragmentListener, TwoActionCallbacks {
    public View footerView;
    public ZexyBaseView controller;
    public LoadingAnimationView loadingView;
    public SlidingPanel keyboardHelper;
    public GestureDetector gestureDetector;

    @Override
    public final void onScrollForward() {
        // keyboardHelper is created in onWindowFocusChanged, so this relies on a focus change
        // having come first.
        keyboardHelper.hide();
        // 検索ボックスのキーボードがフリックでも閉じるようにする
        InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with no focused view there is nothing
        // to hide the keyboard from.
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final void onScrollBackward() {
        // A backward scroll brings the footer panel back only when it is currently hidden, so
        // repeated backward scrolls do nothing extra.
        keyboardHelper.showIfHidden();
        // 検索ボックスのキーボードがフリックでも閉じるようにする
        InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = createBaseView(R.layout.fw_search_result);
        controller.setCurrentMenuId(1);

        // 戻るボタンが押された際のハンドリングを設定する。
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(this, new ActivityActionTask(0, this));

        // 検索キーワードの要素を取得する
        FeedSearchKeywordDto keyword = (FeedSearchKeywordDto)ColorResources.getExtra(getIntent(), "keyFeedSearchKeyword", FeedSearchKeywordDto.class);
        // A missing DTO or search word ends the screen at once, and every view field below stays
        // null.
        if (keyword == null || keyword.searchWord == null) {
           finish();
        }
        else
        {
            // フリーワード検索のFragmentを表示する
            FragmentManager fragmentManager = getSupportFragmentManager();
            FeedFwSearchFragment feedFwSearchFragment = new FeedFwSearchFragment();
            Bundle bundle = new Bundle();
            // These argument keys are what the search box fragment reads: a fixed container label
            // and the user's word.
            bundle.putString("parent_container_key", "フリーワード検索結果一覧");
            bundle.putString("search_word_key", keyword.searchWord);
            feedFwSearchFragment.setArguments(bundle);
            FragmentTransaction searchTransaction = fragmentManager.beginTransaction();
            searchTransaction.replace(R.id.feed_search_entrance_freeword_search_layout, feedFwSearchFragment, null);
            searchTransaction.commit();

            // キーボードが出ているかどうか監視
            ZexyKeyboardDetectLinearLayout keyBoardDetectLayout = (ZexyKeyboardDetectLinearLayout)findViewById(R.id.keybord_detect_layout);
            // This activity is passed as the keyboard event listener for the layout that watches
            // the keyboard.
            keyBoardDetectLayout.setKeyboardEventListener(this);

            HanEntity hanEntity = AppUtils.loadSavedHan( this.getApplicationContext() );
            if( hanEntity == null || hanEntity.hanCd == null ){
                HanDto hanDto = new HanDto();
                hanDto.hanCd = UserAgentConstants.platformCode;
            }

            footerView = findViewById(R.id.zexybaseview_footer_layout);
            // The detector's listener is this activity, whose onScrollForward and onScrollBackward
            // drive the footer and keyboard.
            gestureDetector = new GestureDetector(this, new ScrollDirectionDetector(this));

            loadingView = (LoadingAnimationView) findViewById(R.id.fw_search_result_loading_image);
            // The loading animation is visible before the article fragment is added; this class
            // never hides it.
            loadingView.setVisibility(View.VISIBLE);
            Fragment feedArticleFilterFragment = new ArticleFwSearchResultFragment();
            Bundle keywordBundle = new Bundle();
            keywordBundle.putString("keyword", keyword.searchWord);
            // The result list is opened at position 0 of the keyword's results.
            keywordBundle.putInt("position", 0);
            feedArticleFilterFragment.setArguments(keywordBundle);
            // Running pending transactions here attaches the search fragment synchronously before
            // the article fragment transaction is built.
            fragmentManager.executePendingTransactions();
            fragmentManager.executePendingTransactions();
            FragmentTransaction articleTransaction = fragmentManager.beginTransaction();
            articleTransaction.replace(R.id.article_fragment, feedArticleFilterFragment, null);
            articleTransaction.commit();

        }

    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // Fires only when returning from a stopped state, not on first creation, so the result
        // feed is tracked once per revisit.
        TrackingHelper.track(getApplication(), new FreeWordSearchArticleResultFeed());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sent on every resume, including the first one after onCreate.
        Repro.track("フリーワード検索結果一覧(記事)");
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The footer has no measured height until layout; waiting for window focus gives a real
        // height, and the null check builds the panel only once.
        if (keyboardHelper == null) {
            keyboardHelper = new SlidingPanel(footerView, footerView.getHeight());
        }
    }

    @Override
    public final void onFirstAction() {
        // The footer is set to GONE here, independently of the sliding panel that scrolling moves.
        controller.setVisibilityFooter(View.GONE);
        // Notify feedFwSearchFragment
        FeedFwSearchFragment feedFwSearchFragment =
                (FeedFwSearchFragment) getSupportFragmentManager().findFragmentById(R.id.feed_search_entrance_freeword_search_layout);
        // The lookup returns null when no fragment is attached in that container, for example
        // after the early finish, so the adapters are only touched when it exists.
        if (feedFwSearchFragment != null) {
            feedFwSearchFragment.keywordAdapter.notifyDataSetChanged();
            feedFwSearchFragment.historyArticleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSecondAction() {
        controller.setVisibilityFooter(View.VISIBLE);
    }
}
