/*
 * Root of the calendar master response: a current_date attribute kept as a string, plus the inline
 * list of months.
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
@Root(name = "month_list", strict = false)
public class MonthList {

    @Attribute(name = "current_date", required = false)
    public String currentDate;

    @ElementList(entry="month", inline=true, required=false, empty = true, name="month")
    public List<Month> month;

}
