package app.ui2;

/**
 * The scroll state a FairCalendarView reports to (framecalendar.FrameCalendarState).
 */
public interface ClientSelection {
}
