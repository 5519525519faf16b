/*
 * Builds pick-up display items from a fair feed list once, in the constructor, and then hands them
 * out by position. Each FairFeed becomes one FairFeedPickUpItemDto in the same order, so a
 * position maps straight to a list index.
 */
package net.Zenrorex.dto.feed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.ws.feed.FairFeed;
import net.Zenrorex.dto.ws.feed.FairFeedList;

public class FairFeedPickUpDto {
    /**
     * フィードデータを保持
     */
    private FairFeedList mFairFeedList;
    /**
     * フィードのデータから表示用のデータを作成して保持
     */
    private List<FairFeedPickUpItemDto> mFairFeedItemDtoList;


    /**
     * コンストラクタ
     * @param context     {@link Context}
     * @param fairFeedList {@link FairFeedList}
     */
    public FairFeedPickUpDto(final Context context, final FairFeedList fairFeedList) {
        // データ保持
        mFairFeedList = fairFeedList;
        // 表示用のデータを生成して保持
        mFairFeedItemDtoList = new ArrayList<>();
        // The fairFeed collection must not be null or the loop throws; an empty collection gives
        // no items.
        for(final FairFeed fairFeed : mFairFeedList.fairFeed) {
            mFairFeedItemDtoList.add(new FairFeedPickUpItemDto(context, fairFeed));
        }
    }

    /**
     * インデックス位置のデータを取得
     * @param index インデックス
     * @return {@link FairFeedPickUpItemDto} データがない場合はnull
     */
    public final FairFeedPickUpItemDto getFairFeedPickUpItemDto(final int index) {
        // Positions outside 0 to size minus one return null, so callers must check for null
        // instead of catching an exception.
        if (0 > index || mFairFeedItemDtoList.size() <= index) {
            return null;
        }
        return mFairFeedItemDtoList.get(index);
    }

}
