package common.app.model.dandori;

/**
 * A planning task's state as its detail screen hands it back to the list: done, person in charge,
 * memo and the date as shown, with the task's category and period.
 */
public class DandoriRecord {
    public int dandoriId;
    public int dandoriCategoryId;
    public int dandoriPeriodNmId;
    public boolean[] doneFlg = new boolean[1];
    public String memo;
    public String schedule;
    public int tantoKbn;
}
