/*
 * Lists articles for a tag passed in the intent, loading them page by page over HTTP into a
 * ListView whose footer holds a more button. loadArticles sends the request and hands the response
 * to onArticlesLoaded, while requestRecommendations requests recommendations for
 * onRecommendsLoaded. showArticles then appends article and recommendation rows to the adapter and
 * sets footer visibility. page and hasMore decide which page is requested next and whether the
 * more button appears. Each resume refreshes clip marks from the content provider.
 */
package net.Zenrorex.activity.tag;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.api.ApiClient;
import app.api.ApiRequests;

import collection.CollectionUtils;

import app.common.MiscUtils;

import app.task.ActivityTransitions;


import app.db2.ArticleHistoryDao;

import gyoshu.GyoshuType;

import app.interceptor.HttpRequest;

import app.launch2.ScreenLauncher;

import app.mirerio.ApiResponseParser;

import request.RequestParams;

import app.search2.ArticleSearchUpdater;

import app.search4.RequestFactory;

import app.tag.ui.TagArticleListCallback;

import app.tracking.ClipCallback2;
import app.tracking.MoreArticleEvent;
import app.tracking.PageViewEvent;

import app.util2.AppUtils;

import com.google.protobuf.RequestHelpers;

import tagarticle.TagArticleAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.tag.TagArticleDto;
import net.Zenrorex.dto.tag.TagArticleRecommendDto;
import net.Zenrorex.dto.tag.TagDto;
import net.Zenrorex.dto.ws.article.Article;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.LoadingAnimationView;
import net.Zenrorex.ui.ZexyTextView;

public class TagArticleListActivity extends BaseActivity implements View.OnClickListener
{

	public View progressContainer;

	public LoadingAnimationView loadingView;

	public ListView listView;

	public View footerView;

	public View notFoundView;

	public List              articles;
	public TagArticleAdapter adapter;

	public LinearLayout recommendContainer;
	public List         recommends;

	public TagDto tag;

	public LinearLayout recommendLayout;

	public Button moreButton;
	public Button retryButton;
	/**
	 * Page number used by the more button, which requests page + 1.
	 */
	public int    page = 0;

	public boolean loading = false; // requesting
	public boolean hasMore = false; // has more data to load
	/** The articles of the page loaded last. */
	public List<Article> articleItems;

	/**
	 * Callback code 0 handles article responses, and code 1 below handles recommendation
	 * responses.
	 */
	public final TagArticleListCallback onArticlesLoaded = new TagArticleListCallback(this, 0);

