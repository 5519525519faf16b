/*
 * Maps a Simple XML "results" response to an API version, a cluster_cd string and an error; all
 * optional, extras ignored.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SevenQuestionResults {
	
	@Element(name = "api_version", required = false)
	public String apiVersion;
	
	@Element(name = "cluster_cd", required = false)
	public String clusterCd;

	@Element(name = "error", required = false)
	public Error error;
}
