package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * カップル招待情報取得API
 */
@Root(name = "results", strict = false)
public class CoupleInvitationInfoResults {
    /**
     * APIバージョン
     */
    @Element(name = "api_version", required = false)
    public String apiVersion;
    /**
     * 取得数
     */
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    /**
     * 結果数
     */
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    /**
     * 取得開始位置
     */
    @Element(name = "results_start", required = false)
    public int resultsStart;
    /**
     * ニックネーム
     */
    @Element(name = "nickname", required = false)
    public String nickname;
    /**
     * エラー
     */
    @Element(name = "error", required = false)
    public Error error;
}
