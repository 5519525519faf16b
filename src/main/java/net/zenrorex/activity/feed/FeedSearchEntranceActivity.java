/*
 * Search entrance screen. It puts FeedFwSearchFragment inside a layout that detects the keyboard
 * and hides the bottom footer while one of its two callbacks is active. A static flag lets code
 * outside this class close the screen the next time it resumes; onCreate resets it. Each resume
 * that does not finish sends the entrance tracking event and a Repro event.
 */
package net.Zenrorex.activity.feed;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui2.TwoActionCallbacks;
import app.ui2.ZexyBaseView;

import io.repro.android.Repro;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FeedSearchEntranceLink;
import net.Zenrorex.ui.ZexyKeyboardDetectLinearLayout;

public class FeedSearchEntranceActivity extends BaseActivity implements TwoActionCallbacks {
    public ZexyBaseView footer;

    /**
     * trueの場合、再表示の時に終了する
     */
    public static boolean finishOnResume;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.footer = this.createBaseView(net.Zenrorex.R.layout.feed_search_entrance);
        // Menu id 1 marks which footer item is current.
        this.footer.setCurrentMenuId(1);

        // Reset on create so a value left by an earlier instance does not close this new screen on
        // its first resume.
        finishOnResume = false;

        ZexyKeyboardDetectLinearLayout layout = (ZexyKeyboardDetectLinearLayout) this.findViewById(net.Zenrorex.R.id.keybord_detect_layout);
        // The activity is the keyboard listener. onFirstAction hides the footer and onSecondAction
        // shows it again.
        layout.setKeyboardEventListener(this);

        // Only added on a fresh start; after recreation the FragmentManager restores the fragment,
        // so adding it again would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = new FeedFwSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("parent_container_key", "フィード検索入口");
            // The fragment starts with an empty search word; the container key names this screen
            // as its parent.
            bundle.putString("search_word_key", "");
            fragment.setArguments(bundle);
            fragmentTransaction.replace(net.Zenrorex.R.id.keybord_detect_layout, fragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When the flag is set the screen finishes without sending either tracking event.
        if (finishOnResume) {
            finish();
        } else {
            TrackingHelper.track(getApplication(), new FeedSearchEntranceLink());
            Repro.track("検索入口画面");
        }
    }

    @Override
    public final void onFirstAction() {
        this.footer.setVisibilityFooter(android.view.View.GONE);

        FeedFwSearchFragment fragment = (FeedFwSearchFragment) getSupportFragmentManager().findFragmentById(R.id.keybord_detect_layout);
        // The fragment can be absent, for example before the commit runs. When it is present, its
        // keyword and history adapters redraw after the footer changes.
        if (null != fragment) {
            fragment.keywordAdapter.notifyDataSetChanged();
            fragment.historyArticleAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public final void onSecondAction() {
        this.footer.setVisibilityFooter(android.view.View.VISIBLE);
    }
}
