/*
 * Callback for results of activities launched from MoneyTopActivity; it keeps the launching
 * activity and a request code, and on each result asks that activity to reload its balance.
 */
package app.money;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.Zenrorex.activity.money.MoneyTopActivity;

// 結果の内容に関係なく、いずれの場合も残高を再表示する
public final class MoneyTopResultHandler implements ActivityResultCallback {

    public final MoneyTopActivity activity;
    public final int requestCode;

    public MoneyTopResultHandler(MoneyTopActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // All three branches behave alike: result is cast to ActivityResult, so a result of
        // another type throws ClassCastException before refreshBalance runs.
        switch (requestCode) {
            case 0: {
                ActivityResult aResult = (ActivityResult) result;
                activity.refreshBalance();
                return;
            }
            case 1: {
                ActivityResult aResult = (ActivityResult) result;
                activity.refreshBalance();
                return;
            }
            default: {
                ActivityResult aResult = (ActivityResult) result;
                activity.refreshBalance();
            }
        }
    }

}
