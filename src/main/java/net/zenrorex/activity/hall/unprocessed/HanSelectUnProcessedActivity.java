/*
 * Reuses the inherited hall search screen in unprocessed mode and reports each resume to Repro
 * under a fixed event name.
 */
package net.Zenrorex.activity.hall.unprocessed;

import android.os.Bundle;

import io.repro.android.Repro;

import net.Zenrorex.activity.hall.SearchClientHanActivity;

/*
 * 未加工モード
 */
public class HanSelectUnProcessedActivity extends SearchClientHanActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set after super.onCreate, so the parent's onCreate still sees its earlier
        // value.
        this.unprocessedMode = true;
    }
    @Override
    public final void onResume() {
        super.onResume();
        Repro.track("ハコ_エリア検索_絞込みモーダル");
    }
}
