/*
 * Four ring cassette clip kinds, each tagged with an integer code from 1 through 4.
 */
package app.clip2;

public enum RingClipType {
    RING_TYPE_CASSETTE_BRAND_CLIP(1),
    RING_TYPE_CASSETTE_PRODUCT_CLIP(2),
    RING_TYPE_CASSETTE_SHOP_CLIP(3),
    RING_TYPE_LOAD_MORE(4);

    public final int code;

    RingClipType(int code){
        this.code = code;
    }
}
