/*
 * Serves three different jobs, depending on which constructor built it. As a media clock it keeps
 * a standalone clock for the fallback position and playback parameters. enableRenderer can adopt
 * one renderer's own clock, which then takes priority for parameters, and also for position and
 * end state when receiverRegistered is false. In its capture form it owns a Handler and a
 * broadcast receiver, and release tears both down. In its history form, loadHistory either starts
 * a server clip request, with a HistoryResultCallback built around this object, for a logged-in
 * user, or builds HistoryListDto entries from local bookmarks and hands them to the
 * ClipExtListener.
 */
package app.clip;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.StandaloneMediaClock;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.feed.callback.FeedReceiver;
import app.feed.callback.HistoryResultCallback;
import app.interceptor.HttpRequest;
import o1.ParamUtils;
import app.util6.QueryParam;
import request.RequestParams;
import app.util2.AppUtils;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.ArrayList;

import net.Zenrorex.dto.bookmark.BookmarkDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.preference.EncryptionHallPreference;

/**
 * Each constructor stores different objects in the untyped fields, and each method casts them for
 * its own use. The playback methods cast context to StandaloneMediaClock, which only the
 * PlayerHandle constructor stores. release needs the CaptureActivity form, and loadHistory needs
 * the Context and ClipExtListener form.
 */
public final class HistoryClock implements MediaClock {

    /**
     * The renderer media clock in the playback form (null until enableRenderer adopts one), the
     * Runnable in the capture form, and the ClipExtListener in the history form.
     */
    public Object clock;
    /**
     * A StandaloneMediaClock, CaptureActivity or Context, depending on the constructor.
     */
    public final Object context;
    /**
     * The adopted Renderer in the playback form and the Handler in the capture form. In the
     * history form it is the last HttpRequest, kept so that the next load can cancel it.
     */
    public Object pendingWork;
    /**
     * The player object, the FeedReceiver, or the database helper that loadHistory queries for
     * bookmarks.
     */
    public final Object receiver;
    /**
     * In the playback form, true makes position and end state come from the standalone clock. In
     * the capture form it records whether the receiver must be unregistered. In the history form
     * it holds singleMode and cuts loads to one result.
     */
    public boolean receiverRegistered;
    /**
     * Read only by loadHistory, and only when receiverRegistered is false: true requests 10
     * results, false requests 30.
     */
    public boolean limitedMode;

    @Override
    public final void setPlaybackParameters(PlaybackParameters value) {
        // An adopted renderer clock gets the parameters first, and the value it reports back is
        // what the standalone clock stores, so both clocks agree on what the renderer accepted.
        MediaClock rendererClock = (MediaClock) this.clock;
        if (rendererClock != null) {
            rendererClock.setPlaybackParameters(value);
            value = ((MediaClock) this.clock).getPlaybackParameters();
        }
        ((StandaloneMediaClock) this.context).setPlaybackParameters(value);
    }

    @Override
    public final long getPositionUs() {
        // When the flag is true, which the player constructor sets, the position comes from the
        // standalone clock. Otherwise an adopted renderer clock must exist, and getClass() makes a
        // missing one fail with NullPointerException.
        if (this.receiverRegistered) {
            return ((StandaloneMediaClock) this.context).getPositionUs();
        }
        MediaClock value = (MediaClock) this.clock;
        value.getClass();
        return value.getPositionUs();
    }

    /**
     * With the flag set it reports false, still touching the standalone clock. Otherwise it defers
     * to the Renderer stored by enableRenderer.
     */
    public final boolean isEnded() {
        if (this.receiverRegistered) {
            ((StandaloneMediaClock) this.context).getClass();
            return false;
        }
        Renderer value = (Renderer) this.pendingWork;
        value.getClass();
        return value.isEnded();
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        // Prefers the adopted renderer clock and falls back to the standalone clock when none has
        // been adopted.
        MediaClock value = (MediaClock) this.clock;
        if (value != null) {
            return value.getPlaybackParameters();
        }
        return ((StandaloneMediaClock) this.context).getPlaybackParameters();
    }

    /**
     * Capture form: the flag starts false, and the receiver is a FeedReceiver built around this
     * object.
     */
    public HistoryClock(final CaptureActivity activity, final Runnable clockSource) {
        super();
        this.receiverRegistered = false;
        this.context = activity;
        this.clock = clockSource;
        this.receiver = new FeedReceiver(2, this);
        this.pendingWork = new Handler();
    }