	public final TagArticleListCallback onRecommendsLoaded = new TagArticleListCallback(this, 1);

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		createBaseView(R.layout.tag_article_list).setCurrentMenuId(1);

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayShowTitleEnabled(false);
		}

		{
			final Intent intent = getIntent();
			// The launching intent must carry a TagDto under keyArticleTag; tag is dereferenced
			// below without a null check.
			tag = androidx.core.content.IntentCompat.getParcelableExtra(intent, "keyArticleTag", TagDto.class);
		}

		listView = (ListView) findViewById(R.id.tag_article_list_listview);
		TextView textViewTitle = (ZexyTextView) findViewById(R.id.title_article_list);
		notFoundView = findViewById(R.id.tag_article_list_notfound);
		recommendContainer = (LinearLayout) findViewById(R.id.ll_container_recommend);
		recommendLayout = (LinearLayout) findViewById(R.id.recommend_layout);

		retryButton = (Button) findViewById(R.id.btn_retry);
		retryButton.setOnClickListener(this);

		// A blank name is replaced with an empty string before it is formatted into the title.
		if (MiscUtils.isBlank(tag.tagNm))
		{
			tag.tagNm = "";
		}

		textViewTitle.setText(getString(R.string.title_tag_article_list, tag.tagNm));

		progressContainer = findViewById(R.id.clip_container_progressbar);
		loadingView = (LoadingAnimationView) findViewById(R.id.loading_animation_view);

		adapter = new TagArticleAdapter(this, new ArrayList<>());
		listView.setAdapter(adapter);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The footer is inflated against the list without being attached, then added as a footer
		// so it sits after the last row. The more button inside starts hidden until showArticles
		// sets it.
		footerView = inflater.inflate(R.layout.tag_article_list_more_layout, listView, false);
		listView.addFooterView(footerView);

		moreButton = (Button) footerView.findViewById(R.id.btn_more_article);
		moreButton.setVisibility(View.GONE);
		moreButton.setOnClickListener(this);

		loadArticles(1);
	}

	/**
	 * pageInc is sent as the start parameter with a fixed count of 20. onCreate and retry pass 1,
	 * and the more button passes page + 1.
	 */
	public final void loadArticles(final int pageInc)
	{
		final RequestParams requestHeader = ApiClient.newParams();
		final String tagCd = tag.tagCd;

		// tagCd is sent only when it is present.
		if (tagCd != null)
		{
			requestHeader.add(tagCd, "tagCd");
		}

		requestHeader.add(String.valueOf(pageInc), "start");
		requestHeader.add("20", "count");
		final ArrayList requestData = requestHeader.items;

		// The progress overlay is shown and brought in front of the list until showArticles hides
		// it.
		progressContainer.setVisibility(View.VISIBLE);

		loadingView.setVisibility(View.VISIBLE);
		progressContainer.bringToFront();

		final ArrayList defaultParams = ApiRequests.defaultParams;
		final String url = RequestHelpers.buildPath("wapi/", "article/v1/", RequestHelpers.uriBuilder("https", "webservice.example"), "path(...)", "toString(...)");

		final ApiResponseParser requestController = new ApiResponseParser(16, (byte)0);
		requestController.status = 0;

		final ArticleSearchUpdater loader = new ArticleSearchUpdater();
		
		loader.headers = ApiClient.newParams().items;
		
		final ArrayList requestHeaders = ApiClient.newParams().items;
		loader.params = requestHeaders;
		loader.useCache = false;
		loader.silent = false;
		loader.method = "GET";
		loader.callback = onArticlesLoaded;
		loader.parser = requestController;
		// requestHeaders is the same list assigned to loader.params, so the parameters added
		// here are visible there too.
		requestHeaders.addAll(requestData);
		// Default request parameters are merged in through paramsHandler after the tag and paging
		// values have been added.
		loader.paramsHandler = RequestHelpers.addAllWithStatusCheck(requestHeaders, ApiRequests.defaultParams);
		loader.method = "GET";
		loader.useCache = false;

		final HttpRequest sender = new HttpRequest(this, loader);
		MiscUtils.isBlank(url);
		sender.send(url);
	}

	public static void requestRecommendations(TagArticleListActivity activity)
	{
		// The device id comes from getOrCreateUuid. loading is set to true before the request is
		// handed to requestData with onRecommendsLoaded as its callback.
		final String deviceId = AppUtils.getOrCreateUuid(activity);
		final RequestParams requestHeader = ApiClient.newParams();
		requestHeader.add(deviceId, "deviceId");
		ArrayList requestData = requestHeader.items;
		activity.loading = true;
		Context context = activity.getApplicationContext();
		RequestFactory listener = new RequestFactory(5, context, requestData);
		activity.requestData(activity.onRecommendsLoaded, listener, false, false);
	}

	/**
	 * Appends one page of articles plus any recommendation rows to the adapter, then sets the
	 * progress overlay, more button and footer dividers. A null or empty page returns at once,
	 * leaving the overlay and footer unchanged.
	 */
	public static void showArticles(final TagArticleListActivity activity, final boolean isFirstPage, final List articlesToAdd, final List recommendList)
	{
		if (CollectionUtils.isNullOrEmpty(articlesToAdd))
		{
			return;
		}

		int i = 0;
		while (i < articlesToAdd.size())
		{
			TagArticleDto articleDto = new TagArticleDto();
			articleDto.tagArticleCassetteDto = (Article) articlesToAdd.get(i);
			articleDto.articleRecommends = null;
			articleDto.type = TagArticleDto.ARTICLE_LIST_TYPE.ARTICLE_LIST;
			articleDto.isClip = AppUtils.isClipArticleSaved(activity, articleDto.tagArticleCassetteDto.articleCd);
			activity.adapter.add(articleDto);

			// On the first page, a recommendation row follows the third article: five articles
			// give a0, a1, a2, R, a3, a4. With fewer than three articles, no inline row is added.
			if (isFirstPage && i == 2 && !CollectionUtils.isNullOrEmpty(recommendList))
			{
				TagArticleDto recommendDto = new TagArticleDto();
				recommendDto.tagArticleCassetteDto = null;
				recommendDto.articleRecommends = recommendList;
				recommendDto.type = TagArticleDto.ARTICLE_LIST_TYPE.RECOMMEND;
				activity.adapter.add(recommendDto);
			}
			i++;
		}

		// Another recommendation row goes at the end when more pages exist, or on a first page of
		// fewer than three articles, where the inline row never appeared. A first page of exactly
		// three articles with no more pages gets only the inline row.
		if (!CollectionUtils.isNullOrEmpty(recommendList) && (activity.hasMore || (isFirstPage && articlesToAdd.size() < 3)))
		{
			TagArticleDto recommendDto = new TagArticleDto();
			recommendDto.tagArticleCassetteDto = null;
			recommendDto.articleRecommends = recommendList;
			recommendDto.type = TagArticleDto.ARTICLE_LIST_TYPE.RECOMMEND;
			activity.adapter.add(recommendDto);
		}

		activity.progressContainer.setVisibility(View.GONE);

		if (activity.hasMore)
		{
			activity.moreButton.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.moreButton.setVisibility(View.GONE);
		}

		// The lower divider shows only past the first page or after more than three first-page
		// articles, and then only when the more button or recommendations sit below it. A first
		// page of three articles keeps it hidden.
		if ((!isFirstPage || articlesToAdd.size() > 3) && (activity.moreButton.getVisibility() != View.GONE || !CollectionUtils.isNullOrEmpty(recommendList)))
		{
			activity.footerView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
		}
		else
		{
			activity.footerView.findViewById(R.id.view_divider).setVisibility(View.GONE);
		}
		// The top divider shows only when there are no recommendations.
		if (CollectionUtils.isNullOrEmpty(recommendList))
		{
			activity.footerView.findViewById(R.id.view_divider_top).setVisibility(View.VISIBLE);
			return;
		}
		activity.footerView.findViewById(R.id.view_divider_top).setVisibility(View.GONE);
	}

	public final void openRecommend(TagArticleRecommendDto dto)
	{
		// The tap is tracked before the launch.
		TrackingHelper.track(getApplication(), new ClipCallback2());
		String gCode = dto.gyoshuCd;
		// The client screen is opened for the GyoshuType matching gyoshuCd and the
		// recommendation's client code; clientName is set only when present.
		GyoshuType gyoshu = GyoshuType.requireByCode(gCode);
		String clientCode = dto.clientCd;
		ScreenLauncher launcher = new ScreenLauncher(this, gyoshu, clientCode);

		String clientName = dto.clientName;

		if (clientName != null)
		{
			launcher.clientName = clientName;
		}

		launcher.createLaunch().launch();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		
		// Each resume reloads the clipped article codes from the provider into a set for the
		// adapter, so clip marks follow changes made while this screen was hidden.
		final ContentResolver contentResolver = getApplicationContext().getContentResolver();
		TagArticleAdapter articleAdapter = adapter;
		HashSet<String> articleCds = new HashSet<>();
		Cursor cursor = null;
		
		try
		{
			cursor = contentResolver.query(ZexyContentProvider.clipArticleUri, ArticleHistoryDao.articleCdColumns, null, null, null);

			if (cursor != null)
			{
				while (cursor.moveToNext())
				{
					String s = cursor.getString(cursor.getColumnIndex("article_cd"));
					articleCds.add(s);
				}
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		
		articleAdapter.clippedArticleCds = articleCds;
		articleAdapter.notifyDataSetChanged();

		TrackingHelper.track(getApplication(), new PageViewEvent());

		// Each article row's isClip is also recomputed. Recommendation rows have no article and
		// are skipped.
		for (TagArticleDto articleDto : (ArrayList<TagArticleDto>) adapter.articles)
		{
			Article cassette = articleDto.tagArticleCassetteDto;

			if (cassette != null)
			{
				articleDto.isClip = AppUtils.isClipArticleSaved(this, cassette.articleCd);

				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		// Clicks are ignored whenever acquireThrottleA returns false.
		if (AppUtils.acquireThrottleA())
		{
			int viewId = view.getId();

			if (viewId == R.id.btn_more_article)
			{
				TrackingHelper.track(getApplication(), new MoreArticleEvent());
				loadArticles(page + 1);
				moreButton.setVisibility(View.VISIBLE);
			}
			else if (viewId == R.id.btn_retry)
			{
				// Retry hides its button and reloads from the first page.
				retryButton.setVisibility(View.GONE);
				loadArticles(1);
			}
			else if (viewId == R.id.ll_container_recommend_item_linearlayout)
			{
				// Recommendation items carry their TagArticleRecommendDto as the view tag; a view
				// without a tag does nothing.
				Object tag = view.getTag();
				if (tag != null)
				{
					openRecommend((TagArticleRecommendDto) tag);
				}
			}
		}
	}

}
