/*
 * Receives the outcome of one of two clip web requests and routes it to listeners kept on a shared
 * holder object. The kind fixed at construction picks the path: kind 0 handles a clip deletion
 * result and reports through the TaggedDelegate cast from holder.x, while any other kind handles a
 * client clip list and reports through the ItemListener cast from holder.d. Every success saves
 * the returned token first and then checks the response error. A token error goes through the same
 * listener method as a failed request, with code 101. Each deletion outcome nulls holder.z and
 * each list outcome nulls holder.y, with or without a listener.
 */
package app.clip;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch5.TaggedDelegate;
import app.interceptor.RequestCallback;
import app.tracking.listener.ItemListener;
import app.util2.AppUtils;

import com.google.android.gms.internal.measurement.ClipAndCellHolder;

import java.util.ArrayList;
import java.util.Iterator;

import net.Zenrorex.activity.clip.fragment.ClipHallFragment;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults;
import net.Zenrorex.dto.ws.MemberClipExtDeleteResults;
import net.Zenrorex.dto.ws.client.ResortHeader;
import net.Zenrorex.dto.ws.member.catalogClip.ClientInfo;
import net.Zenrorex.dto.ws.member.catalogClip.HallHeader;
import net.Zenrorex.dto.ws.member.clip.ext.clientClip.ExtClientClip;
import net.Zenrorex.dto.ws.member.clip.ext.clientClip.ExtClientClipList;
import net.Zenrorex.dto.ws.member.clip.ext.clientClip.ExtClip;

public final class ClipResultCallback implements RequestCallback {
    /**
     * Shared holder that carries this callback's inputs: a Context cast from holder.a, a
     * TaggedDelegate from holder.x and an ItemListener from holder.d. Its z and y slots are set to
     * null as requests end.
     */
    public final ClipAndCellHolder owner;
    /**
     * 0 selects the deletion path. In onError and onSuccess every other value takes the default
     * branch, which is the client clip list path.
     */
    public final int kind;

