/*
 * Enumerates four cassette clip kinds, each carrying a fixed integer code from 1 through 4 in
 * declaration order.
 */
package app.clip2;

public enum CassetteClipType {
    ESTHE_TYPE_CASSETTE_SHOP_CLIP(1),
    ESTHE_TYPE_CASSETTE_SALON_CLIP(2),
    ESTHE_TYPE_CASSETTE_COURSE_CLIP(3),
    ESTHE_TYPE_LOAD_MORE(4);

    public final int code;

    CassetteClipType(int code){
        this.code = code;
    }
}
