/*
 * Binds one cluster_config element holding only its code, and serves as an entry of
 * ClusterConfigList.
 */
package net.Zenrorex.dto.ws.client.photo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="cluster_config", strict = false)
public class ClusterConfig {
	
	@Element(name="cluster_cd", required=false)
	public String clusterCd;
	
}
