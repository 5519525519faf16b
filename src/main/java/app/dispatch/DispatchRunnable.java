/*
 * Runs one of several deferred UI jobs, chosen by an int code stored with two untyped operands.
 * The constructor only stores the three values, and run() casts target and argument to the types
 * its case expects. The jobs are: capping a sheet's height, padding a short list whose last row
 * meets a footer, filling a weekend-fair section on four hall screens, and selecting a
 * photo-category tab and then attaching its listener. Codes 13, 18 and 25 to 28 have their own
 * cases, and every other code falls to the default branch.
 */
package app.dispatch;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;
import app.action.TabSelectionHandler;
import app.api.ApiClient;
import app.client.ClientBasicMapper;
import app.support2.AppUtils;
import app.ui2.FairItem;
import app.ui2.FairSubCassetteView;
import app.util2.CommonUtil;
import app.util3.AppUtils2;
import com.google.android.material.tabs.TabLayout;
import java.util.Iterator;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientAccessActivity;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.activity.hall.ClientBasicActivityCallback;
import net.Zenrorex.activity.hall.ClientExperienceListActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity;
import net.Zenrorex.activity.hall.ClientPhotoListActivity;
import net.Zenrorex.activity.hall.KuchikomiListClickListener;
import net.Zenrorex.activity.hall.WeekendFairCallback;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.feature.search.SearchTopModal;
import net.Zenrorex.ui.BorderImageView;

