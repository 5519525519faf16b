/*
 * Builds the recommendation slider on the shared HomeWeddingDataHolder from a recommend response,
 * then asks the holder to publish. Every outcome decrements mRequestCount once. onError and
 * onStart2 also set mRecommendFailed, so publish can clear the feed when the feeling-taste request
 * has failed as well.
 */
package app.home.loader;

import app.util2.AppUtils;

import app.interceptor.RequestCallback;

import java.util.ArrayList;

import net.Zenrorex.dto.home.HomeClientDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.dto.ws.RecommendHallClientResults;
import net.Zenrorex.dto.ws.recommend.hallClient.Client;
import net.Zenrorex.dto.ws.recommend.hallClient.HallInfo;
import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecom;

public final class RecommendCallback implements RequestCallback {

    public final HomeWeddingDataHolder mHolder;

    public RecommendCallback(HomeWeddingDataHolder holder) {
        mHolder = holder;
    }

    @Override
    public final void onSuccess(Object o) {
        RecommendHallClientResults response = (RecommendHallClientResults) o;
        HomeWeddingDataHolder holder = mHolder;
        holder.mRequestCount--;

        // A null response keeps the previous mRecommendItem.
        if (response != null) {
            HomeDto homeDto = new HomeDto();
            ArrayList<HomeClientDto> clientDtoList = new ArrayList<>();

            // Without a recommendation list, the new HomeDto gets no type or slider list set here,
            // yet it still replaces the stored item.
            if (response.personalizedRecomList != null && !AppUtils.isCollectionEmpty(response.personalizedRecomList.personalizedRecom)) {
                // Only the first personalized recommendation is used; any others are ignored.
                PersonalizedRecom p = response.personalizedRecomList.personalizedRecom.get(0);
                if (p.clientList != null && !AppUtils.isCollectionEmpty(p.clientList.client)) {

                    // 最大10件
                    for (Client client : p.clientList.client) {
                        // The size is checked before adding, so at most 10 clients are kept, and
                        // an eleventh client ends the loop.
                        if (clientDtoList.size() == 10) {
                            break;
                        }

                        HomeClientDto clientDto = new HomeClientDto();
                        clientDto.clientCd = client.clientCd;
                        clientDto.clientName = client.clientNm;

                        HallInfo h = client.hallInfo;
                        clientDto.clientImageUrl = h.mainImageUrl;
                        clientDto.clientAccessStation = h.accessStation;
                        clientDto.gyoshuCd = h.gyoshuCd;
                        clientDto.clientAreaNm = h.areaNm;

                        clientDtoList.add(clientDto);
                    }
                }
                homeDto.type = HomeDto.HOME_ITEM_TYPE.RECOMMEND;
                homeDto.mSliderDtoList = clientDtoList;
            }
            holder.mRecommendItem = homeDto;
        }
        HomeWeddingDataHolder.publish(holder);
    }

    @Override
    public final void onError(int resultCode) {
        HomeWeddingDataHolder holder = mHolder;
        holder.mRequestCount--;
        holder.mRecommendFailed = true;
        HomeWeddingDataHolder.publish(holder);
    }

    @Override
    public final void onStart2() {
        HomeWeddingDataHolder holder = mHolder;
        holder.mRequestCount--;
        holder.mRecommendFailed = true;
        HomeWeddingDataHolder.publish(holder);
    }

}
