/*
 * Handles the three request results of the guide category top screen, with kind choosing the
 * branch: 0 for the basic article, 1 for the category's article list, and any other value for the
 * task results. A kind 0 success or a -104 error runs showBasicArticle. That method always sends
 * the article list request with a new kind 1 callback before it binds or hides the basic article
 * section. A kind 1 success binds the articles and calls loadTasksIfReady on the activity. All
 * kinds share the activity's loadRequest field, its loading indicator and its network error view.
 */
package guide;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.action.ActionRouter;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.common.MiscUtils;
import request.RequestParams;
import app.interceptor.RequestCallback;
import app.launch2.MemberRegisterLauncher;
import app.media.ImageLoadOptions;
import app.media.ImageTransform;
import app.util2.AppUtils;
import app.util2.CommonUtil;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.dto.ws.GuideArticleResults;
import net.Zenrorex.dto.ws.GuideTaskResults;
import net.Zenrorex.dto.ws.guide.GuideBasicArticle;
import net.Zenrorex.dto.ws.guide.GuideTask;
import net.Zenrorex.ui.ZexyTextView;

public final class GuideCategoryTopCallback implements RequestCallback {
   /**
    * Selects the branch taken in onStart2, onError and onSuccess; showBasicArticle creates its own
    * callback with kind 1.
    */
   public final int kind;

   public final GuideCategoryTopActivity activity;

