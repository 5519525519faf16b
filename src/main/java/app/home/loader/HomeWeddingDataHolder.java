/*
 * Holds shared state for loading the wedding home feed. Callbacks store recommendation and
 * feeling-taste results here and call publish, which fills the fragment's feed only when
 * mRequestCount is zero or below. Each callback shown decrements that count once per outcome.
 * cancel stops the stored requests and zeroes the count, and isLoading reports whether any of them
 * is still in flight. The lightpack request is cancelled and checked only when gyoshuCode is "01".
 */
package app.home.loader;

import android.content.Context;

import app.util2.AppUtils;

import app.interceptor.HttpRequest;

import java.util.ArrayList;

import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.dto.home.HomeFeelingTasteDto;

public final class HomeWeddingDataHolder {

    public final Context mContext;
    public final HomeWeddingFragment mFragment;
    public final ArrayList feelingTastes;

    //フィーリングテイストとレコメンドの取得に失敗したかどうか.
    public boolean mFeelingTasteFailed;
    public boolean mRecommendFailed;

    //リクエストのカウント
    public int mRequestCount;

    public HomeDto mRecommendItem = new HomeDto();
    public ArrayList mFeelingItem = new ArrayList();

    public HttpRequest mProductRequest;
    public HttpRequest mHistoryRequest;
    public HttpRequest mLightpackRequest;

    public String secondCode;
    public String gyoshuCode;

    public HomeWeddingDataHolder(final Context context, final HomeWeddingFragment fragment) {
        super();
        mContext = context;
        feelingTastes = new ArrayList();
        mFragment = fragment;
    }

    /**
     * ホーム画面表示に必要なデータが揃っていたら画面表示する
     */
    public static void publish(final HomeWeddingDataHolder holder) {
        final HomeWeddingFragment fragment = holder.mFragment;

        // A count above zero means other responses are still pending; a null fragment leaves
        // nothing to fill.
        if (holder.mRequestCount > 0 || fragment == null) {
            return;
        }

        // 両方とも取得に失敗したらヘッダーを消す
        if (holder.mFeelingTasteFailed && holder.mRecommendFailed) {
            holder.clearFragment();
            return;
        }

        // The recommendation slider goes first when it has clients, followed by feeling-taste
        // items until the list holds 3 entries in total.
        ArrayList<HomeDto> data = new ArrayList<>();

        if (holder.mRecommendItem != null && !AppUtils.isCollectionEmpty(holder.mRecommendItem.mSliderDtoList)) {
            data.add(holder.mRecommendItem);
        }

        if (!AppUtils.isCollectionEmpty(holder.mFeelingItem)) {
            for (HomeFeelingTasteDto d : (ArrayList<HomeFeelingTasteDto>)holder.mFeelingItem) {
                data.add(d);
                // The cap includes the recommendation. With a recommendation and 5 themes, only 2
                // themes are shown; without it, 3 are shown.
                if (data.size() == 3) {
                    break;
                }
            }
        }

        // The feed is cleared before adding, so a repeated publish replaces the items instead of
        // appending to them.
        fragment.feedItems.clear();
        if (!AppUtils.isCollectionEmpty(data)) {
            fragment.feedItems.addAll(data);
        }

        // The list is marked loaded even when data is empty, unlike clearFragment, which marks it
        // not loaded.
        fragment.isListLoaded = true;
        fragment.viewModel.refresh();
    }

    /**
     * リクエストのキャンセル
     */
    public final void cancel() {
        if (mProductRequest != null) {
            mProductRequest.cancel();
            mProductRequest = null;
        }
        if (mHistoryRequest != null) {
            mHistoryRequest.cancel();
            mHistoryRequest = null;
        }
        if ("01".equals(gyoshuCode) && mLightpackRequest != null) {
            mLightpackRequest.cancel();
            mLightpackRequest = null;
        }
        // The count is zeroed so it no longer waits on the cancelled requests.
        mRequestCount = 0;
    }

    /**
     * ホーム画面表示に必要なデータが揃っていなかったらtrueを返す
     */
    public final boolean isLoading() {
        if ((mProductRequest != null && mProductRequest.inFlight)
                || (mHistoryRequest != null && mHistoryRequest.inFlight)) {
            return true;
        }

        if ("01".equals(gyoshuCode)
                && mLightpackRequest != null && mLightpackRequest.inFlight) {
            return true;
        }

        return false;
    }

    /**
     * Empties the feed and marks the list as not loaded; publish uses this when both the
     * feeling-taste and recommendation requests have failed.
     */
    public final void clearFragment() {
        HomeWeddingFragment fragment = mFragment;
        fragment.feedItems.clear();
        fragment.isListLoaded = false;
        fragment.viewModel.refresh();
    }

}
