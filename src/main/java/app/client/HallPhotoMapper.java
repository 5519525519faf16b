/*
 * Converts web-service photo gallery and movie entities into ClientPhotoDto objects for the hall
 * client photo screens. toGalleryDto copies the gallery fields and builds localized titles from
 * string resources according to the category code ("01", "02" or "03"). It flattens each photo
 * cassette into fixed six-slot URL and caption arrays, and writes the detail data both as one
 * formatted sentence and as a list of lines. For category "03" it shares a caller-owned map, keyed
 * by sub-category code, across calls, so repeated sub-categories get numbered titles and the call
 * order sets the numbering. toMovieDto derives the scene label, photo category and sub-category
 * from three static tables keyed by movie scene code.
 */
package app.client;

import android.content.Context;
import android.text.TextUtils;

import app.common.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.weddingClientTop.ClientMovie;
import net.Zenrorex.dto.ws.client.photo.DetailWeddingHall;
import net.Zenrorex.dto.ws.client.photo.Movie;
import net.Zenrorex.dto.ws.client.photo.PhotoCassette;
import net.Zenrorex.dto.ws.client.photo.PhotoGallery;

/**
 * 企業写真Entity to Dto 変換クラス。
 *
 */
public abstract class HallPhotoMapper {
    /**
     * フォトカテゴリ 挙式
     */
    private static final String CATEGORY_CD_PHOTO = "01";
    /**
     * フォトカテゴリ 披露宴
     */
    private static final String CATEGORY_CD_MOVIE = "02";
    /**
     * 動画シーン 挙式
     */
    private static final String SCENE_CD_GIYNN_CEREMONY = "001";
    /**
     * 動画シーン 披露宴
     */
    private static final String SCENE_CD_GIYNN_PARTY = "002";
    /**
     * 動画シーン 付帯設備
     */
    private static final String SCENE_CD_GIYNN_EQUIPMENT = "003";
    /**
     * 動画シーン 料理
     */
    private static final String SCENE_CD_GIYNN_DISH = "004";
    /**
     * 動画シーン カップルインタビュー
     */
    private static final String SCENE_CD_GIYNN_OTHER = "005";
    /**
     * 動画コード と 画像カテゴリコード の マップ。
     */
    public final static HashMap<String, String> categoryCodes = new HashMap<>();

    static {
        // Scene "001" maps to "01" and scene "002" maps to "02", the two codes toGalleryDto treats
        // as ceremony and party. Scenes "003" to "005" all map to "03", the other category, so a
        // movie from any of them lands in that category.
        categoryCodes.put(SCENE_CD_GIYNN_CEREMONY, CATEGORY_CD_PHOTO);
        categoryCodes.put(SCENE_CD_GIYNN_PARTY, CATEGORY_CD_MOVIE);
        categoryCodes.put(SCENE_CD_GIYNN_EQUIPMENT,
                "03");
        categoryCodes.put(SCENE_CD_GIYNN_DISH, "03");
        categoryCodes.put(SCENE_CD_GIYNN_OTHER, "03");
    }

    /**
     * 動画コード と その他カテゴリの サブカテゴリ の マップ。
     */
    public final static HashMap<String, String> subCategoryCodes = new HashMap<>();

    static {
        // Only the three scenes that map to category "03" have a sub-category entry, so toMovieDto
        // gives "" for scenes "001" and "002".
        subCategoryCodes.put(SCENE_CD_GIYNN_EQUIPMENT,
                "09");
        subCategoryCodes.put(SCENE_CD_GIYNN_DISH,
                "02");
        subCategoryCodes.put(SCENE_CD_GIYNN_OTHER,
                "03");
    }

    /**
     * 動画コード と シーン表示名 の マップ。
     */
    public static final HashMap<String, String> sceneLabels = new HashMap<>();