   public GuideCategoryTopCallback(final GuideCategoryTopActivity activity, final int kind) {
      super();
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Requests the articles of the category, then binds the basic article or hides its section.
    *
    * @param basicArticle the basic article of the category, or null
    */
   public void showBasicArticle(final GuideBasicArticle basicArticle) {
      final GuideCategoryTopActivity activity = this.activity;
      final String categoryCd = activity.category.categoryCd;
      // The article list is requested whether or not a basic article arrived, so the list still
      // loads when the basic article is missing or failed.
      final GuideCategoryTopCallback articleListCallback = new GuideCategoryTopCallback(activity, 1);
      // Parameters are built and the request is sent while holding the ApiClient class lock; the
      // returned request is kept in loadRequest, which the kind 1 callback clears when it
      // finishes.
      synchronized (ApiClient.class) {
         final RequestParams params = ApiClient.newParams();
         params.add(categoryCd, "guideCategoryCd");
         activity.loadRequest = (ApiRequests.articleCategoryRel(activity, articleListCallback, params.items));
      }

      // hide the basic article section when nothing was returned
      if (basicArticle == null) {
         activity.findViewById(R.id.guide_category_top_basic_article).setVisibility(View.GONE);
      } else {
         // an error may be returned in the body
         final String error = (basicArticle.error == null ? null : basicArticle.error.message);
         // An error whose message is blank falls through to binding, as if there were no error.
         if (basicArticle.error != null && MiscUtils.isNotBlank(error)) {
            // treated like no result
            activity.findViewById(R.id.guide_category_top_basic_article).setVisibility(View.GONE);
         } else {
            // we have basic article info to show so bind the UI elements
            ((TextView) activity.findViewById(R.id.guide_category_top_basic_article_heading)).setText(basicArticle.articleCatchCopy);
            ((ZexyTextView) activity.findViewById(R.id.guide_category_top_basic_article_title)).setText((basicArticle.articleTitle != null ? basicArticle.articleTitle.replace("_kaigyo_", "\n") : ""));

            // The progress bar is shown before the thumbnail load starts.
            activity.findViewById(R.id.guide_category_top_basic_article_progress_bar).setVisibility(View.VISIBLE);
            final ImageView mThumbView = (ImageView) activity.findViewById(R.id.guide_category_top_basic_article_thumbnail);

            // strip the leading '/' from the relative image paths
            basicArticle.articleThumbnailImage = (basicArticle.articleThumbnailImage != null && basicArticle.articleThumbnailImage.startsWith("/") ? basicArticle.articleThumbnailImage.substring(1) : basicArticle.articleThumbnailImage);
            // Only one leading slash is removed, so "/img/a.jpg" becomes "img/a.jpg" and "//x"
            // becomes "/x"; the stripped paths are written back into the article object.
            basicArticle.articleImage = (basicArticle.articleImage != null && basicArticle.articleImage.startsWith("/") ? basicArticle.articleImage.substring(1) : basicArticle.articleImage);

            final String url = com.google.protobuf.RequestHelpers.buildUrl("https", "media.example", basicArticle.articleThumbnailImage);
            final Integer placeholderColor = R.color.base_bg;
            final Integer fallbackColor = R.color.base_bg;
            final List<ImageTransform> singletonList = MiscUtils.singletonList2(ImageTransform.DEFAULT);
            final List emptyList = java.util.Collections.emptyList();
            final DispatchRunnable dispatchRunnable = new DispatchRunnable(0, activity);
            final ActionRouter actionRouter = new ActionRouter(22, activity);
            // The placeholder and the fallback both use the base background color, and the default
            // transform is the only transform.
            MiscUtils.loadImageSized(url, mThumbView, new ImageLoadOptions(null, placeholderColor, fallbackColor, singletonList, false, emptyList, null, dispatchRunnable, actionRouter));
            // guideTitle receives the full image URL, built the same way as the thumbnail URL but
            // from articleImage.
            activity.guideTitle = com.google.protobuf.RequestHelpers.buildUrl("https", "media.example", basicArticle.articleImage);
         }
      }
   }

   @Override
   public void onStart2() {
      // Every kind hides the loading indicator; kinds other than 0 also clear loadRequest.
      switch (kind) {
         case 1 :
            activity.loadRequest = null;
            activity.showLoading(false);
            break;

         case 0 :
            activity.showLoading(false);

            break;

         default :
            activity.showLoading(false);
            activity.loadRequest = null;
            break;
      }
   }

   /**
    * Callback when an error is generated by the HTTP response.
    *
    * @param code the error code
    */
   @Override
   public void onError(final int code) {
      switch (kind) {
         case 0 :
            // A -104 error is handled like an empty basic article: the section is hidden and the
            // article list is still requested.
            if (code == -104) {
               showBasicArticle(null);
            } else {
               activity.showLoading(false);
               activity.showNetworkError(true);
            }
            break;

         case 1 :
            activity.loadRequest = null;
            activity.showLoading(false);
            activity.showNetworkError(true);
            break;

         default :
            activity.loadRequest = null;
            activity.showLoading(false);

            // Code 101, which onSuccess also passes when a token error clears the session, opens
            // member registration instead of the network error.
            if (code == 101) {
               new MemberRegisterLauncher(activity, 2).build().show();
            } else {
               activity.showNetworkError(true);
            }

            break;
      }

   }

   /**
    * Hide loading indicator and handle data loading based on request result.
    *
    * @param obj the Web service result
    */
   @Override
   public void onSuccess(final Object obj) {
      switch (kind) {
         case 0 :
            // The basic article result, possibly null, goes to showBasicArticle, which then starts
            // the article list request.
            showBasicArticle((GuideBasicArticle) obj);

            break;

         case 1 :
            final GuideArticleResults articleResults = (GuideArticleResults) obj;
            // Clearing loadRequest first marks the article list request as finished for every
            // branch below.
            activity.loadRequest = null;

            final String errorMessage = (articleResults.error == null ? null : articleResults.error.message);

            // check for an error message in the API JSON response
            if (articleResults.error != null && MiscUtils.isNotBlank(errorMessage)) {
               // a "not found" message is treated as an empty result
               if (TextUtils.equals(articleResults.error.message,
                        activity.getString(R.string.guide_error_not_found))) {
                  // The not found message binds null articles but still continues to
                  // loadTasksIfReady.
                  activity.bindArticles(null);
                  activity.loadTasksIfReady();
               } else {
                  // this is a genuine failure
                  activity.showLoading(false);
                  activity.showNetworkError(true);
               }
            } else {
               // pass articles to UI handler method
               activity.bindArticles(articleResults.guideArticleList == null ? null : articleResults.guideArticleList.guideArticles);
               activity.loadTasksIfReady();
            }

            break;

         default :
            final GuideTaskResults guideTaskResults = (GuideTaskResults) obj;
            activity.loadRequest = null;

            // A null result only hides the loading indicator and shows no error.
            if (guideTaskResults == null) {
               activity.showLoading(false);
            } else {
               final String error = (guideTaskResults.error == null ? null : guideTaskResults.error.message);

               // check for an error message in the API JSON response
               if (guideTaskResults.error != null && MiscUtils.isNotBlank(error)) {
                  activity.showLoading(false);
                  // When the token error clears the session, handling continues as code 101 in
                  // onError, which clears loadRequest again and opens member registration.
                  if (AppUtils.clearSessionOnTokenError(activity.getApplicationContext(), guideTaskResults.error)) {
                     onError(101);
                  } else {
                     // a "not found" message is not shown as an error
                     if (!TextUtils.equals(guideTaskResults.error.message,
                              activity.getString(R.string.guide_error_not_found))) {
                        activity.showNetworkError(true);
                     }
                  }
               } else {
                  if (guideTaskResults.guideTaskList != null && guideTaskResults.guideTaskList.guideTasks != null) {
                     // The returned tasks go to CommonUtil.updateGuideTasks before the screen's
                     // own task list is updated.
                     CommonUtil.updateGuideTasks(activity.getApplicationContext(),
                           guideTaskResults.guideTaskList.guideTasks);

                     // copy the check flags onto the matching tasks of this category
                     for (final GuideTask guideTask : guideTaskResults.guideTaskList.guideTasks) {
                        if (guideTask != null) {
                           // Every activity task with the same taskCd is updated, so duplicate
                           // codes all match; TextUtils.equals also matches when both codes are
                           // null.
                           for (final GuideTaskDto guideTaskDto : activity.tasks) {
                              if (TextUtils.equals(guideTaskDto.taskCd, guideTask.taskCd)) {
                                 // A check flag of 0 sets isDiamondActive to true; any other
                                 // value, such as 1, sets it to false.
                                 guideTaskDto.isDiamondActive = (guideTask.taskCheckFlag == 0);
                                 if (guideTaskDto.categoryCompleteFlg == 1) {
                                    // Action buttons refresh once for each matching task whose
                                    // categoryCompleteFlg is 1, so several matches refresh them
                                    // several times.
                                    activity.updateActionButtons();
                                 }
                              }
                           }
                        }
                     }
                     // The adapter is notified once, after all flags are copied, and not once per
                     // task.
                     activity.taskAdapter.notifyDataSetChanged();
                  }
                  // Loading is hidden whether or not a task list came back.
                  activity.showLoading(false);
               }
            }
            break;
      }
   }
}
