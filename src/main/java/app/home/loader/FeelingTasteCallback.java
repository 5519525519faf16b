/*
 * Turns a feeling-taste response into home feed items on the shared HomeWeddingDataHolder, then
 * asks the holder to publish. Each callback decrements the holder's pending request count before
 * publishing, so publish builds the feed only once every request has reported in. Results build up
 * in holder.feelingTastes across responses, and each success rebuilds the whole item list from
 * that combined list. onError and onStart2 both mark the feeling-taste request as failed.
 */
package app.home.loader;

import app.util2.AppUtils;

import app.interceptor.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.home.HomeClientDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.dto.home.HomeFeelingTasteDto;
import net.Zenrorex.dto.ws.FeelingTasteResults;
import net.Zenrorex.dto.ws.feed.FeelingTaste;
import net.Zenrorex.dto.ws.search.client.Client;
import net.Zenrorex.dto.ws.search.client.HallInfo;

public final class FeelingTasteCallback implements RequestCallback {

    public final HomeWeddingDataHolder mHolder;

    public FeelingTasteCallback(HomeWeddingDataHolder holder) {
        mHolder = holder;
    }

    @Override
    public final void onSuccess(Object o) {
        FeelingTasteResults response = (FeelingTasteResults) o;
        HomeWeddingDataHolder holder = mHolder;
        // The count is decremented even for an empty response, so it still reaches zero and
        // publish can go ahead.
        holder.mRequestCount--;

        // A missing or empty list leaves mFeelingItem as it was, but publish still runs below.
        if (response != null && response.feelingTasteList != null && !AppUtils.isCollectionEmpty(response.feelingTasteList.feelingTastes)) {
            holder.feelingTastes.addAll(response.feelingTasteList.feelingTastes);

            ArrayList<HomeFeelingTasteDto> data = new ArrayList<>();

            // This walks the combined list, not just this response, so entries from earlier
            // responses are rebuilt as well.
            for (FeelingTaste f : (ArrayList<FeelingTaste>) holder.feelingTastes) {
                if (AppUtils.isCollectionEmpty(f.clientList.client)) {
                    continue;
                }

                HomeFeelingTasteDto feelingTasteDto = new HomeFeelingTasteDto();
                List<Client> clients = f.clientList.client;
                // Only clients whose keisaiOchiFlg is exactly the string "false" are kept; a null
                // or any other value drops the client.
                ArrayList<HomeClientDto> sliderList = new ArrayList<>();
                //掲載落ちしている業者を省くためにループで1件ずつ入れていく
                for (Client client : clients) {
                    //掲載落ちしていなければ.
                    if ("false".equals(client.keisaiOchiFlg)) {
                        HomeClientDto clientDto = new HomeClientDto();
                        clientDto.clientCd = client.clientCd;
                        clientDto.clientName = client.clientNm;

                        HallInfo hallInfo = client.hallInfo;
                        clientDto.reportPlusFlg = hallInfo.reportPlusFlg;
                        clientDto.clientImageUrl = hallInfo.mainImageUrl;
                        clientDto.clientAccessStation = hallInfo.accessStation;
                        clientDto.gyoshuCd = hallInfo.gyoshuCd;
                        clientDto.clientAreaNm = hallInfo.areaNm;
                        clientDto.isFairAvailable = AppUtils.isFairAvailable(client);
                        sliderList.add(clientDto);

                    }
                }

                // A theme whose clients were all dropped yields no item. For example, two clients
                // both flagged "true" leave an empty slider, and the theme is left out.
                if (!AppUtils.isCollectionEmpty(sliderList)) {
                    feelingTasteDto.type = HomeDto.HOME_ITEM_TYPE.FEELING_TASTE;
                    feelingTasteDto.title = f.title;
                    feelingTasteDto.feelingWordLogCd = f.feelingWordLogCd;
                    feelingTasteDto.mSliderDtoList = sliderList;
                    data.add(feelingTasteDto);
                }
            }
            holder.mFeelingItem = data;
        }
        HomeWeddingDataHolder.publish(holder);
    }

    @Override
    public final void onError(int resultCode) {
        HomeWeddingDataHolder holder = mHolder;
        holder.mRequestCount--;
        holder.mFeelingTasteFailed = true;
        HomeWeddingDataHolder.publish(holder);
    }

    @Override
    public final void onStart2() {
        HomeWeddingDataHolder holder = mHolder;
        holder.mRequestCount--;
        holder.mFeelingTasteFailed = true;
        HomeWeddingDataHolder.publish(holder);
    }

}
