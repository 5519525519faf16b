/*
 * Single-method callback that receives one ClientFreeWordRecommendDto.
 */
package app.hall.ui;

import net.Zenrorex.dto.hall.ClientFreeWordRecommendDto;

public interface ClientFreeWordRecommendListener {
    void onRecommend(final ClientFreeWordRecommendDto recommendDto);
}
