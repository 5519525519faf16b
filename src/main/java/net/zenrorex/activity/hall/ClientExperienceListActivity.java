/*
 * Shows one client's experience reports as a horizontal slider of entries above a detail area for
 * the chosen entry, with share and clip actions in the toolbar. onCreate reads the client from the
 * intent, binds the views, queues a HallDetailCallback, requests client info and selects tab 5.
 * Tapping a slider entry runs bindDetail to rebuild the detail area, then updateSliderSelection to
 * highlight the entry, and sends tracking with a page-view log. The click handler, bindDetail and
 * reloadContent share targetProductCd, experienceList and remainingProductions. bindDetail must
 * set remainingProductions before the "see more" button can append them.
 */
package net.Zenrorex.activity.hall;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientExperienceListDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.ExperienceReportDetailPage;
import net.Zenrorex.sc.dto.def.hall.ExperienceReportPage;
import net.Zenrorex.sc.dto.def.hall.ExperienceReportTabPage;
import net.Zenrorex.sc.dto.def.hall.ReviewReportDto;
import net.Zenrorex.ui.ZexyStickyScrollView;
import net.Zenrorex.ui.header.CommonHeader;

import gyoshu.GyoshuType;
import app.cluster.ClusterManager;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import guide.DialogClickListener;
import app.dispatch3.DispatchRunnable;
import app.dalnofen.DalnoFenManager;
import app.util2.CommonUtil;
import holder.ActivityHolder;
import app.common.MiscUtils;
import app.launch2.ClientFairLauncher;
import app.launch2.ClientRalneZoLauncher;

import app.media.ImageLoadOptions;
import app.media.ImageSize;

import app.media.ImageTransform;
import app.interceptor.HttpRequest;
import app.media.RequestParams;
import param.ParamUtils;
import app.player.events.MultiRoleHolder;
import app.player.events.SwitchCallback;
import display.DisplayUtils;
import app.ui2.ClipToggleButton;
import app.ui2.ZexyBaseView;

/**
 * 会場ホール個社：体験者レポート詳細(Android用)
 *
 */
public class ClientExperienceListActivity extends HallDetailTabBaseActivity implements View.OnClickListener, RecommendFairCallback {

    /**サーバ通信*/
    public final ExperienceListCallback listCallback = new ExperienceListCallback(this, 0);
    /**
     * Differs from listCallback only in the int passed with this activity; requestExperienceList
     * sends listCallback.
     */
    public final ExperienceListCallback altListCallback = new ExperienceListCallback(this, 1);

    /**
     * 渡された値
     * 個社ID
     * 業種
     * 	*/
    public ClientDto clientDto;

    public static final int ZERO_VALUE = 0;
    /**
     * Starts as the "keyTargetProductCode" intent extra, so it may be null, and is replaced by the
     * tapped entry's productCd; onClick and reloadContent put it last in the page-view log.
     */
    public String targetProductCd;
    //横スクロール_レイアウト
    public LinearLayout slideContainer;
    //詳細_レイアウト
    public LinearLayout detailsContainer;
    //横スクロール
    public HorizontalScrollView sliderScrollView;
    //「もっと見る」ボタン
    public TextView slideDownButton;
    //「もっと見る」で追加表示する演出
    public  List remainingProductions;
    //レイアウト用インフレーター
    public  LayoutInflater layoutInflater;
    /**
     * Screen width in pixels; bindDetail derives the square sizes of the comment images from it.
     */
    public int screenWidth;

    //エラー画面
    public View errorView;
    //コンテンツ
    public View containerView;
    //体験者レポート本体
    public View contentView;
    /**
     * Stays null until onCreateOptionsMenu finds the view in the clip action layout, so
     * updateClipState and onResume check it for null first.
     */
    public ClipToggleButton clipToggleButton;
    //HTTP通信
    public HttpRequest httpRequest;

    /**
     * onClick reads entries by the Integer tag of the tapped slider view, so every slider tag must
     * be a valid index into this list.
     */
    public ArrayList<ClientExperienceListDto> experienceList;
    public boolean flag;


