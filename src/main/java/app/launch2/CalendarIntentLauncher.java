/*
 * Client intent request that also records the canonical name of CalendarDto, checked once when the
 * class loads.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import net.Zenrorex.dto.hall.CalendarDto;

public final class CalendarIntentLauncher extends ClientIntentRequest {
    public static final String calendarDtoName;

    public CalendarIntentLauncher(Intent intent, ComponentActivity activity) {
        super(intent, activity);
    }

    static {
        String canonicalName = CalendarDto.class.getCanonicalName();
        // getCanonicalName gives null for anonymous or local classes, and in that case class
        // initialisation fails with IllegalArgumentException.
        if (canonicalName == null) {
           throw new IllegalArgumentException("Required value was null.");
        } else {
           calendarDtoName = canonicalName;
        }
    }
}
