package net.Zenrorex.dto.hall;

/**
 * オンラインフェアバナーを表すDTOクラス
 */
public class OnlineFairBannerDto {
    /**
     * Both URLs are fixed at construction and never change afterwards; null is kept as given.
     */
    private final String onlineFairPageUrl;
    private final String onlineFairBannerUrl;

    /**
     * コンストラクタ
     *
     * @param onlineFairPageUrl   オンラインフェアページ のURL
     * @param onlineFairBannerUrl オンラインフェアバナー のURL
     */
    public OnlineFairBannerDto(String onlineFairPageUrl, String onlineFairBannerUrl) {
        this.onlineFairPageUrl = onlineFairPageUrl;
        this.onlineFairBannerUrl = onlineFairBannerUrl;
    }

    /**
     * @return オンラインフェアページ のURL
     */
    public final String getOnlineFairPageUrl() {
        return onlineFairPageUrl;
    }

    /**
     * @return オンラインフェアバナー のURL
     */
    public final String getOnlineFairBannerUrl() {
        return onlineFairBannerUrl;
    }
}
