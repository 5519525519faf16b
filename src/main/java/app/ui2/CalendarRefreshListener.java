/*
 * Declares one no-argument callback, onRefresh, for implementers to supply.
 */
package app.ui2;

public interface CalendarRefreshListener
{
    void onRefresh();
}
