package net.Zenrorex.activity.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.clip2.ListItemKind;
import app.launch2.ClipOrFeelingLaunch;
import app.player.events.MultiRoleHolder;
import app.util2.AppUtils;
import app.launch2.RalneZoLaunch;
import app.launch2.ScreenLauncher;
import gyoshu.GyoshuType;
import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipArticleFragment;
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment;
import net.Zenrorex.activity.clip.fragment.ClipHallFragment;
import net.Zenrorex.activity.feed.CatalogFeedZoomActivity;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.activity.feed.FeedTopActivityTest;
import net.Zenrorex.activity.hall.HallScreens;
import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;
import net.Zenrorex.dto.clip.ClipHallDto;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J9: a hall, a fair, an article and a dress clipped on their screens are on the clip screen's tabs. */
@RunWith(StartApp.DeviceRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = net.Zenrorex.ZexyApplication.class)
public class ClipActivityTest {

    /**
     * Clips ガーデンテラス銀座 with its top's clip button, and its nearest fair from the fair search list, which it hands
     * back. The notices the first screen fetched show over the next: over the top after the login screen, else over the
     * fair list.
     */
    private static SearchRalneZoActivity clipHallAndFair(boolean signedIn) throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ScreenLauncher(src, GyoshuType.WEDDING, "7770000101").launch().launch();
        WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
        assertTrue(JobRun.waitFor(() -> top.areaMainPhotoLayout.getClipButtonListener() != null));
        if (signedIn) {
            JobRun.notice();
        }
        JobRun.touch(top.findViewById(R.id.image_client_zexy_clip_button).findViewById(R.id.clip_button_background));
        assertTrue(JobRun.waitFor(() -> MultiRoleHolder.hasClientBookmark("7770000101")));

