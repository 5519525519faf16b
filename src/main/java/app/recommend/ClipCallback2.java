package app.recommend;

import java.util.ArrayList;

/**
 * One recommended hall as the list shows it, with its fairs (ClipCallback) and its clip state at
 * parse time.
 */
public final class ClipCallback2 {
    public final String hallCategory;
    public final String hallId;
    public final String hallName;
    public final String regionCode;
    public final String prefectureCode;
    public final String imageUrl;
    /** The first budget guide's guest count and price; null without one. */
    public final String peopleCount;
    public final String totalPrice;
    public final ArrayList ralneZo;
    public final String accessStation;
    public final String capacity;
    public final String weddingStyle;
    public final boolean clip;

    public ClipCallback2(String hallCategory, String hallId, String hallName, String regionCode, String prefectureCode,
                         String imageUrl, String peopleCount, String totalPrice, ArrayList ralneZo, String accessStation,
                         String capacity, String weddingStyle, boolean clip) {
        this.hallCategory = hallCategory;
        this.hallId = hallId;
        this.hallName = hallName;
        this.regionCode = regionCode;
        this.prefectureCode = prefectureCode;
        this.imageUrl = imageUrl;
        this.peopleCount = peopleCount;
        this.totalPrice = totalPrice;
        this.ralneZo = ralneZo;
        this.accessStation = accessStation;
        this.capacity = capacity;
        this.weddingStyle = weddingStyle;
        this.clip = clip;
    }
}
