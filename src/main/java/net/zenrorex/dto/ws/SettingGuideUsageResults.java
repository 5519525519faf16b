package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ======================
 * ガイド利用設定 API のレスポンス
 * ======================
 */
@Root(name = "results", strict = false)
public class SettingGuideUsageResults {

	// version
	@Element(name = "api_version", required = false)
	public String apiVersion;

	// ガイド利用設定 区分
	@Element(name = "guide_use_kbn", required = false)
	public int guideUseKbn;
	
	// error
	@Element(name = "error", required = false)
	public Error error;
}
