/*
 * Request callback for five-grade evaluation results: on success it passes the returned cluster
 * code, along with the fixed string "Enq", to the shared ClusterManager.
 */
package app.onboarding2;

import app.cluster.ClusterManager;
import app.cluster2.ClusterModule;
import app.interceptor.RequestCallback;
import net.Zenrorex.dto.ws.FiveGradeEvaluateQuestionResults;

public final class EvaluateResultCallback implements RequestCallback {
    @Override
    public final void onError(int i) {
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onSuccess(Object obj) {
        FiveGradeEvaluateQuestionResults results = (FiveGradeEvaluateQuestionResults) obj;
        // A null result, a null cluster code or an absent ClusterManager instance each ends the
        // call quietly without an update.
        if (results != null) {
            String clusterCd = results.clusterCd;
            if (clusterCd != null) {
                Object component = ClusterModule.component;
                ClusterManager clusterManager = ClusterManager.instance;
                if (clusterManager != null) {
                    clusterManager.updateCluster(clusterCd, "Enq");
                }
            }
        }
    }
}
