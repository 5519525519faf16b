/*
 * Handles the system back press for many screens through one OnBackPressedCallback: each instance
 * pairs an integer kind with the object it acts on, and handleOnBackPressed casts target to the
 * type that kind expects and runs that screen's closing steps. Most branches finish an activity,
 * some first record a tracking event, save values, set a result or cancel a pending request, and
 * some show a confirmation, step back in WebView history or ignore the press. Several branches set
 * static flags on other search screens before finishing.
 */
package app.action;

import com.google.protobuf.RequestHelpers;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import app.callback.OneArgCallback;
import app.compat.MultiModeCallback;
import app.interceptor.HttpRequest;
import app.task.ActivityTransitions;
import app.tracking2.ReservationCloseEvent;
import app.util2.AppUtils;

import com.google.android.gms.internal.measurement.StaticHelpers;

import net.Zenrorex.R;
import net.Zenrorex.activity.SplashActivity;
import net.Zenrorex.activity.couple.CoupleFinalApproveActivity;
import net.Zenrorex.activity.couple.CoupleInvitationActivity;
import net.Zenrorex.activity.feed.FeedSearchEntranceActivity;
import net.Zenrorex.activity.feed.FwSearchResultActivity;
import net.Zenrorex.activity.hall.AreaConditionActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiPhotoDetailActivity;
import net.Zenrorex.activity.hall.ClientPhotoDetailNewDesignActivity;
import net.Zenrorex.activity.hall.ClientPlanDetailActivity;
import net.Zenrorex.activity.hall.ContentSelectFairDetailActivity;
import net.Zenrorex.activity.hall.ResortAreaConditionActivity;
import net.Zenrorex.activity.hall.SearchClientConditionActivity;
import net.Zenrorex.activity.hall.SearchClientFreeWordActivity;
import net.Zenrorex.activity.hall.SearchFairConditionCalenderActivity;
import net.Zenrorex.activity.hall.SearchFairHanActivity;
import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.activity.hall.SearchFairResortAreaActivity;
import net.Zenrorex.activity.hall.SearchFairTodofukenActivity;
import net.Zenrorex.activity.hall.SearchFairTopActivity;
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal;
import net.Zenrorex.activity.map.MapShopListActivity;
import net.Zenrorex.activity.money.MoneyCostActivity;
import net.Zenrorex.activity.money.MoneyGivenActivity;
import net.Zenrorex.activity.money.MoneyReserveActivity;
import net.Zenrorex.activity.other.FenbeVioActivity;
import net.Zenrorex.activity.other.onboarding.OnboardingFunctionFragment;
import net.Zenrorex.activity.web.ClientActionWebviewActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.activity.web.WebviewAction;
import net.Zenrorex.activity.web.WebviewActivity;
import net.Zenrorex.debug.OpenWebViewFragment;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ConditionModalClosePage;
import net.Zenrorex.sc.dto.def.hall.HallDetailGalleryDto;
import net.Zenrorex.sc.dto.def.hall.HallDetailPriceBackLink;
import net.Zenrorex.sc.dto.def.hall.SCEventSearchWeddingClientConditionModalCloseDialog;

public final class ActivityActionTask extends OnBackPressedCallback {

	/**
	 * Its runtime type must match what the kind branch casts it to, or handleOnBackPressed throws
	 * ClassCastException.
	 */
	public final Object target;
	// selects which screen's back handling runs
	public final int kind;

