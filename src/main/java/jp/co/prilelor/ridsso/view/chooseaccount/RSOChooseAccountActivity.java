/*
 * Lets the user pick one account from a list passed in the intent, or skips the screen when the
 * choice is already decided. onCreate reads the client parameter, the account list, an optional
 * description and a previously selected account, taking them from the saved bundle when present
 * and otherwise from the intent. An empty list ends with error 106, a single account is returned
 * at once, and two or more are shown as a single-choice list of names. onSaveInstanceState writes
 * the same four keys that onCreate reads. Back press reports error 100.
 */
package jp.co.prilelor.ridsso.view.chooseaccount;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MultiTypeLazyHolder;

import java.util.ArrayList;
import java.util.Objects;

import jp.co.prilelor.ridsso.RSOClientParam;

import app.ui.listener.ItemClickHandler;
import app.ui.listener.ButtonClickHandler;

import net.Zenrorex.R;

@SuppressLint("Registered")
@TargetApi(21)
public class RSOChooseAccountActivity extends AppCompatActivity {

    private static final String KEY_SELECTED_ACCOUNT = "selectedAccount";

    public MultiTypeLazyHolder state;

    @Override
    public final void onBackPressed() {
        // The error is reported first, then super.onBackPressed closes the activity.
        state.finishWithError(100, "Cancel choose an account.");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ridsso_activity_choose_account);

        state = new MultiTypeLazyHolder(6, false);
        state.b = this;
        Intent intent = getIntent();
        // The selected account is restored only from saved state; on first launch it is null, so
        // no row starts checked.
        if (savedInstanceState != null) {
            state.d = (RSOClientParam) savedInstanceState.getParcelable("clientParam");
            state.c = savedInstanceState.getParcelableArrayList("accountList");
            state.y = savedInstanceState.getString("overrideDescription");
            state.x = (Account) savedInstanceState.getParcelable(KEY_SELECTED_ACCOUNT);
        } else {
            state.d = (RSOClientParam) intent.getParcelableExtra("clientParam");
            state.c = intent.getParcelableArrayListExtra("accountList");
            state.y = intent.getStringExtra("overrideDescription");
            state.x = null;
        }

        ArrayList accounts = (ArrayList) state.c;
        // Example: zero accounts or a null list give error 106, one account returns that account's
        // name and type without showing the list, and three accounts show the picker.
        if (accounts == null || accounts.size() == 0) {
            state.finishWithError(106, "account list is empty.");
            // 処理を戻す
            return;
        } else if (accounts.size() == 1) {
            Account account = (Account) accounts.get(0);
            state.finishWithAccount(account.name, account.type);
            return;
        }

        // 前回選択済みアカウントをリストの中から特定する
        int checkedItem = -1;
        if (state.x != null) {
            for (int i = 0; i < accounts.size(); i++) {
                Account account = (Account) accounts.get(i);
                // Accounts match by name only, not type, and the first match wins; a saved name at
                // index 2 gives checkedItem 2.
                if (account.name.equals(((Account) state.x).name)) {
                    checkedItem = i;
                    break;
                }
            }
        }

        String description = (String) state.y;
        setTitle(R.string.ridsso_choose_account_actionbar_title);
        TextView descriptionText = (TextView) findViewById(R.id.ridsso_choose_account_override_description_text);
        ListView accountList = (ListView) findViewById(R.id.ridsso_choose_account_list);
        View positiveButton = (Button) findViewById(R.id.ridsso_choose_account_positive_button);
        View negativeButton = (Button) findViewById(R.id.ridsso_choose_account_negative_button);
        // When any of the four views is missing, nothing is wired and the screen stays without a
        // working list.
        if (descriptionText != null && accountList != null && positiveButton != null && negativeButton != null) {
            // A null or empty description hides the text view instead of showing a blank line.
            if (TextUtils.isEmpty(description)) {
                descriptionText.setVisibility(View.GONE);
            } else {
                descriptionText.setText(description);
            }
            int size = accounts.size();
            String[] names = new String[size];
            for (int i = 0; i < size; i++) {
                // Names keep the same order as the account list, so a checked row position is also
                // the account's index.
                names[i] = ((Account) accounts.get(i)).name;
            }
            accountList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
            accountList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Keeping rows unfocusable lets row clicks reach the item click listener.
            accountList.setItemsCanFocus(false);
            accountList.setOnItemClickListener(new ItemClickHandler(this, positiveButton, 0));
            if (checkedItem != -1) {
                accountList.setItemChecked(checkedItem, true);
            }
            // The positive button starts enabled only when a restored selection was found in the
            // list.
            positiveButton.setEnabled(checkedItem != -1);
            positiveButton.setOnClickListener(new ButtonClickHandler(this, 0));
            negativeButton.setOnClickListener(new ButtonClickHandler(this, 1));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Objects.toString(outState);
        super.onSaveInstanceState(outState);

        MultiTypeLazyHolder current = this.state;
        // With a null outState the values go into a throwaway bundle and are not kept.
        Bundle bundle = outState != null ? outState : new Bundle();
        bundle.putParcelable("clientParam", (RSOClientParam) current.d);
        bundle.putParcelableArrayList("accountList", (ArrayList) current.c);
        bundle.putString("overrideDescription", (String) current.y);
        bundle.putParcelable(KEY_SELECTED_ACCOUNT, (Account) current.x);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the holder's reference to this activity, set in onCreate, once it is destroyed.
        state.b = null;
    }

}
