/*
 * Handles a tap on a basic-info phase article by passing the article to the DandoriFragment held
 * by the feed adapter. The tap is acted on only if AppUtils.acquireThrottleA() returns true. Both
 * branches of the switch run the same steps, so every type value behaves the same.
 */
package app.guide;

import android.view.View;

import app.feed.MultiViewFeedAdapter;
import app.util2.AppUtils;

import net.Zenrorex.activity.guide.fragment.DandoriFragment;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleDto;

/**
 * 基本情報記事のクリックイベント
 */
public final class PhaseArticleClickListener implements View.OnClickListener {

    /**
     * 処理タイプ
     */
    public final int type;

    /**
     * フィードアダプター
     */
    public final MultiViewFeedAdapter adapter;

    /**
     * 基本情報記事DTOクラス
     */
    public final GuidePhaseBasicArticleDto article;

    /**
     * コンストラクタ
     *
     * @param adapter フィードアダプター
     * @param article 基本情報記事DTOクラス
     * @param type 処理タイプ
     */
    public PhaseArticleClickListener(MultiViewFeedAdapter adapter, GuidePhaseBasicArticleDto article, int type) {
        // type is stored but selects between two identical branches in onClick.
        this.type = type;
        this.adapter = adapter;
        this.article = article;
    }

    /**
     * クリック時のイベント
     */
    @Override
    public void onClick(View v) {

        switch (type) {
            case 0:
                // A false result drops the tap entirely. No later retry happens.
                if (AppUtils.acquireThrottleA()) {

                    // The adapter's fragment field is cast to DandoriFragment, and a null fragment
                    // is skipped without error.
                    final DandoriFragment dandoriFragment = (DandoriFragment) adapter.fragment;
                    if (dandoriFragment != null) {

                        dandoriFragment.intentValToBundle(article);
                    }
                }
                break;

            default:
                if (AppUtils.acquireThrottleA()) {

                    final DandoriFragment dandoriFragment = (DandoriFragment) adapter.fragment;
                    if (dandoriFragment != null) {

                        dandoriFragment.intentValToBundle(article);
                    }
                }
                break;
        }
    }
}