/**
 * Immutable once built, so the same instance can be posted and run more than once, and each run
 * repeats its case's work against the current view state.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(). The code must match the runtime types of target and argument, or
     * the first cast in that case throws ClassCastException.
     */
    public final int kind;
    /**
     * The object the case acts on: a View, HomeWeddingFragment, WeekendFairCallback,
     * ClientBasicActivity, ClientExperienceListActivity, ClientKuchikomiListActivity or
     * ClientPhotoListActivity, depending on kind.
     */
    public final Object target;
    /**
     * The case's second input: a SearchTopModal, a ListView, a SearchShimidashiFairResults or a
     * TabLayout.Tab, depending on kind.
     */
    public final Object argument;

    /**
     * Nothing is checked here, so a wrong pairing of kind and operands surfaces only when run()
     * casts them.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            // Caps the view's height at modal.maxSheetHeight. For example, a measured height of
            // 900 with a cap of 700 sets the layout height to 700, while 500 is left alone.
            // Because the test is >=, a height equal to the cap also rewrites the params, with the
            // same value.
            case 13:
                View view = (View) target;
                SearchTopModal modal = (SearchTopModal) argument;
                if (view.getHeight() >= modal.maxSheetHeight) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = modal.maxSheetHeight;
                    view.setLayoutParams(layoutParams);
                }
                break;
            case 18:
                HomeWeddingFragment fragment = (HomeWeddingFragment) target;
                ListView listView = (ListView) argument;
                // A fragment whose view is null has nothing laid out, so the list is not touched.
                if (fragment.getView() != null) {
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    // Acts only when the whole list is on screen. With 5 items at positions 0 to
                    // 4, first visible is 0, last visible is 4, and 4 + 1 == 5.
                    if (listView.getFirstVisiblePosition() == 0 && lastVisiblePosition + 1 == listView.getCount()) {
                        // getChildAt indexes visible children, not adapter positions. Because the
                        // first visible position is 0 here, the two coincide and this is the last
                        // row's view.
                        int childBottom = listView.getChildAt(lastVisiblePosition).getBottom();
                        int[] range = new int[2];
                        // The fragment's homeCallback must be a HomeActivity for this cast. The
                        // footer's top and bottom are read from its current layout.
                        HomeActivity homeActivity = (HomeActivity) fragment.homeCallback;
                        range[0] = homeActivity.footerLayout.getTop();
                        range[1] = homeActivity.footerLayout.getBottom();
                        int top = range[0];
                        int bottomEdge = range[1];
                        // The two values are compared as raw pixel numbers. With a footer spanning
                        // 1800 to 1960, a row bottom of 1850 qualifies, 1800 does not (top is
                        // exclusive), and 1960 does (bottom is inclusive).
                        if (top < childBottom && childBottom <= bottomEdge) {
                            // Only the bottom padding changes, to the fragment's bottomNavHeight;
                            // the existing left, top and right padding are kept.
                            listView.setPadding(listView.getListPaddingLeft(), listView.getListPaddingTop(), listView.getListPaddingRight(), fragment.bottomNavHeight);
                        }
                    }
                }
                break;
            case 25:
                // The callback carries the ClientAccessActivity whose weekend-fair section is
                // filled.
                WeekendFairCallback weekendFairCallback = (WeekendFairCallback) target;
                SearchShimidashiFairResults results = (SearchShimidashiFairResults) argument;
                ClientAccessActivity clientAccessActivity = weekendFairCallback.activity;
                View weekendFairBody = clientAccessActivity.findViewById(R.id.ll_container_weekend_fair_body);
                // The see-all-dates frame uses the activity itself as its click listener.
                weekendFairBody.findViewById(R.id.hall_clientbasic_see_fair_all_date_frame).setOnClickListener(clientAccessActivity);
                ViewGroup fairsLayout = (LinearLayout) weekendFairBody.findViewById(R.id.hall_clientbasic_weekends_fair_layout);
                // Clearing first means a second run replaces the rows instead of appending to
                // them.
                fairsLayout.removeAllViews();
                // Each BridalFairInfo built from the results becomes one inflated cassette. An
                // empty list adds no rows, but the section is still made visible below.
                for (ClientBasicDto.BridalFairInfo info : ClientBasicMapper.buildBridalFairInfoList(clientAccessActivity, results.clientShimidashiRalneZo.clientShimidashiFair)) {
                    LinearLayout cassetteView = (LinearLayout) View.inflate(clientAccessActivity, R.layout.hall_client_basic_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientbasic_weekends_fair_imageView);
                    FrameLayout fairInfoFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientbasic_weekends_fair_info);
                    TextView fairName = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_name_textView);
                    TextView fairDate = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_date_textView);
                    TextView fairTime = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_time_textView);
                    BorderImageView fairImage = (BorderImageView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_imageView);
                    // Both frames share the activity's listener and carry the same info as their
                    // tag, so the click handler can tell which fair was tapped.
                    fairImageFrame.setOnClickListener(clientAccessActivity);
                    fairImageFrame.setTag(info);
                    fairInfoFrame.setOnClickListener(clientAccessActivity);
                    fairInfoFrame.setTag(info);
                    fairDate.setText(info.date);
                    fairTime.setText(info.time);
                    // The fair message goes through replaceBackslashWithYen before it is shown.
                    fairName.setText(CommonUtil.replaceBackslashWithYen(info.message));
                    // bind is called even when the URL is empty. Only the layout of the info frame
                    // below depends on that.
                    fairImage.bind(info.fairImageUrl);
                    // Without an image, the info frame gets no padding and a minimum height of 0
                    // dp. With an image, it gets 8 dp of left padding and a minimum height equal
                    // to the image's layout height, so the text frame is at least as tall as the
                    // image.
                    if (TextUtils.isEmpty(info.fairImageUrl)) {
                        fairInfoFrame.setPadding(0, 0, 0, 0);
                        fairInfoFrame.setMinimumHeight(AppUtils2.dpToPx(clientAccessActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame.setPadding(AppUtils2.dpToPx(clientAccessActivity.getApplicationContext(), 8), 0, 0, 0);
                        // The cast assumes the image's parent is a FrameLayout, and it reads the
                        // declared layout height, not a measured one.
                        fairInfoFrame.setMinimumHeight(((FrameLayout.LayoutParams) fairImage.getLayoutParams()).height);
                    }
                    fairsLayout.addView(cassetteView);
                }
                // The section is shown only after every row has been added.
                CommonUtil.setActivityViewVisibility(clientAccessActivity, R.id.ll_container_weekend_fair_body, View.VISIBLE);
                break;
            case 26:
                // Unlike the other fair cases, this one maps results to FairItem objects and
                // builds FairSubCassetteView rows instead of inflated cassettes.
                ClientBasicActivity clientBasicActivity = (ClientBasicActivity) target;
                SearchShimidashiFairResults basicResults = (SearchShimidashiFairResults) argument;
                View basicWeekendFairBody = clientBasicActivity.findViewById(R.id.ll_container_weekend_fair_body);
                basicWeekendFairBody.findViewById(R.id.hall_clientbasic_see_fair_all_date_frame).setOnClickListener(clientBasicActivity);
                ViewGroup basicFairsLayout = (LinearLayout) basicWeekendFairBody.findViewById(R.id.hall_clientbasic_weekends_fair_layout);
                // The layout is not cleared, so each run appends. For n items, 2n children are
                // added, because each cassette is preceded by a spacer.
                for (FairItem item : app.shimidashi.ShimidashiFairMapper.toFairItems(basicResults.clientShimidashiRalneZo.clientShimidashiFair)) {
                    Space spacer = new Space(clientBasicActivity);
                    // The spacer is full width and 24 dp tall, placed above each fair cassette.
                    spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPixels(clientBasicActivity, 24)));
                    basicFairsLayout.addView(spacer);
                    FairSubCassetteView fairCassette = new FairSubCassetteView(clientBasicActivity, 0);
                    fairCassette.bind(item);
                    // Each cassette gets its own ClientBasicActivityCallback, created with code 0
                    // and bound to the activity.
                    fairCassette.setListener(new ClientBasicActivityCallback(clientBasicActivity, 0));
                    basicFairsLayout.addView(fairCassette);
                }
                // The section becomes visible only after the loop, so it appears already
                // populated.
                CommonUtil.setActivityViewVisibility(clientBasicActivity, R.id.ll_container_weekend_fair_body, View.VISIBLE);
                break;
            case 27:
                ClientExperienceListActivity clientExperienceListActivity = (ClientExperienceListActivity) target;
                SearchShimidashiFairResults experienceResults = (SearchShimidashiFairResults) argument;
                // Unlike cases 25 and 26, this section is made visible before any rows are added.
                View experienceWeekendFairBody = clientExperienceListActivity.findViewById(R.id.hall_client_experience_weekends_fair);
                experienceWeekendFairBody.setVisibility(View.VISIBLE);
                experienceWeekendFairBody.findViewById(R.id.hall_clientexperience_see_fair_all_date_frame).setOnClickListener(clientExperienceListActivity);
                // The header is hidden when the weekend fair title is null or
                // empty, and shown otherwise.
                if (app.util3.AppUtils.isNullOrEmpty(clientExperienceListActivity.experienceList)) {
                    clientExperienceListActivity.findViewById(R.id.hall_clientexperience_weekends_fair_header).setVisibility(View.GONE);
                } else {
                    clientExperienceListActivity.findViewById(R.id.hall_clientexperience_weekends_fair_header).setVisibility(View.VISIBLE);
                }
                // This layout is not cleared either, so repeated runs add rows again. Row building
                // otherwise matches case 25, using this screen's view IDs.
                ViewGroup experienceFairsLayout = (LinearLayout) experienceWeekendFairBody.findViewById(R.id.hall_clientexperience_weekends_fair_layout);
                for (ClientBasicDto.BridalFairInfo info : ClientBasicMapper.buildBridalFairInfoList(clientExperienceListActivity, experienceResults.clientShimidashiRalneZo.clientShimidashiFair)) {
                    LinearLayout cassetteView = (LinearLayout) View.inflate(clientExperienceListActivity, R.layout.hall_clientexperience_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientexperience_weekends_fair_imageView);
                    FrameLayout fairInfoFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientexperience_weekends_fair_info);
                    TextView fairName = (TextView) cassetteView.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_name_textView);
                    TextView fairDate = (TextView) cassetteView.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_date_textView);
                    TextView fairTime = (TextView) cassetteView.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_time_textView);
                    // The image ID spells its prefix with an underscore (hall_client_experience),
                    // unlike the surrounding IDs, and must match the cassette layout.
                    BorderImageView fairImage = (BorderImageView) cassetteView.findViewById(R.id.hall_client_experience_weekends_fair_imageView);
                    fairImageFrame.setOnClickListener(clientExperienceListActivity);
                    fairImageFrame.setTag(info);
                    fairInfoFrame.setOnClickListener(clientExperienceListActivity);
                    fairInfoFrame.setTag(info);
                    fairDate.setText(info.date);
                    fairTime.setText(info.time);
                    fairName.setText(CommonUtil.replaceBackslashWithYen(info.message));
                    fairImage.bind(info.fairImageUrl);
                    // Same rule as the other cassettes: no image means no padding and a 0 dp
                    // minimum height, while an image adds 8 dp of left padding and the image's
                    // layout height as the minimum.
                    if (TextUtils.isEmpty(info.fairImageUrl)) {
                        fairInfoFrame.setPadding(0, 0, 0, 0);
                        fairInfoFrame.setMinimumHeight(AppUtils2.dpToPx(clientExperienceListActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame.setPadding(AppUtils2.dpToPx(clientExperienceListActivity.getApplicationContext(), 8), 0, 0, 0);
                        fairInfoFrame.setMinimumHeight(((FrameLayout.LayoutParams) fairImage.getLayoutParams()).height);
                    }
                    experienceFairsLayout.addView(cassetteView);
                }
                break;
            case 28:
                ClientKuchikomiListActivity clientKuchikomiListActivity = (ClientKuchikomiListActivity) target;
                SearchShimidashiFairResults kuchikomiResults = (SearchShimidashiFairResults) argument;
                // The section is shown and its row container cleared before rebuilding, so reruns
                // do not duplicate rows.
                View kuchikomiWeekendFairBody = clientKuchikomiListActivity.findViewById(R.id.hall_client_kuchikomi_weekends_fair);
                kuchikomiWeekendFairBody.setVisibility(View.VISIBLE);
                // Listeners here are KuchikomiListClickListener instances attached through
                // setClickListenerSafe, with codes 1, 2 and 3 telling the see-all frame, the image
                // frame and the info frame apart.
                AppUtils.setClickListenerSafe(kuchikomiWeekendFairBody.findViewById(R.id.hall_clientkuchikomi_see_fair_all_date_frame), new KuchikomiListClickListener(clientKuchikomiListActivity, 1));
                ViewGroup kuchikomiFairsLayout = (LinearLayout) kuchikomiWeekendFairBody.findViewById(R.id.hall_clientkuchikomi_weekends_fair_layout);
                kuchikomiFairsLayout.removeAllViews();
                // The raw Iterator returns Object, hence the cast to BridalFairInfo on each
                // element.
                Iterator it = ClientBasicMapper.buildBridalFairInfoList(clientKuchikomiListActivity, kuchikomiResults.clientShimidashiRalneZo.clientShimidashiFair).iterator();
                while (it.hasNext()) {
                    ClientBasicDto.BridalFairInfo info = (ClientBasicDto.BridalFairInfo) it.next();
                    LinearLayout cassetteView = (LinearLayout) View.inflate(clientKuchikomiListActivity, R.layout.hall_clientkuchikomi_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientkuchikomi_weekends_fair_imageView);
                    FrameLayout fairInfoFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientkuchikomi_weekends_fair_info);
                    TextView fairName = (TextView) cassetteView.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_name_textView);
                    TextView fairDate = (TextView) cassetteView.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_date_textView);
                    TextView fairTime = (TextView) cassetteView.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_time_textView);
                    BorderImageView fairImage = (BorderImageView) cassetteView.findViewById(R.id.hall_client_kuchikomi_weekends_fair_imageView);
                    // The image and info frames get separate listener instances with distinct
                    // codes but the same tag, so the listener can tell which area was tapped as
                    // well as which fair.
                    AppUtils.setClickListenerSafe(fairImageFrame, new KuchikomiListClickListener(clientKuchikomiListActivity, 2));
                    fairImageFrame.setTag(info);
                    AppUtils.setClickListenerSafe(fairInfoFrame, new KuchikomiListClickListener(clientKuchikomiListActivity, 3));
                    fairInfoFrame.setTag(info);
                    fairDate.setText(info.date);
                    fairTime.setText(info.time);
                    fairName.setText(CommonUtil.replaceBackslashWithYen(info.message));
                    fairImage.bind(info.fairImageUrl);
                    if (TextUtils.isEmpty(info.fairImageUrl)) {
                        fairInfoFrame.setPadding(0, 0, 0, 0);
                        fairInfoFrame.setMinimumHeight(AppUtils2.dpToPx(clientKuchikomiListActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame.setPadding(AppUtils2.dpToPx(clientKuchikomiListActivity.getApplicationContext(), 8), 0, 0, 0);
                        fairInfoFrame.setMinimumHeight(((FrameLayout.LayoutParams) fairImage.getLayoutParams()).height);
                    }
                    // Each finished cassette is appended in list order.
                    kuchikomiFairsLayout.addView(cassetteView);
                }
                break;
            // Any code not matched above lands here, so an unexpected kind fails on the
            // ClientPhotoListActivity cast.
            default:
                ClientPhotoListActivity clientPhotoListActivity = (ClientPhotoListActivity) target;
                TabLayout.Tab tab = (TabLayout.Tab) argument;
                // The tab is selected before the tab listener is registered.
                tab.select();
                // The handler, created with code 3, is stored in pendingCallback and registered on
                // categoryTabLayout.
                TabSelectionHandler tabHandler = new TabSelectionHandler(3, clientPhotoListActivity);
                clientPhotoListActivity.pendingCallback = tabHandler;
                clientPhotoListActivity.categoryTabLayout.addOnTabSelectedListener(tabHandler);
                // Cleared only after the listener is in place, so later tab changes are no longer
                // treated as the initial selection.
                clientPhotoListActivity.isInitialSelection = false;
                break;
        }
    }
}
