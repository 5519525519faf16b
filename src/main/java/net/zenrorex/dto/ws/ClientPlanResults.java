package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.client.plan.PlanList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * プラン取得
 */
@Root(name = "results", strict = false)
public class ClientPlanResults {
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
     * エラー
     */
    @Element(name = "error", required = false)
    public Error error;
    /**
     * プランリスト
     */
    @Element(name = "plan_list", required = false)
    public PlanList planList;
}
