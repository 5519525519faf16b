/*
 * Shows catalog results for the parameters passed in the intent and lets the user see and change
 * the active filter conditions. When the parameters arrive without a condition master, onResume
 * calls fetchTkchMaster, which sends a GET request; onSuccess stores the returned categories,
 * pre-ticks any codes from the "keyTkch" extra and passes the parameters to the list fragment.
 * loadTask is the shared in-flight marker: it blocks duplicate requests, lets late responses be
 * ignored, and is cleared by hideProgress so a later resume can fetch again. Failures show the
 * empty layout with a retry button and a toast.
 */
package net.Zenrorex.activity.catalog;

import androidx.activity.result.contract.ActivityResultContracts;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import app.api.ApiClient;
import app.api.ApiRequests;

import holder.ActivityHolder;

import com.google.protobuf.RequestHelpers;

import app.common.MiscUtils;

import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import app.catalog.listener.CatalogListClickListener;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.catalog.fragment.CatalogListFragment;
import net.Zenrorex.dto.catalog.CatalogApiParamDto;
import net.Zenrorex.dto.catalog.MonoShnTkchDto;
import net.Zenrorex.dto.ws.MasterTkchResults;
import net.Zenrorex.dto.ws.master.shohinTkch.MonoShnTkchCtgrM;
import net.Zenrorex.sc.TrackingHelper;

import app.mirerio.ResultParser;

import app.search2.ArticleSearchUpdater;

import app.support2.AppUtils;
import app.support2.CatalogSelector;
import app.support2.CatalogStrategy;

import app.catalog.CatalogGalleryListPage;
import app.catalog.CatalogListPage;

/**
 * カタログ結果一覧画面.
 */
public class CatalogListActivity extends BaseActivity implements RequestCallback, DialogInterface.OnCancelListener {

