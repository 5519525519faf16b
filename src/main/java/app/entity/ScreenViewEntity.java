package app.entity;

import java.sql.Timestamp;

import net.Zenrorex.ds.entity.BaseEntity;

/**
 * 会社商品スクリーンビューログEntity
 *
 */
public abstract class ScreenViewEntity extends BaseEntity {

    /**
     * クライアントコード
     */
    public String clientCd;

    /**
     * クラスターID
     */
    public String clusterId;

    /**
     * 業種コード
     */
    public String gyoshuCd;

    /**
     * 版コード
     */
    public String hanCd;

    /**
     * メンバーID
     */
    public String memberId;

    /**
     * 画面ID
     */
    public int screenId;

    /**
     * レポートプラスクラスター
     */
    public String reportPlusCluster;

    /**
     * レポートプラス切替
     */
    public String switchReportPlus;

    /**
     * 一押しパターン
     */
    public String patternIchioshi;

    /**
     * 少人数フラグ
     */
    public String shoninzuFlg;

    /**
     * 閲覧日時
     */
    public Timestamp viewTime;

    /**
     * 画面遷移ID
     */
    public String screenTransitionID;

    /**
     * 商品クラスタコード
     */
    public String productClusterCD;

    /**
     * FSコード
     */
    public String fsCD;

    /**
     * 商品コード
     */
    public String productCd;

}
