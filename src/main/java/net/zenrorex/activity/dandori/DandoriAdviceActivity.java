package net.Zenrorex.activity.dandori;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the advice for a planning task that was just checked: the "advice" extra as a message
 * with an OK button. The screen closes with the message; without advice it closes at once.
 */
public class DandoriAdviceActivity extends AppCompatActivity {

    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String advice = getIntent() != null ? getIntent().getStringExtra("advice") : null;
        if (TextUtils.isEmpty(advice)) {
            finish();
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setMessage(advice)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .setOnDismissListener(d -> finish())
                .create();
        dialog.show();
    }
}
