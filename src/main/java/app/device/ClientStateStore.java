/*
 * Contract for reading and writing stored client data: member id and login state, UUID, account
 * and A/B test strings, install referrer, first and last visit times and visit statuses, plus
 * ClientState lookup by key. The visit times, the visit statuses and the referrer each pair a
 * getter with a save method. All other values are only read here, and clearMemberID is the one
 * other method that writes.
 */
package app.device;

import net.Zenrorex.dto.hall.ClientState;

public interface ClientStateStore {
    void clearMemberID();

    String getABTest();

    ClientState getClientState(String key);

    int getFenbeVio();

    String getFenbeVioScheduleD();

    String getFenbeVioScheduleM();

    String getFenbeVioScheduleY();

    String getCoupleConnectState();

    String getCurrentHanCd();

    long getFirstVisit();

    long getFirstVisitPV();

    String getFirstVisitStatus();

    String getInsReferrer();

    long getLastVisitNewRepeat();

    long getLastVisitPrevious();

    String getMemberID();

    String getNewRepeatStatus();

    boolean getShoninzuFlg();

    String getSiteCatalystAccount();

    String getStatusPrevious();

    String getUUID();

    boolean isLogin();

    void saveFirstVisit(long time);

    void saveFirstVisitPV(long time);

    void saveFirstVisitStatus(String status);

    void saveInsReferrer(String referrer);

    void saveLastVisitNewRepeat(long time);

    void saveLastVisitPrevious(long time);

    void saveNewRepeatStatus(String status);

    void saveStatusPrevious(String status);
}
