/*
 * Turns a personalized hall recommendation response into a RecommendResult and reports it, or an
 * error, through a SessionHelper built over the given executor. onSuccess walks the response tree
 * and uses only the first PersonalizedRecom, and only if its kbn id starts with one of
 * categoryChars. It then maps each usable client and its fairs into ClipCallback2 and ClipCallback
 * items, with bookmark flags from MultiRoleHolder. A missing level, no matching character or an
 * empty client list ends in a RecommendHallErrorException with code 101. onError forwards the
 * given code the same way, and onStart2 queues a task only when the helper has a callback.
 */
package app.recommend;

import app.adapters.SessionHelper;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.player.events.MultiRoleHolder;
import app.preference.PreferenceSaver;
import app.task.TaskRunnable;
import app.util2.CommonUtil;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import net.Zenrorex.dto.ws.RecommendHallClientResults;
import net.Zenrorex.dto.ws.recommend.hallClient.Client;
import net.Zenrorex.dto.ws.recommend.hallClient.ClientList;
import net.Zenrorex.dto.ws.recommend.hallClient.Fair;
import net.Zenrorex.dto.ws.recommend.hallClient.RalneZo;
import net.Zenrorex.dto.ws.recommend.hallClient.HallInfo;
import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecom;
import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecomList;
import net.Zenrorex.dto.ws.search.client.BudgetGuide;
import net.Zenrorex.dto.ws.search.client.BudgetGuideList;

import app.network.NetworkChecker;
import zexy.domain.recommendHall.RecommendHallErrorException;

public final class RecommendHallResponseHandler implements RequestCallback {

    /**
     * Every outcome goes through this helper: results via postResult, failures via postError.
     */
    public final SessionHelper handler;
    public final NetworkChecker repository;
    public final PreferenceSaver cache;
    /**
     * Allowed first characters of the kbn id; must be set before onSuccess gets a response that
     * passes the earlier checks, or the loop over a null array throws NullPointerException.
     */
    public char[] categoryChars;

    public HttpRequest listener;

    public RecommendHallResponseHandler(Executor executor, NetworkChecker repository, PreferenceSaver cache) {
        // The helper is created with the value 3 and runs its work on the supplied executor.
        this.handler = new SessionHelper(3, executor);
        this.repository = repository;
        this.cache = cache;
    }

    @Override
    public final void onStart2() {
        SessionHelper handler = this.handler;
        // With no callback set on the helper nothing is queued; otherwise a TaskRunnable built
        // from 10 and the helper runs on the helper's executor.
        if (handler.callback != null) {
            ((Executor) handler.executor).execute(new TaskRunnable(10, handler));
        }
    }

