/*
 * Wraps report_plus_cluster_list, collecting each report_plus_cluster child that sits directly
 * inside the wrapper into ReportPlusCluster objects, in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "report_plus_cluster_list", strict = false)
public class ReportPlusClusterList {

    @ElementList(entry = "report_plus_cluster", inline = true, name = "report_plus_cluster", required = false)
    public List<ReportPlusCluster> reportPlusCluster;

}
