/*
 * Receives a selection: onSelected gets the schedule value and boxed hall, hotel and campaign
 * choices, while onCancel signals none.
 */
package app.opinion;

import schedule.ScheduleListener;

public interface OnSelectionListener {

    public void onSelected(final ScheduleListener selectedDateTime,
                           final Integer selectedHall,
                           final Integer selectedHotel,
                           final Integer selectedCampaign);

    public void onCancel();
}
