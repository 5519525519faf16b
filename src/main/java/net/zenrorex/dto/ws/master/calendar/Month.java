/*
 * Holds one month of the calendar, with month and year read from attributes and the day entries
 * listed inline beneath it.
 */
package net.Zenrorex.dto.ws.master.calendar;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "month", strict = false)
public class Month {

    /**
     * These attributes are optional, so a missing month or year leaves 0.
     */
    @Attribute(name = "month", required = false)
    public int month;

    @Attribute(name = "year", required = false)
    public int year;

    @ElementList(entry="date", inline=true, required=false, empty = true, name="date")
    public List<Date> date;

}
