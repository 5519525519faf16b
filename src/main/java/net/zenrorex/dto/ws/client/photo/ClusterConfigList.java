/*
 * Collects the cluster_config entries that sit directly under cluster_config_list, since the list
 * is inline and has no extra wrapper.
 */
package net.Zenrorex.dto.ws.client.photo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="cluster_config_list", strict = false)
public class ClusterConfigList {
	
	@ElementList(name="cluster_config", entry="cluster_config", inline=true, empty=true, required=false)
	public List<ClusterConfig> clusterConfig;
	
}
