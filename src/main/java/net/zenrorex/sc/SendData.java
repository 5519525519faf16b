/*
 * Turns the inherited tracking variables into one request URL per call and passes it to a shared
 * DataQueueManager. Both track and trackLink go through buildRequest. It reads the public fields
 * of TrackVariables by reflection, maps their names with queryKey and adds the encoded values
 * through append. Link calls can be narrowed by linkTrackVars and linkTrackEvents. The send method
 * is the one exit: it queues while offline, and otherwise logs, records and submits. forceOnline
 * replays the queue in order, and clearVars resets the per-hit variables between calls.
 */
package net.Zenrorex.sc;

import android.content.Context;
import android.util.Log;

import app.param.base.TrackVariables;
import app.support.ClientSearchCounter;
import appcontext.AppContextHolder;
import datastore.DataQueueManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SiteCatalystの送信データ（ページビュー／カスタムリンクのイメージリクエスト）
 * 変数からリクエストURLを組み立て、オフライン中は保留し、オンライン時にネットワークサービス
 * （{@link DataQueueManager#sendRequest}）で送信する。送信したリクエストは {@link #sentRequests} で参照できる。
 */
public class SendData extends TrackVariables {

    private static final String TAG = "SendData";

    /**
     * When true, send logs each URL under TAG just before recording it; queued requests are logged
     * only when forceOnline replays them.
     */
    public boolean debugTracking;

    /** オフライン中に保留したリクエスト */
    public final List<String> pendingRequests = new ArrayList<>();
    /** 送信したリクエスト */
    public final List<String> sentRequests = new ArrayList<>();

    /**
     * Starts false and is changed only by forceOffline and forceOnline; while true, send appends
     * to pendingRequests and does not touch the network.
     */
    private boolean offline;

    /** 送信に使うネットワークサービス */
    private static final DataQueueManager network = new DataQueueManager(4);

    /**
     * prop・eVar・hier・list・products・events・campaign を消去する。
     * account等の設定値とpageName・channelは残す。
     */
    public void clearVars() {
        // Only the public fields of TrackVariables and its supertypes are visited, so fields
        // declared in this class are never cleared.
        for (Field field : TrackVariables.class.getFields()) {
            String name = field.getName();
            // Each prefix needs at least one trailing digit, so prop1 and eVar12 match, while a
            // bare name such as list does not.
            if (name.matches("(prop|eVar|hier|list)\\d+") || name.equals("products")
                    || name.equals("events") || name.equals("campaign")) {
                // A field that can't be written, such as a final one, keeps its value, and the
                // loop goes on to the next field.
                try {
                    field.set(this, null);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    public void forceOffline() {
        // Affects only later send calls; requests already handed to the network are not recalled.
        offline = true;
    }

    /** 保留していたリクエストを順に送信する */
    public void forceOnline() {
        // The flag must be cleared first, or every replayed request would go straight back into
        // pendingRequests.
        offline = false;
        // The list is copied and cleared before the loop, so it is never iterated while send may
        // append to it; requests go out oldest first.
        List<String> requests = new ArrayList<>(pendingRequests);
        pendingRequests.clear();
        for (String request : requests) {
            send(request);
        }
    }

    /** ページビューを送信する */
    public void track() {
        // A null type puts buildRequest in page mode, so linkTrackVars and linkTrackEvents are
        // ignored and no pe, pev1 or pev2 parameters are added.
        send(buildRequest(null, null, null));
    }

    /**
     * カスタムリンクを送信する
     *
     * @param url リンク先（null可）
     * @param type リンク種別（"o":カスタム, "d":ダウンロード, "e":離脱）
     * @param name リンク名
     */
    public void trackLink(String url, String type, String name) {
        // Link mode depends only on type being non-null, so passing a null type sends a page view
        // instead.
        send(buildRequest(url, type, name));
    }

    private void send(String request) {
        // The URL was built when track or trackLink was called, so a queued request keeps the
        // timestamp and variable values it had then, not those at replay.
        if (offline) {
            pendingRequests.add(request);
            return;
        }
        if (debugTracking) {
            Log.d(TAG, request);
        }
        // The request is recorded before the Context check, so it appears in sentRequests even
        // when the method then returns without a network call.
        sentRequests.add(request);
        // Without a Context the request is dropped, not queued, because no ClientSearchCounter can
        // be built.
        Context context = AppContextHolder.instance.getContext();
        if (context == null) {
            return;
        }
        ClientSearchCounter hit = new ClientSearchCounter(context);
        hit.url = request;
        // The callback may receive null, and then nothing happens. Otherwise getResponseCode makes
        // the request run and its status be read, and the finally block disconnects even when that
        // read throws.
        network.sendRequest(hit, connection -> {
            if (connection == null) {
                return;
            }
            try {
                ((HttpURLConnection) connection).getResponseCode();
            } catch (IOException e) {
                Log.w(TAG, e);
            } finally {
                ((HttpURLConnection) connection).disconnect();
            }
        });
    }

    /**
     * リンク送信時にlinkTrackVarsが指定されていれば、その変数だけを送る。
     * eventsはlinkTrackEventsに含まれるものだけを送る。
     */
    private String buildRequest(String url, String type, String linkName) {
        boolean isLink = type != null;
        // Only for links, and only when linkTrackVars is not blank and not the literal None. The
        // list is split on commas with any surrounding spaces, so "prop1, eVar3 ,events" gives
        // [prop1, eVar3, events]. These are Java field names, not query keys. A null list means no
        // filter.
        List<String> trackVars = isLink && linkTrackVars != null && !linkTrackVars.trim().isEmpty()
                && !"None".equals(linkTrackVars) ? Arrays.asList(linkTrackVars.split("\\s*,\\s*")) : null;

        // vid, ce and cc are added outside the field loop, so linkTrackVars never filters them
        // out; append still skips each one when it is null or empty.
        StringBuilder query = new StringBuilder("AQB=1&ndh=1");
        append(query, "vid", visitorID);
        append(query, "ce", charSet);
        append(query, "cc", currencyCode);
        // Class.getFields returns fields in no fixed order, so the order of the variable
        // parameters in the query may vary.
        for (Field field : TrackVariables.class.getFields()) {
            String name = field.getName();
            String key = queryKey(name);
            // A field is skipped when queryKey returns null for it, or when a link filter exists
            // and does not list the field's Java name.
            if (key == null || (trackVars != null && !trackVars.contains(name))) {
                continue;
            }
            try {
                String value = (String) field.get(this);
                // Events are filtered only for links; a page view sends the events field
                // unchanged.
                if ("events".equals(name) && isLink) {
                    value = filterEvents(value);
                }
                append(query, key, value);
            } catch (IllegalAccessException ignored) {
            }
        }
        // For example, type "o" gives pe=lnk_o; pev1 and pev2 are left out by append when the url
        // or name is null or empty.
        if (isLink) {
            append(query, "pe", "lnk_" + type);
            append(query, "pev1", url);
            append(query, "pev2", linkName);
        }
        query.append("&AQE=1");
        // The current time in milliseconds follows "s" in the path, so two requests built at
        // different milliseconds get different URLs even when their query is the same.
        return "https://" + trackingServer + "/b/ss/" + account + "/0/AND/s" + System.currentTimeMillis()
                + "?" + query;
    }

    /** 変数名をイメージリクエストのクエリ名に変換する（送らない変数はnull） */
    private static String queryKey(String name) {
        // Only the prefix is checked and the rest of the name is copied as is: prop12 gives c12,
        // eVar5 gives v5, hier2 gives h2 and list3 gives l3. Settings such as account or visitorID
        // return null, so the field loop never sends them.
        if (name.startsWith("prop")) {
            return "c" + name.substring(4);
        } else if (name.startsWith("eVar")) {
            return "v" + name.substring(4);
        } else if (name.startsWith("hier")) {
            return "h" + name.substring(4);
        } else if (name.startsWith("list")) {
            return "l" + name.substring(4);
        } else if (name.equals("channel")) {
            return "ch";
        } else if (name.equals("campaign")) {
            return "v0";
        } else if (name.equals("pageName") || name.equals("products") || name.equals("events")) {
            return name;
        }
        return null;
    }

    private String filterEvents(String value) {
        // With no events or no linkTrackEvents, a link carries no events parameter at all.
        if (value == null || linkTrackEvents == null) {
            return null;
        }
        // The kept events follow the order of the value, not of the allow list. For example,
        // linkTrackEvents "event1, event2" with value "event2,prodView,event1" gives
        // "event2,event1". If nothing matches, the result is null, so append leaves the parameter
        // out.
        List<String> allowed = Arrays.asList(linkTrackEvents.split("\\s*,\\s*"));
        StringBuilder sb = new StringBuilder();
        for (String event : value.split("\\s*,\\s*")) {
            if (allowed.contains(event)) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(event);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private void append(StringBuilder query, String key, String value) {
        // Skipping empty values keeps bare "key=" pairs out of the query.
        if (value == null || value.isEmpty()) {
            return;
        }
        try {
            // Only the value is encoded, in charSet or in UTF-8 when charSet is null. An
            // unsupported charset name raises UnsupportedEncodingException, which is only logged.
            query.append('&').append(key).append('=')
                    .append(URLEncoder.encode(value, charSet != null ? charSet : "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.w(TAG, e);
        }
    }
}