    static {
        // These labels are the format argument of the movie title resource in toMovieDto, and any
        // scene code not listed here gets "" instead.
        sceneLabels.put(SCENE_CD_GIYNN_CEREMONY, "挙式");
        sceneLabels.put(SCENE_CD_GIYNN_PARTY, "披露宴");
        sceneLabels.put(SCENE_CD_GIYNN_EQUIPMENT, "付帯設備");
        sceneLabels.put(SCENE_CD_GIYNN_DISH, "料理");
        sceneLabels.put(SCENE_CD_GIYNN_OTHER, "カップルインタビュー");
    }

    /**
     * ギャラリーのEntity → Dto 変換処理。
     *
     * @param context    コンテキスト
     * @param entity     ギャラリーEntity
     * @param photoItems サブカテゴリコードごとの写真連番情報
     * @return 出力DTO
     */
    public static ClientPhotoDto toGalleryDto(Context context,
                                              PhotoGallery entity, HashMap<String, ClientPhotoItem> photoItems) {

        // Precondition: entity, entity.photoCassetteList and entity.photoCategoryCd are
        // dereferenced without a null check, so all must be non-null. photoItems is read and
        // updated only when the category is "03", and it is mutated in place for later calls.
        ClientPhotoDto dto = new ClientPhotoDto();

        // 個別
        dto.productCd = entity.productCd;
        dto.thumbnailUrl = entity.thumbnailUrl;
        dto.mainCatch = entity.mainCatch;
        dto.mainCopy = entity.mainCopy;
        dto.photoCategoryCd = entity.photoCategoryCd;
        dto.photoCategoryNm = entity.photoCategoryNm;
        dto.shoninzuFlag = entity.shoninzuFlg;

        // セレクトボックス用タイトルなど
        if (entity.weddingHall != null) {
            dto.photoWeddingCategoryNm = entity.weddingHall.photoWeddingCategoryNm;
            dto.weddingHallNm = entity.weddingHall.weddingHallNm;
        }
        if (entity.party != null) {
            dto.receptionHallNm = entity.party.receptionHallNm;
        }
        if (entity.etc != null) {
            dto.photoSubCategoryCd = entity.etc.photoSubCategoryCd;
            dto.photoSubCategoryNm = entity.etc.photoSubCategoryNm;
        }
        // The category code alone picks which hall name feeds the titles: "01" uses the wedding
        // hall name, "02" uses the reception hall name, and "03" uses the sub-category name with a
        // running number.
        if (CATEGORY_CD_PHOTO.equals(dto.photoCategoryCd)) { // 挙式
            dto.titlePhoto = context.getString(R.string.hall_client_photo_wedding_title,
                    dto.weddingHallNm);
            dto.title = context.getString(R.string.hall_client_photo_gallery_title_wedding,
                    dto.weddingHallNm);
            dto.pulldownTitle = dto.weddingHallNm;
        } else if (CATEGORY_CD_MOVIE.equals(dto.photoCategoryCd)) { // 披露宴
            dto.titlePhoto = context.getString(R.string.hall_client_photo_party_title,
                    dto.receptionHallNm);
            dto.title = context.getString(R.string.hall_client_photo_gallery_title_party,
                    dto.receptionHallNm);
            dto.pulldownTitle = context.getString(R.string.hall_client_photo_gallery_pulldown_item_party,
                    dto.receptionHallNm);
        } else if ("03".equals(dto.photoCategoryCd)) {
            // その他写真
            ClientPhotoItem item = photoItems.get(dto.photoSubCategoryCd);
            // This is the first gallery seen for this sub-category, so its titles carry no number
            // yet and the tracking item starts at index 1.
            if (item == null) {
                item = new ClientPhotoItem();
                item.photoIndex = 1;
                dto.titlePhoto = context.getString(R.string.hall_client_photo_gallery_title_other, dto.photoSubCategoryNm);

                dto.title = context.getString(R.string.hall_client_photo_gallery_title_other, dto.photoSubCategoryNm);
                dto.pulldownTitle = context.getString(R.string.hall_client_photo_gallery_pulldown_item_other, dto.photoSubCategoryNm);

            } else {
                // A second gallery with the same sub-category has arrived, so the first DTO, still
                // held in item.photo, is retitled with suffix 1 before this one takes 2. For
                // example, with name "Chapel" the first call titles "Chapel", the second renames
                // it "Chapel1" and uses "Chapel2", and a third uses "Chapel3" without touching
                // earlier ones.
                if (item.photoIndex == 1) {
                    item.photo.titlePhoto = context.getString(R.string.hall_client_photo_gallery_title_other, dto.photoSubCategoryNm + item.photoIndex);

                    item.photo.title = context.getString(R.string.hall_client_photo_gallery_title_other, dto.photoSubCategoryNm + item.photoIndex);
                    item.photo.pulldownTitle = context.getString(R.string.hall_client_photo_gallery_pulldown_item_other, dto.photoSubCategoryNm + item.photoIndex);
                }
                item.photoIndex += 1;
                dto.titlePhoto = context.getString(R.string.hall_client_photo_gallery_title_other,
                        dto.photoSubCategoryNm + item.photoIndex);
                dto.title = context.getString(R.string.hall_client_photo_gallery_title_other,
                        dto.photoSubCategoryNm + item.photoIndex);
                dto.pulldownTitle = context.getString(R.string.hall_client_photo_gallery_pulldown_item_other, dto.photoSubCategoryNm + item.photoIndex);
            }
            // item.photo now points at the newest DTO; this matters only for the retitle above,
            // which fires only while the index is still 1, when item.photo is the first DTO.
            item.photo = dto;
            photoItems.put(dto.photoSubCategoryCd, item);
        }

        ArrayList<ClientPhotoDto.PhotoCasette> dtoList = new ArrayList<>();

        // Each web-service cassette becomes one DTO cassette, in the same order.
        for (int i = 0; i < entity.photoCassetteList.photoCassette.size(); i++) {

            ClientPhotoDto.PhotoCasette dtoCassette = new ClientPhotoDto.PhotoCasette();
            // The size 6 matches the image1 to image6 fields, and a slot stays null whenever the
            // cassette leaves that image or caption null.
            String[] photoCasetteImageUrl = new String[6];
            String[] photoCasetteImageCaption = new String[6];
            PhotoCassette cassette = entity.photoCassetteList.photoCassette.get(i);
            photoCasetteImageUrl[0] = cassette.image1Url;
            photoCasetteImageUrl[1] = cassette.image2Url;
            photoCasetteImageUrl[2] = cassette.image3Url;
            photoCasetteImageUrl[3] = cassette.image4Url;
            photoCasetteImageUrl[4] = cassette.image5Url;
            photoCasetteImageUrl[5] = cassette.image6Url;

            photoCasetteImageCaption[0] = cassette.imageCaption1;
            photoCasetteImageCaption[1] = cassette.imageCaption2;
            photoCasetteImageCaption[2] = cassette.imageCaption3;
            photoCasetteImageCaption[3] = cassette.imageCaption4;
            photoCasetteImageCaption[4] = cassette.imageCaption5;
            photoCasetteImageCaption[5] = cassette.imageCaption6;

            dtoCassette.cassetteType = cassette.cassetteType;
            dtoCassette.cassetteDetailTitle = cassette.cassetteDetailTitle;
            dtoCassette.cassetteDetailExplain = cassette.cassetteDetailExplain;
            dtoCassette.photoCasetteImageUrl = photoCasetteImageUrl;
            dtoCassette.photoCasetteImageCaption = photoCasetteImageCaption;
            dtoList.add(dtoCassette);
        }
        dto.photoCasetteList = dtoList;

        // The single-sentence detail text is chosen by category. For "01" it is always set, even
        // when no wedding hall detail exists.
        if (entity.photoCategoryCd.equals(CATEGORY_CD_PHOTO)) { // カテゴリが挙式の場合
            // 詳細情報(一文)
            if (entity.detailInfo != null && entity.detailInfo.detailWeddingHall != null) {
                DetailWeddingHall detailWeddingHall = entity.detailInfo.detailWeddingHall;
                dto.detailInfo = context.
                        getString(R.string.hall_client_photo_gallery_detail_wedding_new_deign,
                                detailWeddingHall.weddingStyle, detailWeddingHall.capacityNinzu);
            } else {
                // With no wedding hall detail, the same style of sentence is produced with both
                // arguments empty, so the field is never left unset for category "01".
                dto.detailInfo = context.
                        getString(R.string.hall_client_photo_gallery_detail_wedding, "", "");
            }

        } else if (entity.detailInfo != null) { // カテゴリが挙式以外の場合
            // Party detail needs both category "02" and a detailParty block; otherwise the "03"
            // branch is tried, and for any other code detailInfo is left unset.
            if (entity.photoCategoryCd.equals(CATEGORY_CD_MOVIE) && entity.detailInfo.detailParty != null) { // カテゴリが披露宴の場合

                // These builders stay empty when there is no buffet or other data, so the party
                // format still gets three arguments and simply shows nothing for them.
                StringBuilder buffetElement = new StringBuilder();
                StringBuilder otherElement = new StringBuilder();

                // 着席
                String capacityNinzuSeatMin = "";
                String capacityNinzuSeatMax = "";
                String seat = entity.detailInfo.detailParty.capacityNinzuSeatMin;
                // Each bound is wrapped in the people-count format only when it is not blank. The
                // seat element is built even when both bounds are blank, so the seat part is
                // always present.
                if (MiscUtils.isNotBlank(seat)) {
                    capacityNinzuSeatMin = context.getString(R.string.hall_client_photo_gallery_detail_item_ninzu, seat);
                }
                seat = entity.detailInfo.detailParty.capacityNinzuSeatMax;
                if (MiscUtils.isNotBlank(seat)) {
                    capacityNinzuSeatMax = context.getString(R.string.hall_client_photo_gallery_detail_item_ninzu, seat);
                }
                String seatElement = context.getString(R.string.hall_client_photo_gallery_detail_party_seat_new_design, capacityNinzuSeatMin, capacityNinzuSeatMax);

                // ビュッフェ
                boolean hasBuffet = false; // ビュッフェの表示の有無
                String capacityNinzuBuffetMin = "";
                String capacityNinzuBuffetMax = "";
                seat = entity.detailInfo.detailParty.capacityNinzuBuffetMin;
                if (MiscUtils.isNotBlank(seat)) {
                    capacityNinzuBuffetMin = context.getString(R.string.hall_client_photo_gallery_detail_item_ninzu, seat);
                    hasBuffet = true;
                }
                seat = entity.detailInfo.detailParty.capacityNinzuBuffetMax;
                if (MiscUtils.isNotBlank(seat)) {
                    capacityNinzuBuffetMax = context.getString(R.string.hall_client_photo_gallery_detail_item_ninzu, seat);
                    hasBuffet = true;
                }
                // The leading space separates the buffet part from the seat part, and it is added
                // only when at least one buffet bound exists.
                if (hasBuffet) {
                    buffetElement.append(" ").append(context.getString(R.string.hall_client_photo_gallery_detail_party_buffet_new_design, capacityNinzuBuffetMin, capacityNinzuBuffetMax));
                }

                // その他条件
                seat = entity.detailInfo.detailParty.capacityNinzuEtc;
                // The other condition appears only when its label is present and at least one of
                // its min or max is present; a label with no bounds is dropped.
                if (MiscUtils.isNotBlank(seat)) {
                    String ninzuEtcMin = "";
                    String ninzuEtcMax = "";
                    seat = entity.detailInfo.detailParty.capacityNinzuEtcMin;
                    boolean hasEtc = false; // その他条件の表示の有無
                    if (MiscUtils.isNotBlank(seat)) {
                        ninzuEtcMin = context.getString(R.string.hall_client_photo_gallery_detail_item_ninzu, seat);
                        hasEtc = true;
                    }
                    seat = entity.detailInfo.detailParty.capacityNinzuEtcMax;
                    if (MiscUtils.isNotBlank(seat)) {
                        ninzuEtcMax = context.getString(R.string.hall_client_photo_gallery_detail_item_ninzu, seat);
                        hasEtc = true;
                    }
                    if (hasEtc) {
                        otherElement.append(" ").append(context.getString(R.string.hall_client_photo_gallery_detail_party_etc_new_design, entity.detailInfo.detailParty.capacityNinzuEtc, ninzuEtcMin, ninzuEtcMax));
                    }
                }

                // The builders are passed as format arguments and rendered through their string
                // form, giving seat, buffet and other parts in that order.
                dto.detailInfo = context.getString(R.string.hall_client_photo_gallery_detail_party_new_design, seatElement, buffetElement, otherElement);
            } else if (entity.photoCategoryCd.equals("03")) { // カテゴリがその他の場合
                // For "03" the sentence is set only when the free-text column is not blank;
                // otherwise detailInfo stays unset.
                if (entity.detailInfo.detailEtc != null &&
                        MiscUtils.isNotBlank(entity.detailInfo.detailEtc.dataColumn)) {
                    dto.detailInfo = context.
                            getString(R.string.hall_client_photo_gallery_detail_other,
                                    entity.detailInfo.detailEtc.dataColumn);
                }
            }
        }


        // 詳細情報(リスト)
        if (entity.detailInfo != null) {
            // The list is created whenever detailInfo exists, so it can end up empty, for example
            // for category "03" with a blank data column.
            dto.photoDetailInfo = new ArrayList<>();
            if (CATEGORY_CD_PHOTO.equals(entity.photoCategoryCd)
                    && entity.detailInfo.detailWeddingHall != null) {
                // Capacity comes before style here, which is the reverse of the argument order in
                // the one-sentence format above.
                dto.photoDetailInfo.add(entity.detailInfo.detailWeddingHall.capacityNinzu);
                dto.photoDetailInfo.add(entity.detailInfo.detailWeddingHall.weddingStyle);
            } else if (CATEGORY_CD_MOVIE.equals(entity.photoCategoryCd)
                    && entity.detailInfo.detailParty != null) {
                // The seat line is always added for a party. With min "40" and max "80" it reads
                // the seat label, a space, 40 plus the people unit, "～", then 80 plus the unit;
                // with both blank it is just the label, a space and "～".
                StringBuilder seatInfo = new StringBuilder();
                seatInfo.append(context.getResources().getString(R.string.seat));
                seatInfo.append(" ");
                if (!TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuSeatMin)) {
                    seatInfo.append(entity.detailInfo.detailParty.capacityNinzuSeatMin);
                    seatInfo.append(context.getResources().getString(R.string.ninzu));
                }
                seatInfo.append("～");
                if (!TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuSeatMax)) {
                    seatInfo.append(entity.detailInfo.detailParty.capacityNinzuSeatMax);
                    seatInfo.append(context.getResources().getString(R.string.ninzu));
                }
                dto.photoDetailInfo.add(seatInfo.toString());

                // The buffet line is added only when at least one bound is present, and it follows
                // the same label, space, min, "～", max layout as the seat line.
                if (!TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuBuffetMin)
                        || !TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuBuffetMax)) {
                    StringBuilder buffetInfo = new StringBuilder();
                    buffetInfo.append(context.getResources().getString(R.string.buffet));
                    buffetInfo.append(" ");
                    if (!TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuBuffetMin)) {
                        buffetInfo.append(entity.detailInfo.detailParty.capacityNinzuBuffetMin);
                        buffetInfo.append(context.getResources().getString(R.string.ninzu));
                    }
                    buffetInfo.append("～");
                    if (!TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuBuffetMax)) {
                        buffetInfo.append(entity.detailInfo.detailParty.capacityNinzuBuffetMax);
                        buffetInfo.append(context.getResources().getString(R.string.ninzu));
                    }
                    dto.photoDetailInfo.add(buffetInfo.toString());
                }

                // The "～" placement depends on which bounds exist. Min "10" alone gives "10
                // people～", max "30" alone gives "～30 people", and both give "10 people～30
                // people". A label with neither bound is not added.
                if (!TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuEtc)) {
                    StringBuilder etcInfo = new StringBuilder();
                    etcInfo.append(entity.detailInfo.detailParty.capacityNinzuEtc);
                    etcInfo.append(" ");
                    boolean hasEtc = false; // その他条件の表示の有無
                    if (!TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuEtcMin)) {
                        etcInfo.append(entity.detailInfo.detailParty.capacityNinzuEtcMin);
                        etcInfo.append(context.getResources().getString(R.string.ninzu));
                        etcInfo.append("～");
                        hasEtc = true;
                    }
                    if (!TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuEtcMax)) {
                        if (TextUtils.isEmpty(entity.detailInfo.detailParty.capacityNinzuEtcMin)) {
                            etcInfo.append("～");
                        }
                        etcInfo.append(entity.detailInfo.detailParty.capacityNinzuEtcMax);
                        etcInfo.append(context.getResources().getString(R.string.ninzu));
                        hasEtc = true;
                    }
                    if (hasEtc) {
                        dto.photoDetailInfo.add(etcInfo.toString());
                    }
                }
            } else if ("03".equals(entity.photoCategoryCd)
                    && entity.detailInfo.detailEtc != null
                    && !TextUtils.isEmpty(entity.detailInfo.detailEtc.dataColumn)) {
                dto.photoDetailInfo.add(entity.detailInfo.detailEtc.dataColumn);
            }
        }

        return dto;
    }

    /**
     * 動画のEntity → Dto 変換処理。
     *
     * @param context コンテキスト
     * @param entity  動画Entity
     * @return 出力Dto
     */
    public static ClientPhotoDto toMovieDto(Context context,
                                            Movie entity) {

        // A movie becomes a DTO with a single movie-type cassette and no images. An unknown scene
        // code yields an empty label, category and sub-category instead of failing.
        ClientPhotoDto dto = new ClientPhotoDto();

        // The movie title is formatted here with the same scene label as titlePhoto below, so the
        // two always match.
        dto.clientMovie =
                new ClientMovie(
                        entity.productCd,
                        entity.accessKey,
                        entity.movieSceneCd,
                        context.getString(
                                R.string.hall_client_photo_movie_title,
                                sceneLabels.getOrDefault(entity.movieSceneCd, "")),
                        entity.mainCatch,
                        entity.thumbnailUrl);

        dto.titlePhoto = context.getString(R.string.hall_client_photo_movie_title,
                sceneLabels.getOrDefault(entity.movieSceneCd, ""));


        // Example: scene "004" gives category "03" here and sub-category "02" below, which places
        // the movie among the other photos.
        dto.photoCategoryCd = categoryCodes.getOrDefault(entity.movieSceneCd, "");
        ArrayList<ClientPhotoDto.PhotoCasette> dtoList = new ArrayList<>();

        // The list is attached before it is filled; because the DTO holds the same list object,
        // the cassette added below is still visible through the DTO.
        dto.photoCasetteList = dtoList;

        ClientPhotoDto.PhotoCasette dtoCassette = new ClientPhotoDto.PhotoCasette();
        // Only the type is set on this cassette. Its title, explanation and image arrays are left
        // unset, since the movie data itself sits in clientMovie.
        dtoCassette.cassetteType = "CASSETTE_TYPE_MOVIE";

        dtoList.add(dtoCassette);

        // カテゴリがその他の場合、サブカテゴリコード設定
        dto.photoSubCategoryCd = subCategoryCodes.getOrDefault(entity.movieSceneCd, "");

        return dto;
    }
}
