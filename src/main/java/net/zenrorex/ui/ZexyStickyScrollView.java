/*
 * ScrollView that shows a sticky footer once content has scrolled down and removes it again at the
 * top, swapping with a SlidingPanel. Layout listeners registered on the content, the sticky footer
 * and a base footer set up stickyPosition and related state; onScrollChanged does nothing until
 * stickyPosition is 0 or more. stickyFooterView must be registered before that happens, because
 * onScrollChanged uses it without a null check.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.util2.SlidingPanel;

import app.ui2.StickyScrollViewLayoutListener;
import app.ui2.StickyScrollViewReadyListener;

/**
 * スクロール位置に応じてスティッキーフッターの表示を切り替えるScrollView
 *
 * @see StickyScrollViewLayoutListener
 */
public class ZexyStickyScrollView extends ZexyScrollView {

	/** コンテンツのLayout */
	public LinearLayout contentLayout;

	/** フッターが表示済みである場合True */
	public boolean footerShown;

	/** スティッキーとして表示中のフッター */
	public View stickyFooterView;

	/** スティッキーの表示位置（0以上で有効） */
	public int stickyPosition = -1;

	// 同期用オブジェクト
	public final Object lock = new Object();

	/** スライドのリスナー */
	public SlidingPanel stickyListener;

	/** 呼び出し元 */
	public final Context context;

	/**
	 * コンストラクタ
	 *
	 * @param context 呼び出し元
	 * @param attrs   属性値
	 */
	public ZexyStickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see
	 * android.widget.ScrollView#onScrollChanged(int, int, int, int)
	 */
	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// No code in this class sets stickyPosition, so scrolling has no effect until a layout
		// listener gives it a non-negative value.
		if (stickyPosition < 0) {
			return;
		}

		// Any offset below the very top shows the footer and hides the panel.
		if (t > 0) {
			if (stickyFooterView.getVisibility() != View.VISIBLE) {
				stickyFooterView.setVisibility(View.VISIBLE);
			}
			if (stickyListener != null) {
				stickyListener.hideIfShown();
			}
		} else {
			// GONE, unlike the INVISIBLE set at registration, removes the footer from layout while
			// at the top.
			if (stickyFooterView.getVisibility() != View.GONE) {
				stickyFooterView.setVisibility(View.GONE);
			}
			if (stickyListener != null) {
				stickyListener.playShow();
			}
		}
	}

	/**
	 * コンテンツのレイアウトを監視する
	 */
	public final void observeContentLayout() {
		synchronized (lock) {

			// The first child must be a LinearLayout, and content must already be inflated, or the
			// cast and the listener registration fail.
			this.contentLayout = (LinearLayout) this.getChildAt(0);

			contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new StickyScrollViewReadyListener(this, 1));
		}
	}

	/**
	 * 追従するフッターを登録する
	 *
	 * @param view 追従するフッター
	 */
	public void setStickyFooterView(View view) {
		synchronized (lock) {
			if (view != null) {
				stickyFooterView = view;
				// Starts invisible, so the footer takes up space for measuring but is not drawn
				// before the first scroll.
				stickyFooterView.setVisibility(INVISIBLE);
				// 0: スティッキー
				stickyFooterView.getViewTreeObserver().addOnGlobalLayoutListener(
						new StickyScrollViewLayoutListener(this, view, 0));
			}
		}
	}

	/**
	 * ベースとなるフッターViewを登録する
	 *
	 * @param view ベースとなるフッター
	 */
	public void setZexyBaseFooterView(View view) {
		// 1: ベース
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new StickyScrollViewLayoutListener(this, view, 1));
	}
}