    /**
     * Assigned near the end of onCreate; onResult turns off its nested scrolling when showing the
     * error view.
     */
    public ZexyStickyScrollView stickyScrollView;
    public View experienceBox;
    public View primaryActionArea;
    public View bridalActionArea;
    public View lowerRowButton1;
    public View lowerRowButton2;
    /**
     * Positions of the share and clip items in menu_client_basic (0 and 1); the same values are
     * also passed to the click listeners to tell the two actions apart.
     */
    private static final class ActionBarOptionMenu {
        static final int ID_SHARE = 0;
        static final int ID_CLIP = ID_SHARE + 1;
    }


    /**
     * Joins the industry and client codes with an underscore, so gyoshuCd "01" and clientCd "C100"
     * send gyoshuClientCd "01_C100"; the reply goes to listCallback.
     */
    public static void requestExperienceList(ClientExperienceListActivity activity) {
        ArrayList params = ParamUtils.of("gyoshuClientCd",
                activity.clientDto.gyoshuCd + "_" + activity.clientDto.clientCd, "shimidashiType", "7").pairs;
        activity.requestWithList(activity.getApplicationContext(), activity.listCallback, params);
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the OK button, which is handled by
     * DialogClickListener with code 2.
     */
    public static void showClientNotFoundDialog(ClientExperienceListActivity activity) {
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.dialog_client_not_found))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ok), new DialogClickListener(2, activity)).show();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set to this activity before any view or request is made.
        pageAdapter = this;

        clientDto = readClientFromIntent();

        // Without a client there is nothing to show, so the activity closes before any layout or
        // field is bound; later methods can assume clientDto is non-null.
        if(clientDto == null) {
            finish();
            return;
        }

        createBaseView(R.layout.hall_clientexperiencelist);

        // The action bar title is the client name, and the returned header holds the tab layout.
        View header = setupActionBar(clientDto.clientName);
        setHallClientHeaderTab(header.findViewById(R.id.hall_client_header_tab_layout));
        Intent intent = getIntent();
        targetProductCd = intent.getStringExtra("keyTargetProductCode");
        slideContainer = findViewById(R.id.hall_client_experience_slider_item);
        detailsContainer = findViewById(R.id.hall_clientexperience_details_report);
        sliderScrollView = findViewById(R.id.hall_client_experience_slider);

        slideDownButton = findViewById(R.id.hall_clientexperience_btn_slide_down);
        // This activity is the single click handler, and onClick tells the sources apart by view
        // id.
        slideDownButton.setOnClickListener(this);

        errorView = findViewById(R.id.hall_clientexperience_screen_error);
        containerView = findViewById(R.id.hall_clientexperience_container);
        contentView = findViewById(R.id.hall_clientexperience);

        // The retry button sits on the error view that onResult shows.
        findViewById(R.id.hall_clientexperience_retry).setOnClickListener(this);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Only the x component of the screen size is kept.
        screenWidth = CommonUtil.getScreenSize(this).x;

        // The callback is added before requestClientInfo is called.
        addPendingCallback(new HallDetailCallback(this, 1));
        requestClientInfo();
        selectTab(5);
        // Looked up after the request is issued; the footer view is handed to it so it can take
        // part in the sticky scrolling.
        stickyScrollView=findStickyScrollView(R.id.hall_clientexperience_report_scrollview);
        View zexyBaseFooter = findViewById(R.id.zexybaseview_footer_layout);
        stickyScrollView.setZexyBaseFooterView(zexyBaseFooter);

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built only when the common header and its toolbar exist; otherwise super
        // gets the untouched menu.
        if(commonHeader != null && commonHeader.getToolbar() != null) {
            commonHeader.setHeaderHasOptionMenu(actionMenuEnabled);
            commonHeader.getToolbar().inflateMenu(R.menu.menu_client_basic);
            // Replaces the parameter with the toolbar's own menu, so the item lookups and the
            // super call below use the toolbar menu.
            menu = commonHeader.getToolbar().getMenu();

            MenuItem shareMenuItem = menu.getItem(ActionBarOptionMenu.ID_SHARE);
            MenuItem clipMenuItem = menu.getItem(ActionBarOptionMenu.ID_CLIP);

            View shareLayout = shareMenuItem.getActionView();
            View clipLayout = clipMenuItem.getActionView();

            // Both actions show or hide together, following actionMenuEnabled.
            shareMenuItem.setVisible(actionMenuEnabled);
            clipMenuItem.setVisible(actionMenuEnabled);

            ImageView shareIcon = shareLayout.findViewById(R.id.item_image_view);
            clipToggleButton = clipLayout.findViewById(R.id.clip_animation_normal);

            shareIcon.setImageDrawable(getDrawable(R.drawable.button_share_hall_detail));
            if(clipToggleButton != null) {
                // A bookmarked client maps to CLIENT_REGIST, which updateClipState shows as
                // selected; otherwise CLIENT_REMOVE shows it unselected.
                updateClipState(MultiRoleHolder.hasClientBookmark(clientDto.clientCd) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);
            }
            // Taps go to the action layouts, not to the menu items, each carrying its
            // ActionBarOptionMenu code.
            shareLayout.setOnClickListener(new ClientExperienceListClickListener(this, ActionBarOptionMenu.ID_SHARE));
            clipLayout.setOnClickListener(new ClientExperienceListClickListener(this, ActionBarOptionMenu.ID_CLIP));

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        // Sends the Repro event on every resume, not only the first.
        super.onResume();
        // トラッキング送信
        Repro.track("ハコ_個社体験者レポート詳細");
        if(clipToggleButton != null) {
            // Reads the bookmark again on each resume, so the icon follows the current
            // MultiRoleHolder state.
            updateClipState(MultiRoleHolder.hasClientBookmark(clientDto.clientCd) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);
        }
    }
    @Override
    public void onClick(final View view) {
        int id = view.getId();

        if (id == R.id.hall_client_experiencelist_item_imageview ||
                id == R.id.hall_client_experiencelist_item_maincatch_textview) {

            // Slider views carry their list index as an Integer tag; a view without one would fail
            // on this cast.
            int index = (Integer) view.getTag();
            // Rebinds the detail area, then records the entry's product code, then updates the
            // slider; updateSliderSelection also removes the listeners from the tapped entry.
            bindDetail((ClientExperienceListDto) experienceList.get(index));
            targetProductCd = ((ClientExperienceListDto) experienceList.get(index)).productCd;
            updateSliderSelection(index);

            TrackingHelper.track(getApplication(),new ExperienceReportTabPage());

            // Same log fields as reloadContent sends, but with the product code of the entry just
            // tapped.
            PvLogTransmittedDataDto pvLogDto = new PvLogTransmittedDataDto(
                    352,
                    clientDto.clientCd,
                    clientDto.gyoshuCd,
                    DalnoFenManager.getHanCd(getApplicationContext()),
                    ClusterManager.getClusterCd(true),
                    targetProductCd
            );
            DalnoFenManager.recordDalnoFen(getApplication(), pvLogDto);

        } else if (id == R.id.hall_clientexperience_see_fair_all_date_frame) {

            TrackingHelper.track(getApplication(),new ReviewReportDto());
            // Opens the client screen for this industry and client code; the name is attached only
            // when it is non-null.
            ClientRalneZoLauncher launcher = new ClientRalneZoLauncher(this,clientDto.gyoshuCd, clientDto.clientCd);
            String clientName = clientDto.clientName;
            if (clientName != null) {
                launcher.setClientName(clientName);
            }
            launcher.toRequest().start();

        } else if (id == R.id.hall_clientexperience_weekends_fair_imageView ||
                id == R.id.hall_clientexperience_weekends_fair_info) {

            // 週末フェアをタップ
            ClientBasicDto.BridalFairInfo bridalFair = (ClientBasicDto.BridalFairInfo) view.getTag();
            // The tapped fair view must carry a BridalFairInfo tag; its productCd picks the fair
            // to open.
            TrackingHelper.track(getApplication(),new ExperienceReportPage());
            new ClientFairLauncher(this,clientDto.clientCd,clientDto.gyoshuCd,bridalFair.productCd).toRequest().start();

        } else if (id == R.id.hall_clientexperience_btn_slide_down) {

            // Filled by bindDetail with the productions past the first three; null or empty means
            // there is nothing more to append.
            List list = remainingProductions;

            if(!CommonUtil.isNullOrEmpty(list)) {

                LinearLayout productionContainer =findViewById(R.id.hall_client_experiencedetail_production);

                for (int i = 0; i < list.size(); i++) {

                    // Inflated without attaching and then added, so each entry gets the
                    // container's layout parameters.
                    View item = layoutInflater.inflate(R.layout.hall_clientexperience_item_production,productionContainer, false);
                    CommonUtil.setTextInView(R.id.content, item, (String) list.get(i));
                    productionContainer.addView(item);
                }

                // Hiding the button after appending stops the same productions from being appended
                // twice; the list itself is kept.
                slideDownButton.setVisibility(View.GONE);

                AutoTransition animSet = new AutoTransition();
                animSet.setDuration(200);
                // Animates changes to the container's layout over 200 ms.
                TransitionManager.beginDelayedTransition(productionContainer, animSet);
            }

        } else if (id == R.id.hall_clientexperience_retry) {
            // Hides the error view and repeats the client info request.
            errorView.setVisibility(View.GONE);
            requestClientInfo();
        }
    }

    @Override
    public final void onResult(ZexyBaseView baseView) {
        // Makes the base view's user view visible when it has one.
        if(baseView !=null&&baseView.getUserView()!=null){
            baseView.getUserView().setVisibility(View.VISIBLE);
        }
        // Shows the error view with a network toast, cancels any running request and dismisses the
        // progress dialog.
        stickyScrollView.setNestedScrollingEnabled(false);
        errorView.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
        if (httpRequest != null) {
            httpRequest.cancel();
        }
        dismissProgressDialog();
        //タブの選択を戻す
        selectCurrentTab();
    }



    /**
     * Hides the whole container for a null or empty list; otherwise clears the inner list and
     * inflates one row per String element. Clearing first lets bindDetail run again without
     * duplicates. In the two-point layout each row's title is its 1-based position, so three items
     * get "1", "2" and "3".
     */
    public final void addListItems(LinearLayout containerView,
                               int listViewId,
                               boolean isTwoPointCommitment,
                               List list) {
        if(CommonUtil.isNullOrEmpty(list)) {
            containerView.setVisibility(View.GONE);
        } else {
            containerView.setVisibility(View.VISIBLE);
            LinearLayout listContainer = containerView.findViewById(listViewId);
            listContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View item;
                if(isTwoPointCommitment) {
                    item = layoutInflater.inflate(R.layout.hall_clientexperience_item_two_point_commitment, listContainer, false);
                    CommonUtil.setTextInView(R.id.title, item, String.valueOf(i + 1));
                } else {
                    item = layoutInflater.inflate(R.layout.hall_clientexperience_item_production, listContainer, false);
                }
                CommonUtil.setTextInView(R.id.content, item, (String) list.get(i));
                listContainer.addView(item);
            }
        }
    }

    /**
     * Walks every slider child and assumes each has the border, catch text and image views. The
     * selected index gets a visible border and pink text; every other child gets base_light text
     * and this activity as click listener again. An index out of range leaves no child selected.
     */
    public final void updateSliderSelection(int selectedIndex) {
        for (int i = 0; i < slideContainer.getChildCount(); i++) {
            View item = slideContainer.getChildAt(i);
            View slide = item.findViewById(R.id.hall_clientexperience_border_item_list);
            TextView titleTextView = item.findViewById(R.id.hall_client_experiencelist_item_maincatch_textview);
            ImageView imageView = item.findViewById(R.id.hall_client_experiencelist_item_imageview);

            if (i == selectedIndex) {
                slide.setVisibility(View.VISIBLE);
                titleTextView.setTextColor(getResources().getColor(R.color.zexy_pink));

                // 重複処理を抑止
                imageView.setOnClickListener(null);
                imageView.setClickable(false);
                titleTextView.setOnClickListener(null);
                titleTextView.setClickable(false);

                // Posted to the slider's message queue, so it runs after the current work
                // finishes, with the selected child and its image.
                sliderScrollView.post(new DispatchRunnable(3,this,item,imageView,false));
            } else {
                slide.setVisibility(View.GONE);
                titleTextView.setTextColor(getResources().getColor(R.color.base_light));

                imageView.setOnClickListener(this);
                imageView.setClickable(true);
                titleTextView.setOnClickListener(this);
                titleTextView.setClickable(true);
            }
        }
    }


    /**
     * Rebuilds the detail area for one report: comments, the mood, point and production lists,
     * couple names and image, and the info rows. It can run again for another entry because each
     * dynamic container is cleared or its visibility is set again.
     */
    public final void bindDetail(ClientExperienceListDto item) {
        // This color resource id fills all three placeholder slots of each image load.
        Integer placeholderColor = R.color.base_bg;

        //メインキャッチ
        (( TextView) findViewById(R.id.hall_client_experiencedetail_maincatch_textview)).setText(item.mainCatch);


        //コメント
        detailsContainer.removeAllViews();
        // After the loop this holds the last comment row, so its bottom border can be hidden; it
        // stays null when there are no comments.
        View commentItem = null;
        if(!CommonUtil.isNullOrEmpty(item.commentList)) commentLoop:{
            // The background square is the screen width minus 40dp, and the image square is 100dp
            // smaller; e.g. 1080px at density 3 gives 960px and 660px.
            int i = screenWidth - DisplayUtils.dpToPx(this, 40);
            int j = i - DisplayUtils.dpToPx(this, 100);
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(i, i);
            android.widget.FrameLayout.LayoutParams layoutparams1 = new android.widget.FrameLayout.LayoutParams(j, j);
            Iterator iterator = item.commentList.iterator();

            // The labeled break leaves the block once the iterator runs out, so each comment is
            // visited once in list order.
            do {
                if(!iterator.hasNext()) {
                    break commentLoop;
                }
                ClientExperienceListDto.ClientExperienceCommentList commentDetails = (ClientExperienceListDto.ClientExperienceCommentList) iterator.next();
                commentItem = layoutInflater.inflate(R.layout.hall_clientexperience_details_report, detailsContainer, false);
                CommonUtil.setTextInView(R.id.hall_clientexperiencedetail_item_question_textview, commentItem, commentDetails.expQuestionNm);
                View view = commentItem.findViewById(R.id.hall_client_experiencelist_background_item_image);
                ImageView coupleCommentImageView = (ImageView) commentItem.findViewById(R.id.hall_client_experiencelist_item_couple_comment_imageview);
                String url = commentDetails.imageUrl;
                // The base background is set before the image load, whose background and switch
                // callbacks are both given this background view.
                view.setBackground(getDrawable(R.drawable.hall_clientexperience_background_image_base_bg));
                MiscUtils.singletonList(ImageTransform.INSTANCE);
                ClientExperienceBackgroundCallback backgroundCallback = new ClientExperienceBackgroundCallback(this, view);
                SwitchCallback switchCallback = new SwitchCallback(16, this, view);
                // Loads the comment image at size 218x218 into the couple image view.
                MiscUtils.loadImageSized(url, coupleCommentImageView,
                        new ImageLoadOptions(placeholderColor,
                                placeholderColor,
                                placeholderColor,
                                ListUtils.listOf(new ImageTransform[]{ImageSize.SIZE_218_218}),
                                false,
                                EmptyList.INSTANCE,
                                null, backgroundCallback,
                                switchCallback));
                // The same two LayoutParams objects are given to every row, so all rows use the
                // sizes computed above.
                view.setLayoutParams(layoutparams);
                coupleCommentImageView.setLayoutParams(layoutparams1);
                CommonUtil.setTextInView(R.id.hall_clientexperiencedetail_item_title_textview, commentItem, commentDetails.title);
                CommonUtil.setTextInView(R.id.hall_clientexperiencedetail_item_content_textview, commentItem, commentDetails.content);
                detailsContainer.addView(commentItem);
            } while(true);
        }
        // Only the last row loses its divider, so no divider hangs below the final comment.
        if(commentItem != null) {
            //最後の区切り線を非表示
            commentItem.findViewById(R.id.hall_clientexperiencedetail_border_bottom).setVisibility(View.GONE);
        }

        //ウェディングの雰囲気・こだわりポイント・演出
        if(CommonUtil.isNullOrEmpty(item.productionList) && CommonUtil.isNullOrEmpty(item.weddingImpPointSortList) && CommonUtil.isNullOrEmpty(item.weddingMoodSortList)) {
            // Productions, points and mood all empty hide the whole section, and the lists below
            // are not rebuilt.
            findViewById(R.id.hall_client_experience_two_points_commitment).setVisibility(View.GONE);
        }else{
            findViewById(R.id.hall_client_experience_two_points_commitment).setVisibility(View.VISIBLE);
            LinearLayout weddingMoodContainer = findViewById(R.id.hall_client_experiencedetail_wedding_mood_container);
            LinearLayout weddingPointContainer = findViewById(R.id.hall_client_experiencedetail_wedding_impt_point_container);
            LinearLayout productionContainer = findViewById(R.id.hall_client_experiencedetail_production_container);

            // Mood and points use the numbered two-point layout; addListItems hides either
            // container when its list is empty.
            addListItems(weddingMoodContainer, R.id.hall_client_experiencedetail_wedding_mood, true, item.weddingMoodSortList);
            addListItems(weddingPointContainer, R.id.hall_client_experiencedetail_wedding_impt_point, true, item.weddingImpPointSortList);

            //演出リスト
            if(CommonUtil.isNullOrEmpty(item.productionList)) {
                productionContainer.setVisibility(View.GONE);
            } else {

                // Shows at most three productions; with five, rows 0 to 2 show and subList(3, 5)
                // holds the two that "see more" appends.
                int defaultLineCount = Math.min(item.productionList.size(), 3);
                addListItems(productionContainer, R.id.hall_client_experiencedetail_production, false, item.productionList.subList(0, defaultLineCount));
                if(item.productionList.size() > 3) {
                    slideDownButton.setVisibility(View.VISIBLE);
                    // A subList view backed by productionList, not a copy.
                    remainingProductions = item.productionList.subList(defaultLineCount, item.productionList.size());
                } else {
                    slideDownButton.setVisibility(View.GONE);
                    // Exactly three or fewer productions need no button, so nothing is left to
                    // append.
                    remainingProductions = null;
                }
            }
        }

        //新郎・新婦名＆年齢・イメージ
        CommonUtil.setActivityText(this, R.id.hall_client_experiencedetail_groon_name_age_textview, item.groomNameAge);
        CommonUtil.setActivityText(this, R.id.hall_client_experiencedetail_bride_name_age_textview, item.brideNameAge);
        ImageView mainImageView = findViewById(R.id.hall_client_experiencelist_profile_image);
        // The default transform list; only the wedding industry replaces it with a 148x148 size.
        List transformList = MiscUtils.singletonList(ImageTransform.INSTANCE);

        GyoshuType gyoshuType = GyoshuType.findByCode(clientDto.gyoshuCd);
        List resizeList = transformList;
        if (gyoshuType == GyoshuType.WEDDING) {
            resizeList = ListUtils.listOf(new ImageTransform[]{ImageSize.SIZE_148_148});
        }
        // Loads the profile image with the chosen size list and an ActivityHolder with code 7.
        MiscUtils.loadImageSized(item.mainImageUrl, mainImageView,
                new ImageLoadOptions(placeholderColor,
                        placeholderColor,
                        placeholderColor,
                        resizeList,
                        false,
                        EmptyList.INSTANCE,
                        null,
                        null,
                        new ActivityHolder(7, this)));

        // Becomes true if any of the eight optional rows below has text, and decides whether the
        // info block is shown.
        boolean isShowInfoList = false;

        //結婚式会場
        if(CommonUtil.setOptionalTextAndShow(this,
                R.id.hall_client_experiencedetail_wedding_hall_linearlayout,
                R.id.hall_client_experiencedetail_wedding_hall_textview,
                item.weddingHallNm)) {
            isShowInfoList = true;
        }

        //披露宴会場
        if(CommonUtil.setOptionalTextAndShow(this,
                R.id.hall_client_experiencedetail_reception_hall_linearlayout,
                R.id.hall_client_experiencedetail_reception_hall_textview,
                item.receptionHallNm)) {
            isShowInfoList = true;
        }

        //結婚式実施年月
        if(CommonUtil.setOptionalTextAndShow(this,
                R.id.hall_client_experiencedetail_wedding_date_time_linearlayout,
                R.id.hall_client_experiencedetail_wedding_date_time_textview,
                item.weddingDateTime)) {
            isShowInfoList = true;
        }

        // The same optional row pattern as the others, for clientTkchNm.
        if(CommonUtil.setOptionalTextAndShow(this,
                R.id.hall_client_experiencedetail_client_tkch_linearlayout,
                R.id.hall_client_experiencedetail_client_tkch_textview,
                item.clientTkchNm)) {
            isShowInfoList = true;
        }

        //参列者
        if(CommonUtil.setOptionalTextAndShow(this,
                R.id.hall_client_experiencedetail_attend_person_linearlayout,
                R.id.hall_client_experiencedetail_attend_person_textview,
                item.attendPerson)) {
            isShowInfoList = true;
        }

        //披露宴のスタイル
        if(CommonUtil.setOptionalTextAndShow(this,
                R.id.hall_client_experiencedetail_reception_style_linearlayout,
                R.id.hall_client_experiencedetail_reception_style_textview,
                item.expReceptionStyleNm)) {
            isShowInfoList = true;
        }

        //披露宴の人数
        if(CommonUtil.setOptionalTextAndShow(this,
                R.id.hall_client_experiencedetail_reception_ninzu_linearlayout,
                R.id.hall_client_experiencedetail_reception_ninzu_textview,
                item.receptionNinzu)) {
            isShowInfoList = true;
        }

        //費用
        if(CommonUtil.setOptionalTextAndShow(this,
                R.id.hall_client_experiencedetail_cost_linearlayout,
                R.id.hall_client_experiencedetail_cost_textview,
                item.weddingCost)) {
            isShowInfoList = true;
        }

        // The info block is hidden only when all eight rows reported no text.
        if(!isShowInfoList) {
            findViewById(R.id.hall_client_experiencedetail_infolist_linearlayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.hall_client_experiencedetail_infolist_linearlayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the selected clip image for CLIENT_REGIST and CLIENT_REMOVE_ERROR only; CLIENT_REMOVE
     * and every other action show it unselected.
     */
    @Override
    public final void updateClipState(HallClipAction action) {
        if (clipToggleButton != null) {
            clipToggleButton.setImageState(action == HallClipAction.CLIENT_REGIST || action == HallClipAction.CLIENT_REMOVE_ERROR);
        }
    }

    /**
     * Works only while the report content is visible. It tracks the detail page with the region
     * slug from the client's hanCd and the semicolon-joined client parameters, then sends the same
     * 352 log as a slider tap, using the current targetProductCd.
     */
    @Override
    public final void reloadContent() {
        if (contentView.getVisibility() == View.VISIBLE) {
            TrackingHelper.track(getApplication(),new ExperienceReportDetailPage(CommonUtil.toRegionSlug(clientDto.hanCd),
                    TrackingHelper.getParametersSemicolon(true, clientDto.clientCd)
            ));

            PvLogTransmittedDataDto pvLogDto = new PvLogTransmittedDataDto(
                    352,
                    clientDto.clientCd,
                    clientDto.gyoshuCd,
                    DalnoFenManager.getHanCd(getApplicationContext()),
                    ClusterManager.getClusterCd(true),
                    targetProductCd
            );
            DalnoFenManager.recordDalnoFen(getApplication(), pvLogDto);
        }
    }
}
