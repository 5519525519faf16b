/*
 * Runs SearchClientTodofukenFeelingActivity with launchUnprocessedFeeling switched on after the
 * parent's onCreate, and sends a Repro event on every resume.
 */
package net.Zenrorex.activity.hall.unprocessed;

import android.os.Bundle;

import io.repro.android.Repro;

import net.Zenrorex.activity.hall.SearchClientTodofukenFeelingActivity;

public class TodofukenSelectUnProcessedFeelingActivity extends SearchClientTodofukenFeelingActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate, so the parent's creation steps run before it changes.
        launchUnprocessedFeeling = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Repro.track("ハコ_エリア検索_絞込みモーダル");
    }
}