    @Override
    public final void onError(int errorCode) {
        SessionHelper handler;

        // Both branches post a RecommendHallErrorException carrying the received code, 101
        // included.
        if (errorCode == 101) {
            handler = this.handler;
            handler.postError(new RecommendHallErrorException(101));
        } else {
            handler = this.handler;

            handler.postError(new RecommendHallErrorException(errorCode));
        }
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast expects a RecommendHallClientResults; a null response passes the cast and ends
        // as error 101.
        RecommendHallClientResults clientResults = (RecommendHallClientResults) response;

        // Read once into a local, so the loop below uses the array as it was when onSuccess began.
        char[] categoryChars = this.categoryChars;

        RecommendResult result = null;
        // A resultsAvailable of zero counts as no results, as do a null recommendation list and an
        // empty one.
        if (clientResults != null && clientResults.resultsAvailable != 0) {
            PersonalizedRecomList clientResults2 = clientResults.personalizedRecomList;
            if (clientResults2 != null) {
                List personalizedRecom = clientResults2.personalizedRecom;
                if (personalizedRecom != null) {
                    if ((personalizedRecom.isEmpty() != true)) {
                        // Only the first recommendation is considered; later entries in the list
                        // are ignored.
                        PersonalizedRecom recom = (PersonalizedRecom) clientResults.personalizedRecomList.personalizedRecom.get(0);
                        if (!TextUtils.isEmpty(recom.personalizedRecomKbnId)) {
                            // Only the first character of the kbn id is matched: an id of "A12"
                            // with categoryChars {'A','B'} matches at 'A'.
                            char kbn = recom.personalizedRecomKbnId.charAt(0);
                            char[] carr = categoryChars;


                            for (char i : carr) {
                                // The first matching character builds the result and the break
                                // ends the scan, so repeated characters in categoryChars change
                                // nothing.
                                if (kbn == i) {

                                    ArrayList list = new ArrayList();
                                    ClientList clientList = recom.clientList;
                                    List clients;
                                    // A null client list and an empty one both leave the list
                                    // empty, which later yields error 101.
                                    if (clientList != null)
                                        clients = clientList.client;
                                    else
                                        clients = null;

                                    if (clients != null) {
                                        if (!clients.isEmpty()) {
                                            for (Client client : recom.clientList.client) {

                                                ClipCallback2 item = null;
                                                // Clients that are null or lack hallInfo are dropped
                                                // instead of failing the whole response.
                                                if (client != null) {
                                                    HallInfo hallInfo = client.hallInfo;

                                                    if (hallInfo != null) {
                                                        String clientId = null;
                                                        String clientName = null;

                                                        // Hall bookmark state comes from MultiRoleHolder,
                                                        // keyed by the client code.
                                                        boolean clip = MultiRoleHolder.hasClientBookmark(client.clientCd);
                                                        BudgetGuideList budgetGuideList = hallInfo.budgetGuideList;
                                                        List budgetGuides;
                                                        if (budgetGuideList != null)
                                                            budgetGuides = budgetGuideList.budgetGuide;
                                                        else
                                                            budgetGuides = null;

                                                        // Only the first budget guide is used: its ninzu
                                                        // goes into clientId and its budget into clientName;
                                                        // with no guides both stay null.
                                                        if (budgetGuides != null && !budgetGuides.isEmpty()) {
                                                            BudgetGuide guide = (BudgetGuide) hallInfo.budgetGuideList.budgetGuide.get(0);
                                                            clientId = guide.ninzu;
                                                            clientName = guide.budget;
                                                        }

                                                        String hallCategory = hallInfo.gyoshuCd;
                                                        String hallId = client.clientCd;

                                                        // The client name, like each fair name below, goes
                                                        // through CommonUtil.replaceBackslashWithYen.
                                                        String hallName = CommonUtil.replaceBackslashWithYen(client.clientNm);

                                                        // client.hallInfo is the same field already checked
                                                        // as hallInfo, so it is not null here.
                                                        HallInfo clientHall = client.hallInfo;
                                                        String regionCode = clientHall.hanCd;
                                                        String prefectureCode = clientHall.todofukenCd;

                                                        String imageUrl = hallInfo.mainImageUrl;

                                                        // Fair items are collected per client; a client with
                                                        // no fairs still gets an empty list.
                                                        ArrayList ralneZo = new ArrayList();
                                                        RalneZo fairs = client.ralneZo;
                                                        List fairArr;
                                                        if (fairs != null)
                                                            fairArr = fairs.fair;
                                                        else
                                                            fairArr = null;

                                                        if (fairArr != null && !fairArr.isEmpty()) {

                                                            for (Fair fair : client.ralneZo.fair) {

                                                                ClipCallback clip2 = null;
                                                                // A null fair leaves clip2 null, so nothing is added
                                                                // for it below.
                                                                if (fair != null) {
                                                                    String fairCode = fair.productCd;
                                                                    String fairName = CommonUtil.replaceBackslashWithYen(fair.fairNm);
                                                                    boolean isSingleHall = fair.hallIchioshiFlg;
                                                                    boolean liveBooking = fair.realTimeYoyakuFlg;

                                                                    String remainStatus = fair.remainderCd;
                                                                    String date = fair.holdDate;
                                                                    String startTime = fair.startTime;
                                                                    String endTime = fair.endTime;

                                                                    boolean onlineCounsel = fair.onlineCounsel;
                                                                    String fairUrl = fair.fairImageUrl;

                                                                    // A fair whose clientInfo is null gets a null
                                                                    // benefit code.
                                                                    String benefitCode = fair.clientInfo != null ? fair.clientInfo.packKbn : null;

                                                                    // Fair bookmark state is keyed by both the client
                                                                    // code and the fair's product code.
                                                                    boolean fairClip = MultiRoleHolder.hasProductBookmark(client.clientCd, fair.productCd);

                                                                    clip2 = new ClipCallback(
                                                                            fairCode, fairName, isSingleHall, liveBooking,
                                                                            remainStatus, date, startTime,
                                                                            endTime, onlineCounsel, fairUrl, benefitCode, fairClip);
                                                                }

                                                                if (clip2 != null)
                                                                    ralneZo.add(clip2);
                                                            }
                                                        }

                                                        String accessStation = hallInfo.accessStation;
                                                        String capacity = hallInfo.capacityNinzu;
                                                        String weddingStyle = hallInfo.weddingStyleDetail;

                                                        // The hall bookmark flag goes last, after the fair
                                                        // list and the three hallInfo text fields.
                                                        item = new ClipCallback2(
                                                                hallCategory, hallId, hallName,
                                                                regionCode, prefectureCode, imageUrl,
                                                                clientId, clientName, ralneZo,
                                                                accessStation, capacity, weddingStyle,
                                                                clip);
                                                    }
                                                }

                                                if (item != null)
                                                    list.add(item);
                                            }
                                        }
                                    }

                                    // An empty list, for example when every client lacked
                                    // hallInfo, leaves result null, so the code 101 error below is
                                    // posted.
                                    if (!list.isEmpty())
                                        result = new RecommendResult(recom.personalizedRecomKbnId, recom.gamenMessage, list);
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }

        SessionHelper handler = this.handler;

        // Each response leads to one call here: the built result, or code 101 for every failed
        // check above.
        if (result == null) {
            handler.postError(new RecommendHallErrorException(101));
        } else {
            handler.postResult(result);
        }
    }

}