    /**
     * Playback form: clock and pendingWork stay null until enableRenderer runs, and the flag is
     * true.
     */
    public HistoryClock(final Object player, final Clock displayParams) {
        super();
        this.receiver = player;
        this.context = new StandaloneMediaClock(displayParams);
        this.receiverRegistered = true;
    }

    /**
     * Delegates to the history constructor and then stores singleMode in the flag, which
     * loadHistory reads as a request for one result.
     */
    public HistoryClock(final Context context, final ClipExtListener listener, final boolean singleMode) {
        this(context, listener);
        this.receiverRegistered = singleMode;
    }

    public HistoryClock(final Context context, final ClipExtListener listener) {
        super();
        this.context = context;
        // Bookmark storage used by the logged-out branch of loadHistory.
        this.receiver = new ZexyDatabaseHelper(context, 1);
        this.clock = listener;
    }

    /** Adds two placeholder products to hall ("01") and resort ("02") entries. */
    public static void addDefaultProducts(HistoryListDto historyListDto) {
        // Blank codes and any other codes leave the entry unchanged. A match appends the items
        // after any existing products, creating the list first when it is null.
        if (MiscUtils.isNotBlank(historyListDto.clientGyoshuCd) && (historyListDto.clientGyoshuCd.equals("01") || historyListDto.clientGyoshuCd.equals("02"))) {
            int index;
            if (historyListDto.productHistoryDto == null) {
                historyListDto.productHistoryDto = new ArrayList<ProductHistoryDto>();
            }
            for (index = 0; index < 2; ++index) {
                historyListDto.productHistoryDto.add(new ProductHistoryDto(0));
            }
        }
    }

    /**
     * Clears every pending callback and message on the Handler. The receiver is unregistered at
     * most once, because the flag is cleared right after unregistering.
     */
    public final void release() {
        ((Handler) this.pendingWork).removeCallbacksAndMessages(null);
        if (this.receiverRegistered) {
            ((CaptureActivity) this.context).unregisterReceiver((FeedReceiver)this.receiver);
            this.receiverRegistered = false;
        }
    }

