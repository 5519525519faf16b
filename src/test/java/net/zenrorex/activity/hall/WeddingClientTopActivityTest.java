package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.next;
import static net.Zenrorex.activity.hall.HallScreens.openFromHome;
import static net.Zenrorex.activity.hall.HallScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.util.List;
import java.util.stream.Collectors;

import app.launch2.HistoryTabLauncher;
import app.launch2.ScreenLauncher;
import app.player.events.MultiRoleHolder;
import gyoshu.GyoshuType;
import net.Zenrorex.R;
import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.activity.home.HomeActivityTest;
import net.Zenrorex.dto.hall.ClientKuchikomiDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.fragment.share.ShareDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.JobRun;
import standin.StartApp;

@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class WeddingClientTopActivityTest {

    /**
     * A code the server has no hall under, or none of the kind asked (a resort hall's wedding link, as the app receives
     * it): the top shows its error view, 再読み込み, in place of the content, and the app goes on.
     */
    @Test
    public void unknownHallShowsTheErrorView() throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ScreenLauncher(src, GyoshuType.WEDDING, "7779999999").launch().launch();
        WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
        View error = top.findViewById(R.id.wedding_client_top_error);
        JobRun.waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.component_scroll_view).getVisibility());

        StartApp.start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("zexy-app://zexy/wedding/c_7770000113"))
                .setClassName(RuntimeEnvironment.getApplication(), net.Zenrorex.activity.DeepLinkActivity.class.getName()));
        // The link's second pass opens the hall top, which asks for the hall as a wedding hall (01).
        next();
        WeddingClientTopActivity resort = (WeddingClientTopActivity) next();
        // The app's first screen that resumes shows the notices it fetched.
        JobRun.notice();
        assertShows(resort, "再読み込み");
        assertEquals(View.GONE, resort.findViewById(R.id.component_scroll_view).getVisibility());
        // Its 再読み込み asks again; the screen stays, showing it.
        JobRun.touch(resort.findViewById(R.id.hall_client_retry_button));
        HallScreens.settle();
        assertShows(resort, "再読み込み");
        assertFalse(resort.isFinishing());
        assertNothingOver(resort);
    }

    /** A top whose load failed (the server unreachable) shows 再読み込み, whose touch loads the whole top with no dialog left. */
    @Test
    public void aFailedTopLoadsWholeByItsRetry() throws Exception {
        String server = System.getProperty("zexy.api.server");
        System.setProperty("zexy.api.server", "http://127.0.0.1:9");
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ScreenLauncher(src, GyoshuType.WEDDING, "7770000101").launch().launch();
        WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
        View retry = top.findViewById(R.id.hall_client_retry_button);
        JobRun.waitFor(retry::isShown);
        System.setProperty("zexy.api.server", server);
        JobRun.touch(retry);
        assertShows(top, "ガーデンテラス銀座", "都心のガーデンで過ごす一日");
        assertEquals(View.GONE, top.findViewById(R.id.wedding_client_top_error).getVisibility());
        // The main photo's pager, laid out empty before, shows its photos.
        assertTrue(JobRun.waitFor(() -> top.findViewById(R.id.main_photo_image) != null && top.findViewById(R.id.main_photo_image).isShown()));
        assertEquals(3, top.getViewModel().getWeekendFairs().getValue().size());
        assertNothingOver(top);
    }

    /** No loading dialog is left shown over the loaded screen, where it would take the finger's touches. */
    private static void assertNothingOver(net.Zenrorex.activity.BaseActivity screen) {
        assertEquals(0, screen.progressCount);
        assertTrue("a dialog is left over " + screen, screen.getSupportFragmentManager().getFragments().stream().noneMatch(shown -> shown instanceof androidx.fragment.app.DialogFragment
                && ((androidx.fragment.app.DialogFragment) shown).getDialog() != null && ((androidx.fragment.app.DialogFragment) shown).getDialog().isShowing()));
    }

    /** Texts the user sees on the screen. */
    private static List<String> texts(android.app.Activity screen) {
        return JobRun.texts(screen.getWindow().getDecorView());
    }

    private static void assertShows(android.app.Activity screen, String... wanted) throws InterruptedException {
        JobRun.waitFor(() -> texts(screen).containsAll(List.of(wanted)));
        assertTrue(String.join("|", texts(screen)), texts(screen).containsAll(List.of(wanted)));
    }

    /**
     * J5 from the launcher: Home, 式場名で探す, the hall's card. The top shows the hall's name, its header tabs and its
     * own weekend fairs, with no text built from missing data and the prefecture and station once; a review opens.
     */
    @Test
    public void hallTopsReachedFromTheSearchShowTheirOwnNameTabsAndFairs() throws Exception {
        WeddingClientTopActivity nihonbashi = openFromHome("日本橋", "ホテル日本橋グランド");
        WeddingClientTopActivity umeda = openFromHome("梅田", "梅田スカイクラブ");
        WeddingClientTopActivity namba = openFromHome("なんば", "なんばガーデンハウス");

        for (WeddingClientTopActivity top : List.of(nihonbashi, umeda, namba)) {
            assertTrue(texts(top).contains(top.getViewModel().getClientDto().clientName));
            for (int tab : new int[]{R.id.zexybaseview_header_tab_photo_button, R.id.zexybaseview_header_tab_fair_button,
                    R.id.zexybaseview_header_tab_plan_button, R.id.zexybaseview_header_tab_kuchikomi_menu_button}) {
                assertTrue(top.findViewById(tab).isShown());
            }
            String shown = String.join("|", texts(top));
            assertFalse(shown, shown.matches(".*(null|東京都東京都|大阪府大阪府).*"));
            // The action box's primary button holds its words and takes the tap.
            View primary = top.getAreaButtonActionBelowFAQLayout().upperRowButton1;
            assertTrue(primary.isShown() && primary.getHeight() > 0 && primary.hasOnClickListeners());
        }
        // The basic information shows each hall's own ceremony styles and charges.
        assertShows(nihonbashi, "チャペル式（館内チャペル 着席80名）\n神前式（館内神殿 着席40名）", "1名 15,000円～");
        assertShows(umeda, "チャペル式（地上40階スカイチャペル 着席70名）", "1名 13,000円～", "大阪駅から送迎バスあり");
        assertShows(namba, "人前式（ガーデンでの挙式 着席40名）");
        assertEquals("ホテル日本橋グランド", nihonbashi.getViewModel().getClientDto().clientName);
        List<String> nihonbashiFairs = nihonbashi.getViewModel().getWeekendFairs().getValue().stream().map(f -> f.getProductCd()).collect(Collectors.toList());
        List<String> umedaFairs = umeda.getViewModel().getWeekendFairs().getValue().stream().map(f -> f.getProductCd()).collect(Collectors.toList());
        assertEquals(List.of("FA000004", "FA000005", "FA000006"), nihonbashiFairs);
        assertEquals(List.of("FA000028", "FA000029", "FA000030"), umedaFairs);
        // Once loaded, no dialog is left over the top, and a touch on a review's text opens that review.
        assertNothingOver(namba);
        View review = namba.kuchikomiShimidashiLayout.findViewById(R.id.kuchikomi_shimidashi_text_body);
        JobRun.touch(review);
        assertEquals(ClientKuchikomiDetailActivity.class.getName(), shadowOf(namba).getNextStartedActivity().getComponent().getClassName());

        // A hall with reports shows the visitor's (cluster 10); its switch chooses another report, then the hall's own catch.
        WeddingClientTopActivity ginza = openFromHome("銀座", "ガーデンテラス銀座");
        assertShows(ginza, "都心のガーデンで過ごす一日", "貸切のゲストハウス");
        String own = "緑あふれる都心のガーデンで叶えるナチュラルウエディング";
        switchReport(ginza, "都心のガーデンで過ごす一日", "緑の中で叶える、上品でエレガントな一日");
        assertShows(ginza, "緑の中で叶える、上品でエレガントな一日", "白を基調にしたガーデン", "季節のフレンチ", "デザートビュッフェ");
        assertNothingOver(ginza);
        switchReport(ginza, "緑の中で叶える、上品でエレガントな一日", own);
        assertShows(ginza, own, "テラス付きの貸切会場で、ゲストとの距離が近い一日を。");
        assertFalse(ginza.reportPlusPointLayout.isShown());
        assertNothingOver(ginza);
    }

    /** A touch on the shown catch opens the switch, whose rows are the hall's reports and, last, its own catch; a touch on the choice. */
    private static void switchReport(WeddingClientTopActivity top, String shown, String choice) throws InterruptedException {
        JobRun.touch(JobRun.saying(top.getWindow().getDecorView(), shown));
        View rows = HallScreens.sheet(top, net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal.class).requireDialog()
                .findViewById(R.id.radio_group_report_plus_catch);
        assertEquals(List.of("緑の中で叶える、上品でエレガントな一日", "自然に包まれるナチュラルウエディング", "都心のガーデンで過ごす一日",
                "緑あふれる都心のガーデンで叶えるナチュラルウエディング"), JobRun.texts(rows));
        JobRun.touch(JobRun.saying(rows, choice));
    }

    /** J5: the photo tab lists the hall's photos; a photo opens in the photo detail. */
    @Test
    public void photoTabListsTheHallsPhotosAndOpensOne() throws Exception {
        WeddingClientTopActivity top = openFromHome("梅田", "梅田スカイクラブ");
        ClientPhotoListActivity photos = (ClientPhotoListActivity) open(top.findViewById(R.id.zexybaseview_header_tab_photo_button));
        assertTrue(photos.photoAdapter.getCount() > 0);
        assertShows(photos, "梅田スカイクラブの外観（1）");

        android.app.Activity detail = open(photos.findViewById(R.id.hall_client_photolist_image1_area));
        assertEquals(ClientPhotoDetailNewDesignActivity.class, detail.getClass());
        assertShows(detail, "梅田スカイクラブの外観（1）");
    }

    /** A hall top without the photo slider (a pack above B's) draws one dot, of the layout's size, per main photo under them. */
    @Test
    public void theMainPhotosDotsAreDrawn() throws Exception {
        WeddingClientTopActivity top = openFromHome("梅田", "梅田スカイクラブ");
        net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto shown = top.getViewModel().getMainPhoto().getValue();
        top.getViewModel().getMainPhoto().setValue(new net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto(
                shown.getPhotoDtoList(), shown.getHasPhoto(), shown.getHasMovie(), shown.getHasFair(), false));
        View dots = top.findViewById(R.id.dot_indicator);
        assertTrue(JobRun.waitFor(() -> dots.isShown() && dots.getWidth() > 0));
        View photos = (View) dots.getParent();
        int[] circles = {0};
        photos.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(photos.getWidth(), photos.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, android.graphics.Paint paint) {
                if (radius > 0) circles[0]++;
            }
        });
        assertEquals(shown.getPhotoDtoList().size(), circles[0]);
    }

    /** J5: the fair tab lists the hall's fairs (client/fair); a fair's detail shows it and its address opens the map. */
    @Test
    public void fairTabListsTheHallsFairsAndTheDetailOpensTheMap() throws Exception {
        WeddingClientTopActivity top = openFromHome("日本橋", "ホテル日本橋グランド");
        ClientRalneZoActivity fairs = (ClientRalneZoActivity) open(top.findViewById(R.id.zexybaseview_header_tab_fair_button));
        assertShows(fairs, "はじめての見学におすすめ♪会場見学＆見積り相談");
        assertNothingOver(fairs);
        // The next week's fair day (FA000005), then the first day again: its fairs, put away meanwhile, show again.
        View strip = fairs.findViewById(R.id.hall_clientfairlist_calendar_viewpager);
        JobRun.drag(strip, -strip.getWidth() * 3 / 4, 0);
        JobRun.touch(JobRun.saying(strip, String.valueOf(java.time.LocalDate.now().plusDays(10).getDayOfMonth())));
        assertShows(fairs, "【自宅から参加】オンライン相談会");
        JobRun.drag(strip, strip.getWidth() * 3 / 4, 0);
        JobRun.touch(JobRun.saying(strip, String.valueOf(java.time.LocalDate.now().plusDays(3).getDayOfMonth())));
        assertShows(fairs, "はじめての見学におすすめ♪会場見学＆見積り相談");

        ClientFairDetailActivity detail = (ClientFairDetailActivity) open(fairs.findViewById(R.id.hall_clientfairlist_item_icon_fairname_layout));
        assertEquals("FA000004", detail.productCd);
        assertShows(detail, "費用の不安も解消できる個別相談付きの見学会");
        assertFalse(detail.findViewById(R.id.recommend_point_layout).isShown());
        // The basic information shows the fair's address with its map link and the rows the server sends, each once.
        View header = detail.findViewById(R.id.hall_clientfairdetail_basicinfo_linearlayout);
        List<String> info = JobRun.texts(header);
        assertTrue(String.join("|", info), info.containsAll(List.of("東京都中央区日本橋2-2-2", "ホテル地下駐車場 100台（フェア参加の方は3時間無料）",
                "結婚式を検討中のカップル", "ネット予約：1日前 18:00まで\n電話予約：当日まで")));
        assertEquals(1, java.util.Collections.frequency(info, "地図を見る"));
        // The second booking area lies beside the access information, not under the first one.
        assertTrue(detail.findViewById(R.id.hall_client_fairdetail_info).getTop() > header.getTop());

        ClientMapActivity map = (ClientMapActivity) open(detail.findViewById(R.id.hall_client_fairdetail_address_imageview));
        assertShows(map, "ホテル日本橋グランド", "東京都中央区日本橋2-2-2");
        // The map centres on the hall's own point, as the server gives it (35.6812, 139.7731).
        JobRun.waitFor(() -> map.googleMap != null);
        assertEquals(35.6812, map.googleMap.getCameraPosition().target.latitude, 1e-5);
        assertEquals(139.7731, map.googleMap.getCameraPosition().target.longitude, 1e-5);
        for (int screen = 0; screen < 3; screen++) {
            JobRun.back(); // the map, the fair's detail, the fairs
        }

        // A report fair of the top shows its staff's recommendation and its contents' photos: the first content's second
        // photo, slid to and touched, opens the fair photo screen on that photo.
        ClientFairDetailActivity report = (ClientFairDetailActivity) open((View) JobRun.saying(top.getWindow().getDecorView(), "ドレス試着＆フォトツアー").getParent());
        assertShows(report, "高橋 由紀", "ドレスコーディネーター");
        net.Zenrorex.ui.SliderClientImageView photos = report.findViewById(R.id.hall_clientfairdetail_photolist_showcase);
        assertTrue("no photos under the fair's contents", photos.isShown());
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int drag = 0; drag < 12 && !(photos.getGlobalVisibleRect(shown) && shown.height() >= photos.getHeight() / 2); drag++) {
            JobRun.drag(report.listView, -150);
        }
        JobRun.drag(photos.pager, -photos.getWidth() / 2, 0);
        View second = ((app.hall.ui.ViewListPagerAdapter) photos.adapter).views.get(1);
        ClientPhotoFairDetailActivity photo = (ClientPhotoFairDetailActivity) open(second.findViewById(R.id.hall_client_report_plus_item_photo_showcase_item_imageView_frame));
        assertEquals(1, photo.viewPager.getCurrentItem());
        assertTrue(photo.photoDetail.dtoList.get(1).imageUrl.endsWith("/FA000006-008-2.png"));
        JobRun.back();
        JobRun.back();

        // A fair of contents to book (the top's オンライン相談会): a touch on its time row opens the content choice, whose
        // header 閉じる asks first (キャンセル keeps it) and whose この内容で予約する waits for a content; one chosen, it
        // opens the fair's booking form for that content.
        JobRun.touch((View) JobRun.saying(top.getWindow().getDecorView(), "【自宅から参加】オンライン相談会").getParent());
        ClientFairDetailActivity online = (ClientFairDetailActivity) next();
        JobRun.touch(online.findViewById(R.id.hall_client_weddingfairdetail_timming_booking_button));
        ContentSelectFairDetailActivity contents = (ContentSelectFairDetailActivity) next();
        assertShows(contents, "【自宅から参加】オンライン相談会", "オンライン相談", "相談会");
        JobRun.touch(contents.findViewById(R.id.menu_close));
        HallScreens.sheet(contents, net.Zenrorex.fragment.dialog.CommonDialogFragment.class);
        JobRun.touch(JobRun.button(android.content.DialogInterface.BUTTON_NEGATIVE));
        View booking = contents.findViewById(R.id.btn_booking);
        JobRun.touch(booking);
        assertFalse(contents.isFinishing());
        View online1 = ((android.widget.ListView) contents.findViewById(R.id.list_item_event_select)).getChildAt(1);
        JobRun.touch(online1.findViewById(R.id.event_cell_layout));
        JobRun.touch(booking);
        net.Zenrorex.activity.web.ClientActionWebviewActivity form = (net.Zenrorex.activity.web.ClientActionWebviewActivity) next();
        assertEquals("653_1", android.net.Uri.parse(form.webDto.url).getQueryParameter("tkch"));
    }

    /** J5: a swipe on the fair list moves the calendar on to the next fair day. */
    @Test
    public void aSwipeOnTheFairsSelectsTheNextFairDay() throws Exception {
        WeddingClientTopActivity top = openFromHome("日本橋", "ホテル日本橋グランド");
        ClientRalneZoActivity fairs = (ClientRalneZoActivity) open(top.findViewById(R.id.zexybaseview_header_tab_fair_button));
        assertShows(fairs, "はじめての見学におすすめ♪会場見学＆見積り相談");
        View pager = fairs.findViewById(R.id.view_pager);
        JobRun.drag(pager, -pager.getWidth() * 3 / 4, 0);
        HallScreens.settle();
        assertEquals(java.time.LocalDate.now().plusDays(10).getDayOfMonth(), fairs.selectedCalendarItem.getDay());
        assertShows(fairs, "【自宅から参加】オンライン相談会");
        assertNothingOver(fairs);
    }

    /**
     * J5: a paid fair's contents say 有料 with their charge (FA000008); its content choice lists the contents that need
     * no booking under 予約不要 (its 会場見学, after its mark).
     */
    @Test
    public void aFairsContentChoiceListsTheContentsThatNeedNoBooking() throws Exception {
        WeddingClientTopActivity top = openFromHome("表参道", "表参道セントマリア教会");
        java.util.ArrayList<View> named = new java.util.ArrayList<>();
        top.getWindow().getDecorView().findViewsWithText(named, "ドレス試着＆フォトツアー", View.FIND_VIEWS_WITH_TEXT);
        JobRun.touch((View) named.get(0).getParent());
        ClientFairDetailActivity fair = (ClientFairDetailActivity) next();
        assertShows(fair, "試着会　有料 3,000円", "会場見学　有料 3,000円");
        JobRun.touch(fair.findViewById(R.id.hall_client_weddingfairdetail_timming_booking_button));
        android.app.Activity contents = next();
        android.widget.ListView list = contents.findViewById(R.id.list_item_event_select);
        JobRun.row(list, list.getCount() - 1);
        List<String> shown = texts(contents);
        assertEquals(String.join("|", shown), "会場見学", shown.get(shown.indexOf("予約不要") + 2));
    }

    /** J5: a weekend fair of the hall top opens its detail, whose clip button clips the fair for the signed-in member. */
    @Test
    public void aWeekendFairOfTheTopIsClippedFromItsDetail() throws Exception {
        WeddingClientTopActivity top = openFromHome("梅田", "梅田スカイクラブ");
        String token = standin.SignIn.member(RuntimeEnvironment.getApplication(), "M0000001", "hanako");
        // The fair's name, date and time lie in the box that takes the tap.
        View contents = top.findViewById(R.id.fair_sub_cassette_m_contents);
        assertTrue(contents == top.findViewById(R.id.fair_sub_cassette_m_name).getParent() && contents.getHeight() > 0);
        ClientFairDetailActivity fair = (ClientFairDetailActivity) open(contents);
        assertEquals("FA000028", fair.productCd);

        JobRun.touch(fair.findViewById(R.id.hall_client_fairdetail_footer_bookmark));
        String clips = "/wapi/app/YOUR_APP_ID/member/clip/ext/clientClip/v1/";
        JobRun.waitFor(() -> {
            try {
                return standin.SignIn.post(clips, "token=" + token).contains("<product_cd>FA000028</product_cd>");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(standin.SignIn.post(clips, "token=" + token).contains("<client_cd>7770000110</client_cd>"));
    }

    /**
     * J5: the top's estimate example shows the hall's charges; the plan tab lists its plans; a plan's detail shows its
     * name and charge
     */
    @Test
    public void planTabListsTheHallsPlansAndOpensOne() throws Exception {
        WeddingClientTopActivity top = openFromHome("梅田", "梅田スカイクラブ");
        // The top's estimate example opens the hall's charges.
        android.app.Activity charges = open(top.findViewById(R.id.btn_show_all_plan_charge_info));
        assertEquals(ExampleOfChargeDetailActivity.class, charges.getClass());
        assertShows(charges, "￥3,800,000", "料理・飲み物", "1名18,000円×90名");
        JobRun.back();

        ClientPlanListActivity plans = (ClientPlanListActivity) open(top.findViewById(R.id.zexybaseview_header_tab_plan_button));
        assertShows(plans, "【基本プラン】挙式＋披露宴パック", "【少人数向け】家族婚プラン");

        ClientPlanDetailActivity detail = (ClientPlanDetailActivity) open(plans.findViewById(R.id.frame_layout_open_plan));
        assertShows(detail, "【基本プラン】挙式＋披露宴パック", "320万円");
    }

    /**
     * J5: the review tab lists the hall's reviews; its header, as the top's, clips the hall and shares it (the share's
     * URLをコピー copies the hall's URL); a review's detail shows its writer and text. The after-wedding review's row shows
     * its guests and total charge; its charge table names its charges, and its 費用について opens the charge help page;
     * its charge picture opens its charge pictures in the photo viewer (pictures decode as on a device); a photo of its grid
     * opens the review photo screen on that photo. A review without photos has no grid.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void reviewTabListsTheHallsReviewsAndOpensOne() throws Exception {
        WeddingClientTopActivity top = openFromHome("梅田", "梅田スカイクラブ");
        headerClipAndShare(top, "キャンセル");
        // The main photo's clip, touched, clips the hall and shows it clipped.
        net.Zenrorex.ui.ZexyClipButton clip = top.findViewById(R.id.image_client_zexy_clip_button);
        JobRun.touch(clip.findViewById(R.id.clip_button_background));
        assertTrue(JobRun.waitFor(() -> MultiRoleHolder.hasClientBookmark("7770000110")));
        assertTrue(JobRun.waitFor(() -> clip.getAnimationView().getProgress() == app.ui2.ToggleState.ON.progress));
        // The main photo, dragged by a finger, pages to the hall's next picture.
        androidx.viewpager2.widget.ViewPager2 photos = top.areaMainPhotoLayout.getViewPager();
        JobRun.drag(photos, -photos.getWidth() / 2, 0);
        assertTrue(JobRun.waitFor(() -> photos.getCurrentItem() == 1));
        assertTrue(top.getViewModel().getMainPhoto().getValue().getPhotoDtoList().get(1).getUrl().contains("7770000110-02"));
        // Its thumbnails mark the picture shown.
        com.google.android.material.tabs.TabLayout thumbnails = top.areaMainPhotoLayout.getSliderThumbnailView();
        assertFalse(thumbnails.getTabAt(0).getCustomView().findViewById(R.id.highlight_view).isShown());
        assertTrue(thumbnails.getTabAt(1).getCustomView().findViewById(R.id.highlight_view).isShown());
        // The review cards show each review's score and points, the after-wedding one its guests and charge.
        List<String> cards = JobRun.texts(top.kuchikomiShimidashiLayout);
        assertTrue(String.join("|", cards), cards.containsAll(List.of("4.5", "5.0", "4.0", "参加人数", "90名", "費用", "380.0万円")));
        ClientKuchikomiListActivity reviews = (ClientKuchikomiListActivity) open(top.findViewById(R.id.zexybaseview_header_tab_kuchikomi_menu_button));
        assertEquals(3, reviews.kuchikomiAdapter.getCount());
        headerClipAndShare(reviews, "URLをコピー");
        assertEquals("https://bridal.example/s/wedding/c_7770000110/?vos=dxapp_share_client",
                ((android.content.ClipboardManager) reviews.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());

        android.app.Activity detail = open(reviews.findViewById(R.id.client_kuchikomilist_link_detail));
        assertShows(detail, "hanako28さん", "見学の時から親身に相談にのってもらえ、不安なく準備を進められました。");
        // A review with no charges shows no total, no charge table, no charge help link and no picture frame.
        for (int part : new int[]{R.id.clientkuchikomidetail_total_charge_layout, R.id.clientkuchikomidetail_charge_info_table_total_layout,
                R.id.clientkuchikomidetail_charge_info_help_frame, R.id.clientkuchikomi_table_plan_fee_image1_frame}) {
            assertFalse(detail.findViewById(part).isShown());
        }
        // Nor a photo grid: it has no photos.
        assertEquals(0, ((android.view.ViewGroup) detail.findViewById(R.id.hall_client_kuchikomidetail_item_photo_flexbox_layout)).getChildCount());
        JobRun.back();

        int wedding = 0;
        while (!"hanako29さん".equals(((ClientKuchikomiDto) reviews.kuchikomiAdapter.getItem(wedding)).getNicknameWithHonorific())) {
            wedding++;
        }
        View row = JobRun.row(reviews.listView, wedding + reviews.listView.getHeaderViewsCount());
        // Its row shows its guests and its charge, 総額 once.
        List<String> rowTexts = JobRun.texts(row);
        assertTrue(String.join("|", rowTexts), rowTexts.contains("90名／総額380.0万円"));
        android.app.Activity charged = open(row.findViewById(R.id.client_kuchikomilist_link_detail));
        // Its charges: the wedding's month, each charge with its name, the food's and the total's share a guest.
        assertShows(charged, "費用明細（2025年11月）", "式場使用料", "¥550,000", "¥18,000／1名", "（1名あたり 4.2万円）");
        // The total stands with its guests; the table holds its charges; a frame a picture, none left empty.
        assertEquals(List.of("380万円", "90名", "（1名あたり 4.2万円）"), JobRun.texts(charged.findViewById(R.id.clientkuchikomidetail_total_charge_layout)));
        assertTrue(JobRun.texts(charged.findViewById(R.id.clientkuchikomidetail_charge_info_table_total_layout)).containsAll(List.of("費用明細（2025年11月）", "式場使用料", "¥550,000")));
        // Its 費用について, touched, opens the charge help page in the app's browser.
        net.Zenrorex.activity.web.WebviewActivity help = (net.Zenrorex.activity.web.WebviewActivity) open(
                charged.findViewById(R.id.clientkuchikomidetail_charge_info_help_frame));
        assertEquals("https://bridal.example/s/contents/help/charge/", shadowOf(help.webView).getLastLoadedUrl());
        JobRun.back();
        View picture = charged.findViewById(R.id.clientkuchikomi_table_plan_fee_image1);
        JobRun.waitFor(picture::hasOnClickListeners);
        assertTrue(picture.isShown() && ((android.widget.ImageView) charged.findViewById(R.id.clientkuchikomi_table_plan_fee_image1_content)).getDrawable() != null);
        assertFalse(charged.findViewById(R.id.clientkuchikomi_table_plan_fee_image3_frame).isShown());
        CommonPhotoViewerActivity viewer = (CommonPhotoViewerActivity) open(picture);
        assertEquals(2, viewer.photoCount);
        JobRun.back();
        // Its photos lie in a grid under its text; the second, touched, opens the review photo screen on it.
        android.view.ViewGroup grid = charged.findViewById(R.id.hall_client_kuchikomidetail_item_photo_flexbox_layout);
        assertEquals(4, grid.getChildCount());
        ClientKuchikomiPhotoDetailActivity photo = (ClientKuchikomiPhotoDetailActivity) open(grid.getChildAt(1));
        assertShows(photo, "挙式", "バージンロードに差す光", "2/4");
        // Back on the review, its footer shows again.
        JobRun.back();
        assertTrue(JobRun.waitFor(() -> charged.findViewById(R.id.zexybaseview_footer_layout).isShown()));
        // Back on the list, 写真あり, touched, lists only the reviews with photos: hanako29's.
        JobRun.back();
        JobRun.drag(reviews.listView, reviews.listView.getHeight() / 2);
        JobRun.touch(reviews.photoCheckBox);
        assertTrue(JobRun.waitFor(() -> reviews.kuchikomiAdapter.getCount() == 1));
        assertEquals("hanako29さん", ((ClientKuchikomiDto) reviews.kuchikomiAdapter.getItem(0)).getNicknameWithHonorific());
    }

    /** J5: the top's visitor report, FAQ and access links open the hall's reports, questions and access. */
    @Test
    public void visitorReportsFaqAndAccessShowTheHallsOwn() throws Exception {
        WeddingClientTopActivity top = openFromHome("日本橋", "ホテル日本橋グランド");
        android.app.Activity reports = open(top.findViewById(R.id.experience_report_shimidashi_see_detail_btn));
        assertEquals(ClientExperienceListActivity.class, reports.getClass());
        assertShows(reports, "フェアに参加してきました", "だいきさん", "みさきさん");
        JobRun.back();

        android.app.Activity faq = open(top.findViewById(R.id.btn_go_to_client_faq));
        assertShows(faq, "試食会付きのフェアはありますか？");
        JobRun.back();

        ClientAccessActivity access = (ClientAccessActivity) open(top.findViewById(R.id.tv_area_access_info_link_tel_access));
        assertShows(access, "東京都中央区日本橋2-2-2", "03-0000-0102");
        JobRun.touch(access.findViewById(R.id.hall_clientaccess_tel1));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:03-0000-0102", dial.getDataString());
    }

    /** J6: the action box's booking opens the access screen in its booking mode, its fair button the hall's fairs, its inquiry the hall's form. */
    @Test
    public void actionBoxOpensTheBookingTheFairsAndTheInquiry() throws Exception {
        WeddingClientTopActivity top = openFromHome("日本橋", "ホテル日本橋グランド");
        ClientAccessActivity booking = (ClientAccessActivity) open(top.findViewById(R.id.hall_actionbox_upperrow_button1));
        assertEquals(1, booking.tranDto.kengakuYoyaku);
        assertShows(booking, "東京都中央区日本橋2-2-2");
        JobRun.back();
        assertEquals(ClientRalneZoActivity.class, open(top.findViewById(R.id.hall_actionbox_upperrow_button2)).getClass());
        JobRun.back();
        JobRun.touch(top.findViewById(R.id.hall_actionbox_lowerrow_button2));
        HallScreens.settle();
        assertEquals("https://bridal.example/s/entry/toiawase/?gyoshuCd=01&clientCd=7770000102&vos=dxyapphall00001",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * J5: a resort hall opens in the basic information screen, which shows that hall's own data and, above the footer,
     * its 見学予約 and 問い合わせ, each opening its form; its plan list opens its reviews with charge examples.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aResortHallOpensItsBasicInformation() throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ScreenLauncher(src, GyoshuType.requireByCode("02"), "7770000113").launch().launch();
        android.app.Activity basic = next();
        assertEquals(ClientBasicActivity.class, basic.getClass());
        assertShows(basic, "石垣島オーシャンチャペル", "沖縄／リゾート", "沖縄県石垣市真栄里13-13");
        View visit = basic.findViewById(R.id.hall_actionbox_lowerrow_button1);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(visit.getGlobalVisibleRect(shown) && shown.height() == visit.getHeight());
        JobRun.touch(visit);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()
                .startsWith("https://bridal.example/s/entry/kengakuYoyaku/?gyoshuCd=02&clientCd=7770000113&"));
        JobRun.touch(basic.findViewById(R.id.hall_actionbox_lowerrow_button2));
        assertEquals("https://bridal-portal.example/s/entry/toiawase/?gyoshuCd=02&clientCd=7770000113&vos=dxyapphall00001",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Its plan list shows its charges, and its reviews carry them: the price-example button opens the list of those reviews alone.
        ClientPlanListActivity plans = (ClientPlanListActivity) open(basic.findViewById(R.id.zexybaseview_header_tab_plan_button));
        JobRun.notice();
        View chargeReviews = plans.findViewById(R.id.hall_client_kuchikomi_charge_info_button);
        JobRun.waitFor(() -> chargeReviews.getVisibility() == View.VISIBLE);
        assertShows(plans, "料理・飲み物", "挙式料とチャペル使用料");
        ClientKuchikomiListActivity priced = (ClientKuchikomiListActivity) open(chargeReviews);
        assertEquals(KuchikomiFilter.AFTER_WEDDING_CHARGE_EXAMPLE, priced.filterType);
        assertEquals(KuchikomiSort.WEDDING_DATE, priced.sortType);
        JobRun.waitFor(() -> priced.kuchikomiAdapter.getCount() > 0);
        assertEquals(1, priced.kuchikomiAdapter.getCount());
        JobRun.back();
        // The plan list's action box takes a touch: フェアを見る opens the hall's fairs.
        JobRun.touch(plans.findViewById(R.id.hall_actionbox_upperrow_button2));
        assertEquals(ClientRalneZoActivity.class, next().getClass());
    }

    /** J5: a hall's reviews opened on their price examples, as its plan list's button opens them, show that filter ticked. */
    @Test
    public void reviewsOpenedOnPriceExamplesShowThatFilterTicked() throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        app.launch2.ClientKuchikomiListLauncher launcher = new app.launch2.ClientKuchikomiListLauncher(src, GyoshuType.requireByCode("02"), "7770000113");
        launcher.setFilterChargeExample(true);
        launcher.build().start();
        ClientKuchikomiListActivity priced = (ClientKuchikomiListActivity) next();
        List<Object> ticked = new java.util.ArrayList<>();
        for (int i = 0; i < priced.filterRadioGroup.getChildCount(); i++) {
            android.widget.RadioButton filter = (android.widget.RadioButton) priced.filterRadioGroup.getChildAt(i);
            if (filter.isChecked()) {
                ticked.add(filter.getTag());
            }
        }
        assertEquals(List.of(KuchikomiFilter.AFTER_WEDDING_CHARGE_EXAMPLE), ticked);
    }

    /** J10: two hall tops viewed one after the other are the history's halls, newest first, and home's recently viewed ones. */
    @Test
    public void viewedHallTopsAreTheHistory() throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        for (String hall : new String[]{"7770000101", "7770000103"}) {
            new ScreenLauncher(src, GyoshuType.WEDDING, hall).launch().launch();
            WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
            TextView title = top.findViewById(R.id.header_common_title);
            JobRun.waitFor(() -> title.getText().length() > 0 && top.getViewModel().isFairAvailable());
        }

        new HistoryTabLauncher(src, 0).launch().start();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
        java.util.List<String> halls = new java.util.ArrayList<>();
        JobRun.waitFor(() -> {
            halls.clear();
            for (HistoryListDto row : history.clientItems) {
                if (row.clientNm != null) {
                    halls.add(row.clientNm);
                }
            }
            return halls.size() == 2;
        });
        assertEquals(java.util.List.of("表参道セントマリア教会", "ガーデンテラス銀座"), halls);
        // A touch on the newest hall's row opens that hall's top.
        while (shadowOf(src).getNextStartedActivity() != null) {
        }
        JobRun.notice();
        JobRun.touch(history.findViewById(R.id.history_item_layout));
        assertEquals(WeddingClientTopActivity.class, shadowOf(src).getNextStartedActivity().getSerializableExtra("IntentClass"));

        // Home's wedding tab shows them as its recently viewed halls.
        android.widget.ListView home = HomeActivityTest.startLaterHome().findViewById(R.id.home_wedding_list_view);
        HomeDto[] viewed = new HomeDto[1];
        JobRun.waitFor(() -> {
            for (int i = 0; home.getAdapter() != null && i < home.getAdapter().getCount(); i++) {
                Object row = home.getAdapter().getItem(i);
                viewed[0] = row instanceof HomeDto && ((HomeDto) row).type == HomeDto.HOME_ITEM_TYPE.HISTORY ? (HomeDto) row : viewed[0];
            }
            return viewed[0] != null;
        });
        assertEquals(2, viewed[0].mSliderDtoList.size());
    }

    /** A hall top's recommended halls are those of the region the device registered. */
    @Test
    public void recommendedHallsAreThoseOfTheDevicesRegion() throws Exception {
        // The device registered Kansai (06) as its region, as the onboarding does.
        standin.SignIn.post("/wapi/app/K/register/customerInfo/v1/", "deviceId=" + app.util2.AppUtils.getOrCreateUuid(RuntimeEnvironment.getApplication()) + "&han=06");
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ScreenLauncher(src, GyoshuType.WEDDING, "7770000110").launch().launch();
        WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
        JobRun.waitFor(() -> top.getViewModel().getRecommendClients().getValue() != null);
        assertEquals(List.of("7770000110", "7770000111", "7770000112"), top.getViewModel().getRecommendClients().getValue().stream()
                .map(c -> c.getClientCd()).collect(Collectors.toList()));
    }

    /**
     * The hall screen's header shows its share and its clip once; the clip, touched twice, clips the hall and takes the
     * clip back; its share opens the share dialog, whose choice of that word (touched) closes it.
     */
    static void headerClipAndShare(HallDetailBaseActivity screen, String choice) throws Exception {
        boolean top = screen instanceof WeddingClientTopActivity;
        android.view.Menu menu = (top ? ((WeddingClientTopActivity) screen).weddingTopCommonHeader : screen.commonHeader).getToolbar().getMenu();
        assertTrue(JobRun.waitFor(() -> menu.size() == 2 && menu.getItem(1).isVisible()));
        assertEquals("シェア", menu.getItem(0).getTitle().toString());
        assertEquals("クリップ", menu.getItem(1).getTitle().toString());
        String clientCd = top ? ((WeddingClientTopActivity) screen).getViewModel().getClientDto().clientCd : screen.clientDto.clientCd;
        boolean clipped = MultiRoleHolder.hasClientBookmark(clientCd);
        for (boolean on : new boolean[] {!clipped, clipped}) {
            JobRun.touch(menu.getItem(1).getActionView());
            assertTrue(JobRun.waitFor(() -> MultiRoleHolder.hasClientBookmark(clientCd) == on));
        }
        JobRun.touch(menu.getItem(0).getActionView());
        ShareDialogFragment share = HallScreens.sheet(screen, ShareDialogFragment.class);
        JobRun.touch(JobRun.saying(share.requireDialog().getWindow().getDecorView(), choice));
        assertTrue(JobRun.waitFor(() -> !share.isAdded()));
    }
}
