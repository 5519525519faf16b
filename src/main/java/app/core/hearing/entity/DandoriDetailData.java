package app.core.hearing.entity;

import java.util.Date;

/**
 * One planning task as the lists and the detail read it: the task with its category and period,
 * and the member's state of it (done, person in charge, date, memo, and when each was changed).
 */
public class DandoriDetailData {
    public int dandoriId;
    public String dandoriCd;
    public String dandoriNm;
    public int dandoriCategoryId;
    public String dandoriCategoryNm;
    public int categoryDigestRateKbn;
    public int dandoriPeriodNmId;
    public String dandoriPeriodNm;
    /** Months before the wedding day by which the task falls due. */
    public int periodMonth;
    public String usefulNm;
    public String usefulLink;
    public String usefulNm2;
    public String usefulLink2;
    public boolean majorFlg;
    public boolean doneFlg;
    public Date doneFlgUpdate;
    public int tantoKbn;
    public Date tantoKbnUpdate;
    public Date schedule;
    public Date scheduleUpdate;
    public String memo;
}
