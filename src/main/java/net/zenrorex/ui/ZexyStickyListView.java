/*
 * ListView that decides once whether a sticky footer floats over the list or whether a spacer is
 * added to the list's footer instead. Layout listeners registered on header, footer, sticky and
 * base views feed sizes into the public fields and drive updateStickyFooter. That method measures
 * every adapter item to get the full list height and compares it with the screen, the app bar and
 * the sticky height. When the list is too long, stickyVisible becomes false and onScroll then
 * shows or hides the sticky footer and the SlidingPanel as the user scrolls. lock guards listener
 * registration.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.util2.SlidingPanel;
import app.util2.CommonUtil;

import java.util.Hashtable;

import net.Zenrorex.R;

import app.ui2.StickyListLayoutListener;
import app.ui2.TouchInterceptListView;

public class ZexyStickyListView extends TouchInterceptListView implements AbsListView.OnScrollListener {

	// 同期用オブジェクト
	public final Object lock = new Object();

	/** スクロールに追従するFooterView */
	public View stickyFooterView;

	// スティッキー関連
	/** スティッキーの表示状態フラグ */
	public boolean stickyVisible = true;

	/** スティッキーの適用判定済みフラグ */
	public boolean stickyAttached = false;

	/** アイテムの高さを保持するHashtable */
	public final Hashtable itemHeights = new Hashtable<>();

	/** 呼び出し元 */
	public final Context context;

	/** フッターのLayout */
	public LinearLayout footerLayout;

	/** フッターに追加するスペース用フレーム */
	public FrameLayout spacerFrame;

	/** スティッキー切替対象 */
	public SlidingPanel stickyListener;

	/** きゅう着スティッキー切替位置 */
	public int kyutyakuSwitchPosition = -1;

	/** スティッキーの高さ */
	public int stickyFooterHeight;

	/** リストの高さを再計算する必要がある場合true */
	public boolean heightDirty = true;

	/** リストの高さ */
	public int listHeight = 0;

	/** 利用可能な画面の高さ */
	public int screenHeight = 0;

	/** ヘッダー側の値（0より大きい場合にスティッキーを展開する） */
	public int headerViewCount;

	/** フッター側の値（0より大きい場合にスティッキーを展開する） */
	public int footerViewCount;

	/**
	 * No code in this class reads or writes this value.
	 */
	public int baseFooterHeight;

	/**
	 * コンストラクタ
	 *
	 * @param context 呼び出し元
	 * @param attrs 属性値
	 */
	public ZexyStickyListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		// The list is its own scroll listener; setting a different one later would stop onScroll
		// from running.
		setOnScrollListener(this);
		// Read once here, so later changes to the usable screen size are not picked up.
		screenHeight = CommonUtil.getUsableScreenSize(context).y;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.widget.ListView#setAdapter(android.widget.ListAdapter)
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// アダプターを適用する
		super.setAdapter(adapter);
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.widget.ListView#addFooterView(android.view.View, java.lang.Object, boolean)
	 */
	@Override
	public final void addFooterView(View v, Object data, boolean isSelectable) {
		// The footer must be a LinearLayout: it is cast here, and updateStickyFooter later adds
		// its spacer frame to it.
		footerLayout = (LinearLayout) v;
		super.addFooterView(v, data, isSelectable);

		synchronized (lock) {
			if (v != null) {
				// 1: フッター
				v.getViewTreeObserver().addOnGlobalLayoutListener(new StickyListLayoutListener(this, v, 1));
			}
		}
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.widget.ListView#addHeaderView(android.view.View, java.lang.Object, boolean)
	 */
	@Override
	public final void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);

		synchronized (lock) {
			if (v != null) {
				// 0: ヘッダー
				v.getViewTreeObserver().addOnGlobalLayoutListener(new StickyListLayoutListener(this, v, 0));
			}
		}
	}

	/* (非 Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/* (非 Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 判定保留中の場合は、何もしない
		if (!stickyVisible) {

			// Only positive values mean the list has scrolled away from the top; 0 also results
			// when there are no children.
			int denominator = this.getScrollNumY();

			if (stickyFooterView == null) {
				return;
			}

			if (denominator > 0) {

				// A negative kyutyakuSwitchPosition turns this check off; otherwise, once that
				// many items are visible at once, the sticky footer is hidden again.
				if ((kyutyakuSwitchPosition >= 0) && (visibleItemCount >= kyutyakuSwitchPosition)) {
					if (stickyFooterView.getVisibility() != View.INVISIBLE) {
						stickyFooterView.setVisibility(View.INVISIBLE);
					}
				} else {
					if (stickyFooterView.getVisibility() != View.VISIBLE) {
						stickyFooterView.setVisibility(View.VISIBLE);
					}
				}
				if (stickyListener != null) {
					stickyListener.hideIfShown();
				}
			} else {
				// Back at the top: the sticky footer is hidden and the sliding panel is shown
				// instead.
				if (stickyFooterView.getVisibility() != View.INVISIBLE) {
					stickyFooterView.setVisibility(View.INVISIBLE);
				}
				if (stickyListener != null) {
					stickyListener.playShow();
				}
			}
		}
	}

	/**
	 * スクロールのY値計算
	 *
	 * @return Y値
	 */
	public int getScrollNumY() {
		// Estimates the vertical offset as the part of the first visible child above the top plus
		// the cached heights of all earlier positions.
		View c = getChildAt(0);
		if (c == null) {
			return 0;
		}

		int top = -c.getTop();
		// Caches the height of each position as it becomes first, so later calls can sum past
		// rows.
		itemHeights.put(Integer.valueOf(getFirstVisiblePosition()), c.getHeight());
		// E.g. first position 2 with child top -30 and cached heights 100 and 120 gives 30 + 220 =
		// 250; positions never seen as first add nothing.
		for (int i = 0; i < getFirstVisiblePosition(); i += 1) {
			if (itemHeights.get(Integer.valueOf(i)) != null) {
				top += ((Integer) itemHeights.get(Integer.valueOf(i))).intValue();
			}
		}
		return top;
	}

	/**
	 * スティッキーを展開する
	 *
	 * @param view 呼び出し元
	 */
	public static void updateStickyFooter(ZexyStickyListView view) {
		// コンテキストを取得
		Context context = view.context;
		// 利用可能な画面の高さ
		int screenHeight = view.screenHeight;
		// headerViewを確認
		boolean headerZero = view.headerViewCount <= 0;
		// footerViewを確認
		boolean footerZero = view.footerViewCount <= 0;

		// stickyAttached is set at the end of both branches below, so the decision is made at most
		// once per view.
		if ((view.stickyFooterHeight <= 0) || view.stickyAttached || (view.stickyFooterView == null)) {
			// 表示するstickyFooterが存在しない場合は何もしない
			return;
		}

		// リストの高さを計算する
		view.getHeightListView();

		// This return leaves stickyAttached false, so a later call can still decide once a header
		// or footer count is positive.
		if (headerZero && footerZero) {
			return;
		}

		// アプリバーの高さを取得する
		View appBar = ((View) view.getParent()).findViewById(R.id.hall_client_appbar);
		// Stays 0 when the parent has no view with that id.
		int actionBarHeight = 0;
		if (appBar != null) {
			actionBarHeight = appBar.getHeight();
		}

		// E.g. screen 1800, sticky 150, app bar 200 and list 1500: 1700 exceeds 1650, so the list
		// cannot fit above the sticky footer.
		if ((actionBarHeight + view.listHeight) > screenHeight - view.stickyFooterHeight) {
			// リストが画面に収まらない場合はスティッキーを非表示にし、フッターにスペースを追加する
			view.stickyFooterView.setVisibility(View.INVISIBLE);
			// false hands control to onScroll, which shows or hides the sticky footer as the list
			// scrolls.
			view.stickyVisible = false;
			view.stickyAttached = true;
			int footerHeight = view.stickyFooterHeight;
			view.spacerFrame = new FrameLayout(context);
			FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, footerHeight);
			// The spacer equals the sticky height, so the last items can be scrolled clear of the
			// floating footer.
			view.footerLayout.addView(view.spacerFrame, frameLayout);
		} else {
			// スティッキーを表示する
			view.stickyFooterView.setVisibility(View.VISIBLE);
			int footerHeight = view.stickyFooterHeight;
			// E.g. with the numbers above and a list of 1400, 1800 - 150 - 1600 = 50 is below 150,
			// so a spacer is added; a list of 1000 leaves 450 and gets none.
			if ((screenHeight - footerHeight - (actionBarHeight + view.listHeight)) < footerHeight) {
				view.spacerFrame = new FrameLayout(context);
				FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, footerHeight);
				view.footerLayout.addView(view.spacerFrame, frameLayout);
			}
			view.stickyAttached = true;
		}
	}

	/**
	 * 全アイテムを測定してリストの高さを更新する
	 */
	private void getHeightListView() {

		// 再計算の必要がある場合
		if (heightDirty) {
			// Runs only while heightDirty is true; after one full pass the cached listHeight is
			// reused.
			int totalHeight = 0;

			// Listのスペック
			int desiredWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

			// アダプター取得する
			Adapter listAdapter = this.getAdapter();

			// ループする
			for (int c=0; c < listAdapter.getCount(); c++) {

				// Viewを作成する
				View listItem = listAdapter.getView(c, null, this);

				// サイズを再測定する
				listItem.measure(desiredWidth, desiredWidth);
				// Each item is built fresh with no recycled view and measured unconstrained; when
				// headers or footers exist, ListView's getAdapter includes them, so their heights
				// are summed as well.
				totalHeight += listItem.getMeasuredHeight();
			}

			// リストの高さを更新する
			this.listHeight = totalHeight;
			this.heightDirty = false;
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
				// Kept invisible until updateStickyFooter chooses which mode to use.
				stickyFooterView.setVisibility(View.INVISIBLE);
				// 2: スティッキー
				stickyFooterView.getViewTreeObserver().addOnGlobalLayoutListener(new StickyListLayoutListener(this, view, 2));
			}
		}
	}

	/**
	 * ベースとなるフッターViewを登録する
	 *
	 * @param view ベースとなるフッター
	 */
	public void setZexyBaseFooterView(View view) {
		// 3: ベース
		view.getViewTreeObserver().addOnGlobalLayoutListener(new StickyListLayoutListener(this, view, 3));
	}

	/**
	 * @return きゅう着の切替位置
	 */
	public int getKyutyakuSwitchVisibleItemCount() {
		return kyutyakuSwitchPosition;
	}

	/**
	 * きゅう着の切替位置を設定する
	 *
	 * @param pos 切替位置
	 */
	public void setKyutyakuSwitchPosition(int pos) {
		kyutyakuSwitchPosition = pos;
	}
}
