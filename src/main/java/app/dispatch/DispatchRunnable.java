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
 * This is one Runnable for many unrelated actions. The kind field picks the action, and target and
 * argument are cast to whatever that kind expects. A mismatched pairing fails with a
 * ClassCastException at run time. Any kind outside 0 to 28 falls through to the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The two objects are stored as given, and their types are checked only when run() casts them.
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
            case 13:
                View view = (View) target;
                SearchTopModal modal = (SearchTopModal) argument;
                // The height is capped at maxSheetHeight. A view exactly at the cap also gets its
                // params set again.
                if (view.getHeight() >= modal.maxSheetHeight) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = modal.maxSheetHeight;
                    view.setLayoutParams(layoutParams);
                }
                break;
            case 18:
                HomeWeddingFragment fragment = (HomeWeddingFragment) target;
                ListView listView = (ListView) argument;
                // A fragment whose view is already gone skips the layout work.
                if (fragment.getView() != null) {
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    // This branch runs only when the whole list fits on screen, meaning the first
                    // and the last items are both visible. For example, with a count of 5, first 0
                    // and last 4, the check 4 + 1 == 5 passes.
                    if (listView.getFirstVisiblePosition() == 0 && lastVisiblePosition + 1 == listView.getCount()) {
                        // Because the first visible position is 0, the child index equals the
                        // adapter position, so getChildAt gets the last item's view.
                        int childBottom = listView.getChildAt(lastVisiblePosition).getBottom();
                        int[] range = new int[2];
                        HomeActivity activity2 = (HomeActivity) fragment.homeCallback;
                        range[0] = activity2.footerLayout.getTop();
                        range[1] = activity2.footerLayout.getBottom();
                        int top = range[0];
                        int bottomEdge = range[1];
                        // The footer's top is exclusive and its bottom is inclusive. The extra
                        // bottom padding is added only when the last row's bottom edge ends under
                        // the footer.
                        if (top < childBottom && childBottom <= bottomEdge) {
                            listView.setPadding(listView.getListPaddingLeft(), listView.getListPaddingTop(), listView.getListPaddingRight(), fragment.bottomNavHeight);
                        }
                    }
                }
                break;
            case 25:
                WeekendFairCallback callback2 = (WeekendFairCallback) target;
                SearchShimidashiFairResults results = (SearchShimidashiFairResults) argument;
                ClientAccessActivity clientAccessActivity = callback2.activity;
                View weekendFairBody = clientAccessActivity.findViewById(R.id.ll_container_weekend_fair_body);
                weekendFairBody.findViewById(R.id.hall_clientbasic_see_fair_all_date_frame).setOnClickListener(clientAccessActivity);
                ViewGroup fairsLayout = (LinearLayout) weekendFairBody.findViewById(R.id.hall_clientbasic_weekends_fair_layout);
                // Clearing the list first means running this again replaces the fair rows instead
                // of appending a second copy.
                fairsLayout.removeAllViews();
                for (ClientBasicDto.BridalFairInfo info2 : ClientBasicMapper.buildBridalFairInfoList(clientAccessActivity, results.clientShimidashiRalneZo.clientShimidashiFair)) {
                    LinearLayout cassetteView = (LinearLayout) View.inflate(clientAccessActivity, R.layout.hall_client_basic_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientbasic_weekends_fair_imageView);
                    FrameLayout fairInfoFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientbasic_weekends_fair_info);
                    TextView fairName = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_name_textView);
                    TextView fairDate = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_date_textView);
                    TextView fairTime = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_time_textView);
                    BorderImageView fairImage = (BorderImageView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_imageView);
                    fairImageFrame.setOnClickListener(clientAccessActivity);
                    // The fair info is stored as the tag so the activity's click handler can tell
                    // which fair was tapped. Both the image frame and the info frame carry it.
                    fairImageFrame.setTag(info2);
                    fairInfoFrame.setOnClickListener(clientAccessActivity);
                    fairInfoFrame.setTag(info2);
                    fairDate.setText(info2.date);
                    fairTime.setText(info2.time);
                    fairName.setText(CommonUtil.replaceBackslashWithYen(info2.message));
                    fairImage.bind(info2.fairImageUrl);
                    // Without an image, the info frame drops its left padding and minimum height.
                    // With an image, it gets 8dp of left padding and the image's layout height as
                    // its minimum, so the text block lines up with the picture.
                    if (TextUtils.isEmpty(info2.fairImageUrl)) {
                        fairInfoFrame.setPadding(0, 0, 0, 0);
                        fairInfoFrame.setMinimumHeight(AppUtils2.dpToPx(clientAccessActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame.setPadding(AppUtils2.dpToPx(clientAccessActivity.getApplicationContext(), 8), 0, 0, 0);
                        // This cast assumes the image sits directly inside a FrameLayout in the
                        // inflated cassette layout.
                        fairInfoFrame.setMinimumHeight(((FrameLayout.LayoutParams) fairImage.getLayoutParams()).height);
                    }
                    fairsLayout.addView(cassetteView);
                }
                // 0 is View.VISIBLE. The section is shown only after every row has been added.
                CommonUtil.setActivityViewVisibility(clientAccessActivity, R.id.ll_container_weekend_fair_body, 0);
                break;
            case 26:
                ClientBasicActivity activity4 = (ClientBasicActivity) target;
                SearchShimidashiFairResults results2 = (SearchShimidashiFairResults) argument;
                int noneValue = ClientBasicActivity.NONE_VALUE;
                View weekendFairBody2 = activity4.findViewById(R.id.ll_container_weekend_fair_body);
                weekendFairBody2.findViewById(R.id.hall_clientbasic_see_fair_all_date_frame).setOnClickListener(activity4);
                ViewGroup fairsLayout2 = (LinearLayout) weekendFairBody2.findViewById(R.id.hall_clientbasic_weekends_fair_layout);
                for (FairItem item : app.shimidashi.ShimidashiFairMapper.toFairItems(results2.clientShimidashiRalneZo.clientShimidashiFair)) {
                    Space spacer = new Space(activity4);
                    // A full-width, 24dp-high spacer goes before every fair card, including the
                    // first.
                    spacer.setLayoutParams(new ViewGroup.LayoutParams(-1, CommonUtil.dpToPixels(activity4, 24)));
                    fairsLayout2.addView(spacer);
                    FairSubCassetteView cassetteView2 = new FairSubCassetteView(activity4, 0);
                    cassetteView2.bind(item);
                    cassetteView2.setListener(new ClientBasicActivityCallback(activity4, 0));
                    fairsLayout2.addView(cassetteView2);
                }
                CommonUtil.setActivityViewVisibility(activity4, R.id.ll_container_weekend_fair_body, 0);
                break;
            case 27:
                ClientExperienceListActivity clientExperienceListActivity = (ClientExperienceListActivity) target;
                SearchShimidashiFairResults results3 = (SearchShimidashiFairResults) argument;
                int experienceValue = ClientExperienceListActivity.ZERO_VALUE;
                View weekendFairBody3 = clientExperienceListActivity.findViewById(R.id.hall_client_experience_weekends_fair);
                // 0 is View.VISIBLE.
                weekendFairBody3.setVisibility(0);
                weekendFairBody3.findViewById(R.id.hall_clientexperience_see_fair_all_date_frame).setOnClickListener(clientExperienceListActivity);
                // The header is hidden (8 is View.GONE) when the weekend fair title is null or
                // empty, and shown otherwise.
                if (app.util3.AppUtils.isNullOrEmpty(clientExperienceListActivity.experienceList)) {
                    clientExperienceListActivity.findViewById(R.id.hall_clientexperience_weekends_fair_header).setVisibility(8);
                } else {
                    clientExperienceListActivity.findViewById(R.id.hall_clientexperience_weekends_fair_header).setVisibility(0);
                }
                ViewGroup fairsLayout3 = (LinearLayout) weekendFairBody3.findViewById(R.id.hall_clientexperience_weekends_fair_layout);
                for (ClientBasicDto.BridalFairInfo info3 : ClientBasicMapper.buildBridalFairInfoList(clientExperienceListActivity, results3.clientShimidashiRalneZo.clientShimidashiFair)) {
                    LinearLayout cassetteView3 = (LinearLayout) View.inflate(clientExperienceListActivity, R.layout.hall_clientexperience_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame2 = (FrameLayout) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_imageView);
                    FrameLayout fairInfoFrame2 = (FrameLayout) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_info);
                    TextView fairName2 = (TextView) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_name_textView);
                    TextView fairDate2 = (TextView) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_date_textView);
                    TextView fairTime2 = (TextView) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_time_textView);
                    BorderImageView fairImage2 = (BorderImageView) cassetteView3.findViewById(R.id.hall_client_experience_weekends_fair_imageView);
                    fairImageFrame2.setOnClickListener(clientExperienceListActivity);
                    fairImageFrame2.setTag(info3);
                    fairInfoFrame2.setOnClickListener(clientExperienceListActivity);
                    fairInfoFrame2.setTag(info3);
                    fairDate2.setText(info3.date);
                    fairTime2.setText(info3.time);
                    fairName2.setText(CommonUtil.replaceBackslashWithYen(info3.message));
                    fairImage2.bind(info3.fairImageUrl);
                    if (TextUtils.isEmpty(info3.fairImageUrl)) {
                        fairInfoFrame2.setPadding(0, 0, 0, 0);
                        fairInfoFrame2.setMinimumHeight(AppUtils2.dpToPx(clientExperienceListActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame2.setPadding(AppUtils2.dpToPx(clientExperienceListActivity.getApplicationContext(), 8), 0, 0, 0);
                        // The info frame takes the image's layout height as its minimum so the two
                        // line up.
                        fairInfoFrame2.setMinimumHeight(((FrameLayout.LayoutParams) fairImage2.getLayoutParams()).height);
                    }
                    fairsLayout3.addView(cassetteView3);
                }
                break;
            case 28:
                ClientKuchikomiListActivity clientKuchikomiListActivity = (ClientKuchikomiListActivity) target;
                SearchShimidashiFairResults results4 = (SearchShimidashiFairResults) argument;
                int defaultTabIndex = ClientKuchikomiListActivity.DEFAULT_TAB_INDEX;
                View weekendFairBody4 = clientKuchikomiListActivity.findViewById(R.id.hall_client_kuchikomi_weekends_fair);
                weekendFairBody4.setVisibility(0);
                // The listener codes 1, 2 and 3 tell the see-all frame, the image frame and the
                // info frame apart within a single listener class.
                AppUtils.setClickListenerSafe(weekendFairBody4.findViewById(R.id.hall_clientkuchikomi_see_fair_all_date_frame), new KuchikomiListClickListener(clientKuchikomiListActivity, 1));
                ViewGroup fairsLayout4 = (LinearLayout) weekendFairBody4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_layout);
                // Rows are cleared first so repeated delivery does not duplicate them.
                fairsLayout4.removeAllViews();
                Iterator it = ClientBasicMapper.buildBridalFairInfoList(clientKuchikomiListActivity, results4.clientShimidashiRalneZo.clientShimidashiFair).iterator();
                while (it.hasNext()) {
                    ClientBasicDto.BridalFairInfo info4 = (ClientBasicDto.BridalFairInfo) it.next();
                    LinearLayout cassetteView4 = (LinearLayout) View.inflate(clientKuchikomiListActivity, R.layout.hall_clientkuchikomi_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame3 = (FrameLayout) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_imageView);
                    FrameLayout fairInfoFrame3 = (FrameLayout) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_info);
                    TextView fairName3 = (TextView) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_name_textView);
                    TextView fairDate3 = (TextView) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_date_textView);
                    TextView fairTime3 = (TextView) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_time_textView);
                    BorderImageView fairImage3 = (BorderImageView) cassetteView4.findViewById(R.id.hall_client_kuchikomi_weekends_fair_imageView);
                    AppUtils.setClickListenerSafe(fairImageFrame3, new KuchikomiListClickListener(clientKuchikomiListActivity, 2));
                    fairImageFrame3.setTag(info4);
                    AppUtils.setClickListenerSafe(fairInfoFrame3, new KuchikomiListClickListener(clientKuchikomiListActivity, 3));
                    fairInfoFrame3.setTag(info4);
                    fairDate3.setText(info4.date);
                    fairTime3.setText(info4.time);
                    fairName3.setText(CommonUtil.replaceBackslashWithYen(info4.message));
                    fairImage3.bind(info4.fairImageUrl);
                    // An empty or null image URL removes the left inset and the minimum height.
                    if (TextUtils.isEmpty(info4.fairImageUrl)) {
                        fairInfoFrame3.setPadding(0, 0, 0, 0);
                        fairInfoFrame3.setMinimumHeight(AppUtils2.dpToPx(clientKuchikomiListActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame3.setPadding(AppUtils2.dpToPx(clientKuchikomiListActivity.getApplicationContext(), 8), 0, 0, 0);
                        fairInfoFrame3.setMinimumHeight(((FrameLayout.LayoutParams) fairImage3.getLayoutParams()).height);
                    }
                    fairsLayout4.addView(cassetteView4);
                }
                break;
            default:
                ClientPhotoListActivity clientPhotoListActivity = (ClientPhotoListActivity) target;
                TabLayout.Tab loader2 = (TabLayout.Tab) argument;
                int defaultTabIndex2 = ClientPhotoListActivity.DEFAULT_TAB_INDEX;
                // The tab is selected before the tab listener is registered.
                loader2.select();
                TabSelectionHandler handler2 = new TabSelectionHandler(3, clientPhotoListActivity);
                // The handler is kept in pendingCallback as well as registered with the tab
                // layout.
                clientPhotoListActivity.pendingCallback = handler2;
                clientPhotoListActivity.categoryTabLayout.addOnTabSelectedListener(handler2);
                // The flag is cleared only after registration, so code that reads it during
                // registration still sees true.
                clientPhotoListActivity.isInitialSelection = false;
                break;
        }
    }
}
