/*
 * Opens a client's movie from a client list row. The kind value picks the concept mode: 0 uses
 * NORMAL and any other value uses CONCEPT. Both branches use the area-list mode and pass the row's
 * client data and the area's movie url to the host activity. Each opening is gated by a click
 * throttle, so repeated taps are ignored while it is held.
 */
package app.hall.ui;

import android.view.View;

import movie.ClientListMode;
import movie.ConceptMode;
import net.Zenrorex.activity.hall.SearchClientListActivity;
import net.Zenrorex.dto.hall.ClientMovieDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import photo.ClientPhoto;
import app.util2.AppUtils;

/**
 * クライアントリストの動画リンク押下リスナー
 */
public final class ClientMovieClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchClientListAdapter owner;
    public final SearchClientListDto dto;
    public final ClientPhoto area;

    public ClientMovieClickListener(SearchClientListAdapter owner, SearchClientListDto dto, ClientPhoto area, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dto = dto;
        this.area = area;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 gives NORMAL mode; every other kind falls to the CONCEPT branch.
        switch (kind) {
            case 0:
                SearchClientListActivity context = owner.hostActivity;
                context.getClass();

                // When the throttle is not acquired, the click does nothing.
                if (AppUtils.acquireClickThrottle()) {
                    ClientMovieDto clientMovieDto = new ClientMovieDto(context.gyoshuCd, dto.name, dto.clientCd, dto.hasFair, dto.hanCd, ClientListMode.AREA_LIST, ConceptMode.NORMAL);
                    // area.url is read without a null check, so a null area fails here.
                    context.showClientMovie(dto.accessKey, area.url, clientMovieDto, dto.weddingClientInfo);
                }

                break;
            default:
                SearchClientListActivity listActivity = owner.hostActivity;
                listActivity.getClass();

                if (AppUtils.acquireClickThrottle()) {
                    ClientMovieDto clientMovieDto = new ClientMovieDto(listActivity.gyoshuCd, dto.name, dto.clientCd, dto.hasFair, dto.hanCd, ClientListMode.AREA_LIST, ConceptMode.CONCEPT);
                    listActivity.showClientMovie(dto.accessKey, area.url, clientMovieDto, dto.weddingClientInfo);
                }
        }

    }
}
