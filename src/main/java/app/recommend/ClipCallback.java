/*
 * Immutable value for one fair. All twelve fields are final and set only by the constructor, so an
 * instance never changes after creation; a changed fair needs a new object.
 */
package app.recommend;

/**
 * One fair of a recommended hall, with its clip state at parse time.
 */
public final class ClipCallback {
    public final String fairCode;
    public final String fairName;
    public final boolean isSingleHall;
    public final boolean liveBooking;
    public final String remainStatus;
    /**
     * The date and both times are kept as the strings given, with no parsing or format check.
     */
    public final String date;
    public final String startTime;
    public final String endTime;
    public final boolean onlineCounsel;
    public final String fairUrl;
    public final String benefitCode;
    public final boolean fairClip;

    /**
     * Arguments map one-to-one onto the fields in declaration order and are stored as passed,
     * nulls included.
     */
    public ClipCallback(String fairCode, String fairName, boolean isSingleHall, boolean liveBooking, String remainStatus,
                        String date, String startTime, String endTime, boolean onlineCounsel, String fairUrl,
                        String benefitCode, boolean fairClip) {
        this.fairCode = fairCode;
        this.fairName = fairName;
        this.isSingleHall = isSingleHall;
        this.liveBooking = liveBooking;
        this.remainStatus = remainStatus;
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
        this.onlineCounsel = onlineCounsel;
        this.fairUrl = fairUrl;
        this.benefitCode = benefitCode;
        this.fairClip = fairClip;
    }
}
