/*
 * Builds tracking records for the hall photo detail screen. One constructor records showing the
 * screen, with hall code and photo category. The other two record the close tap as a link event,
 * and one of them also carries prop26. The photo category goes into prop14 through one of two
 * mappings, picked by isPhotoGallery.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.text.TextUtils;
import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class HallDetailGalleryDto extends TrackLinkInfo {

    private static final int ID = 22;
    private static final String NAME = "01.結婚式場:フォト詳細";
    private static final String CHANNEL = "01.結婚式場:式場詳細";
    private static final String CLOSE_BUTTON = "01.結婚式場:フォト詳細 - 閉じるタップ";

    /**
     * 表示時
     * @param hanCd
     * @param hallCode
     * @param category(prop14)
     */
    public HallDetailGalleryDto(String hanCd, String hallCode, String category, boolean isPhotoGallery) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = hanCd;
        this.prop10 = "imageGallery";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // This page-view record gets a product-view event plus event2, and hallCode goes in as the
        // product. It sets no isTrackLink, unlike the close-tap constructors.
        this.events = TrackingHelper.getParametersComma(new String[] {"prodView", "event2"});
        this.prop16 = hanCd;
        this.products = hallCode;

        // prop14 is left unset for a null or empty category, so the switch below never sees null
        // here.
        if (!TextUtils.isEmpty(category)) {
            if (isPhotoGallery) {
                this.prop14 = convertToProp14ForPhotoGallery(category);
            } else {
                this.prop14 = convertToProp14(category);
            }
        }
    }

    /**
     * 閉じるボタン
     * @param category
     * @param forCloseButton
     * @param isPhotoGallery
     */
    public HallDetailGalleryDto(String category, boolean forCloseButton, boolean isPhotoGallery) {
        // There is no null check here. When forCloseButton is false, category must not be null,
        // because a switch on a null String throws NullPointerException.
        this.id = 4705;
        this.prop1 = "zexy:android:" + CLOSE_BUTTON;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";

        // prop14 is filled only when forCloseButton is false. A true value sends the close tap
        // with no category.
        if (!forCloseButton) {
            if (isPhotoGallery) {
                this.prop14 = convertToProp14ForPhotoGallery(category);
            } else {
                this.prop14 = convertToProp14(category);
            }
        }

        this.linkName = CLOSE_BUTTON;
        this.isTrackLink = true;
    }

    /**
     * @param category
     * @param forCloseButton
     * @param isPhotoGallery
     * @param prop26
     */
    public HallDetailGalleryDto(String category, boolean forCloseButton, boolean isPhotoGallery, String prop26) {
        // Behaves the same as the two-argument close constructor, and also copies prop26 as given.
        this.id = 4705;
        this.prop1 = "zexy:android:" + CLOSE_BUTTON;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";

        if (!forCloseButton) {
            if (isPhotoGallery) {
                this.prop14 = convertToProp14ForPhotoGallery(category);
            } else {
                this.prop14 = convertToProp14(category);
            }
        }

        this.prop26 = prop26;
        this.linkName = CLOSE_BUTTON;
        this.isTrackLink = true;
    }


    /**
     * The coarse mapping puts every category-wide entry into one bucket. For example, 挙式会場すべて
     * becomes photo_category_all, while ロケーションすべて is not listed and becomes photo_product.
     */
    private String convertToProp14(String category) {
        switch (category) {
            case "すべて":
                return "photo_all";
            case "挙式会場すべて":
            case "披露パーティすべて":
            case "その他すべて":
                return "photo_category_all";
            default:
                return "photo_product";
        }
    }

    /**
     * Each category-wide entry gets its own value here, for example 料理・ケーキすべて becomes photo_dish.
     * Any unlisted text, such as a single photo's category, becomes photo_product.
     */
    private String convertToProp14ForPhotoGallery(String category) {
        switch (category) {
            case "すべて":
                return "photo_all";
            case "挙式会場すべて":
                return "photo_weddingHall";
            case "披露パーティすべて":
                return "photo_party";
            case "ロケーションすべて":
                return "photo_location";
            case "料理・ケーキすべて":
                return "photo_dish";
            case "衣装すべて":
                return "photo_dress";
            case "付帯設備すべて":
                return "photo_facility";
            case "その他すべて":
                return "photo_others";
            default:
                return "photo_product";
        }
    }
}
