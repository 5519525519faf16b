/*
 * Picks one of two tracked-link descriptions, based on the id of the tapped view in a review list
 * item. It first sets the shared prop3 and prop4 values and the link flag that both cases use.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.R;
import net.Zenrorex.sc.TrackingHelper;

public class ReviewPhotoPostLink extends TrackLinkInfo {

    private static final String PHOTO_POST_NAME = "おすすめクチコミ - クチコミ写真染み出し";
    private static final String VIEW_ALL_PHOTOS_NAME = "おすすめクチコミ - 投稿写真をもっと見る";


    public ReviewPhotoPostLink(int resId, final String hanCd) {
        prop3 = "wedding";
        prop4 = TrackingHelper.getHanCdParam(hanCd);
        isTrackLink = true;

        // Photo slots 1 to 4 map to id 30316 and the photo-peek name, and slot 5 maps to id 30317
        // and the see-more name. Any other resource id matches no case, so id, prop1 and linkName
        // are not assigned here.
        switch (resId) {
            case R.id.hall_client_kuchikomilist_item_photo_1:
            case R.id.hall_client_kuchikomilist_item_photo_2:
            case R.id.hall_client_kuchikomilist_item_photo_3:
            case R.id.hall_client_kuchikomilist_item_photo_4:
                // おすすめクチコミ - クチコミ写真染み出し
                id = 30316;
                prop1 = "zexy:android:" + PHOTO_POST_NAME;
                linkName = PHOTO_POST_NAME;
                break;
            case R.id.hall_client_kuchikomilist_item_photo_5:
                // おすすめクチコミ - 投稿写真をもっと見る
                id = 30317;
                prop1 = "zexy:android:" + VIEW_ALL_PHOTOS_NAME;
                linkName = VIEW_ALL_PHOTOS_NAME;
                break;
        }
    }

}
