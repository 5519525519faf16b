/*
 * Handles the results of three kinds of request made by SearchClientFreeWordActivity, chosen by
 * the mode given at construction: 0 for hall recommendations, 1 for paged free-word search
 * results, and any other value for search suggestions. Each callback writes straight into the
 * activity's adapters, panels and flags. In mode 1 the activity's showingLoading, isLoading and
 * startIndex fields carry state between pages: showingLoading marks a first load, startIndex
 * counts clients already received, and isLoading says whether a further page is expected, which
 * also decides how a later failure is shown.
 */
package net.Zenrorex.activity.hall;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.hall.ui.ClientFreeWordAdapter2;
import app.interceptor.RequestCallback;
import app.text.AppCommonUtils;
import app.util2.AppUtils;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientFreeWordDto;
import net.Zenrorex.dto.hall.ClientFreeWordRecommendDto;
import net.Zenrorex.dto.hall.SuggestDto;
import net.Zenrorex.dto.ws.ClientFreeWordResults;
import net.Zenrorex.dto.ws.RecommendHallClientResults;
import net.Zenrorex.dto.ws.SuggestResults;
import net.Zenrorex.dto.ws.clientfreeword.ClientList;
import net.Zenrorex.dto.ws.clientfreeword.ProductType;
import net.Zenrorex.dto.ws.clientfreeword.ShimidashiFair;
import net.Zenrorex.dto.ws.clientfreeword.ShimidashiRalneZo;
import net.Zenrorex.dto.ws.recommend.hallClient.Client;
import net.Zenrorex.dto.ws.recommend.hallClient.HallInfo;
import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecom;
import net.Zenrorex.dto.ws.suggest.ClientSuggest;
import net.Zenrorex.dto.ws.suggest.WordSuggest;

public final class SearchClientFreeWordCallback implements RequestCallback {
	public final int mode;
	public final SearchClientFreeWordActivity activity;