    public ClipResultCallback(ClipAndCellHolder owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    private void noOp() {}

    @Override
    public void onStart2() {
        ClipAndCellHolder holder;
        TaggedDelegate delegate;
        // Only kind 0 reacts to the start callback: it hides the fragment's progress indicator and
        // nulls holder.z. Other kinds do nothing here, so holder.y is left as it is.
        switch (this.kind) {
            case 0: {
                holder = this.owner;
                delegate = (TaggedDelegate) holder.x;
                if (delegate != null) {
                    ((ClipHallFragment) delegate.target).showProgress(false);
                }
                holder.z = null;
                break;
            }
        }
    }

    /**
     * Passes the request's error code straight to the listener for this kind. The holder slot is
     * nulled even when no listener is set, so it is cleared on every failure.
     */
    @Override
    public void onError(int errorCode) {
        switch (this.kind) {
            case 0: {
                ClipAndCellHolder holder = this.owner;
                TaggedDelegate delegate = (TaggedDelegate) holder.x;
                if (delegate != null) {
                    delegate.onHallClipResult(errorCode);
                }
                holder.z = null;
                break;
            }
            default: {
                ClipAndCellHolder holder = this.owner;
                ItemListener listener = (ItemListener) holder.d;
                if (listener != null) {
                    listener.onIndexChanged(errorCode);
                }
                holder.y = null;
            }
        }
    }

    /**
     * The cast depends on kind: kind 0 expects MemberClipExtDeleteResults and other kinds expect
     * MemberClipExtClientClipResults, so pairing a kind with the other result type throws
     * ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0: {
                MemberClipExtDeleteResults memberClipExtDeleteResults = (MemberClipExtDeleteResults) result;
                ClipAndCellHolder holder = this.owner;
                Context context = (Context) holder.a;
                TaggedDelegate phoneDeleteOkOnClickListener = (TaggedDelegate) holder.x;
                // The token is saved before the error check, so a token in the response is stored
                // even when the response turns out to carry a token error.
                AppUtils.saveToken(context, memberClipExtDeleteResults.token);
                Context holderContext = (Context) holder.a;
                // A token error is reported as code 101 through onHallClipResult, the method
                // onError uses, and the removal callback is not made.
                boolean tokenError = AppUtils.clearSessionOnTokenError(holderContext, memberClipExtDeleteResults.error);
                if (tokenError) {
                    if (phoneDeleteOkOnClickListener != null) {
                        phoneDeleteOkOnClickListener.onHallClipResult(101);
                    }
                    holder.z = null;
                    break;
                }
                // Runs only for a deletion without a token error, and before the listener hears of
                // the removal.
                AppUtils.stampPrefF(holderContext);
                if (phoneDeleteOkOnClickListener != null) {
                    phoneDeleteOkOnClickListener.onHallClipRemoved();
                }
                holder.z = null;
                break;
            }
            default: {
                MemberClipExtClientClipResults memberClipExtClientClipResults = (MemberClipExtClientClipResults) result;
                ClipAndCellHolder holder = this.owner;
                Context context = (Context) holder.a;
                ItemListener phoneDeleteOkOnClickListener = (ItemListener) holder.d;
                AppUtils.saveToken(context, memberClipExtClientClipResults.token);
                // Same token handling as the deletion path: save first, and on a token error
                // report 101 through onIndexChanged instead of building any list.
                boolean tokenError = AppUtils.clearSessionOnTokenError(context, memberClipExtClientClipResults.error);
                if (tokenError) {
                    if (phoneDeleteOkOnClickListener != null) {
                        phoneDeleteOkOnClickListener.onIndexChanged(101);
                    }
                    holder.y = null;
                } else {
                    // Without a listener the response is not converted at all, yet holder.y is
                    // still nulled below.
                    if (phoneDeleteOkOnClickListener != null) {
                        Iterator iterator;
                        ArrayList<HistoryListDto> historyList = new ArrayList<HistoryListDto>();
                        ExtClientClipList extClientClipList = memberClipExtClientClipResults.extClientClipList;
                        // A missing or empty extClientClip list leaves the iterator null, so the
                        // loop is skipped and the listener still receives an empty list together
                        // with resultsAvailable.
                        if (extClientClipList != null && !app.util3.AppUtils.isNullOrEmpty(extClientClipList.extClientClip)) {
                            iterator = memberClipExtClientClipResults.extClientClipList.extClientClip.iterator();
                        } else {
                            iterator = null;
                        }
                        while (iterator != null && iterator.hasNext()) {
                            ExtClientClip extClientClip = (ExtClientClip) iterator.next();
                            // Only entries whose gyoshuCd is "01" or "02" become list items. For
                            // codes "01", "05", "02" the listener gets two entries, in response
                            // order.
                            if (!"01".equals(extClientClip.gyoshuCd) && !"02".equals(extClientClip.gyoshuCd)) continue;
                            // The response-level currentDate is copied into every product built
                            // from this entry.
                            String currentDate = memberClipExtClientClipResults.currentDate;
                            HistoryListDto historyListDto = new HistoryListDto();
                            historyListDto.extClipId = extClientClip.extClipId;
                            historyListDto.clientCd = extClientClip.clientCd;
                            historyListDto.clientGyoshuCd = extClientClip.gyoshuCd;
                            // The two area codes come only from the hall header of a "01" entry. A
                            // "02" entry keeps them unset, and its products copy those unset
                            // values below.
                            if ("01".equals(historyListDto.clientGyoshuCd)) {
                                ClientInfo clientInfo = extClientClip.clientInfo;
                                if (clientInfo != null) {
                                    HallHeader hallHeader = clientInfo.hallHeader;
                                    if (hallHeader != null) {
                                        historyListDto.clientHanCd = hallHeader.hanCd;
                                        historyListDto.clientTodofukenCd = hallHeader.todofukenCd;
                                    }
                                }
                            }
                            historyListDto.clientNm = extClientClip.clientNm;
                            // Every entry built from this server response gets client type "1".
                            historyListDto.clientType = "1";
                            // Picks the main image of the header that matches the code: hallHeader
                            // for "01", resortHeader for "02". A missing clientInfo or header
                            // yields null.
                            String string = extClientClip.clientInfo != null ? ("01".equals(extClientClip.gyoshuCd) ? (((HallHeader)extClientClip.clientInfo.hallHeader) != null ? ((HallHeader)extClientClip.clientInfo.hallHeader).mainImageUrl : null) : ("02".equals(extClientClip.gyoshuCd) ? (((ResortHeader)((ClientInfo)extClientClip.clientInfo).resortHeader) != null ? extClientClip.clientInfo.resortHeader.mainImageUrl : null) : null)) : null;
                            historyListDto.clientImageUrl = string;
                            // A fresh list is created for each entry, so an entry with no clips
                            // still has an empty, non-null product list.
                            historyListDto.productHistoryDto = new ArrayList<ProductHistoryDto>();
                            Iterator extClipIterator = extClientClip.extClipList != null && !app.util3.AppUtils.isNullOrEmpty(extClientClip.extClipList.extClip) ? extClientClip.extClipList.extClip.iterator() : null;
                            while (extClipIterator != null && extClipIterator.hasNext()) {
                                ExtClip extClip = (ExtClip)extClipIterator.next();
                                ProductHistoryDto productHistoryDto = new ProductHistoryDto();
                                // Each product copies the entry's client fields, so these reads
                                // must stay after the entry fields are filled above.
                                productHistoryDto.clientGyoshuCd = historyListDto.clientGyoshuCd;
                                productHistoryDto.clientHanCd = historyListDto.clientHanCd;
                                productHistoryDto.clientTodofukenCd = historyListDto.clientTodofukenCd;
                                productHistoryDto.clientCd = historyListDto.clientCd;
                                productHistoryDto.clientNm = historyListDto.clientNm;
                                productHistoryDto.extClipId = extClip.extClipId;
                                productHistoryDto.productCd = extClip.productCd;
                                productHistoryDto.productNm = extClip.shohinNm;
                                // productType is "1" only when productTypeCd equals this constant,
                                // and null for any other value.
                                productHistoryDto.productType = "000000000084".equals(extClip.productTypeCd) ? "1" : null;
                                // Fair details, including fairOnFlag = true, are set only when the
                                // clip has a fair. A clip without one keeps only the identifiers
                                // above and the three values set below.
                                if (extClip.fair != null) {
                                    productHistoryDto.productImageUrl = AppUtils.toLargeThumbnailUrl(extClip.fair.fairImageUrl);
                                    productHistoryDto.holdDate = extClip.fair.holdDate;
                                    // Start and end times are built by plain concatenation of
                                    // hour, colon and minute, so any padding comes from the source
                                    // values. Only the display string below passes them through
                                    // stripLeadingZeroPrefix.
                                    productHistoryDto.startTime = extClip.fair.startHour + ":" + extClip.fair.startMinute;
                                    productHistoryDto.endTime = extClip.fair.endHour + ":" + extClip.fair.endMinute;
                                    productHistoryDto.hallIchioshiFlg = extClip.fair.hallIchioshiFlg;
                                    productHistoryDto.remainderCd = extClip.fair.remainderCd;
                                    productHistoryDto.realTimeYoyakuFlg = extClip.fair.realTimeYoyakuFlg;
                                    productHistoryDto.fairOnFlag = true;
                                    productHistoryDto.currentDate = currentDate;
                                    // The booking deadline is derived from the hold date and the
                                    // fair's two booking-window values, which are passed on as
                                    // they arrive.
                                    productHistoryDto.deadlineBooking = AppUtils.computeDeadlineDate(productHistoryDto.holdDate, extClip.fair.yoyakuUketsukePossibleNissuNet, extClip.fair.yoyakuUketsukeEndTimeNet);
                                    productHistoryDto.uketsukeHowKbn = extClip.fair.fairUketsukeStatus.uketsukeHowKbn;
                                    productHistoryDto.fairYoyakuUrl = extClip.fair.fairUketsukeStatus.fairYoyakuUrl;
                                    productHistoryDto.dateProduct = app.util3.AppUtils.formatDateSpan(context, extClip.fair.holdDate);
                                    productHistoryDto.timeProduct = TextUtils.join("\uff5e", new String[] { AppUtils.stripLeadingZeroPrefix(productHistoryDto.startTime), AppUtils.stripLeadingZeroPrefix(productHistoryDto.endTime) });
                                    // This call receives the whole dto, so it has to stay after
                                    // every field it might read is set above.
                                    productHistoryDto.isNearDeadline = AppUtils.isInBookingWindow(productHistoryDto);
                                    productHistoryDto.remainderResource = AppUtils.getZansekiIcon(extClip.fair.remainderCd);
                                }
                                // These three values are set on every product, with or without a
                                // fair.
                                productHistoryDto.shimidashi = false;
                                productHistoryDto.newApi = true;
                                productHistoryDto.subId = -1;
                                historyListDto.productHistoryDto.add(productHistoryDto);
                            }
                            historyList.add(historyListDto);
                        }
                        // resultsAvailable is passed on as the server sent it; it is not
                        // recomputed from the filtered list.
                        phoneDeleteOkOnClickListener.onItemsUpdated(historyList, memberClipExtClientClipResults.resultsAvailable);
                    }
                    // holder.y is nulled once the list is delivered, and also when conversion was
                    // skipped because there was no listener.
                    holder.y = null;
                }
                break;
            }
        }
    }
}
