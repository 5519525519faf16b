/*
 * Reads a task save reply into an error element and a result string, each null when absent from
 * the XML.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 顧客設定タスク/任意のタスクリスト保存API
 */
@Root(name = "results", strict = false)
public class GuideTaskSettingResults {

	@Element(name = "error", required = false)
	public Error				error;

	@Element(name = "result", required = false)
	public String				result;

}
