/*
 * Binds one tour: its number and part, start and end times split into hour and minute, and a
 * remainder code and count, all optional text.
 */
package net.Zenrorex.dto.ws.client.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Tour
 */
@Root(name = "tour", strict = false)
public class Tour {

    @Element(name = "tour_no", required = false)
    public String tourNo;

    @Element(name = "tour_part", required = false)
    public String tourPart;

    /**
     * For example, parsing "11" and "15" gives 11 * 60 + 15 = 675 minutes after midnight, which is
     * needed before comparing tours.
     */
    @Element(name = "tour_start_hour", required = false)
    public String tourStartHour;

    @Element(name = "tour_start_minute", required = false)
    public String tourStartMinute;

    @Element(name = "tour_end_hour", required = false)
    public String tourEndHour;

    @Element(name = "tour_end_minute", required = false)
    public String tourEndMinute;

    @Element(name = "remainder_cd", required = false)
    public String remainderCd;

    @Element(name = "remainder_cnt", required = false)
    public String remainderCnt;
}
