/*
 * Shows the user's clipped articles in a RecyclerView. The rows come from one of two content
 * provider tables, chosen by login state, and can be filtered by topic code. loadArticles refills
 * the list the adapter shares and records the load time and login state; onResume checks those
 * through isReloadNeeded to decide whether to query again. OK on the base class's delete
 * confirmation leads to deleteArticles. That method either sends a server request with a callback,
 * or deletes local rows and then calls onArticlesDeleted. Several of these steps cast their
 * objects out of the MultiTypeLazyHolder created in onCreate, including any pending request that
 * onDestroy cancels.
 */
package net.Zenrorex.activity.clip.fragment;

import analytics.page.ClipArticleRegisterLink;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MultiTypeLazyHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import app.feed.callback.ResponseCallback;

import collection.CollectionUtils;

import app.launch2.MemberRegisterLauncher;

import app.api.ApiClient;
import feed.FwSearchAdapter;
import app.api.ApiRequests;

import app.db2.ZexyDatabaseHelper;

import app.interceptor.HttpRequest;

import app.util6.QueryParam;
import request.RequestParams;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.ClipArticleDto;
import net.Zenrorex.dto.clip.ClipLoginArticleDto;
import net.Zenrorex.dto.clip.ClipOtameshiArticleDto;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import app.clicks2.ClipArticleAdapter;
import app.clicks2.SwitchingClickListener;

import app.clip2.CatalogFilter;

public class ClipArticleFragment extends ClipBaseFragment  {

	/**
	 * Topic choices, indexed by the option returned from the topic dialog (id 2).
	 */
	public CatalogFilter[] topics;

	/** 最後に読み込んだ時刻 */
	public long lastLoadTime;

	/** 最後に読み込んだ時点のログイン状態 */
	public boolean lastLoginState;

	/** 現在のトピック */
	public String topicCd;

	/** 削除選択記事 */
	public ClipArticleDto selectedArticle;

	/**
	 * Shared by reference with the adapter. loadArticles and onArticlesDeleted change it in place
	 * and then notify the adapter, so it must not be replaced once the adapter exists.
	 */
	public ArrayList<ClipArticleDto> articles;

	public ClipArticleAdapter adapter;

	public int selectedIndex;

	/**
	 * dataloader
	 */
	public MultiTypeLazyHolder loader;

