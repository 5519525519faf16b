/*
 * Binds one hold_time slot: a tour number, a title, start and end times split into hour and
 * minute, a sort number and a remainder code and count. Every value is optional text.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Hold time
 */
@Root(name = "hold_time", strict = false)
public class HoldTime {

    @Element(name = "tour_no", required = false)
    public String tourNo;

    @Element(name = "title", required = false)
    public String title;

    /**
     * For example, a start of "13" and "00" and an end of "14" and "30" parse to 780 and 870
     * minutes, which is a 90-minute slot.
     */
    @Element(name = "start_hour", required = false)
    public String startHour;

    @Element(name = "start_minute", required = false)
    public String startMinute;

    @Element(name = "end_hour", required = false)
    public String endHour;

    @Element(name = "end_minute", required = false)
    public String endMinute;

    @Element(name = "hold_time_sort_no", required = false)
    public String holdTimeSortNo;

    @Element(name = "remainder_cd", required = false)
    public String remainderCd;

    @Element(name = "remainder_cnt", required = false)
    public String remainderCnt;
}
