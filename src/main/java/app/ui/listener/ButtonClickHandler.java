/*
 * Click listener for the account chooser's buttons: kind 0 finishes with the selected account, and
 * any other kind goes back.
 */
package app.ui.listener;

import android.accounts.Account;
import android.view.View;

import androidx.lifecycle.MultiTypeLazyHolder;

import jp.co.prilelor.ridsso.view.chooseaccount.RSOChooseAccountActivity;

public final class ButtonClickHandler implements View.OnClickListener {

    public final int kind;
    public final RSOChooseAccountActivity activity;

    public ButtonClickHandler(RSOChooseAccountActivity chooseAccountActivity, int i) {
        this.kind = i;
        this.activity = chooseAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MultiTypeLazyHolder dataHolder = activity.state;
                Account account = (Account) dataHolder.x;
                // If no account has been selected yet, the click does nothing.
                if (account != null) {
                    dataHolder.finishWithAccount(account.name, account.type);
                    return;
                }
                return;
            default:
                RSOChooseAccountActivity hostActivity = (RSOChooseAccountActivity) this.activity.state.b;
                // getClass() throws NullPointerException when b is null, so onBackPressed is never
                // reached in that case.
                hostActivity.getClass();
                hostActivity.onBackPressed();
                return;
        }
    }

}