	/**
	 * Registered enabled, so the callback intercepts back presses as soon as it is added to a
	 * dispatcher.
	 */
	public ActivityActionTask(int kind, Object target) {
		super(true);
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Starts disabled with kind 1, so it pops the back stack only after something enables it.
	 */
	public ActivityActionTask(FragmentManager fragmentManager) {
		super(false);
		this.kind = 1;
		this.target = fragmentManager;
	}

	@Override
	public final void handleOnBackPressed() {
		// Case order does not matter to a Java switch; kinds 0 through 27 each have a case, and
		// any other value reaches default.
		switch (kind) {
			case 0:
				FeedSearchEntranceActivity.finishOnResume = true;
				((FwSearchResultActivity) target).finish();
				break;
			case 1:
				((FragmentManager) target).popBackStack();
				break;
			case 6:
				((ClientKuchikomiPhotoDetailActivity) target).hideDetailView();
				break;
			case 2: {
				((OneArgCallback) target).invoke(this);
				break;
			}
			case 3: {
				FragmentManager fragmentManager = ((OpenWebViewFragment) target).requireFragmentManager();
				fragmentManager.popBackStack();
				break;
			}
			case 4: {
				// The splash timer is cancelled before finishing so it cannot fire after the
				// screen is gone.
				SplashActivity splashActivity = (SplashActivity) target;
				splashActivity.splashTimer.cancel();
				splashActivity.finish();
				break;
			}
			case 5:
				SearchRalneZoActivity.setLoaded(true);
				((AreaConditionActivity) target).finish();
				break;
			case 10:
				SearchRalneZoActivity.setLoaded(true);
				((ResortAreaConditionActivity) target).finish();
				break;
			case 21:
				final MapShopListActivity mapShopList = (MapShopListActivity)target;
				ActivityTransitions.overrideCloseTransition(
						mapShopList, R.anim.map_close_enter, R.anim.map_close_exit
				);
				mapShopList.finish();
				break;
			case 7:
				ClientPhotoDetailNewDesignActivity photoDetail = (ClientPhotoDetailNewDesignActivity) target;
				// For gyoshuCd "01" a missing scPhotoDetail closes without tracking; otherwise
				// trackPhotoDetailView runs and control falls through to the shared close below.
				if (photoDetail.clientDto != null && "01".equals(photoDetail.clientDto.gyoshuCd)) {
					if (photoDetail.scPhotoDetail == null) {
						photoDetail.closeWithSlideDown();
						break;
					}
					photoDetail.trackPhotoDetailView();
				} else if (!TextUtils.isEmpty(photoDetail.searchProductCategory) ||
						photoDetail.fromClientTopNewArrival) {
					final Application app = photoDetail.getApplication();
					final String searchProductCategory = photoDetail.searchProductCategory;
					final boolean setInternalFlg = photoDetail.fromClientTopNewArrival;
					// Page numbers are passed as strings into the resource, e.g. currentImageNo 3
					// and lastImageNo 10 give the arguments "3" and "10".
					final String pageInfo = photoDetail.getString(
							R.string.hall_client_photo_detail_prop26,
							String.valueOf(photoDetail.currentImageNo),
							String.valueOf(photoDetail.lastImageNo)
					);
					TrackingHelper.track(
							app,
							new HallDetailGalleryDto(searchProductCategory, setInternalFlg, true, pageInfo)
					);
				}
				photoDetail.closeWithSlideDown();
				break;
			case 11:
				SearchClientConditionActivity searchClientCondition = (SearchClientConditionActivity) target;
				Intent intent = new Intent();
				// Checked items are gathered again only when the industry changed, so
				// selectedClientTkchs reflects the current screen before it is attached.
				if (searchClientCondition.industryChanged) {
					searchClientCondition.collectCheckedTkchs();
				}
				if (searchClientCondition.selectedClientTkchs != null) {
					// The list is keyed by the canonical class name of ClientTkchDto and attached
					// only when non-null; otherwise the intent carries no extras.
					intent.putParcelableArrayListExtra(ClientTkchDto.class.getCanonicalName(),
							searchClientCondition.selectedClientTkchs);
				}
				// The result is Activity.RESULT_CANCELED, even though the selection is attached.
				searchClientCondition.setResult(Activity.RESULT_CANCELED, intent);
				searchClientCondition.finish();
				break;
			case 12:
				final SearchClientFreeWordActivity activity = (SearchClientFreeWordActivity) target;
				// Focus and text are cleared before finishing.
				activity.setSearchFocus(false);
				activity.seachEditText.setText("");
				activity.finish();
				break;
			case 13: {
				SearchFairConditionCalenderActivity calenderActivity = (SearchFairConditionCalenderActivity) target;
				calenderActivity.finish();
				ActivityTransitions.overrideCloseTransition(calenderActivity, R.anim.close_enter, R.anim.close_exit);
				break;
			}
			case 14:
				SearchFairHanActivity searchFairHanActivity = (SearchFairHanActivity) target;
				// The top search screen is marked changed only when this screen was opened from
				// it.
				if (searchFairHanActivity.isFromTop) {
					SearchFairTopActivity.markConditionChanged();
				}
				searchFairHanActivity.finish();
				break;
			case 15:
				SearchFairTopActivity.markConditionChanged();
				((SearchFairResortAreaActivity) target).finish();
				break;
			case 16:
				SearchFairTopActivity.markConditionChanged();
				((SearchFairTodofukenActivity) target).finish();
				break;
			case 17: {
				SearchClientConditionModal modal = (SearchClientConditionModal) target;
				// Industry "01" tracks with the current area code from EncryptionHallPreference
				// and posts an empty-bundle fragment result to the parent manager; other
				// industries track with the modal's own han code and post nothing. Both dismiss
				// afterwards.
				if ("01".equals(modal.industryCd)) {
					Application application = modal.requireActivity().getApplication();
					boolean conditionChanged = modal.openFirstTime;
					Context context = modal.requireContext();
					String value = new EncryptionHallPreference(context, 1).getCurrentHanCd();
					TrackingHelper.trackWithoutGetParam(application,
							new SCEventSearchWeddingClientConditionModalCloseDialog(conditionChanged, value));
					modal.getParentFragmentManager().setFragmentResult("CLOSE_MODAL_WEDDING_REQUEST_KEY", new Bundle());
				} else {
					Application application = modal.requireActivity().getApplication();
					String hanCd = modal.han.hanCd;
					boolean conditionChanged = modal.openFirstTime;
					TrackingHelper.track(application, new ConditionModalClosePage(hanCd, conditionChanged));
				}
				modal.dismiss();
				break;
			}
			case 18: {
				ClientActionWebviewActivity webActivity = (ClientActionWebviewActivity) target;
				// Page states 44 and 45 ask for confirmation with mode 2, and 30, 31, 174 and 175
				// with mode 1; neither path closes the screen here.
				if (webActivity.pageState == 44 || webActivity.pageState == 45) {
					webActivity.showCloseConfirm(2);
				} else if (webActivity.pageState == 30 || webActivity.pageState == 174 ||
						webActivity.pageState == 31 || webActivity
						.pageState == 175) {
					webActivity.showCloseConfirm(1);
				} else {
					if (webActivity.isContinueRecom) {
						WebView view = webActivity.webView;
						if (view != null && webActivity.webDto != null) {
							String url = view.getUrl();
							// On channel 2, when the page URL carries the replied-enquete
							// parameter set to "true" or is a completion URL, the break leaves the
							// press ignored and the screen stays open.
							if (url != null && webActivity.webDto.channel == 2 && ("true"
									.equals(ClientActionWebviewActivity.getQueryParam(url,
									webActivity.getApplicationContext()
									.getString(R.string.webview_url_param_key_haco_replied_enquete)))
									|| webActivity.isCompletionUrl(webActivity.getApplicationContext(), url))) {
								break;
							}
						}
					}
					// Finishing the reservation-complete page first records a
					// ReservationCloseEvent with the webDto area code.
					if (ClientActionWebviewActivity.isKengakuCompleteUrl(webActivity.webView.getUrl())) {
						final Application app = webActivity.getApplication();
						final String hanCd = webActivity.webDto.hanCd;
						TrackingHelper.track(app, new ReservationCloseEvent(hanCd));
						webActivity.finish();
					} else if (!webActivity.goBackToPreviousPage()) {
						webActivity.finish();
					}
				}
				break;
			}
			case 19:
				MemberRegisterWebviewActivity registerWebView = (MemberRegisterWebviewActivity) target;
				// For any login type other than WITHDRAW the press does nothing.
				if (registerWebView.loginType == WebviewAction.WITHDRAW) {
					if (!registerWebView.goBackToPreviousPage()) {
						registerWebView.finish();
					}
				}
				break;
			case 25:
				FenbeVioActivity fenbeVioActivity = (FenbeVioActivity) target;
				// In screen state 2 the press returns to the question screen instead of closing.
				if (fenbeVioActivity.screenState == 2) {
					fenbeVioActivity.showQuestionScreen();
				} else {
					fenbeVioActivity.finish();
				}
				break;
			case 26: {
				   OnboardingFunctionFragment onboardingFragment = (OnboardingFunctionFragment) target;
				   // The fragment cannot close itself, so its hosting activity is finished.
				   onboardingFragment.requireActivity().finish();
				break;
			}
			case 27: {
				CoupleFinalApproveActivity finalApproveActivity = (CoupleFinalApproveActivity) target;
				// The progress dialog is dismissed and any in-flight request cancelled before the
				// activity finishes.
				finalApproveActivity.dismissProgressDialog();
				HttpRequest finalRequest = finalApproveActivity.request;
				if (finalRequest != null) {
					finalRequest.cancel();
				}
				finalApproveActivity.finish();
				break;
			}
			default: {
				// Reached for any kind outside 0 to 27; it closes like case 27 but cancels the
				// invitation request.
				CoupleInvitationActivity invitationActivity = (CoupleInvitationActivity) target;
				invitationActivity.dismissProgressDialog();
				HttpRequest invitationRequest = invitationActivity.invitationRequest;
				if (invitationRequest != null) {
					invitationRequest.cancel();
				}
				invitationActivity.finish();
				break;
			}
			case 22: {
				final MoneyCostActivity moneyCostActivity = (MoneyCostActivity) target;
				// Values are saved before RESULT_OK is set and the screen finishes.
				moneyCostActivity.saveToPreference();
				// Activity.RESULT_OK is set after closeCamp.
				moneyCostActivity.setResult(Activity.RESULT_OK);
				moneyCostActivity.finish();
				break;
			}
			case 23: {
				final MoneyGivenActivity moneyGivenActivity = (MoneyGivenActivity) target;
				moneyGivenActivity.saveToPreference();
				moneyGivenActivity.setResult(Activity.RESULT_OK);
				moneyGivenActivity.finish();
				break;
			}
			case 24: {
				final MoneyReserveActivity moneyReserveActivity = (MoneyReserveActivity) target;
				moneyReserveActivity.saveValues();
				moneyReserveActivity.setResult(Activity.RESULT_OK);
				moneyReserveActivity.finish();
				break;
			}
			case 9:
				ContentSelectFairDetailActivity fairDetailActivity = (ContentSelectFairDetailActivity)target;
				// Shows a confirmation and does not finish here.
				fairDetailActivity.showCloseConfirm();
				break;
			case 8:
				ClientPlanDetailActivity planDetail = (ClientPlanDetailActivity)target;
				final Application app = planDetail.getApplication();
				// The area code from clientDto2 is turned into a region slug for the tracking
				// event before the screen closes.
				TrackingHelper.track(app, new HallDetailPriceBackLink(AppUtils.toRegionSlug(planDetail.clientDto2.hanCd)));

				planDetail.finish();
				break;
			case 20: {
				WebviewActivity webviewActivity = (WebviewActivity) target;
				String currentUrl = webviewActivity.webView.getUrl();
				if (currentUrl != null) {
					// Both campaign-entry completion URLs are built with RequestHelpers; a current
					// page starting with either leaves the back press ignored.
					String url =
							RequestHelpers.buildUrl(
							"https",
									"wedding-portal.example",
									"/s/entry/hallCampaignEntry/doComplete"
							);
					String completeUrl =
							RequestHelpers.buildUrl("https",
							"wedding-portal.example",
							"/s/entry/hallCampaignEntry/complete"
					);
					if (currentUrl.startsWith(url) ||
							currentUrl.startsWith(completeUrl)) {
						break;
					}
				}
				// Cancel-policy, tklp and limited-campaign pages close outright, checked against
				// both the configured URL and the page now loaded.
				if (WebviewActivity.isWeddingCancelPolicyUrl(webviewActivity.webViewDto.url) ||
						StaticHelpers.isTklpUrl(webviewActivity.webView.getUrl()) ||
						StaticHelpers.isLimitedCampaignUrl(webviewActivity.webViewDto.url) ||
						StaticHelpers.isLimitedCampaignUrl(webviewActivity.webView.getUrl())) {
					webviewActivity.finish();
					// UPSIDE_DOWN_CAKE is API 34; older versions set the slide-down animation with
					// overridePendingTransition, newer ones go through MultiModeCallback.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
						webviewActivity.overridePendingTransition(
								R.anim.slide_down_enter, R.anim.slide_down_exit);
					} else {
						MultiModeCallback.overrideSlideDownTransition(webviewActivity);
					}
				} else if (!webviewActivity.goBackToPreviousPage()) {
					webviewActivity.finish();
				}
				break;
			}
		}
	}
}
