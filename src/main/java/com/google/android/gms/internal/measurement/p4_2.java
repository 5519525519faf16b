package com.google.android.gms.internal.measurement;

import java.util.Arrays;
import java.util.List;

/**
 * The push service's address and debug flag, and the page addresses that open in the app's web
 * view rather than in a browser.
 */
public final class p4_2 {
    /** The push service (device registration). */
    public static final String c = "https://device.push-service.example/";
    /** Set for a debuggable build; the push SDK then logs more. */
    public static boolean b;

    private p4_2() {
    }

    /** Member-only contents. */
    public static List c() {
        return Arrays.asList("https://portal.example/s/contents/memberContents_app/");
    }

    /** Hall pages. */
    public static List d() {
        return Arrays.asList("https://hall-portal.example/s/", "https://bridal-portal.example/s/");
    }

    /** Ring, esthe and dress pages. */
    public static List C() {
        return Arrays.asList("https://wedding.example/s/ring/", "https://wedding.example/s/esthe/",
                "https://wedding.example/s/dress/");
    }

    /** Entry forms. */
    public static List B() {
        return Arrays.asList("https://bridal.example/s/entry/", "https://portal.example/s/entry/");
    }

    /** Campaign pages linked from the news list. */
    public static List D() {
        return Arrays.asList("https://portal.example/s/contents/camp/", "https://portal.example/s/wedding/campaign/");
    }
}
