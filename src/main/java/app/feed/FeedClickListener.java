/*
 * Handles clicks on rows of several feed and guide lists. Each listener holds one row position,
 * the adapter or binding behind the list, and an action code that onClick switches on. Each branch
 * reaches its screen through the target and reads the row's data at the position. It then
 * searches, opens a page, changes a task or returns a result, and most branches also record a
 * tracking event. Branches 1 to 3 run only when AppUtils.acquireThrottleA allows them, and the
 * default branch has its own 500 ms gate shared through AreaFilter.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;

import app.common.MiscUtils;
import app.guide.GuideArticleAdapter;
import app.guide.GuideListAdapter;
import app.guide.GuideTaskCheckListFilterAdapter;
import app.launch2.GuideHanLauncher;
import app.launch2.GuideLoginLauncher;
import app.launch2.WebViewLauncher;
import app.util2.AppUtils;

import androidx.databinding.ViewDataBinding;
import click.AreaFilter;
import handler.ClickHandler;

import java.util.ArrayList;
import java.util.Locale;

import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment;
import net.Zenrorex.activity.guide.GuideCategoryListActivity;
import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.activity.guide.GuideTaskCheckListFilterActivity;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.dto.ws.guide.GuideArticle;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FeedSearchKeywordButton;
import net.Zenrorex.sc.dto.def.guide.GuideCategoryArticleButton;
import net.Zenrorex.sc.dto.def.guide.GuideCategoryRelatedArticleButton;
import net.Zenrorex.sc.dto.def.guide.GuideDiaryTapDoneToUndoneButton;
import net.Zenrorex.sc.dto.def.guide.GuideDiaryTapTrialButton;
import net.Zenrorex.sc.dto.def.guide.GuideDiaryTapUndoneToDoneButton;
import net.Zenrorex.sc.dto.def.guide.GuidePhaseSwitch;

/**
 * Click listener for list rows; the action selects what a click on the row at the given position does.
 */
public final class FeedClickListener implements View.OnClickListener {
	/**
	 * action picks the branch in onClick and fixes the type target must have. 0 needs a
	 * MultiViewFeedAdapter, 1 a GuideArticleAdapter, 2 and 3 a GuideListAdapter, and 4 a
	 * GuideTaskCheckListFilterAdapter. Any other value needs a ViewDataBinding that is also a
	 * ClickHandler.
	 */
	public final int action;
	/**
	 * Declared as Object so one field serves both constructors; each branch casts it back, and a
	 * mismatched type throws ClassCastException.
	 */
	public final Object target;
	/**
	 * Row index that every branch uses to pick its item, or passes on to handleClick.
	 */
	public final int position;


	/**
	 * Creates a listener that passes the position to a click handler.
	 */
	public FeedClickListener(ClickHandler target, int index) {
		// Action 5 falls to the default branch of onClick; this cast fails at once unless the
		// handler is also a ViewDataBinding.
		this.action = 5;
		this.target = (ViewDataBinding) target;
		this.position = index;
	}

