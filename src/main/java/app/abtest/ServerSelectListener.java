/*
 * Saves a newly chosen server to DebugPreference and then rebuilds endpoint URLs through
 * AppUtils.initPointUrls. currentName starts as the name of the ServerOption passed in and follows
 * each change. A selection that matches it, such as a spinner's initial callback for the current
 * server, writes nothing.
 */
package app.abtest;

import android.view.View;
import android.widget.AdapterView;

import app.util2.AppUtils;

import net.Zenrorex.debug.DebugTop;
import net.Zenrorex.preference.DebugPreference;

public final class ServerSelectListener implements AdapterView.OnItemSelectedListener {
    public final DebugTop top;
    public final ServerOption server;
    private String currentName;

    public ServerSelectListener(DebugTop top, ServerOption server) {
        this.top = top;
        this.server = server;
        this.currentName = server.name;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The adapter's items must be Strings. Any other item type throws ClassCastException here.
        String selected = (String) parent.getItemAtPosition(position);
        if (!this.currentName.equals(selected)) {
            this.currentName = selected;
            int flag = DebugTop.DEFAULT_FLAG;
            DebugPreference pref = new DebugPreference(this.top.getApplicationContext());
            // The chosen name is turned back into a ServerOption, the reverse of what
            // ValueExtractor does.
            pref.accessPoint = ServerOption.fromName(selected);
            pref.flush();
            AppUtils.initPointUrls();
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
