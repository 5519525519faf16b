/*
 * A click listener that calls owner.openShugoKikakuPage with the stored kikaku. The type value is
 * kept, but both switch branches make the same call, so every type leads to the same action.
 */
package app.hall.ui;

import android.view.View;

import net.Zenrorex.activity.hall.SearchClientTopCallback;
import net.Zenrorex.dto.ws.shugokikaku.ShugoKikaku;

public final class ShugoKikakuClickListener implements View.OnClickListener {
    public final int type;
    public final SearchClientTopCallback owner;
    public final ShugoKikaku kikaku;

    public ShugoKikakuClickListener(SearchClientTopCallback owner, ShugoKikaku kikaku, int type) {
        this.type = type;
        this.owner = owner;
        this.kikaku = kikaku;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ((SearchClientTopCallback) owner).openShugoKikakuPage(kikaku);
                break;
            default:
                ((SearchClientTopCallback) owner).openShugoKikakuPage(kikaku);
                break;
        }
    }
}
