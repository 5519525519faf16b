/*
 * Turns a fair feed list into ready-to-display items once, in the constructor, and then serves
 * them by position. Each FairFeed becomes one FairFeedItemDto in the same order, so an adapter
 * position maps straight to a list index. A default background drawable is loaded at the same time
 * and handed out through its getter.
 */
package net.Zenrorex.dto.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util2.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.ws.feed.FairFeed;
import net.Zenrorex.dto.ws.feed.FairFeedList;

public class FairFeedDto {
    /**
     * フィードデータを保持
     */
    private FairFeedList mFairFeedList;
    /**
     * フィードのデータから表示用のデータを作成して保持
     */
    private List<FairFeedItemDto> mFairFeedItemDtoList;
    /**
     * デフォルト背景画像
     */
    private Drawable mBackgroundDrawable;

    /**
     * コンストラクタ
     * @param context     {@link Context}
     * @param fairFeedList {@link FairFeedList}
     */
    public FairFeedDto(final Context context, final FairFeedList fairFeedList) {
        // フィードデータ保持
        mFairFeedList = fairFeedList;
        // 表示用のデータを生成して保持
        mFairFeedItemDtoList = new ArrayList<>();
        // The list's fairFeed collection must not be null, or the loop throws; an empty collection
        // just gives zero items.
        for(final FairFeed fairFeed : mFairFeedList.fairFeed) {
            mFairFeedItemDtoList.add(new FairFeedItemDto(context, fairFeed));
        }
        // デフォ背景画像取得
        mBackgroundDrawable = CommonUtil.getDrawableOrNull(context, R.drawable.feed_top_item_shimidashi_background);
    }

    /**
     * 背景画像取得
     * @return {@link Drawable}
     */
    public final Drawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    /**
     * インデックス位置のデータを取得
     * @param index インデックス
     * @return {@link FairFeedItemDto} データがない場合はnull
     */
    public final FairFeedItemDto getFairFeedItemDto(final int index) {
        // Out-of-range positions return null instead of throwing; e.g. with 3 items, index 3 or -1
        // gives null and index 2 gives the last item.
        if (0 > index || mFairFeedItemDtoList.size() <= index) {
            return null;
        }
        return mFairFeedItemDtoList.get(index);
    }

    /**
     * 掲載データ数を取得
     * @return 取得量
     */
    public final int getItemCount() {
        return mFairFeedItemDtoList.size();
    }
}
