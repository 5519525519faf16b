package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * 利用規約取得
 */
@Root(name = "results", strict = false)
public class ExtractSettingGuideUsageResults {
    /**
     * APIバージョン
     */
    @Element(name = "api_version", required = false)
    public String apiVersion;
    /**
     * エラー
     */
    @Element(name = "error", required = false)
    public Error error;
}