        AreaDto ginza = new AreaDto();
        ginza.hanCd = "11";
        ginza.areaCd = "1301";
        HanDto han = new HanDto();
        han.hanCd = "11";
        RalneZoLaunch launch = new RalneZoLaunch(src);
        launch.setAreaDtoList(new ArrayList<>(List.of(ginza)));
        launch.setHan(han);
        SearchRalneZoActivity fairs = Robolectric.buildActivity(SearchRalneZoActivity.class, launch.createIntent()).setup().get();
        assertTrue(JobRun.waitFor(() -> fairs.getAdapter().getCount() > 0));
        if (!signedIn) {
            JobRun.notice();
        }
        JobRun.touch(fairs.listView.findViewById(R.id.hall_search_ralnezo_bookmark_button));
        assertTrue(JobRun.waitFor(() -> MultiRoleHolder.hasProductBookmark("7770000101", "FA000001")));
        assertTrue(((SearchClientRalneZoDto) fairs.getAdapter().getItem(0)).isClipped);
        return fairs;
    }

    /** Clips the feed's newest article, and the first dress of the dress tab from its enlarged view. */
    private static FeedTopActivity clipArticleAndDress() throws Exception {
        FeedTopActivity feed = FeedTopActivityTest.open();
        JobRun.touch(FeedTopActivityTest.shown(feed, 0, R.id.feed_top_item_clip_imageview));
        assertTrue(JobRun.waitFor(() -> AppUtils.isClipArticleSaved(feed, "AR000001")));
        JobRun.touch(feed.tabLayout.getTabAt(5).view);
        JobRun.touch(FeedTopActivityTest.shown(feed, 5, R.id.feed_top_item_catalog1_frame_framelayout));
        Intent zoomIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CatalogFeedZoomActivity zoom = (CatalogFeedZoomActivity) StartApp.start(zoomIntent).get();
        JobRun.touch(zoom.findViewById(R.id.feed_catalog_zoom_clip_imageview));
        assertTrue(JobRun.waitFor(() -> zoom.findViewById(R.id.feed_catalog_zoom_clip_imageview).isSelected()));
        return feed;
    }

    /** The clip screen as its footer tab opens it. */
    private static ClipActivity clipScreen(FeedTopActivity from, int rows) throws Exception {
        ClipActivity clip = (ClipActivity) StartApp.start(new ClipOrFeelingLaunch(from).createIntent()).get();
        JobRun.waitFor(() -> halls(clip).size() == rows);
        return clip;
    }

    /** The fragment of the type the clip screen shows, or null before its tab is near. */
    private static <T extends Fragment> T tab(ClipActivity clip, Class<T> type) {
        for (Fragment fragment : clip.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The hall tab's rows: each hall's name, then its clipped fairs' names. */
    private static List<String> halls(ClipActivity clip) {
        List<String> rows = new ArrayList<>();
        ClipHallFragment hallTab = tab(clip, ClipHallFragment.class);
        for (Object row : hallTab == null || hallTab.items == null ? List.of() : hallTab.items) {
            ClipHallDto item = (ClipHallDto) row;
            if (item.productDto != null) {
                rows.add(item.productDto.productNm);
            } else if (item.clientDto != null) {
                rows.add(item.clientDto.clientNm);
            }
        }
        return rows;
    }

    private static List<String> articles(ClipActivity clip) {
        List<String> titles = new ArrayList<>();
        for (Object article : tab(clip, ClipArticleFragment.class).articles) {
            titles.add(((net.Zenrorex.dto.clip.ClipArticleDto) article).pageTitle);
        }
        return titles;
    }

    /**
     * A member clips 梅田 on its top and sees it on another hall's top; the clip screen, opened from there a second
     * time, deletes it from the server, the member's table and the list, and draws its region's banner.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aMembersClippedHallShowsOnAnotherTopAndItsDeletionLeavesServerTableAndScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        HallScreens.saveRegion("11");
        WeddingClientTopActivity umeda = HallScreens.openFromHome("梅田", "梅田スカイクラブ");
        String token = SignIn.member(app, "M0000002", "taro");
        JobRun.touch(umeda.findViewById(R.id.image_client_zexy_clip_button).findViewById(R.id.clip_button_background));
        assertTrue(JobRun.waitFor(() -> MultiRoleHolder.hasClientBookmark("7770000110")));
        new ScreenLauncher(umeda, GyoshuType.WEDDING, "7770000102").launch().launch();
        WeddingClientTopActivity nihonbashi = (WeddingClientTopActivity) HallScreens.next();
        View clipRow = nihonbashi.findViewById(R.id.layout_area_slider_hall_clip);
        assertTrue(JobRun.texts(clipRow).contains("梅田スカイクラブ"));

        ClipActivity clip = null;
        for (int open = 0; open < 2; open++) {
            JobRun.touch(clipRow.findViewById(R.id.hall_more_clip_layout));
            org.robolectric.android.controller.ActivityController<?> screen = StartApp.start(shadowOf(app).getNextStartedActivity());
            ClipActivity shown = clip = (ClipActivity) screen.get();
            assertTrue(JobRun.waitFor(() -> halls(shown).contains("梅田スカイクラブ") && tab(shown, ClipHallFragment.class).items.size() == 2));
            if (open == 0) {
                screen.pause().stop().destroy();
            }
        }
        RecyclerView list = tab(clip, ClipHallFragment.class).getListView();
        JobRun.touch(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.clip_hall_client_item_bookmark_frame));
        JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));
        ClipActivity deleted = clip;
        assertTrue(JobRun.waitFor(() -> halls(deleted).isEmpty()));
        assertTrue(!SignIn.post("/wapi/app/x/member/clip/ext/clientClip/v1/", "token=" + token).contains("7770000110"));
        assertTrue(!MultiRoleHolder.hasClientBookmark("7770000110"));
        View window = clip.getWindow().getDecorView();
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void signedOutClipsAreKeptOnTheDevice() throws Exception {
        SearchRalneZoActivity fairs = clipHallAndFair(false);
        // And ホテル日本橋グランド's nearest fair, the next row of the list.
        JobRun.touch(JobRun.row(fairs.listView, fairs.listView.getHeaderViewsCount() + 1).findViewById(R.id.hall_search_ralnezo_bookmark_button));
        assertTrue(JobRun.waitFor(() -> MultiRoleHolder.hasProductBookmark("7770000102", "FA000004")));
        ClipActivity clip = clipScreen(clipArticleAndDress(), 6);

        // Each clipped fair's hall, the fair, then a similar fair of another hall that the list suggests; both fairs are
        // still to be held, so neither shows as 終了したフェア.
        assertEquals(List.of("ホテル日本橋グランド", "はじめての見学におすすめ♪会場見学＆見積り相談", "【人気No.1】模擬挙式＆無料試食フェア",
                "ガーデンテラス銀座", "【人気No.1】模擬挙式＆無料試食フェア", "はじめての見学におすすめ♪会場見学＆見積り相談"), halls(clip));
        List<ListItemKind> kinds = new ArrayList<>();
        for (Object row : tab(clip, ClipHallFragment.class).items) {
            kinds.add(((ClipHallDto) row).itemType);
        }
        assertEquals(List.of(ListItemKind.CLIENT, ListItemKind.FAIR, ListItemKind.FAIR_SIMILAR, ListItemKind.CLIENT, ListItemKind.FAIR,
                ListItemKind.FAIR_SIMILAR), kinds);
        assertEquals(List.of("結婚式準備はいつから？やることリストと段取り"), articles(clip));
        // A tap on the hall's picture opens its top, one on the fair's picture its detail, and one on
        // the fair's クリップ解除 asks to delete its clip.
        RecyclerView list = tab(clip, ClipHallFragment.class).getListView();
        JobRun.touch(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.clip_hall_client_item_img_frame));
        assertEquals(WeddingClientTopActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("IntentClass"));
        JobRun.touch(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.clip_hall_fair_item_image_frame));
        assertEquals(net.Zenrorex.activity.hall.ClientFairDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("IntentClass"));
        JobRun.touch(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.clip_hall_fair_item_bookmark));
        assertTrue(tab(clip, CommonDialogFragment.class).getDialog().isShowing());
        JobRun.touch(JobRun.button(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(6, halls(clip).size());
        // Each tab shows its word under its picture.
        View label = clip.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.item_tab_layout_text);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(label.getGlobalVisibleRect(shown) && shown.height() == label.getHeight());
        JobRun.touch(clip.tabLayout.getTabAt(2).view);
        assertTrue(JobRun.waitFor(() -> tab(clip, ClipCatalogFragment.class) != null && tab(clip, ClipCatalogFragment.class).clipList != null
                && tab(clip, ClipCatalogFragment.class).clipList.size() == 1));
        List<?> dresses = tab(clip, ClipCatalogFragment.class).clipList;
        assertEquals("06", ((net.Zenrorex.dto.clip.ClipCatalogDto) dresses.get(0)).gyoshuCd);
        // The dress's クリップ解除 deletes it once the dialog is confirmed.
        JobRun.touch(tab(clip, ClipCatalogFragment.class).getView().findViewById(R.id.img_clip_remove));
        JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));
        assertTrue(JobRun.waitFor(dresses::isEmpty));
        // The article tab's header 検索 chooses a topic: コラム leaves out the clipped article of トップ, すべて shows it again.
        JobRun.touch(clip.tabLayout.getTabAt(1).view);
        for (String topic : List.of("コラム", "すべて")) {
            shadowOf(Looper.getMainLooper()).idle();
            JobRun.touch((View) clip.findViewById(R.id.item_image_view).getParent());
            AlertDialog topics = (AlertDialog) tab(clip, CommonDialogFragment.class).getDialog();
            ListView rows = topics.getListView();
            JobRun.touch(JobRun.saying(rows, topic));
            JobRun.waitFor(() -> rows.getCheckedItemPosition() == JobRun.texts(rows).indexOf(topic));
            JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));
            assertTrue(topic, JobRun.waitFor(() -> articles(clip).size() == (topic.equals("コラム") ? 0 : 1)));
        }
    }

    /** Signed in, the clips go to the member's clips on the server, not another member's; the member deletes the article there. */
    @Test
    public void signedInClipsAreTheMembersOnTheServer() throws Exception {
        String token = SignIn.member(RuntimeEnvironment.getApplication(), "M0000001", "hanako");
        clipHallAndFair(true);
        FeedTopActivity feed = clipArticleAndDress();
        ClipActivity clip = clipScreen(feed, 3);

        String halls = SignIn.post("/wapi/app/x/member/clip/ext/clientClip/v1/", "token=" + token);
        assertTrue(halls, halls.contains("<client_nm>ガーデンテラス銀座</client_nm>") && halls.contains("<shohin_nm>【人気No.1】模擬挙式＆無料試食フェア</shohin_nm>"));
        assertEquals(List.of("ガーデンテラス銀座", "【人気No.1】模擬挙式＆無料試食フェア", "はじめての見学におすすめ♪会場見学＆見積り相談"), halls(clip));
        assertEquals(List.of("結婚式準備はいつから？やることリストと段取り"), articles(clip));

        ClipArticleFragment articleTab = tab(clip, ClipArticleFragment.class);
        JobRun.touch(clip.tabLayout.getTabAt(1).view);
        JobRun.touch(articleTab.getView().findViewById(R.id.img_clip_remove));
        JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));
        assertTrue(JobRun.waitFor(() -> articles(clip).isEmpty()));
        assertEquals(View.VISIBLE, articleTab.getView().findViewById(R.id.clip_noitem_layout).getVisibility());
        // The dress goes too, and the screen opened again shows neither: the member's tables hold them no more.
        JobRun.touch(clip.tabLayout.getTabAt(2).view);
        assertTrue(JobRun.waitFor(() -> tab(clip, ClipCatalogFragment.class) != null && tab(clip, ClipCatalogFragment.class).clipList.size() == 1));
        JobRun.touch(tab(clip, ClipCatalogFragment.class).getView().findViewById(R.id.img_clip_remove));
        JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));
        assertTrue(JobRun.waitFor(() -> tab(clip, ClipCatalogFragment.class).clipList.isEmpty()));
        ClipActivity again = clipScreen(feed, 3);
        JobRun.touch(again.tabLayout.getTabAt(2).view);
        assertTrue(JobRun.waitFor(() -> tab(again, ClipCatalogFragment.class) != null && tab(again, ClipCatalogFragment.class).catalogList != null));
        assertTrue(articles(again).isEmpty() && tab(again, ClipCatalogFragment.class).catalogList.isEmpty());
        // The ring tab asks for the member's ring shops only: the clipped hall is none of them.
        JobRun.touch(again.tabLayout.getTabAt(3).view);
        assertTrue(JobRun.waitFor(() -> JobRun.texts(again.viewPager).contains("クリップした指輪はありません")));

        String otherMember = SignIn.post("/wapi/app/x/member/clip/ext/clientClip/v1/", "token=" + SignIn.member(RuntimeEnvironment.getApplication(), "M0000002", "taro"));
        assertTrue(otherMember, !otherMember.contains("ガーデンテラス銀座"));
    }
}