	public FeedClickListener(ArrayAdapter target, int index, int kind) {
		// kind is stored as given; any value outside 0 to 4 reaches the default branch, which
		// casts target to a binding.
		this.action = kind;
		this.target = target;
		this.position = index;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				int index = this.position;
				// The adapter's fragment is cast to the search fragment; a null fragment makes the
				// click do nothing.
				FeedFwSearchFragment fragment = (FeedFwSearchFragment) ((MultiViewFeedAdapter) this.target).fragment;
				if (fragment != null) {
					// The keyword at this row is normalized once, and that same string is both
					// tracked and searched.
					String normalizedKeyword = AppUtils.normalizeSpaces((String) fragment.keywords.get(index));

					TrackingHelper.track(fragment.getActivity().getApplication(), new FeedSearchKeywordButton(normalizedKeyword));

					fragment.saveKeywordAndSearch(normalizedKeyword);
				}

				return;
			case 1:
				if (AppUtils.acquireThrottleA()) {
					GuideArticleAdapter adapter = (GuideArticleAdapter) this.target;
					GuideCategoryTopActivity activity = adapter.activity;
					if (activity != null) {
						int articleIndex = this.position;
						String url = null;
						int viewType = adapter.viewType;
						// viewType 1 reads the application article list and viewType 2 the related
						// list; an empty list or a blank detail URL returns without tracking
						// anything or opening a page.
						if (viewType == 1) {
							if (!activity.applicationArticles.isEmpty() && !MiscUtils.isBlank(((GuideArticle) activity.applicationArticles.get(articleIndex)).detailUrl)) {
								GuideArticle article = (GuideArticle) activity.applicationArticles.get(articleIndex);
								// The tracking number is the 1-based position padded to two
								// digits: position 0 gives 01 and position 11 gives 12.
								String number = String.format(Locale.US, "%02d", Integer.valueOf(articleIndex + 1));

								TrackingHelper.track(activity.getApplication(), new GuideCategoryArticleButton(article, number));

								url = ((GuideArticle) activity.applicationArticles.get(articleIndex)).detailUrl;
							} else {
								return;
							}
						}
						if (viewType == 2) {
							if (!activity.relatedArticles.isEmpty() && !MiscUtils.isBlank(((GuideArticle) activity.relatedArticles.get(articleIndex)).detailUrl)) {
								GuideArticle article = (GuideArticle) activity.relatedArticles.get(articleIndex);
								String number = String.format(Locale.US, "%02d", Integer.valueOf(articleIndex + 1));

								TrackingHelper.track(activity.getApplication(), new GuideCategoryRelatedArticleButton(article, number));

								url = ((GuideArticle) activity.relatedArticles.get(articleIndex)).detailUrl;
							} else {
								return;
							}
						}
						new WebViewLauncher(activity, url).launch().execute();
					}
				}
				return;
			case 2:
				if (AppUtils.acquireThrottleA()) {
					GuideCategoryListActivity listActivity = (GuideCategoryListActivity) ((GuideListAdapter) this.target).extra;
					if (listActivity != null) {
						int categoryIndex = this.position;
						// The category code and the phase code both come from the same category
						// row and go to the launcher together.
						String code = ((GuideCategoryDto) listActivity.categories.get(categoryIndex)).categoryCd;
						String phaseCd = ((GuideCategoryDto) listActivity.categories.get(categoryIndex)).phaseCd;
						new GuideHanLauncher(listActivity, code, phaseCd).launch().execute();
					}
				}
				return;
			case 3:
				if (AppUtils.acquireThrottleA()) {
					Object handlerContext = ((GuideListAdapter) this.target).context;
					GuideCategoryTopActivity topActivity = (GuideCategoryTopActivity) handlerContext;
					if (topActivity != null) {
						int taskIndex = this.position;
						GuideTaskDto task = (GuideTaskDto) topActivity.tasks.get(taskIndex);

						// A logged-out user gets a trial tracking event and the login screen, and
						// no task is changed.
						if (!AppUtils.isLoggedIn(topActivity)) {
							TrackingHelper.track(topActivity.getApplication(), new GuideDiaryTapTrialButton(topActivity.categoryCode));
							GuideLoginLauncher launcher = new GuideLoginLauncher(topActivity, 1);
							launcher.prop52ForGuide = "category_top_daiya";
							launcher.launch().execute();
						} else if (task.isDiamondActive) {
							// When categoryCompleteFlg is 1, only the completion dialog is shown;
							// otherwise the tap is tracked and cancelTask gets 1. When
							// isDiamondActive is false, cancelTask gets 0 instead.
							if (task.categoryCompleteFlg == 1) {
								topActivity.showCompletionDialog(task, true);
							} else {
								TrackingHelper.track(topActivity.getApplication(), new GuideDiaryTapUndoneToDoneButton(task.taskCd));
								topActivity.cancelTask(task, 1);
							}
						} else {
							TrackingHelper.track(topActivity.getApplication(), new GuideDiaryTapDoneToUndoneButton(task.taskCd));
							topActivity.cancelTask(task, 0);
						}
					}
				}
				return;
			case 4:
				GuideTaskCheckListFilterActivity guideFilterActivity = ((GuideTaskCheckListFilterAdapter) this.target).activity;
				int pos = this.position;
				ArrayList filterCodes = guideFilterActivity.filterCodes;
				String phaseCd = (String) filterCodes.get(pos);
				int phaseKind;
				// Phase codes p1 to p4 map to 0 to 3; any other code gives -1 and falls to the
				// default tracking label.
				switch (phaseCd) {
					case "p1":
						phaseKind = 0;
						break;
					case "p2":
						phaseKind = 1;
						break;
					case "p3":
						phaseKind = 2;
						break;
					case "p4":
						phaseKind = 3;
						break;
					default:
						phaseKind = -1;
						break;
				}
				// Only the tracking label depends on the phase index; the code itself is returned
				// unchanged below.
				switch (phaseKind) {
					case 0:
						TrackingHelper.track(guideFilterActivity.getApplication(), new GuidePhaseSwitch("f_first"));
						break;

					case 1:
						TrackingHelper.track(guideFilterActivity.getApplication(), new GuidePhaseSwitch("f_aftercere"));
						break;

					case 2:
						TrackingHelper.track(guideFilterActivity.getApplication(), new GuidePhaseSwitch("f_meeting"));
						break;

					case 3:
						TrackingHelper.track(guideFilterActivity.getApplication(), new GuidePhaseSwitch("f_life"));
						break;

					default:
						TrackingHelper.track(guideFilterActivity.getApplication(), new GuidePhaseSwitch("f_all"));
						break;
				}

				Intent intent = new Intent();
				// The raw filter code at this row, not its index, is put in the result under
				// resultKeyPhaseFilterCondition before the activity finishes.
				intent.putExtra("resultKeyPhaseFilterCondition", (String) filterCodes.get(pos));
				guideFilterActivity.setResult(Activity.RESULT_OK, intent);

				guideFilterActivity.finish();
				return;
			default:
				// elapsedRealtime is monotonic, so changes to the wall clock cannot shift the 500
				// ms gap.
				long elapsedRealtime = SystemClock.elapsedRealtime();
				boolean accepted = false;
				// Ignore clicks that come within 500 ms of the last accepted one.
				synchronized (AreaFilter.class) {
					// Example: with the last accepted click at 10000 ms, a click at 10400 is
					// dropped and one at 10501 is accepted. The stored time moves only when a
					// click is accepted.
					if (elapsedRealtime - AreaFilter.lastClickTime > 500L) {
						accepted = true;
					}
				}
				if (accepted) {
					synchronized (AreaFilter.class) {
						AreaFilter.lastClickTime = elapsedRealtime;
					}
					((ClickHandler) (ViewDataBinding) this.target).handleClick(this.position);
				}
				return;
		}
	}
}