    public View emptyLayout;
    public CatalogListFragment fragment;
    public View listHeader;
    public TextView conditionText;
    public CatalogApiParamDto apiParam;
    public HttpRequest loadTask = null;

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches the started state.
     */
    public final ActivityResultLauncher resultLauncher = this.registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ActivityHolder(17, this));

    @Override
	public final void onStart2() {
		// Clears loadTask as well as hiding the spinner, so a pending response is treated as stale
		// by onSuccess.
		this.hideProgress();
	}

    @Override
	public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.createBaseView(R.layout.catalog_list_activity);

        this.apiParam = (CatalogApiParamDto) androidx.core.content.IntentCompat.getParcelableExtra(
        		this.getIntent(), "keyCatalogApiParam", CatalogApiParamDto.class);

        this.fragment = (CatalogListFragment) this.getSupportFragmentManager()
		         .findFragmentById(R.id.fragment_catalog_list);
        // The fragment gets the same DTO instance, so later changes to tkchList are visible to it
        // without copying.
        this.fragment.apiParam = this.apiParam;

        // カタログ共通の条件表示
        final String title = CatalogSelector.select(this.apiParam).title(this.getApplicationContext());

        this.setTitle(title + this.getString(R.string.catalog_catalog));

        this.listHeader = this.findViewById(R.id.catalog_list_header);
        this.conditionText = (TextView) this.listHeader.findViewById(R.id.common_conditon_textview);

        AppUtils.setClickListenerSafe(this.conditionText, new CatalogListClickListener(this, 1));

        // データなし時のエラー表示
        AppUtils.setClickListenerSafe(this.findViewById(R.id.empty_retry_button),
			new CatalogListClickListener(this, 0));
        this.emptyLayout = this.findViewById(R.id.empty_layout);
        // Hidden at start; only onError makes it visible.
        this.emptyLayout.setVisibility(View.GONE);

		// An already filled condition list means no master fetch is needed, so the header and
		// fragment are set up right away; otherwise onResume fetches it.
		if (!this.apiParam.tkchList.isEmpty()) {
            this.listHeader.setVisibility(View.VISIBLE);
          	this.conditionText.setText(this.buildConditionText());
          	this.fragment.setApiParam(this.apiParam);
        }
	}

    /* (非 Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
    @Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
    	final MenuInflater inflater = this.getMenuInflater();

    	inflater.inflate(R.menu.menu_catalog_list, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /** 選択された条件表示用の文字列を構成します. */
    public final String buildConditionText() {
    	// Joins the names of all checked conditions across every category with the separator
    	// string; for ticked conditions "A" then "B" the result is "A", separator, "B". If nothing
    	// is checked the "all" string is returned instead.
    	final StringBuilder c = new StringBuilder();
    	final StringBuilder condition = new StringBuilder();
    	for (final MonoShnTkchCtgrM category : this.apiParam.tkchList) {
    		for (final MonoShnTkchDto dto : category.monoShnTkchList.monoShnTkch) {
    			if (dto.isChecked) {
    				if (condition.length() != 0) {
    					condition.append(this.getString(R.string.catalog_filter_separator));
    				}
    				condition.append(dto.monoShnTkchNm);
    			}
    		}
    	}
    	c.append(condition.toString());
        if (c.length() == 0) {
            c.append(this.getString(R.string.catalog_all));
        }

    	return c.toString();
    }

    /* (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public final void onResume() {
		super.onResume();

		// トラッキング
		if (((CatalogListFragment)this.getSupportFragmentManager().findFragmentById(R.id.fragment_catalog_list)).isListMode()) {
			TrackingHelper.track(getApplication(), new CatalogListPage(this.apiParam));
		} else {
			TrackingHelper.track(getApplication(), new CatalogGalleryListPage(this.apiParam));
		}

		// Fetches only while no request is in flight and no master is loaded, so a failed fetch is
		// retried on the next resume.
		if (this.loadTask == null && this.apiParam.tkchList.isEmpty()) {
			// フィルタ条件のマスタを取得する
			this.emptyLayout.setVisibility(View.GONE);
			this.fetchTkchMaster();
		}

	}

	@Override
    public final void onDestroy() {
		// リクエスト中の場合、中断指示を出す
		if (this.loadTask != null) {
			// Cancelling and clearing loadTask here makes onSuccess see the request as no longer
			// alive if a response still arrives.
			this.loadTask.cancel();
			this.loadTask = null;
		}

		super.onDestroy();
	}

	public final void fetchTkchMaster() {
		// Guard against a second concurrent request; loadTask is cleared only by hideProgress or
		// onDestroy.
		if (this.loadTask != null) {
			return;
		}

		final CatalogStrategy strategy = CatalogSelector.select(this.apiParam);

		// Apiリクエスト実行
		final ArrayList params =
				strategy.buildParams(this.apiParam.gyoshuCd, this.apiParam.category);

		final Context applicationContext = this.getApplicationContext();
		final ArrayList defaultParams = ApiRequests.defaultParams;
		final String url = RequestHelpers.buildPath("wapi/", "master/shohinTkch/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"),
				"path(...)", "toString(...)");
		final ResultParser resultParser = new ResultParser(9);
		resultParser.errorCode = 0;
		final ArticleSearchUpdater options = new ArticleSearchUpdater();
		options.headers = ApiClient.newParams().items;
		final ArrayList requestParams = ApiClient.newParams().items;
		options.params = requestParams;
		options.useCache = false;
		options.silent = false;
		options.method = "GET";
		// Routes the response to this activity's onSuccess or onError.
		options.callback = this;
		options.parser = resultParser;
		requestParams.addAll(params);
		requestParams.addAll(ApiRequests.defaultParams);
		options.method = "GET";
		options.useCache = false;
		// Storing the returned request marks a fetch as in flight until hideProgress or onDestroy
		// clears it.
		this.loadTask = RequestHelpers.sendRequest(applicationContext, options, url, url);

		this.findViewById(R.id.list_progressbar).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSuccess(final Object result) {
		final MasterTkchResults results = (MasterTkchResults) result;
		// The response is used only if this same request is still recorded and has not been
		// cancelled.
		final boolean isAlive = this.loadTask != null && !this.loadTask.canceled;

		// Every level of the nested response is checked because the conditions are read from the
		// first top-level category's list below; any missing level or an empty top list ends the
		// fetch without changing the screen.
		if (!isAlive || results == null
				|| results.monoShnTkchCtgrLList == null
				|| results.monoShnTkchCtgrLList.monoShnTkchCtgrL == null
				|| results.monoShnTkchCtgrLList.monoShnTkchCtgrL.isEmpty()
				|| results.monoShnTkchCtgrLList.monoShnTkchCtgrL.get(0).monoShnTkchCtgrMList == null
				|| results.monoShnTkchCtgrLList.monoShnTkchCtgrL.get(0).monoShnTkchCtgrMList.monoShnTkchCtgrM
				== null) {
			// キャンセル済み、もしくはレスポンスが不正な場合
			this.hideProgress();
			return;
		}

		final ArrayList<MonoShnTkchCtgrM> tkchList = results
				.monoShnTkchCtgrLList
				.monoShnTkchCtgrL
				.get(0)
				.monoShnTkchCtgrMList
				.monoShnTkchCtgrM;
		// Replaces the conditions in the shared parameter DTO, which the fragment and the filter
		// screen also read.
		this.apiParam.tkchList = tkchList;

		// 事前選択されたパラメータがある場合は反映する
		final CatalogApiParamDto nextApiParam = this.apiParam;
		final List<String> keyTkch = this.getIntent().getStringArrayListExtra("keyTkch");
		// Pre-selection only sets flags to true and never clears one; for a "keyTkch" extra
		// containing code X, every condition whose code equals X is ticked.
		if (nextApiParam.tkchList != null && keyTkch != null) {
			for (final MonoShnTkchCtgrM category : nextApiParam.tkchList) {
				for (final MonoShnTkchDto dto : category.monoShnTkchList.monoShnTkch) {
					for (final String target : keyTkch) {
						if (MiscUtils.equalsNullable(dto.monoShnTkchCd, target)) {
							dto.isChecked = true;
						}
					}
				}
			}
		}

		// 情報構築
		// カタログ共通の条件表示
		final CatalogApiParamDto nextParamDto = this.apiParam;
        this.listHeader.setVisibility(View.VISIBLE);
      	this.conditionText.setText(this.buildConditionText());
      	// Hands the now complete parameters to the fragment, matching what onCreate does when the
      	// master arrives with the intent.
      	this.fragment.setApiParam(nextParamDto);

      	this.hideProgress();
	}

	@Override
	public final void onError(final int errorType) {
		// Shows the empty layout with its retry button while the list stays unfilled.
		this.emptyLayout.setVisibility(View.VISIBLE);
		Toast.makeText(this.getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
		this.hideProgress();
	}

	public final void hideProgress() {
		// Clearing loadTask here is what allows fetchTkchMaster to run again later.
		this.loadTask = null;
		// The null check lets this run safely even when the progress bar is not in the current
		// layout.
		if (this.findViewById(R.id.list_progressbar) != null) {
			this.findViewById(R.id.list_progressbar).setVisibility(View.GONE);
		}
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
	}
}
