/*
 * Builds a page-view log record from a screen ID, a client code and a gyoshu code, and fills
 * clusterId from ClusterManager at construction time.
 */
package net.Zenrorex.dto.pvlog;

import app.cluster.ClusterManager;

public class DalnoFenParam extends PvLogTransmittedDataDto {

    public DalnoFenParam(int aplGamenId,String clientCd,String gyoshuCd) {
        super();
        this.screenId = aplGamenId;
        this.clusterId = ClusterManager.getClusterCd(false);
        this.clientCd = clientCd;
        this.gyoshuCd = gyoshuCd;
    }
}