	/**
	 * 指定されたトピックで記事を検索する。<br>
	 * 登録済みデータをDBから読み込み、結果を表示する。
	 * @param topicCd トピックコード（null の場合は全件）
	 */
	public final void loadArticles(String topicCd) {

		// Logged-in users read the login table and others the local table; both queries sort by
		// upd_tm, newest first.
		MultiTypeLazyHolder loader = this.loader;
		List<ClipArticleDto> resultList;

		Context context = (Context) loader.b;
		if (AppUtils.isLoggedIn(context)) {
			resultList = getLoginClipArticleResultsList(loader, topicCd, context);
		} else {
			resultList = getClipArticleResultsList(loader, topicCd, context);
		}

		// Recorded so isReloadNeeded can tell whether the stored time or the login state changed
		// after this load.
		this.lastLoadTime = AppUtils.getPrefTimeD(this.context);
		this.lastLoginState = AppUtils.isLoggedIn(this.context);
		this.articles.clear();
		// An empty result shows the no-item layout (state 3). Otherwise the list is shown (state
		// 1) and filled.
		if (resultList.size() == 0) {
			this.showState(3);
		} else {
			this.showState(1);
			this.articles.addAll(resultList);
			this.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the local clip rows and converts each one to a ClipArticleDto, adding a topic label
	 * when a context is given.
	 */
	private List<ClipArticleDto> getClipArticleResultsList(MultiTypeLazyHolder loader, String topicCd, Context context) {
		ZexyDatabaseHelper zexyDatabaseHelper = (ZexyDatabaseHelper) loader.c;
		final List<ClipOtameshiArticleDto> resultList = new ArrayList<>();
		Cursor cursor = null;
		try {
			String[] selectionArgs;
			String selection;
			// A null topic code leaves selection and arguments null, so every row is returned.
			// Otherwise the code is bound to the ? placeholder instead of being pasted into the
			// SQL.
			if (topicCd != null) {
				selectionArgs = new String[]{topicCd};
				selection = "topic_cd=?";
			} else {
				selection = null;
				selectionArgs = null;
			}
			cursor = zexyDatabaseHelper.resolver.query(ZexyContentProvider.CLIP_ARTICLE_URI, ZexyDatabaseHelper.ARTICLE_COLUMNS, selection, selectionArgs, "upd_tm DESC");
			while (cursor.moveToNext()) {
				resultList.add(ZexyDatabaseHelper.toOtameshiArticle(cursor));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<ClipArticleDto> resultListResult =  new ArrayList<ClipArticleDto>();

		for (Iterator<ClipOtameshiArticleDto> it = resultList.iterator(); it.hasNext();){
			ClipArticleDto dotoResult = null;
			ClipOtameshiArticleDto entity = it.next();
			if(entity != null) {
				dotoResult = new ClipArticleDto();
				dotoResult.articleCd = entity.articleCd;
				dotoResult.pageTitle = entity.pageTitle;
				dotoResult.topicCd = entity.topicCd;
				dotoResult.imgPath = entity.imgPath;
				dotoResult.linkUrl = entity.linkUrl;
				dotoResult.updTm = entity.updTm;

				if(context != null) {
					// The topic name is filled only when a context is available; otherwise topicNm
					// stays unset.
					dotoResult.topicNm = FwSearchAdapter.topicLabel(context, dotoResult.topicCd);
				}
			}
			resultListResult.add(dotoResult);
		}
		return resultListResult;
	}

	/**
	 * Same query and mapping as the local version, but against the login table. It also copies
	 * articleClipId, which deleteArticles sends to the server.
	 */
	private List<ClipArticleDto> getLoginClipArticleResultsList(MultiTypeLazyHolder loader, String topicCd, Context context) {
		ZexyDatabaseHelper zexyDatabaseHelper = (ZexyDatabaseHelper) loader.d;
		final List<ClipLoginArticleDto> resultList = new ArrayList<>();
		Cursor cursor = null;
		try {
			String[] selectionArgs;
			String selection;
			if (topicCd != null) {
				selectionArgs = new String[]{topicCd};
				selection = "topic_cd=?";
			} else {
				selection = null;
				selectionArgs = null;
			}
			cursor = zexyDatabaseHelper.resolver.query(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, ZexyDatabaseHelper.LOGIN_ARTICLE_COLUMNS, selection, selectionArgs, "upd_tm DESC");
			while (cursor.moveToNext()) {
				resultList.add(ZexyDatabaseHelper.toLoginArticle(cursor));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<ClipArticleDto> resultListResult =  new ArrayList<ClipArticleDto>();

		for (Iterator<ClipLoginArticleDto> it = resultList.iterator(); it.hasNext();){
			ClipArticleDto dotoResult = null;
			ClipLoginArticleDto entity = it.next();
			if(entity != null) {
				dotoResult = new ClipArticleDto();
				dotoResult.articleClipId = entity.articleClipId;
				dotoResult.articleCd = entity.articleCd;
				dotoResult.pageTitle = entity.pageTitle;
				dotoResult.topicCd = entity.topicCd;
				dotoResult.imgPath = entity.imgPath;
				dotoResult.linkUrl = entity.linkUrl;
				dotoResult.updTm = entity.updTm;

				if(context != null) {
					dotoResult.topicNm = FwSearchAdapter.topicLabel(context, dotoResult.topicCd);
				}
			}
			resultListResult.add(dotoResult);
		}
		return resultListResult;
	}

	/**
	 * 最新の記事の検索が必要かどうかのチェック。<br>
	 * 未だ読み込んでいない場合、更新があった場合、ログイン状態が変わった場合に必要とする。
	 * @return 検索が必要な場合 true
	 */
	public final boolean isReloadNeeded() {
		// Worked cases: lastLoadTime 0 means nothing has been loaded yet. A stored time greater
		// than the one recorded at the last load, or a changed login state, also triggers a new
		// query.
		if (this.lastLoadTime == 0
		|| AppUtils.getPrefTimeD(this.context) > this.lastLoadTime
		|| this.lastLoginState != AppUtils.isLoggedIn(this.context))
			return true;
		return false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Required for onCreateOptionsMenu below to be called.
		setHasOptionsMenu(true);
		// onAttach runs before onCreate, so this.context already holds the application context
		// here.
		loader = new MultiTypeLazyHolder(this.context, this);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// メニューリソースの指定
		inflater.inflate(R.menu.menu_clip_list, menu);
		// Assumes the first item of menu_clip_list has an action view containing item_image_view.
		// Clicks on that view go to SwitchingClickListener with this fragment.
		MenuItem item = menu.getItem(0);
		item.setVisible(true);
		View actView = item.getActionView();
		ImageView v = (ImageView) actView.findViewById(R.id.item_image_view);
		v.setImageDrawable(context.getDrawable(R.drawable.search_list));

		actView.setOnClickListener(new SwitchingClickListener(3, this));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.clip_article_fragment, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// clip 未登録時の画面設定
		View noItemLayout = view.findViewById(R.id.clip_noitem_layout);
		TextView titleTextView = (TextView) noItemLayout.findViewById(R.id.clip_title_noitem_layout);
		TextView contentTextView = (TextView) noItemLayout.findViewById(R.id.clip_content_noitem_layout);
		String title = this.context.getString(R.string.clip_name_article_screen);
		titleTextView.setText(this.context.getString(R.string.clip_title_noitem, title));
		contentTextView.setText(this.context.getString(R.string.clip_content_noitem, title));

		// 記事リストの構築
		RecyclerView list = view.findViewById(R.id.clip_article_list);
		// The adapter and list are created once per fragment instance, so a recreated view keeps
		// the articles already loaded.
		if (this.adapter == null) {
			this.articles = new ArrayList<>();
			this.adapter = new ClipArticleAdapter(this.context, this.articles, this);
		}
		list.setAdapter(this.adapter);

		RecyclerView.LayoutManager lm;
		lm = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
		list.setLayoutManager(lm);
	}

	@Override
	public final void onResume() {

		super.onResume();

		// Reloads when needed; otherwise it only restores the state that fits the current list,
		// treating null as empty.
		if (this.isReloadNeeded()) {
			this.loadArticles(this.topicCd);
		} else if (CollectionUtils.isNullOrEmpty(this.articles)) {
			this.showState(3);
		} else {
			this.showState(1);
		}
	}

	@Override
	public final View getLoadingView() {
		// There is no loading view, so showState(2) here only hides the main and empty layouts.
		return null;
	}

	@Override
	public final View getMainLayout() {
		View v = this.getView();
		if (v == null) return null;
		// Returns null until the view exists, which showState tolerates.
		return v.findViewById(R.id.clip_main_layout);
	}

	@Override
	public final View getEmptyLayout() {
		View v = this.getView();
		if (v == null) return null;
		return v.findViewById(R.id.clip_noitem_layout);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// リクエストが残っていればキャンセル
		HttpRequest request = (HttpRequest) this.loader.x;
		if (request != null) {
			request.cancel();
		}
	}

	@Override
	public final void deleteArticles() {
		Activity activity = this.getActivity();
		if (activity != null) {
			TrackingHelper.track(activity.getApplication(), new ClipArticleRegisterLink(false));
		}
		// Only the single article chosen for deletion goes into the list.
		ArrayList<ClipArticleDto> list = new ArrayList<>();
		list.add(this.selectedArticle);
		MultiTypeLazyHolder loader = this.loader;
		ClipArticleFragment fragment = (ClipArticleFragment) loader.y;
		Context context = (Context) loader.b;
		if (AppUtils.isLoggedIn(context)) {
			// 実行中のリクエストがあればキャンセル
			HttpRequest request = (HttpRequest) loader.x;
			if (request != null) {
				request.cancel();
			}
			EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
			RequestParams params = ApiClient.newParams();
			// The request carries the stored token plus one articleClipId query parameter per
			// article in the list.
			params.add(preference.token, "token");
			ArrayList queryParams = params.items;
			for (ClipArticleDto dto : list) {
				queryParams.add(new QueryParam("articleClipId", dto.articleClipId));
			}
			fragment.showProgress(true);
			// Returns without touching the displayed list; the result goes to ResponseCallback
			// along with the holder and the list.
			loader.x = ApiRequests.deleteArticleClip(context, new ResponseCallback(loader, context, list, 4), queryParams);
			return;
		}
		// 未ログイン時は端末内のデータを削除する
		ZexyDatabaseHelper zexyDatabaseHelper = (ZexyDatabaseHelper) loader.c;
		if (!list.isEmpty()) {
			ArrayList<String> articleCds = new ArrayList<>();
			for (ClipArticleDto dto : list) {
				articleCds.add(dto.articleCd);
			}
			if (!articleCds.isEmpty()) {
				for (String articleCd : articleCds) {
					// Empty article codes are skipped and delete nothing.
					if (TextUtils.isEmpty(articleCd)) {
						continue;
					}
					zexyDatabaseHelper.resolver.delete(ZexyContentProvider.CLIP_ARTICLE_URI, "article_cd=?", new String[]{articleCd});
				}
			}
		}
		AppUtils.updateClipTime(context);
		if (fragment != null) {
			fragment.onArticlesDeleted(list);
		}
	}

	@Override
	public final void onDialogCancel(int dialogId, CommonDialogFragment dialog) {
	}

	/**
	 * 削除完了時に選択記事を一覧から取り除く
	 */
	public final void onArticlesDeleted(List list) {
		// Does nothing once the fragment's view is gone.
		if (this.getView() == null) {
			return;
		}
		this.showProgress(false);
		// Worked case with three rows: removing index 1 removes row 1 and rebinds rows 0 and 1.
		// Removing index 0 rebinds the new first row. Removing index 2, which then equals the new
		// size, rebinds the new last row at index 1.
		int index = this.articles.indexOf(this.selectedArticle);
		this.articles.remove(this.selectedArticle);
		this.adapter.notifyItemRemoved(index);
		if (index == 0) {
			this.adapter.notifyItemChanged(index);
		} else if (index == this.articles.size()) {
			this.adapter.notifyItemChanged(index - 1);
		} else {
			this.adapter.notifyItemRangeChanged(index - 1, 2);
		}
		if (this.articles.size() == 0) {
			this.showState(3);
			return;
		}
		this.showState(1);
	}

	@Override
	public final void onDialogButton(int dialogId, CommonDialogFragment dialog, int button, int[] selectedOptions) {
		// This override replaces the base handling entirely. Dialog 2 is the topic picker and
		// dialog 1 is the confirmation from showDeleteConfirm; -1 is
		// DialogInterface.BUTTON_POSITIVE.
		if (dialogId == 2) {
			// トピック選択
			if (button == -1) {
				int index = this.selectedIndex = selectedOptions[0];
				// The chosen code is kept in topicCd, so later reloads from onResume or onError
				// stay on the same topic.
				this.loadArticles(this.topicCd = this.topics[index].getCode());
			}
		} else if (dialogId == 1 && button == -1) {
			this.deleteArticles();
		}
	}

	public final void onError(int code) {
		if (this.getView() != null) {
			this.showProgress(false);
			AppUtils.showError(this.context, code);
			// For code 101, member registration is launched after the error is shown.
			if (code == 101) {
				new MemberRegisterLauncher(this.requireActivity()).create().launch();
			}
			// After the error, a reload runs if the stored time or the login state changed since
			// the last load.
			if (this.isReloadNeeded()) {
				this.loadArticles(this.topicCd);
			}
		}
	}
}
