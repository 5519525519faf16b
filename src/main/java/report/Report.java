package report;

import app.account.ResultListener;
import app.dispatch4.TaskRouter;

/**
 * Hands an account-manager result to the TaskRouter of the same kind, which finishes the waiting
 * task (kind 26: the id-token request of an AccountAuthTask).
 */
public final class Report implements ResultListener {
    public final TaskRouter router;

    public Report(int kind, Object target) {
        this.router = new TaskRouter(kind, target);
    }

    @Override
    public void onSuccess(Object result) {
        router.onSuccess(result);
    }

    @Override
    public void onFailure(Exception exception) {
        router.onFailure(exception);
    }
}