    /**
     * gyoshuCds filters either the server request or the bookmark query. With no arguments, or a
     * blank first one, the server request uses the default set of codes instead.
     */
    public final void loadHistory(final String... gyoshuCds) {
        ClipExtListener listener = (ClipExtListener) this.clock;
        Context context = (Context) this.context;
        // Logged-in users get server data. Everyone else gets results built from local bookmarks.
        if(AppUtils.isLoggedIn(context)) {
            // A request still stored from an earlier call is cancelled before the new one replaces
            // it.
            if(((HttpRequest) this.pendingWork) != null) {
                ((HttpRequest) this.pendingWork).cancel();
            }

            // Result count: "1" when the flag is set, otherwise "10" in limited mode and "30" in
            // normal mode.
            String count = this.receiverRegistered ? "1" : (this.limitedMode ? "10" : "30");
            EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
            RequestParams params = ApiClient.newParams();
            params.add(preference.token, "token");
            params.add("0", "extClipMode");
            params.add(count, "count");
            params.add(String.valueOf(1), "start");
            params.add("1", "currentDate");
            ArrayList entries = params.items;
            // Explicit codes are used only when the first is non-blank, and later blank codes are
            // skipped. So ("01", "", "05") sends 01 and 05, while ("", "05") falls back to the
            // default four.
            if(gyoshuCds.length > 0 && MiscUtils.isNotBlank(gyoshuCds[0])) {
                int length = gyoshuCds.length;
                int index;
                for(index = 0; index < length; ++index) {
                    String gyoshuCd = gyoshuCds[index];
                    if(MiscUtils.isNotBlank(gyoshuCd)) {
                        ParamUtils.addParam("gyoshuCd", gyoshuCd, entries);
                    }
                }
            }
            else {
                entries.add(new QueryParam("gyoshuCd", "01"));
                entries.add(new QueryParam("gyoshuCd", "02"));
                entries.add(new QueryParam("gyoshuCd", "05"));
                entries.add(new QueryParam("gyoshuCd", "08"));
            }

            // The listener's onFinish runs before the request is sent. The returned request is
            // kept in pendingWork so that a later call can cancel it.
            listener.onFinish();
            this.pendingWork = ApiRequests.listClientClip(context, new HistoryResultCallback(12, this, context), entries);
        }
        else {
            // With no listener, nothing would receive local results, so the database is not
            // queried.
            if(listener == null) {
                return;
            }

            boolean needsClientImage = true;
            boolean needsProductImage = true;
            String clientCd = null;
            // Bookmarks are grouped into entries by clientCd. Only consecutive rows with the same
            // clientCd merge, so the entry order follows the query order.
            ArrayList bookmarks = ((ZexyDatabaseHelper) this.receiver).listByCategory(gyoshuCds);
            ArrayList historyList = new ArrayList<HistoryListDto>();
            if(bookmarks.size() != 0) {
                HistoryListDto current = null;
                for (BookmarkDto bookmark : (ArrayList<BookmarkDto>) bookmarks) {
                    // A change of clientCd closes the current entry: it gets the default products
                    // and joins the list, and both image flags reset for the next client. Rows A,
                    // A, B yield two entries.
                    if(clientCd == null || bookmark.clientCd.equals(clientCd)) {
                    }
                    else {
                        addDefaultProducts(current);
                        historyList.add(current);
                        current = null;
                        needsClientImage = true;
                        needsProductImage = true;
                    }

                    clientCd = bookmark.clientCd;
                    // Only rows with a product or salon code add a product. A row with neither
                    // still fills the entry's client fields below.
                    if(MiscUtils.isNotBlank(bookmark.productCd) || MiscUtils.isNotBlank(bookmark.salonCd)) {
                        ProductHistoryDto product = new ProductHistoryDto();
                        product.clientGyoshuCd = bookmark.clientGyoshuCd;
                        product.clientHanCd = bookmark.clientHanCd;
                        product.clientTodofukenCd = bookmark.clientTodofukenCd;
                        product.productCd = bookmark.productCd;
                        product.productNm = bookmark.productNm;
                        product.productType = bookmark.productType;
                        product.productImageUrl = bookmark.productImageUrl;
                        product.clientCd = bookmark.clientCd;
                        product.salonCd = bookmark.salonCd;
                        product.newApi = bookmark.newApi;
                        product.subId = bookmark.subId;
                        product.clientNm = bookmark.clientNm;
                        if(current == null) {
                            current = new HistoryListDto();
                        }

                        if(current.productHistoryDto == null) {
                            current.productHistoryDto = new ArrayList<ProductHistoryDto>();
                        }

                        // Until a client image is found, the first product with a non-blank image
                        // and a type other than "1" supplies the entry image, at most once per
                        // entry.
                        if(needsClientImage && needsProductImage && (!bookmark.productType.equals("1")) && MiscUtils.isNotBlank(bookmark.productImageUrl)) {
                            current.clientImageUrl = bookmark.productImageUrl;
                            needsProductImage = false;
                        }

                        current.productHistoryDto.add(product);
                    }

                    if(current == null) {
                        current = new HistoryListDto();
                    }

                    current.clientCd = bookmark.clientCd;
                    current.clientGyoshuCd = bookmark.clientGyoshuCd;
                    current.clientHanCd = bookmark.clientHanCd;
                    current.clientTodofukenCd = bookmark.clientTodofukenCd;
                    current.clientNm = bookmark.clientNm;
                    current.clientType = bookmark.clientType;
                    // The first non-blank client image on a row replaces any product image chosen
                    // above and stops further image changes for this entry.
                    if(!needsClientImage || !MiscUtils.isNotBlank(bookmark.clientImageUrl)) {
                        continue;
                    }

                    current.clientImageUrl = bookmark.clientImageUrl;
                    needsClientImage = false;
                    
                }

                // The last group is closed here, because only a change of client closes one inside
                // the loop.
                addDefaultProducts(current);
                historyList.add(current);
            }

            // The listener receives the entries with their count as the total. An empty query
            // gives an empty list and 0.
            listener.onResults(historyList, historyList.size());
        }
    }
    
    /**
     * Adopts the renderer's own clock if it has one. A renderer without a clock, or with the clock
     * already adopted, changes nothing.
     */
    public final void enableRenderer(Renderer renderer) {
        try {
            MediaClock value = renderer.getMediaClock();
            if(value != null) {
                MediaClock currentClock = (MediaClock) this.clock;
                if(value != currentClock) {
                    if(currentClock != null) {
                        // A second, different renderer clock is rejected with an
                        // ExoPlaybackException while the first one is still held.
                        throw ExoPlaybackException.createForUnexpected(new IllegalStateException("Multiple renderer media clocks enabled."), 1000);
                    }

                    this.clock = value;
                    // The new clock takes over the holder's current parameters.
                    this.pendingWork = renderer;
                    value.setPlaybackParameters(((StandaloneMediaClock) this.context).getPlaybackParameters());
                }
            }
        }
        catch (Throwable e) {
            // ExoPlaybackException is a checked exception and this method declares none, so
            // sneakyThrow rethrows it unchanged.
            throw sneakyThrow(e);
        }

    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
