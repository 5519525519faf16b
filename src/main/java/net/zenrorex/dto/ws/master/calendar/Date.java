/*
 * Describes one day of the calendar master: a date attribute, the day number, weekday, holiday,
 * rokki and event text, and a nested Count. Within this package the simple name Date refers to
 * this class rather than java.util.Date.
 */
package net.Zenrorex.dto.ws.master.calendar;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "date", strict = false)
public class Date {

    @Attribute(name = "date", required = false)
    public String date;

    @Element(name = "day", required = false)
    public int day;

    @Element(name = "day_of_week", required = false)
    public String dayOfWeek;

    @Element(name = "holiday", required = false)
    public String holiday;

    @Element(name = "rokki", required = false)
    public String rokki;

    @Element(name = "event", required = false)
    public String event;

    @Element(name = "count", required = false)
    public Count count;

}
