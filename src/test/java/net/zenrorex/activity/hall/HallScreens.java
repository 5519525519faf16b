package net.Zenrorex.activity.hall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import net.Zenrorex.R;
import net.Zenrorex.activity.home.HomeActivityTest;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientFreeWordDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import standin.JobRun;
import standin.StartApp;

/**
 * What the hall tests share: the han and areas a user picks, a wait for the app's requests, and the way a user reaches
 * a hall (Home, 式場名で探す, the word, the hall's card) and the screens its taps open.
 */
public final class HallScreens {

    private HallScreens() {
    }

    static HanDto shutoken() {
        HanDto han = new HanDto();
        han.hanCd = "11";
        han.hanNm = "首都圏";
        return han;
    }

    /** The region the user saved (its han code, as the pickers keep it). */
    public static void saveRegion(String hanCd) {
        EncryptionHallPreference region = new EncryptionHallPreference(RuntimeEnvironment.getApplication(), 1);
        region.setCurrentHanCd(hanCd);
        region.save();
    }

    static ArrayList<AreaDto> area(String areaCd, String areaNm) {
        AreaDto area = new AreaDto();
        area.hanCd = "11";
        area.todofukenCd = "13";
        area.areaCd = areaCd;
        area.areaNm = areaNm;
        ArrayList<AreaDto> areas = new ArrayList<>();
        areas.add(area);
        return areas;
    }

    /** The bottom sheet the screen shows now (the condition modal, the order modal). */
    static <T extends androidx.fragment.app.DialogFragment> T sheet(androidx.fragment.app.FragmentActivity screen, Class<T> type)
            throws InterruptedException {
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Runs the main looper until the condition holds; the app's requests answer on their own threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not reach the expected state");
            }
            // The main looper's clock moves on with the real one, for the app's delayed work.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
            Thread.sleep(30);
        }
    }

    /** Lets the app's requests answer and the screen settle (1.5 s of the main looper). */
    public static void settle() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The screen the app starts next, as the system starts it; the hall tabs' forwarder hands on to the screen it
     * names.
     */
    public static Activity next() throws Exception {
        Intent[] intent = new Intent[1];
        JobRun.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<? extends Activity> started = StartApp.start(intent[0]);
        settle();
        if (!started.get().getClass().getSimpleName().startsWith("Stack")) {
            return started.get();
        }
        Activity screen = next();
        // The screen covers the forwarder, which goes to the background as on a device (and closes when it shows again).
        started.pause().saveInstanceState(new android.os.Bundle()).stop();
        return screen;
    }

    /** Taps the view and returns the screen the app opens. */
    public static Activity open(View view) throws Exception {
        JobRun.touch(view);
        return next();
    }

    /** Home, 式場名で探す, the word typed and sent, then the card of the hall of that name: the hall's top. */
    public static WeddingClientTopActivity openFromHome(String word, String hallName) throws Exception {
        boolean first = StartApp.windows().isEmpty();
        Activity home = HomeActivityTest.startLaterHome();
        settle();
        SearchClientFreeWordActivity search = (SearchClientFreeWordActivity) open(home.findViewById(R.id.hall_homewedding_search_name_layout));
        if (first) {
            // Home, the test's first screen, fetched the notices: they show over the next one.
            JobRun.notice();
        }
        EditText field = search.findViewById(R.id.hall_searchclientfreeword_edittext_suggest);
        JobRun.touch(field);
        field.setText(word);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> search.resultList.getVisibility() == View.VISIBLE);
        int index = 0;
        while (!((ClientFreeWordDto) search.resultListAdapter.items.get(index)).clientNm.equals(hallName)) {
            index++;
        }
        ListView list = search.resultList;
        View card = JobRun.row(list, index + list.getHeaderViewsCount());
        return (WeddingClientTopActivity) open(card.findViewById(R.id.layout_image_client_freeword));
    }

}
