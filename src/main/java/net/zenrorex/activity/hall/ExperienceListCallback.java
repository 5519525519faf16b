/*
 * Receives the responses of two requests for the client experience list screen, chosen by mode:
 * mode 0 handles a fair search result, and any other mode handles the experience list itself. For
 * the experience list, each Experience is flattened into a ClientExperienceListDto of ready-made
 * display strings. The list is then stored on the activity, a horizontal slider of thumbnails is
 * built when there are two or more entries, and one entry is bound as the detail. For non-zero
 * modes, errors show either the client-not-found dialog or the error view.
 */
package net.Zenrorex.activity.hall;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.util2.CommonUtil;
import app.dispatch.DispatchRunnable;
import app.interceptor.RequestCallback;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSize3;
import app.media.ImageTransform;
import app.common.MiscUtils;
import support.ViewUtils;
import app.util3.AppUtils;
import app.util3.AppUtils2;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientExperienceListDto;
import net.Zenrorex.dto.ws.ClientExperienceResults;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.dto.ws.client.experience.Comment;
import net.Zenrorex.dto.ws.client.experience.CoupleComment;
import net.Zenrorex.dto.ws.client.experience.ExpProduction;
import net.Zenrorex.dto.ws.client.experience.ExpProductionList;
import net.Zenrorex.dto.ws.client.experience.ExpWeddingImptPoint;
import net.Zenrorex.dto.ws.client.experience.ExpWeddingImptPointList;
import net.Zenrorex.dto.ws.client.experience.ExpWeddingMood;
import net.Zenrorex.dto.ws.client.experience.ExpWeddingMoodList;
import net.Zenrorex.dto.ws.client.experience.Experience;

