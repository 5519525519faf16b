package net.Zenrorex.dto.other;

import java.util.List;

public class OtherRecommendedHallClientListDto {

    public String clientCd;
    public String currentDate;
    public String gyoshuCd;
    public String hanCd;
    public String todofukenCd;
    public String clientNm;
    public String accessStation;
    public String weddingStyleDetail;
    public String chargeExample;
    public String capacityNinzu;
    public String mainImageUrl;

    public boolean hasFair;
    /**
     * hasFair is set independently of ralneZo. This class neither fills nor checks the list,
     * which may be null.
     */
    public List<Fair> ralneZo;

    /**
     * One fair of the enclosing hall. Because parent links back, a Fair and its hall reference
     * each other.
     */
    public static class Fair{

        // フェア日時
        public String fairDate;
        // フェア名
        public String fairNm;
        // ネット予約受付終了日
        public String netYoyakuUketsukeEndDate;
        // 予約受付方法区分
        public String uketsukeHowKbn;
        // 商品コード
        public String productCd;

        // 開催日
        public String holdDate;
        // 開始時間
        public String startTime;
        // 終了時間
        public String endTime;
        // 予約受付期間状態
        public String remainderCd;

        // 最後のフェアであれば「true」そうでなければ「false」
        public boolean lastFlag;

        // 受付終了表示フラグ
        public boolean isFairDeaLineFlag;

        // フェアの順番
        public int index;

        public boolean hallIchioshiFlg;

        // 親のクライアント情報
        public OtherRecommendedHallClientListDto parent;

        // 予約システムが即時予約か
        public boolean realTimeYoyakuFlg;
   }
}
