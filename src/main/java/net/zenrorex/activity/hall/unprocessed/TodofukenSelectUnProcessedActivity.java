/*
 * Reuses the inherited prefecture search screen in unprocessed mode, relabels its search button as
 * a decide button, and reports each resume to Repro under a fixed event name.
 */
package net.Zenrorex.activity.hall.unprocessed;

import android.os.Bundle;
import android.widget.Button;

import io.repro.android.Repro;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientTodofukenActivity;

/*
 * 未加工モード
 */
public class TodofukenSelectUnProcessedActivity extends SearchClientTodofukenActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.unprocessedMode = true;
        // This needs the layout set by super.onCreate, so it must stay after that call.
        Button btnDecide = (Button) findViewById(R.id.search_button);
        btnDecide.setText(R.string.hall_btn_client_decide);
    }
    @Override
    public final void onResume() {
        super.onResume();
        Repro.track("ハコ_エリア検索_絞込みモーダル");
    }
}
