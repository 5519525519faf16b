package net.Zenrorex.activity.hall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;

/** What the hall search tests share: the han and areas a user picks, and a wait for the app's requests. */
final class HallScreens {

    private HallScreens() {
    }

    static HanDto shutoken() {
        HanDto han = new HanDto();
        han.hanCd = "11";
        han.hanNm = "首都圏";
        return han;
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

    /** A tap a little later than the last: the app takes one tap per 0.7 s. */
    static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(750);
        view.performClick();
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
}