	public SearchClientFreeWordCallback(SearchClientFreeWordActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onStart2() {
		// Only the suggestion mode clears its list when a request starts, so old suggestions
		// vanish as soon as a new lookup begins; the recommendation and result lists keep their
		// content until data arrives.
		switch (mode) {
			case 0:
			case 1:
				break;
			default:
				activity.suggestListAdapter.clear();
				break;
		}
	}

	@Override
	public final void onError(int errorCode) {
		switch (mode) {
			case 0:
				// A failed recommendation request just hides the whole recommendation section.
				activity.recommendSection.setVisibility(View.GONE);
				break;
			case 1:
				// showingLoading marks a failure on the first page: the error panel becomes the
				// only visible panel and the result screen is tracked.
				if (activity.showingLoading) {
					activity.suggestListAdapter.clear();
					activity.showingLoading = false;
					activity.showOnlyPanel(activity.errorView);
					activity.trackResultScreen();
					activity.loadingView.setVisibility(View.GONE);
				} else if (activity.isLoading) {
					// a failed next page shows the reload button in the footer
					activity.footerProgress.setVisibility(View.GONE);
					activity.footerReloadButton.setVisibility(View.VISIBLE);
					activity.isLoading = false;
					activity.loadingView.setVisibility(View.GONE);
				}
				break;
			default:
				// A failed suggestion lookup leaves an empty suggestion list.
				activity.suggestListAdapter.clear();
				break;
		}
	}

	@Override
	public final void onSuccess(Object result) {
		switch (mode) {
			case 0: {
				RecommendHallClientResults recommendHallClientResult = (RecommendHallClientResults) result;

				List<ClientFreeWordRecommendDto> clientFreeWordRecommendList = new ArrayList<>();
				for (PersonalizedRecom personalizedRecom : recommendHallClientResult.personalizedRecomList.personalizedRecom) {
					for (Client client : personalizedRecom.clientList.client) {
						HallInfo hallInfo = client.hallInfo;
						// Every recommended client must have gyoshuCd "01"; any other value throws
						// AssertionError, which ends the callback before the adapter is touched.
						if (!hallInfo.gyoshuCd.equals("01")) {
							throw new AssertionError("ClientFreeWordRecommendDto's gyoshuCd must be WEDDING");
						}
						// The subtitle is accessStation followed by areaNm inside full-width
						// parentheses, e.g. Station A（Area B）.
						clientFreeWordRecommendList.add(new ClientFreeWordRecommendDto(
								client.clientNm,
								hallInfo.mainImageUrl,
								AppCommonUtils.appendTwo(new StringBuilder().append(hallInfo.accessStation).append("（"), hallInfo.areaNm, "）"),
								client.clientCd,
								client.hallInfo.hanCd)
						);
					}
				}
				// At most five recommendations are shown; with seven collected, subList keeps the
				// first five in the order clients appeared across all personalized groups.
				List<ClientFreeWordRecommendDto> clientFreeWordRecommendDtoList = clientFreeWordRecommendList.size() > 5 ? clientFreeWordRecommendList.subList(0, 5) : clientFreeWordRecommendList;

				ClientFreeWordAdapter2 recommendAdapter = activity.recommendAdapter;
				List<ClientFreeWordRecommendDto> recommendAdapterRecommendations = recommendAdapter.recommendations;
				// The adapter's own list is cleared and refilled in place, then
				// notifyDataSetChanged redraws it.
				recommendAdapterRecommendations.clear();
				recommendAdapterRecommendations.addAll(clientFreeWordRecommendDtoList);
				recommendAdapter.notifyDataSetChanged();
			}
			break;
			case 1: {
				ClientFreeWordResults clientFreeWordResults = (ClientFreeWordResults) result;
				SearchClientFreeWordActivity tmpActivity = activity;
				// A null result runs this callback's own onError, which in mode 1 follows the
				// showingLoading or isLoading branch; the 0 passed in is not read there.
				if (clientFreeWordResults == null) {
					onError(0);
				} else {
					tmpActivity.showingLoading = false;
					ClientList clientList = clientFreeWordResults.clientList;
					// A missing or empty client list shows the no-record panel, leaving
					// startIndex, isLoading and the footer as they were.
					if (clientList == null || AppUtils.isListEmpty(clientList.clients)) {
						tmpActivity.showOnlyPanel(tmpActivity.noRecordView);
						tmpActivity.trackResultScreen();
					} else {
						String resultsAvailableString = tmpActivity.getString(R.string.hall_clientfreeword_client_count, String.valueOf(clientFreeWordResults.resultsAvailable));
						tmpActivity.resultsAvailableText.setText(resultsAvailableString);
						// Clients are appended to the result adapter, so each page adds to the
						// rows of earlier pages; a null client is still added, as a null entry.
						for (net.Zenrorex.dto.ws.clientfreeword.Client wsClient : clientFreeWordResults.clientList.clients) {
							ClientFreeWordDto clientFreeWordDto = null;
							if (wsClient != null) {
								clientFreeWordDto = new ClientFreeWordDto();
								clientFreeWordDto.clientNm = wsClient.clientNm;
								clientFreeWordDto.clientCd = wsClient.clientCd;

								net.Zenrorex.dto.ws.clientfreeword.HallInfo hallInfo = wsClient.hallInfo;
								String mainImageUrl = hallInfo.mainImageUrl;
								clientFreeWordDto.gyoshuCd = hallInfo.gyoshuCd;
								clientFreeWordDto.areaNm = hallInfo.areaNm;
								clientFreeWordDto.resortAreaNm = hallInfo.resortAreaNm;
								clientFreeWordDto.accessStation = hallInfo.accessStation;
								clientFreeWordDto.mainImageUrl = mainImageUrl;
								clientFreeWordDto.hanCd = hallInfo.hanCd;
								clientFreeWordDto.todofukenCd = hallInfo.todofukenCd;

								clientFreeWordDto.shimidashiRalneZo = new ArrayList<>();
								ShimidashiRalneZo shimidashiRalneZo = wsClient.shimidashiRalneZo;
								// Fairs keep their source order, and a null fair is added to the
								// list as null.
								if (shimidashiRalneZo != null) {
									for ( ShimidashiFair fair : shimidashiRalneZo.shimidashiFairsList ) {
										ClientFreeWordDto.ShimidashiFair dtoFair = null;
										if ( fair != null ) {
											dtoFair = new ClientFreeWordDto.ShimidashiFair();
											dtoFair.hallIchioshiFlg = fair.hallIchioshiFlg;
											dtoFair.fairImageUrl = fair.fairImageUrl;
											dtoFair.realTimeYoyakuFlg = fair.realTimeYoyakuFlg;
											dtoFair.endTime = fair.endTime;
											dtoFair.fairNm = fair.fairNm;
											dtoFair.holdDate = fair.holdDate;
											dtoFair.startTime = fair.startTime;
											dtoFair.remainderCd = fair.remainderCd;
											dtoFair.productCd = fair.productCd;
										}
										clientFreeWordDto.shimidashiRalneZo.add( dtoFair );
									}
								}

								// hasFair is set as soon as one product type named fair is
								// available; when the type list is absent it keeps its default.
								if ( wsClient.availableProducts.productTypeList != null ) {
									for ( ProductType productType : wsClient.availableProducts.productTypeList.productTypeList ) {
										if (
												"fair".equals( productType.typeName )
														&& productType.available
										) {
											clientFreeWordDto.hasFair = true;
											break;
										}
									}
								}
							}
							tmpActivity.resultListAdapter.add( clientFreeWordDto );
						}
						tmpActivity.updateClippedState();
						// startIndex 0 means this is the first page, so the list is scrolled to
						// the top and made the only visible panel; later pages only append rows.
						if (tmpActivity.startIndex == 0) {
							tmpActivity.resultList.setSelection(0);
							tmpActivity.showOnlyPanel(tmpActivity.resultList);
							tmpActivity.trackResultScreen();
						}
						// The footer is always removed and added back only when more results
						// remain. Example: resultsAvailable 45 with pages of 20 clients gives
						// startIndex 20 and then 40, each followed by a footer showing the
						// progress spinner; after the third page startIndex is 45, so no footer is
						// added and isLoading stays false.
						tmpActivity.resultList.removeFooterView(tmpActivity.footerResultListView);
						tmpActivity.isLoading = false;
						tmpActivity.startIndex += clientFreeWordResults.clientList.clients.size();
						if (tmpActivity.startIndex < clientFreeWordResults.resultsAvailable) {
							tmpActivity.isLoading = true;
							tmpActivity.resultList.addFooterView(tmpActivity.footerResultListView, null, false);

							tmpActivity.footerProgress.setVisibility(View.VISIBLE);
							tmpActivity.footerReloadButton.setVisibility(View.GONE);
						}
						// hasFooter mirrors isLoading so the adapter knows whether the footer row
						// is present.
						tmpActivity.resultListAdapter.hasFooter = tmpActivity.isLoading;
						tmpActivity.suggestListAdapter.clear();
					}
				}
			}
			break;
			default: {
				SuggestResults suggestResults = (SuggestResults) result;
				SearchClientFreeWordActivity tmpActivity = activity;
				// Suggestions are cleared instead of shown when the result is null, when both
				// suggestion lists are missing, or when the search box is empty by the time the
				// reply arrives, so a late reply cannot refill the list for empty text.
				if (suggestResults == null
						|| TextUtils.isEmpty(tmpActivity.seachEditText.getText())
						|| (suggestResults.clientSuggestList == null
						&& suggestResults.wordSuggestList == null)
				) {
					tmpActivity.suggestListAdapter.clear();
				} else {
					// searchWordList is rebuilt from scratch: word suggestions are sorted among
					// themselves and added first, then client suggestions sorted among themselves,
					// so every word suggestion comes before any client suggestion whatever their
					// dispOrder.
					tmpActivity.searchWordList.clear();
					if (suggestResults.wordSuggestList != null && !AppUtils.isListEmpty(suggestResults.wordSuggestList.list)) {
						List<SuggestDto> wordSuggestDtoList = new ArrayList<>();
						for (WordSuggest wordSuggest : suggestResults.wordSuggestList.list) {
							SuggestDto suggestDto = new SuggestDto();
							suggestDto.type = SuggestDto.SUGGEST_TYPE.WORD_SUGGEST;
							suggestDto.word = wordSuggest.word;
							suggestDto.dispOrder = wordSuggest.dispOrder;
							wordSuggestDtoList.add(suggestDto);
						}
						Collections.sort(wordSuggestDtoList);
						tmpActivity.searchWordList.addAll(wordSuggestDtoList);
					}
					if (suggestResults.clientSuggestList != null && !AppUtils.isListEmpty(suggestResults.clientSuggestList.list)) {
						List<SuggestDto> clientSuggestDtoList = new ArrayList<>();
						for (ClientSuggest clientSuggest : suggestResults.clientSuggestList.list) {
							SuggestDto suggestDto = new SuggestDto();
							suggestDto.type = SuggestDto.SUGGEST_TYPE.CLIENT_SUGGEST;
							suggestDto.clientNm = clientSuggest.clientNm;
							suggestDto.mainImageUrl = clientSuggest.mainImageUrl;
							suggestDto.gyoshuCd = clientSuggest.gyoshuCd;
							suggestDto.gyoshuNm = clientSuggest.gyoshuNm;
							suggestDto.accessStation = clientSuggest.accessStation;
							suggestDto.areaNm = clientSuggest.areaNm;
							suggestDto.resortAreaNm = clientSuggest.resortAreaNm;
							suggestDto.dispOrder = clientSuggest.dispOrder;
							suggestDto.clientCd = clientSuggest.clientCd;
							suggestDto.hanCd = clientSuggest.hanCd;
							clientSuggestDtoList.add(suggestDto);
						}
						Collections.sort(clientSuggestDtoList);
						tmpActivity.searchWordList.addAll(clientSuggestDtoList);
					}
					tmpActivity.suggestListAdapter.clear();
					tmpActivity.suggestListAdapter.addAll(tmpActivity.searchWordList);

					// The result screen is tracked only for the first suggestion list shown while
					// suggestFlag is false; later lists do not track again.
					if ( !tmpActivity.suggestFlag ) {
						tmpActivity.trackResultScreen();
						tmpActivity.suggestFlag = true;
					}
				}
			}
			break;
		}
	}

	private void prepare() {
	}

	private void reset() {
	}
}
