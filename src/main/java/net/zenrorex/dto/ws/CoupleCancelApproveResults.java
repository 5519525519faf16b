package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * カップル評価解除
 */
@Root(name = "results", strict = false)
public final class CoupleCancelApproveResults {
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
     * 更新結果
     */
    @Element(name = "result", required = false)
    public boolean result;
    /**
     * エラー
     */
    @Element(name = "error", required = false)
    public Error error;
}
