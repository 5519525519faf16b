/*
 * Maps the XML results element of a five-grade evaluate question reply. Unknown child elements are
 * skipped, and any absent one leaves its field null.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class FiveGradeEvaluateQuestionResults {
	
	@Element(name = "api_version", required = false)
	public String							apiVersion;
	
	@Element(name = "cluster_cd", required = false)
	public String							clusterCd;
	
	@Element(name = "error", required = false)
	public Error							error;
	
}
