package net.Zenrorex.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.api.WeddingUtils;
import app.interceptor.RequestCallback;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;
import net.Zenrorex.activity.other.LoginCheckActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.dto.ws.MemberDandoriWizardResults;
import net.Zenrorex.preference.DandoriPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J11: the planning top shows the member's planning; its phases lead to the categories, and signing in from it leads to the settings. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class MyDandoriActivityTest {

    /** Signs the member in as the login page does: the app then keeps the member's planning wizard (MemberRegisterCallback). */
    private static String signIn(Context app, String memberId, String password) throws Exception {
        String token = SignIn.member(app, memberId, password);
        WeddingUtils.requestWithToken(app, new RequestCallback() {
            @Override
            public void onStart2() {
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onSuccess(Object results) {
                WeddingUtils.saveWizardResults(app, (MemberDandoriWizardResults) results);
            }
        });
        assertTrue(JobRun.waitFor(() -> new DandoriPreference(app).myName != null));
        return token;
    }

    @Test
    public void theMembersNicknameAndWeddingDayHeadThePlanning() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        signIn(app, "M0000001", "hanako");
        MyDandoriActivity activity = Robolectric.buildActivity(MyDandoriActivity.class, new Intent(app, MyDandoriActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2027.5.15", activity.weddingDayView.getText().toString());
        assertTrue(activity.nicknameView.getText().toString().startsWith("はなこ"));
        // The phase tabs hold their whole words.
        android.widget.TextView phase = ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.guide_phase_basic_article_tab_layout))
                .getTabAt(1).getCustomView().findViewById(R.id.guide_phase_tab_item_title);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(JobRun.waitFor(() -> phase.getGlobalVisibleRect(shown) && shown.width() == phase.getWidth()
                && phase.getWidth() >= phase.getPaint().measureText(phase.getText().toString())));
    }

    /** The next screen the app started, built as the system starts it. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> screen) throws InterruptedException {
        assertTrue(JobRun.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aPhaseLeadsToACategoryWhoseCompletionTheServerKeeps() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the image loader of an earlier test's plain application stays in this JVM: the app makes its own
        coil3.SingletonImageLoader.reset();
        String token = signIn(app, "M0000001", "hanako");
        MyDandoriActivity top = (MyDandoriActivity) StartApp.start(new Intent(app, MyDandoriActivity.class)).get();
        ListView guide = top.findViewById(R.id.guide_phase_basic_article_list_view);
        assertTrue(JobRun.waitFor(() -> guide.isShown() && ((android.widget.TextView) top.findViewById(R.id.guide_phase_1_title)).length() > 0));
        JobRun.notice();
        JobRun.touch(JobRun.row(guide, guide.getCount() - 1).findViewById(R.id.guide_phase_1_container));
        GuideCategoryListActivity phase = next(top, GuideCategoryListActivity.class);
        ListView categories = phase.categoryListView;
        assertTrue(JobRun.waitFor(() -> categories.getChildCount() == 2));
        // once the member's statuses have come, no loading dialog is left over the categories: the phase's introduction
        // shows first, and closes by its 閉じる
        assertTrue(JobRun.waitFor(() -> JobRun.texts(JobRun.top()).contains("閉じる")));
        assertEquals(0, phase.progressCount);
        JobRun.touch(JobRun.saying(JobRun.top(), "閉じる"));
        JobRun.touch(categories.getChildAt(0));

        GuideCategoryTopActivity category = next(phase, GuideCategoryTopActivity.class);
        assertTrue(JobRun.waitFor(() -> category.completionButton.isShown()));
        // the articles the server relates to this category: one to apply, three related
        assertTrue(JobRun.waitFor(() -> category.applicationArticleListView.getAdapter() != null));
        assertEquals(1, category.applicationArticleListView.getAdapter().getCount());
        assertEquals(3, category.relatedArticleListView.getAdapter().getCount());
        JobRun.touch(category.completionButton);
        JobRun.touch(JobRun.button(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(JobRun.waitFor(() -> category.cancellationButton.isShown()));
        String kept = SignIn.post("/wapi/app/YOUR_APP_ID/member/dandori/guide/task/v1/", "token=" + token + "&taskCd=t0002");
        assertTrue(kept, kept.contains("<task_check_flg>1</task_check_flg>"));

        // the completion dialog's 閉じる closes it; the category's basic article: the picture the article index names
        JobRun.touch(category.completionDialog.requireView().findViewById(R.id.guide_category_completed_dialog_close_button));
        JobRun.touch(category.findViewById(R.id.guide_category_top_basic_article_read_more_btn));
        GuideBasicArticleActivity article = next(category, GuideBasicArticleActivity.class);
        assertTrue(JobRun.waitFor(() -> article.imageContainer.getChildCount() > 0 && article.imageContainer.isShown()));
    }

    /** A planning screen opened before the member registered sends the user to the guide's phase screen, which shows its phase tabs and basic articles (an article row opens its article), phase cards that a touch opens, its checklist button and its date link, which asks to sign in first. */
    @Test
    public void aPlanningScreenBeforeRegistrationOpensThePhaseScreenWithItsTabsAndArticles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        android.app.Activity photos = StartApp.start(new Intent(app, net.Zenrorex.activity.dandori.DandoriPhotoPagerActivity.class)).get();
        assertTrue(JobRun.waitFor(() -> shadowOf(photos).peekNextStartedActivity() != null));
        GuidePhaseActivity phase = (GuidePhaseActivity) StartApp.start(shadowOf(photos).getNextStartedActivity()).get();
        assertEquals(5, phase.tabLayout.getTabCount());
        assertTrue(JobRun.waitFor(() -> phase.tabLayout.isShown()));
        // the basic articles the server sends, under their phases' headings
        assertTrue(JobRun.waitFor(() -> phase.adapter.getCount() > 0));
        JobRun.drag(phase.articleListView, -phase.articleListView.getHeight() / 2);
        assertTrue(JobRun.waitFor(() -> {
            android.widget.TextView title = phase.articleListView.findViewById(R.id.guide_basic_article_item_title);
            return title != null && title.isShown() && title.length() > 0;
        }));
        // an article row opens its basic article, with its picture and the way to its category
        JobRun.touch(phase.articleListView.findViewById(R.id.guide_basic_article_item_content));
        GuideBasicArticleActivity article = next(phase, GuideBasicArticleActivity.class);
        assertTrue(JobRun.waitFor(() -> article.imageContainer.getChildCount() > 0 && article.categoryButton.isShown()));
        JobRun.notice();
        // back on the phase screen, its phase cards show their texts, and a touch on one opens that phase's categories
        JobRun.back();
        View card = JobRun.row(phase.articleListView, phase.articleListView.getCount() - 1).findViewById(R.id.guide_phase_2_container);
        JobRun.touch(card);
        assertTrue(JobRun.texts(card).toString(), JobRun.texts(card).contains("結婚式場を決める"));
        next(phase, GuideCategoryListActivity.class);
        // its phase's introduction shows first (signed out) and closes by its 閉じる; back again, the list header's checklist button, then its date link: the login check opens the login appeal for the date
        JobRun.touch(JobRun.saying(JobRun.top(), "閉じる"));
        JobRun.back();
        JobRun.row(phase.articleListView, 0);
        JobRun.touch(phase.dandoriCheckListButton);
        next(phase, GuideTaskCheckListActivity.class);
        JobRun.back();
        JobRun.touch(phase.weddingDayText);
        LoginCheckActivity check = next(phase, LoginCheckActivity.class);
        assertEquals("top_set", shadowOf(check).getNextStartedActivityForResult().intent.getStringExtra("prop52"));
    }

    /**
     * A member who set 挙式のみ in the settings signs out, then in again from the planning top: the login appeal, the
     * login page, then the settings, which still show 挙式のみ.
     */
    @Test
    public void signingInFromThePlanningTopPassesTheLoginAppealAndOpensTheSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignIn.member(app, "M0000001", "hanako");
        CoupleProfileSettingActivity set = (CoupleProfileSettingActivity) StartApp.start(new Intent(app, CoupleProfileSettingActivity.class)).get();
        JobRun.notice();
        assertTrue(JobRun.waitFor(() -> set.weddingReceptionButton.isChecked()));
        JobRun.touch(set.weddingOnlyButton);
        JobRun.touch(set.acceptButton);
        assertTrue(JobRun.waitFor(set::isFinishing));
        net.Zenrorex.activity.other.OtherTopActivity other = net.Zenrorex.activity.other.OtherTopActivityTest.open();
        JobRun.touch(other.findViewById(R.id.othertop_button_logout));
        JobRun.touch(JobRun.button(android.content.DialogInterface.BUTTON_POSITIVE));

        MyDandoriActivity top = Robolectric.buildActivity(MyDandoriActivity.class, new Intent(app, MyDandoriActivity.class)).setup().get();
        JobRun.touch(top.weddingDayView);
        LoginCheckActivity check = next(top, LoginCheckActivity.class);
        Intent appealIntent = shadowOf(check).getNextStartedActivityForResult().intent;
        GuideLoginAppealActivity appeal = Robolectric.buildActivity(GuideLoginAppealActivity.class, appealIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View bottom = appeal.findViewById(R.id.guide_login_appeal_bottom_area);
        assertEquals(bottom.getHeight(), ((android.view.ViewGroup.MarginLayoutParams) appeal.findViewById(R.id.guide_login_appeal_image).getLayoutParams()).bottomMargin);
        JobRun.touch(appeal.findViewById(R.id.guide_login_appeal_login_here_footer_button));
        assertTrue(appeal.isFinishing());

        MemberRegisterWebviewActivity login = next(appeal, MemberRegisterWebviewActivity.class);
        login.onReceiveValue(SignIn.post("/entry/apLogin/", "format=json&memberId=M0000001&password=hanako"));
        assertTrue(JobRun.waitFor(login::isFinishing));
        // back on the gate once the login page closes
        shadowOf(check).receiveResult(appealIntent, android.app.Activity.RESULT_CANCELED, null);
        MyDandoriActivity guided = next(check, MyDandoriActivity.class);
        CoupleProfileSettingActivity settings = next(guided, CoupleProfileSettingActivity.class);
        assertTrue(JobRun.waitFor(() -> settings.weddingOnlyButton.isChecked()));
    }
}