public final class ExperienceListCallback
  implements RequestCallback
{

  /**
   * Picks the branch in both onError and onSuccess: 0 for the fair search request, any other value
   * for the experience list request.
   */
  public final int mode;
  public final ClientExperienceListActivity activity;

  public ExperienceListCallback(ClientExperienceListActivity activity, int mode)
  {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onStart2() {
  }

  @Override
  public final void onError(int code)
  {
    // Mode 0 errors are ignored, and the screen stays as it was.
    switch( mode )
    {
      case 0:
        break;
      default:
        // Code 101 sets the activity flag and shows the not-found dialog instead of the error
        // view. Every other code shows the error view in place of the content and a network toast.
        if (code == 101) {
          activity.flag = true;
          ClientExperienceListActivity.showClientNotFoundDialog(activity);
        }
        else {
          activity.errorView.setVisibility(View.VISIBLE);
          activity.contentView.setVisibility(View.GONE);
          Toast.makeText(activity.getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
        }
        // Both error paths turn nested scrolling off, and the success path for non-zero modes
        // turns it back on.
        activity.stickyScrollView.setNestedScrollingEnabled(false);
    }
  }

  @Override
  public final void onSuccess(Object response)
  {
    switch( mode )
    {
      case 0:
      {
        SearchShimidashiFairResults results = (SearchShimidashiFairResults)response;
        // With no fair data, the header action button is hidden only when the activity holds no
        // experiences; otherwise the method returns and the button is left as it is.
        if (results == null || results.clientShimidashiRalneZo == null
            || AppUtils.isNullOrEmpty(results.clientShimidashiRalneZo.clientShimidashiFair))
        {
          if (AppUtils.isNullOrEmpty(activity.experienceList))
          {
            activity.findViewById(R.id.hall_clientexperience_primary_action_button_header).setVisibility(View.GONE);
          }
          else
          {
            return;
          }
        }
        else
        {
          // Fair results go to DispatchRunnable with id 27 after a 100 ms delay. new Handler()
          // binds to the calling thread's Looper, so this callback must run on a thread that has
          // one.
          new Handler().postDelayed(new DispatchRunnable(27, activity, results), 100L);
        }
        break;
      }
      default:
      {
        // Non-zero modes treat the response as ClientExperienceResults, and the scrolling and
        // error view are restored before any entry is built.
        final ClientExperienceResults results = (ClientExperienceResults)response;
        activity.stickyScrollView.setNestedScrollingEnabled(true);
        activity.errorView.setVisibility(View.GONE);
        // Stays null when the response carries no experiences. That sends control to the empty
        // branch below and stores null in activity.experienceList.
        ArrayList<ClientExperienceListDto> dtoList = null;

        if (results != null && results.experienceList != null
                && !AppUtils.isNullOrEmpty(results.experienceList.experience)) {
          dtoList = new ArrayList<ClientExperienceListDto>();
          for (Experience experience : results.experienceList.experience) {
            ClientExperienceListDto dto = new ClientExperienceListDto();
            dto.productCd = experience.productCd;
            dto.mainCatch = experience.mainCatch;

            try
            {
              StringBuilder builder = new StringBuilder();
              // The space is added only when a time follows, so a date on its own has no trailing
              // space.
              if (!TextUtils.isEmpty(experience.weddingDate)) {
                builder.append(CommonUtil.formatJapaneseDate(CommonUtil.parseDateYmd(experience.weddingDate)));
                if (!TextUtils.isEmpty(experience.weddingTm)) {
                  builder.append(" ");
                }
              }
              // weddingTm is "Hmm" or "HHmm"
              if (!TextUtils.isEmpty(experience.weddingTm) && experience.weddingTm.length() >= 3) {
                String hour;
                String minute;
                // A three-character time splits as "930" into "9" and "30", and a four-character
                // time as "1415" into "14" and "15". Longer values use only their first four
                // characters, and shorter ones add no time.
                if (experience.weddingTm.length() == 3) {
                  hour = experience.weddingTm.substring(0, 1);
                  minute = experience.weddingTm.substring(1, 3);
                }
                else {
                  hour = experience.weddingTm.substring(0, 2);
                  minute = experience.weddingTm.substring(2, 4);
                }
                builder.append(CommonUtil.stripLeadingZeroPrefix(new StringBuilder(String.valueOf(hour)).append(":").append(minute).toString()));
              }
              dto.weddingDateTime = builder.toString();
            } catch (ParseException e) {
              dto.weddingDateTime = "";
            }

            StringBuilder sb = new StringBuilder();
            // The name always gets the fixed suffix. The age follows in full-width parentheses
            // only when it is non-empty; for example, groomAge "30" adds "（30）".
            sb.append(new StringBuilder(String.valueOf(experience.groomNm)).append("さん").toString());
            if (!TextUtils.isEmpty(experience.groomAge)) {
              sb.append("（" + experience.groomAge + "）");
            }
            dto.groomNameAge = sb.toString();
            sb = new StringBuilder();
            // Built the same way as the groom text, using a fresh builder.
            sb.append(new StringBuilder(String.valueOf(experience.brideNm)).append("さん").toString());
            if (!TextUtils.isEmpty(experience.brideAge)) {
              sb.append("（" + experience.brideAge + "）");
            }
            dto.brideNameAge = sb.toString();
            dto.mainImageUrl = experience.mainImageUrl;
            dto.weddingHallNm = experience.weddingHallNm;
            dto.receptionHallNm = experience.receptionHallNm;
            dto.clientTkchNm = experience.clientTkchNm;
            // Family and friend counts are each labelled and joined with a full-width slash. When
            // both are empty, attendPerson is left unset rather than set to an empty string.
            ArrayList<String> personList = new ArrayList<String>();
            if (!TextUtils.isEmpty(experience.attendPersonFamily)) {
              personList.add("家族・親族" + experience.attendPersonFamily + "名");
            }
            if (!TextUtils.isEmpty(experience.attendPersonFriend)) {
              personList.add("友人・知人" + experience.attendPersonFriend + "名");
            }
            if (!personList.isEmpty()) {
              dto.attendPerson = MiscUtils.join("／", personList);
            }
            dto.expReceptionStyleNm = experience.expReceptionStyleNm;
            // Uses the same labelling and joining as attendPerson, applied to the reception head
            // counts.
            ArrayList<String> receptionNinzu = new ArrayList<String>();
            if (!TextUtils.isEmpty(experience.receptionNinzuFamily)) {
              receptionNinzu.add("家族・親族" + experience.receptionNinzuFamily + "名");
            }
            if (!TextUtils.isEmpty(experience.receptionNinzuFriend)) {
              receptionNinzu.add("友人・知人" + experience.receptionNinzuFriend + "名");
            }
            if (!receptionNinzu.isEmpty()) {
              dto.receptionNinzu = MiscUtils.join("／", receptionNinzu);
            }
            // The cost text is the amount with its unit, then a payment-style label for
            // gratuityFeeKbn "1" or "2" (other values add nothing), then costHosoku on a new line.
            // An empty weddingCost yields "..." instead.
            if (!TextUtils.isEmpty(experience.weddingCost)) {
              sb = new StringBuilder();
              sb.append(experience.weddingCost + "万円");
              String gratuityFeeKbnStr = null;
              if ("1".equals(experience.gratuityFeeKbn)) {
                gratuityFeeKbnStr = "（ご祝儀制）";
              } else if ("2".equals(experience.gratuityFeeKbn)) {
                gratuityFeeKbnStr = "（会費制）";
              }
              if (!TextUtils.isEmpty(gratuityFeeKbnStr)) {
                sb.append(gratuityFeeKbnStr);
              }
              if (!TextUtils.isEmpty(experience.costHosoku)) {
                sb.append("\n" + experience.costHosoku);
              }
              dto.weddingCost = sb.toString();
            } else {
              dto.weddingCost = "...";
            }
            CoupleComment coupleComment = experience.coupleComment;
            // Without a couple comment, the entry is added with no comment, mood, point or
            // production lists.
            if (coupleComment == null) {
              dtoList.add(dto);
              continue;
            }
            // dto.commentList is created whenever the nested list object exists, so it can be
            // empty.
            List<Comment> commentList = coupleComment.commentList == null ? null : coupleComment.commentList.comment;
            if (commentList != null) {
              dto.commentList = new ArrayList<ClientExperienceListDto.ClientExperienceCommentList>();
              for (Comment comment2 : commentList) {
                ClientExperienceListDto.ClientExperienceCommentList commentDto = new ClientExperienceListDto.ClientExperienceCommentList();
                commentDto.expQuestionNm = comment2.expQuestionNm;
                commentDto.imageUrl = comment2.imageUrl;
                commentDto.title = comment2.title;
                commentDto.content = comment2.content;
                dto.commentList.add(commentDto);
              }
            }
            ExpWeddingMoodList weddingMoodList = coupleComment.expWeddingMoodList;
            if (weddingMoodList != null && !AppUtils.isNullOrEmpty(weddingMoodList.expWeddingMood)) {
              dto.weddingMoodSortList = new ArrayList<String>();
              for (ExpWeddingMood moodItem : weddingMoodList.expWeddingMood) {
                try
                {
                  // Each name is inserted at index sortNo - 1 of the list as it stands at that
                  // moment, so sort numbers must arrive in ascending order to be kept. For
                  // example, with an empty list, sortNo 1 inserts at 0, while sortNo 2 throws
                  // IndexOutOfBoundsException and is skipped by the catch, as is a non-numeric
                  // sort number. Collection stops once three names are held.
                  int sortNo = Integer.parseInt(moodItem.expWeddingMoodSortNo);
                  dto.weddingMoodSortList.add(sortNo - 1, moodItem.expWeddingMoodNm);
                  if (dto.weddingMoodSortList.size() == 3) {
                    break;
                  }
                } catch (Exception e) {}
              }
            }

            ExpWeddingImptPointList weddingImptPointList = coupleComment.expWeddingImptPointList;
            if (weddingImptPointList != null && !AppUtils.isNullOrEmpty(weddingImptPointList.expWeddingImptPoint)) {
              dto.weddingImpPointSortList = new ArrayList<String>();
              for (ExpWeddingImptPoint pointItem : weddingImptPointList.expWeddingImptPoint) {
                // Uses the same insertion by sort number as the moods, and stops once five names
                // are held.
                try { int sortNo = Integer.parseInt(pointItem.expWeddingImptPointSortNo);
                  dto.weddingImpPointSortList.add(sortNo - 1, pointItem.expWeddingImptPointNm);
                  if (dto.weddingImpPointSortList.size() == 5) {
                    break;
                  }
                } catch (Exception localException)
                {
                }
              }
            }
            ExpProductionList productionList = coupleComment.expProductionList;
            // Production names are copied in response order, with no limit and no sorting.
            if (productionList != null && !AppUtils.isNullOrEmpty(productionList.expProduction)) {
              dto.productionList = new ArrayList<String>();
              for (ExpProduction production : coupleComment.expProductionList.expProduction) {
                dto.productionList.add(production.expProductionNm);
              }
            }
            dtoList.add(dto);
          }

        }


        // The activity's list is replaced even with null, so the slider and detail code below read
        // only this response's result.
        activity.experienceList = dtoList;
        if (!AppUtils.isNullOrEmpty(dtoList)) {
          activity.containerView.setVisibility(View.VISIBLE);
          // A single entry needs no slider, so its container is hidden and no item is inflated.
          if (activity.experienceList.size() == 1) {
            activity.findViewById(R.id.hall_client_experience_slider_container).setVisibility(View.GONE);
          }
          else {
            // Three square thumbnails fit the screen width after 60 dp of margins. For example, a
            // 1080 px screen at density 3 gives (1080 - 180) / 3 = 300 px squares.
            int itemWidth = (activity.screenWidth - AppUtils2.dpToPx(activity, 60)) / 3;

            // One LayoutParams instance is shared by every thumbnail and border view in the loop.
            FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(itemWidth, itemWidth);

            for (int i = 0; i < activity.experienceList.size(); ++i) {
              ClientExperienceListDto dto = (ClientExperienceListDto) activity.experienceList.get(i);
              View itemLayout = activity.layoutInflater.inflate(R.layout.hall_clientexperiencelist_item, this.activity.slideContainer, false);

              TextView maincatchTextView = (TextView) itemLayout.findViewById(R.id.hall_client_experiencelist_item_maincatch_textview);
              ImageView thumbnailImageView = (ImageView) itemLayout.findViewById(R.id.hall_client_experiencelist_item_imageview);
              View borderView = itemLayout.findViewById(R.id.hall_clientexperience_border_item_list);
              MiscUtils.checkNotNull(ImageTransform.INSTANCE);
              MiscUtils.loadImageSized(dto.mainImageUrl, thumbnailImageView, new ImageLoadOptions(
                      R.color.base_bg,R.color.base_bg,R.color.base_bg,ListUtils.setItems(new ImageSize3[] {
                       ImageSize.SIZE_218_218 }),
                      false,EmptyList.INSTANCE,null,null,null));
              thumbnailImageView.setLayoutParams(lparams);
              borderView.setLayoutParams(lparams);

              maincatchTextView.setWidth(itemWidth);

              CommonUtil.setOptionalTextById(R.id.hall_client_experiencelist_item_maincatch_textview, itemLayout, dto.mainCatch);
              this.activity.slideContainer.addView(itemLayout);

              // The list index is stored as the tag on both clickable views, so the activity's
              // click handler can tell which entry was tapped.
              maincatchTextView.setTag(Integer.valueOf(i));
              maincatchTextView.setOnClickListener(this.activity);
              thumbnailImageView.setTag(Integer.valueOf(i));
              thumbnailImageView.setOnClickListener(this.activity);
              // The first item gets 20 dp left and 10 dp right padding. The last item's call
              // replaces all of its padding with 20 dp on the right only. This branch always has
              // at least two items, so the two calls never hit the same view.
              if (i == 0) {
                itemLayout.setPadding(AppUtils2.dpToPx(this.activity, 20), 0, AppUtils2.dpToPx(this.activity, 10), 0);
              }
              if (i == activity.experienceList.size() - 1) {
                itemLayout.setPadding(0, 0, AppUtils2.dpToPx(this.activity, 20), 0);
              }
            }
          }
          int defaultSelectedIndex = 0;

          // With a target product code, the matching entry is bound; without one, the first entry
          // is bound and becomes the target.
          if (!TextUtils.isEmpty(activity.targetProductCd)) {
            int i = 0;
            boolean shouldReload = false;

            // Show the item matching the selected product; reload when none matches
            for (ClientExperienceListDto displayDto : activity.experienceList) {
              if (TextUtils.equals(displayDto.productCd, activity.targetProductCd)) {
                // On a match, the detail binding, content, follow-up request and footer run just
                // as in the no-target branch, and the loop stops at that index.
                activity.bindDetail(displayDto);
                activity.contentView.setVisibility(View.VISIBLE);
                activity.reloadContent();
                ClientExperienceListActivity.requestExperienceList(activity);
                activity.addBookingFooter((LinearLayout)activity.findViewById(R.id.hall_client_footer_actionbox_layout));

                shouldReload = false;
                defaultSelectedIndex = i;
                break;
              }

              // Set on each mismatch and cleared on a match, so it ends true only when no entry
              // matched. In that case i equals the list size, and that value becomes the selected
              // index.
              shouldReload = true;
              ++i;
            }

            if (shouldReload) {
              ClientExperienceListActivity.showClientNotFoundDialog(activity);
              defaultSelectedIndex = i;
            }
          }
          else {
            activity.contentView.setVisibility(View.VISIBLE);
            // Recording the first entry's product code keeps targetProductCd in step with the
            // bound detail.
            activity.targetProductCd = activity.experienceList.get(defaultSelectedIndex).productCd;
            activity.bindDetail(activity.experienceList.get(defaultSelectedIndex));
            activity.reloadContent();
            ClientExperienceListActivity.requestExperienceList(activity);
            activity.addBookingFooter((LinearLayout)activity.findViewById(R.id.hall_client_footer_actionbox_layout));
          }
          // Runs after both the matched and the unmatched case; when nothing matched, the index is
          // one past the last entry.
          activity.updateSliderSelection(defaultSelectedIndex);
        }
        else {
          // With no experiences, the content is shown without the slider container and no detail
          // is bound.
          activity.contentView.setVisibility(View.VISIBLE);
          activity.containerView.setVisibility(View.GONE);
          activity.reloadContent();
          ClientExperienceListActivity.requestExperienceList(activity);
          activity.addBookingFooter((LinearLayout)activity.findViewById(R.id.hall_client_footer_actionbox_layout));
        }

        View tabContainer = activity.findViewById(R.id.clientexperience_switch_tab);
        // The switch tab is shown only when isProductAvailable reports the "kuchikomi" product for
        // this client. In that case its button gets a ClientExperienceListClickListener with mode
        // 2.
        if (CommonUtil.isProductAvailable(activity.client, "kuchikomi", null, true)) {
          tabContainer.setVisibility(View.VISIBLE);
          ViewUtils.setClickListenerSafe(activity.findViewById(R.id.clientexperience_switch_tab_kuchikomi), new ClientExperienceListClickListener(activity, 2));
        }
        else {
          tabContainer.setVisibility(View.GONE);
        }
      }
    }
  }


}
