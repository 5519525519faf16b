/*
 * One report_plus_cluster entry, holding only its cluster code as text, read from cluster_cd.
 */
package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "report_plus_cluster", strict = false)
public class ReportPlusCluster {

    @Element(name = "cluster_cd", required = false)
    public String clusterCd;

}
