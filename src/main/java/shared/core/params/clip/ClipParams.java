package shared.core.params.clip;

import android.content.Context;

import java.util.ArrayList;

import net.Zenrorex.dto.mirerio.MirerioDto;
import net.Zenrorex.preference.EncryptionHallPreference;

import request.RequestParams;

/**
 * The article of a push, as the article clip request sends it.
 */
public final class ClipParams {
    public final MirerioDto dto;

    public ClipParams(MirerioDto dto) {
        this.dto = dto;
    }

    /** The member's token and the article code. */
    public ArrayList toList(Context context) {
        RequestParams params = new RequestParams();
        params.add(new EncryptionHallPreference(context, 0).token, "token");
        params.add(dto.articleCd, "articleCd");
        return params.items;
    }
}
